/*
 * Fetches the room list through RoomService with the UserManager request headers, returning the
 * service's LiveData of a list of RoomItemResponse.
 */
package com.quasalor.ugphone.api.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.RoomItemResponse;
import com.quasalor.ugphone.api.service.RoomService;
import com.quasalor.ugphone.base.UserManager;

import java.util.List;

public class RoomViewModel extends ViewModel {

    public LiveData<BaseResponse<List<RoomItemResponse>>> getRoomList() {
        RoomService loginService = ServiceFactory.createService(RoomService.class);
        return loginService.getRoomList(UserManager.getInstance().buildRequestHeaders());
    }
}

/*
 * Asks the backend to start a cloud game for an ad, sending the game id and the ad request id with
 * UserManager's header token and id.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.CloudGameStartPlayParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.CloudGameRes
import com.quasalor.ugphone.api.service.CloudGameService
import com.quasalor.ugphone.base.UserManager

/**
 * Cloud games started from ads.
 */
class CloudGameViewModel : ViewModel() {

    /**
     * ad_request_id may be null; it goes into CloudGameStartPlayParam unchanged.
     */
    fun postCloudGameStartPlay(game_id: Int, ad_request_id: String?): LiveData<BaseResponse<CloudGameRes>> =
        ServiceFactory.createService(CloudGameService::class.java)
            .startCloudGame(UserManager.getInstance().getHeaderTokenAndID(), CloudGameStartPlayParam(game_id, ad_request_id))
}

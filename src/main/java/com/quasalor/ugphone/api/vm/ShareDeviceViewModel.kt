/*
 * Forwards device-sharing requests to ShareDeviceService: submitting a share, reading the share
 * hint, and listing share history. Each method creates the service through ServiceFactory, adds
 * the UserManager header, and returns the service's LiveData untouched.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.ShareDeviceParam
import com.quasalor.ugphone.api.param.ShareHistoryParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ShareErrorRes
import com.quasalor.ugphone.api.response.ShareHintRes
import com.quasalor.ugphone.api.response.ShareHistoryRes
import com.quasalor.ugphone.api.service.ShareDeviceService
import com.quasalor.ugphone.base.UserManager

class ShareDeviceViewModel : ViewModel() {

    /**
     * The caller supplies the complete ShareDeviceParam, and nothing is added to it or checked
     * here.
     */
    fun postShareDevice(
        param: ShareDeviceParam
    ): LiveData<BaseResponse<ShareErrorRes>> {
        return ServiceFactory.createService(ShareDeviceService::class.java)
            .shareDevice(
                UserManager.getInstance().getHeaderTokenAndID(),
                param
            )
    }


    /**
     * Only the header is sent, with no body parameter.
     */
    fun getShareHint(): LiveData<BaseResponse<ShareHintRes>> {
        return ServiceFactory.createService(ShareDeviceService::class.java)
            .getShareHint(
                UserManager.getInstance().getHeaderTokenAndID(),
            )
    }

    fun postShareHistoryList(
        type: String,
        end_time: String?,
        start_time: String?
    ): LiveData<BaseResponse<ShareHistoryRes>> {
        // Positional order is type, end_time, start_time, matching this method's parameters. Both
        // times may be null and are passed on as they are.
        val param = ShareHistoryParam(
            type, end_time, start_time
        )
        return ServiceFactory.createService(ShareDeviceService::class.java)
            .getShareHistory(
                UserManager.getInstance().getHeaderTokenAndID(),
                param
            )
    }
}

/*
 * Wraps the reward endpoints of RewardService for the UI. Each call builds the service through
 * ServiceFactory, attaches the header token and ID from UserManager, and returns the service's
 * LiveData for the caller to observe.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.AdRewardParam
import com.quasalor.ugphone.api.response.AdRewardRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.RewardService
import com.quasalor.ugphone.base.UserManager

class RewardViewModel : ViewModel() {

    fun postAdReward(
        ad_id: String?,
        ad_source: String?,
        ad_type: String?,
        ad_value: String?
    ): LiveData<BaseResponse<Any>> {
        // The four ad fields are put into one request body as given, nulls included.
        val mParam = AdRewardParam(ad_id, ad_source, ad_type, ad_value)
        return ServiceFactory.createService(RewardService::class.java)
            .submitAdReward(UserManager.getInstance().getHeaderTokenAndID(), mParam)
    }


    fun getAdRewardList(list_type: String, ad_id: String?): LiveData<BaseResponse<AdRewardRes>> {
        return ServiceFactory.createService(RewardService::class.java)
            .getAdReward(UserManager.getInstance().getHeaderTokenAndID(), list_type, ad_id)
    }
}

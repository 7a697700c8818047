/*
 * Holds the Google and wallet tab lists of one subscription item, plus a search flag, as LiveData
 * for the screen, and fetches or cancels subscriptions through SubscribeService. setData seeds the
 * lists from a SubDeviceListItem and removeItem edits them afterwards. removeItem does nothing
 * until the chosen list has a value.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.CancelSubscriptionParam
import com.quasalor.ugphone.api.param.SubDeviceListParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.SubscribeService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.bean.GoogleOrWalletTab
import com.quasalor.ugphone.ui.bean.SubDeviceListItem

class SubscribeViewModel : ViewModel() {

    fun setData(itemBean: SubDeviceListItem?, isSearch: Boolean) {
        // A null item or a null tab list becomes an empty list, so after setData both lists hold
        // non-null values.
        googleTabList.value = itemBean?.google_tab ?: listOf()
        walletTabList.value = itemBean?.wallet_tab ?: listOf()
        this.isSearch.value = isSearch
    }

    /**
     * type 0 selects the Google list and any other value selects the wallet list. For example,
     * type 1 with position 0 drops the first wallet tab. A position outside the list makes
     * removeAt throw.
     */
    fun removeItem(position: Int, type: Int) {
        //转成可变的列表真移除
        val list = if (type == 0) googleTabList.value?.toMutableList()
        else walletTabList.value?.toMutableList()
        if (list == null) return
        list.removeAt(position)
        // Assigning the new list, rather than changing the old one in place, is what notifies
        // observers.
        if (type == 0) googleTabList.value = list
        else walletTabList.value = list
    }

    fun cancelSubscription(cloud_phone_id: String?): LiveData<BaseResponse<Any>> {
        return ServiceFactory.createService(SubscribeService::class.java).cancelSubscription(
            UserManager.getInstance().getHeaderTokenAndID(),
            CancelSubscriptionParam(cloud_phone_id)
        )
    }

    private val googleTabList = MutableLiveData<List<GoogleOrWalletTab>?>()
    private val walletTabList = MutableLiveData<List<GoogleOrWalletTab>?>()
    private val isSearch = MutableLiveData<Boolean>()
    fun getGoogleTabList() = googleTabList

    fun isSearch() = isSearch

    fun getWalletTabList() = walletTabList

    /**
     * The key is sent as keyword, and a null key is passed through unchanged.
     */
    fun getSubDeviceList(key: String?): LiveData<BaseResponse<SubDeviceListItem>> {
        return ServiceFactory.createService(SubscribeService::class.java).getSubDeviceList(
            UserManager.getInstance().getHeaderTokenAndID(),
            SubDeviceListParam(keyword = key)
        )
    }
}

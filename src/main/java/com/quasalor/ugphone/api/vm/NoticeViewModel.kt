/*
 * Serves the notice screens with a paged notice stream from Repository and one-off calls to
 * NoticeService and DeviceService. Each call returns the service's LiveData, using the UserManager
 * header token and ID read at call time. Notices are fetched by type string (latest, all,
 * specific), and clicks and displays are reported by numeric notice id. The three
 * postNewNoticeList overloads query the site service for available activities. They differ only in
 * filtering by type, by notice id or not at all.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.quasalor.ugphone.activity.notice.paging.Repository
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.ClickNoticeParam
import com.quasalor.ugphone.api.param.ServiceIdsParam
import com.quasalor.ugphone.api.param.SpecificMsgParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ExistServiceRes
import com.quasalor.ugphone.api.response.NewNoticeRes
import com.quasalor.ugphone.api.response.NoticeItem
import com.quasalor.ugphone.api.response.NoticeRes
import com.quasalor.ugphone.api.service.DeviceService
import com.quasalor.ugphone.api.service.NoticeService
import com.quasalor.ugphone.base.UserManager

import kotlinx.coroutines.flow.Flow

class NoticeViewModel : ViewModel() {

    /**
     * This is a custom getter, so each read calls Repository.getPagingFlow() again and caches a
     * new flow in viewModelScope. Two reads therefore give two separately cached flows rather than
     * one shared one.
     */
    val pagingData: Flow<PagingData<NoticeItem>>
        get() = Repository.getPagingFlow().cachedIn(viewModelScope)

    fun getPushMsg(): LiveData<BaseResponse<NoticeRes>> {
        return ServiceFactory.createService(NoticeService::class.java)
            .getUserNoticeByType(UserManager.getInstance().getHeaderTokenAndID(), "latest")
    }

    /**
     * page and limit are strings and are forwarded as given, with no parsing or range check here.
     */
    fun getPushMsgList(page: String, limit: String): LiveData<BaseResponse<NoticeRes>> {
        return ServiceFactory.createService(NoticeService::class.java)
            .getUserNotice(UserManager.getInstance().getHeaderTokenAndID(), "all", page, limit)
    }

    /**
     * The type is fixed to specific, so only notice_id varies between calls.
     */
    fun getSpecificMsg(notice_id: String): LiveData<BaseResponse<NoticeRes>> {
        return ServiceFactory.createService(NoticeService::class.java).querySpecificNotice(
            UserManager.getInstance().getHeaderTokenAndID(),
            SpecificMsgParam(type = "specific", notice_id = notice_id)
        )
    }

    /**
     * Click and show reports both wrap the id in ClickNoticeParam; only the service method called
     * differs.
     */
    fun postClickNotice(noticeId: Int): LiveData<BaseResponse<Any>> {
        return ServiceFactory.createService(NoticeService::class.java).clickNotice(
            UserManager.getInstance().getHeaderTokenAndID(),
            ClickNoticeParam(noticeId)
        )
    }

    /**
     * The id array may be null; it is wrapped as is and sent to DeviceService rather than
     * NoticeService to check which services exist.
     */
    fun postExistsService(ids:Array<String>?): LiveData<BaseResponse<ExistServiceRes>>
    {
        val serviceIdsParam = ServiceIdsParam(ids)
        return ServiceFactory.createService(DeviceService::class.java)
            .checkServicesExist(UserManager.getInstance().getHeaderTokenAndID(), serviceIdsParam)
    }

    fun postNewNoticeList(): LiveData<BaseResponse<NewNoticeRes>> {
        // The user client id is a number; it is turned into a string by concatenation.
        val userClientId = ""+UserManager.getInstance().userClientId
        // For visitor ids the login id is sent as the userId; all other users send their client
        // id.
        val userId = if(UserManager.getInstance().loginId.contains("visitor"))
            UserManager.getInstance().loginId
        else userClientId

        // These three overloads use the site service rather than the default one, and they share
        // the same userId rule.
        return ServiceFactory.createSiteService(NoticeService::class.java)
            .getAvailableActivity(UserManager.getInstance().getHeaderTokenAndID(), userId)
    }

    /**
     * Same userId rule as above, with the numeric type filter passed before userId.
     */
    fun postNewNoticeList(type: Int): LiveData<BaseResponse<NewNoticeRes>> {
        val userClientId = ""+UserManager.getInstance().userClientId
        val userId = if(UserManager.getInstance().loginId.contains("visitor"))
            UserManager.getInstance().loginId
        else userClientId

        return ServiceFactory.createSiteService(NoticeService::class.java)
            .getAvailableActivityByType(UserManager.getInstance().getHeaderTokenAndID(), type, userId)
    }

    /**
     * Same userId rule; here the argument order puts userId before notice_id.
     */
    fun postNewNoticeList(notice_id: String): LiveData<BaseResponse<NewNoticeRes>> {
        val userClientId = ""+UserManager.getInstance().userClientId
        val userId = if(UserManager.getInstance().loginId.contains("visitor"))
            UserManager.getInstance().loginId
        else userClientId

        return ServiceFactory.createSiteService(NoticeService::class.java)
            .getAvailableActivityById(UserManager.getInstance().getHeaderTokenAndID(),userId, notice_id)
    }

    fun postShowNotice(noticeId: Int): LiveData<BaseResponse<Any>> {
        return ServiceFactory.createService(NoticeService::class.java).showNotice(
            UserManager.getInstance().getHeaderTokenAndID(),
            ClickNoticeParam(noticeId)
        )
    }
}

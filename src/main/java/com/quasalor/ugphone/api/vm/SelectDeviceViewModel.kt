/*
 * Gives screens access to device groups: editing a group, listing groups, fetching one group's
 * devices in a single request, and a paged device list. The first three calls go straight to
 * SelectDeviceService with the UserManager header. The paged list instead comes from
 * SelectDeviceRepository as a Flow that this ViewModel caches.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quasalor.ugphone.activity.selectdevice.paging.SelectDeviceRepository
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.EdtSelectDeviceParam
import com.quasalor.ugphone.api.param.SelectDeviceParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.GroupManagerRes
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.api.response.SelectDeviceRes
import com.quasalor.ugphone.api.service.SelectDeviceService
import com.quasalor.ugphone.base.UserManager
import kotlinx.coroutines.flow.Flow

class SelectDeviceViewModel : ViewModel() {

    /**
     * 编辑设备分组
     */
    fun postEdtDeviceGroup(
        action_type: String,
        args: Array<String>?,
        group_name: String?,
        group_id: String?
    ): LiveData<BaseResponse<Any>> {
        // The constructor takes group_id, group_name, action_type, args, which is a different
        // order from this method's parameters, so the arguments are matched by position here.
        val mParam = EdtSelectDeviceParam(
            group_id,
            group_name,
            action_type,
            args
        )
        return ServiceFactory.createService(SelectDeviceService::class.java)
            .actionDeviceGroup(UserManager.getInstance().getHeaderTokenAndID(), mParam)
    }

    /**
     * 获取分组管理
     */
    fun getGroupManager(): LiveData<BaseResponse<GroupManagerRes>> {
        return ServiceFactory.createService(SelectDeviceService::class.java)
            .getDeviceGroupList(UserManager.getInstance().getHeaderTokenAndID())
    }


    /**
     * 设备分组
     */
    fun getDeviceGroupDetail(
        keywords: String?,
        table: Int
    ): LiveData<BaseResponse<SelectDeviceRes>> {
        // The third argument is fixed at 1000 rather than supplied by the caller, while keywords
        // and table pass through unchanged.
        val mParam = SelectDeviceParam(
            keywords,
            table,
            1000
        )
        return ServiceFactory.createService(SelectDeviceService::class.java)
            .getDeviceGroupDetail(UserManager.getInstance().getHeaderTokenAndID(), mParam)
    }

    /**
     * 获取分页数据的方法，使用Flow类型返回分页数据
     * @param keywords 关键词
     * @return 分页的SelectDeviceItem数据
     */
    fun getPagingData(keywords: String?): Flow<PagingData<SelectDeviceItem>> {
        // cachedIn keeps loaded pages in viewModelScope, so a new collector, such as a recreated
        // screen, reuses them instead of starting over. The cache ends when the ViewModel is
        // cleared.
        return SelectDeviceRepository.getDeviceItemsFlow(keywords).cachedIn(viewModelScope)
    }
}

package com.quasalor.ugphone.activity.selectdevice.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.api.service.SelectDeviceService
import kotlinx.coroutines.flow.Flow

object SelectDeviceRepository {
    var pagingSource: SelectDeviceResPagingSource? = null
    /**
     * Each page requests nine items.
     */
    const val PAGE_SIZE = 9

    private val selectDeviceService = ServiceFactory.createPlainService(SelectDeviceService::class.java)

    /**
     * Creates a new paging source for the given group and returns the paged device flow.
     */
    fun getDeviceItemsFlow(groupName: String?): Flow<PagingData<SelectDeviceItem>> {
        // Replaces the stored source every time a flow is requested; each pager still gets its
        // own source for its group from the factory below.
        pagingSource = SelectDeviceResPagingSource(
            selectDeviceService,
            groupName
        )
        val pagingConfig = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)
        // The factory creates a fresh source for this group on each call and stores it in pagingSource.
        return Pager(pagingConfig) {
            SelectDeviceResPagingSource(selectDeviceService, groupName).also { pagingSource = it }
        }.flow
    }
}

/*
 * Loads one device group's items page by page for the Paging library, using 1-based page numbers
 * as keys. Each load builds a request from the stored header token map, the group id, the page
 * number and the requested load size. A non-OK or data-less response becomes an empty page, and
 * that empty page ends paging. Every returned page is also appended to the public list field,
 * which keeps growing across loads.
 */
package com.quasalor.ugphone.activity.selectdevice.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quasalor.ugphone.api.param.SelectDeviceParam
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.api.service.SelectDeviceService
import com.quasalor.ugphone.base.UserManager

class SelectDeviceResPagingSource(
    private val selectDeviceService: SelectDeviceService, private var group_id: String?
) : PagingSource<Int, SelectDeviceItem>() {

    var list: MutableList<SelectDeviceItem> = ArrayList()

    /**
     * Returning null means a refresh arrives with a null key, so load falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SelectDeviceItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SelectDeviceItem> {
        return try {
            val currentPage = params.key ?: 1
            val pageSize = params.loadSize
            val map = UserManager.getInstance().getHeaderTokenAndID()
            val param = SelectDeviceParam(group_id, currentPage, pageSize)
            val res = selectDeviceService.getDeviceGroupDetailSuspend(map, param)
            // A failed response code yields an empty page rather than LoadResult.Error; only a
            // thrown exception reaches the catch below.
            val list = if (res?.code == ResponseCode.S_OK.code && res.data != null) {
                res.data?.list ?: emptyList()
            } else
                emptyList()
            this@SelectDeviceResPagingSource.list.addAll(
                this@SelectDeviceResPagingSource.list.size, list
            )
            // An empty page gives a null nextKey, so no further appends are requested; page 3 with
            // items gives nextKey 4 and prevKey 2.
            val nextPage = if (list.isNotEmpty()) currentPage + 1 else null
            LoadResult.Page(
                data = list,
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/*
 * Loads agreement orders for one tab page by page from the order service, numbering pages from 1
 * and deriving the neighbouring page keys from how many rows came back.
 */
package com.quasalor.ugphone.activity.agreement.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quasalor.ugphone.api.param.TabParam
import com.quasalor.ugphone.api.response.AgOrderRes.AgOrderItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.service.AgOrderService
import com.quasalor.ugphone.base.UserManager

/**
 * 协议订单分页数据源
 */
class AgOrderPagingSource(
    private val agOrderService: AgOrderService,
    private var tab: String?
) : PagingSource<Int, AgOrderItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AgOrderItem> {
        return try {
            val page = params.key ?: 1
            val pageSize = params.loadSize  // 使用实际的页面大小
            val header = UserManager.getInstance().getHeaderTokenAndID()
            val tabData = TabParam(
                tab = tab,
                page = page.toString(),
                limit = pageSize.toString()
            )

            val response = agOrderService.getOrderListSuspend(header, tabData)
            // A null response or a non-OK code yields an empty page instead of an error, which
            // ends paging in that direction.
            val orderList = if (response?.code == ResponseCode.S_OK.code) {
                response?.data?.list ?: emptyList()
            } else {
                emptyList()
            }

            // 计算下一页和上一页的key
            val nextKey = if (orderList.isNotEmpty() && orderList.size >= pageSize) page + 1 else null
            // With a loadSize of 30, page 2 returning 30 rows gives nextKey 3 and prevKey 1;
            // returning 12 rows gives nextKey null, so loading stops.
            val prevKey = if (page > 1) page - 1 else null

            LoadResult.Page(
                data = orderList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes every refresh start at page 1 through the null-key default in load,
     * rather than near the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, AgOrderItem>): Int? {
        return null
    }
}

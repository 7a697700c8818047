/*
 * Loads one tab's order records page by page for Paging 3, numbering pages from 1. A failed
 * response code gives an empty page, while a thrown exception becomes an error result.
 */
package com.quasalor.ugphone.activity.order.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quasalor.ugphone.api.param.OrdersRecordParam
import com.quasalor.ugphone.api.response.OrderItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.LogUtil

class OrderPagingSource(
    private val orderService: OrderPagingService,
    private val tab: String
) : PagingSource<Int, OrderItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderItem> {
        return try {
            // A null key means the first load or a refresh.
            val page = params.key ?: 1
            val pageSize = params.loadSize
            val headers = UserManager.getInstance().buildRequestHeaders()
            val params = OrdersRecordParam(
                page = page.toString(),
                limit = pageSize.toString(),
                tab = tab,
            )
            val resp = orderService.getOrderRecordList(headers, params)
            // A non-success code is not treated as an error here; it gives an empty page, which
            // also ends paging through nextKey.
            val orders: List<OrderItem> = if (resp?.code == ResponseCode.S_OK.code) {
                resp?.data?.list.orEmpty()
            } else emptyList()

            val prevKey = if (page > 1) page - 1 else null
            // Example: page 3 with 10 rows gives keys 2 and 4, and an empty page gives nextKey
            // null, so loading stops.
            val nextKey = if (orders.isNotEmpty()) page + 1 else null
            LoadResult.Page(
                data = orders,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LogUtil.debug("OrderPagingource","error=${e}")
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderItem>): Int? {
        LogUtil.debug("test", "getRefreshKey$tab")
        // Returning null makes each refresh start again from page 1.
        return null
    }
}

/*
 * Builds the paged order flow for a tab, loading ten rows each time, first load included, through
 * one shared plain order service.
 */
package com.quasalor.ugphone.activity.order.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.OrderItem
import kotlinx.coroutines.flow.Flow

object OrderRepository {
    private const val PAGE_SIZE = 10

    private val orderService = ServiceFactory.createPlainService(OrderPagingService::class.java)

    private fun createPagingSource(tab: String): PagingSource<Int, OrderItem> {
        return OrderPagingSource(orderService, tab)
    }

    /**
     * The factory lambda makes a fresh source after every invalidation, because a PagingSource
     * cannot be reused once it is invalidated.
     */
    fun getPagingFlow(tab: String): Flow<PagingData<OrderItem>> =
        Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = { createPagingSource(tab) }
        ).flow
}

package com.quasalor.ugphone.activity.agreement.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.AgOrderRes.AgOrderItem
import com.quasalor.ugphone.api.service.AgOrderService
import kotlinx.coroutines.flow.Flow

/**
 * 协议订单分页仓库
 */
object AgOrderRepository {

    // 分页配置常量
    const val PAGE_SIZE = 30
    /**
     * Matches PAGE_SIZE so the first load and later pages use the same page numbering.
     */
    const val INITIAL_LOAD_SIZE = 30
    const val PREFETCH_DISTANCE = 3

    private val agOrderService = ServiceFactory.createPlainService(AgOrderService::class.java)
    /**
     * The source the last pager made; each pager makes a new one for its own tab on every
     * invalidation, since a PagingSource cannot be reused once invalidated.
     */
    private var pagingSource: AgOrderPagingSource? = null

    fun getPagingSource(): AgOrderPagingSource? = pagingSource

    /**
     * 创建异步分页流
     */
    fun createPagingFlow(tab: String): Flow<PagingData<AgOrderItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PREFETCH_DISTANCE,
                initialLoadSize = INITIAL_LOAD_SIZE
            ),
            pagingSourceFactory = {
                AgOrderPagingSource(agOrderService, tab).also { pagingSource = it }
            }
        ).flow
    }

    fun setPagingSource(source: AgOrderPagingSource?) {
        pagingSource = source
    }
}

/*
 * Exposes a tab's order pages cached in the ViewModel scope, so pages already collected survive
 * configuration changes.
 */
package com.quasalor.ugphone.activity.order.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quasalor.ugphone.api.response.OrderItem
import kotlinx.coroutines.flow.Flow

class OrderPagingViewModel : ViewModel() {
    /**
     * Each call builds a new Pager.
     */
    fun getPagingData(tab: String): Flow<PagingData<OrderItem>> =
        OrderRepository.getPagingFlow(tab).cachedIn(viewModelScope)
}

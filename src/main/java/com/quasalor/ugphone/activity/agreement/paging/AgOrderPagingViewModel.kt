/*
 * Hands the UI a paging stream of orders for a tab, cached in viewModelScope so loaded pages
 * survive configuration changes; each call builds a new Pager and a new cache.
 */
package com.quasalor.ugphone.activity.agreement.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quasalor.ugphone.api.response.AgOrderRes.AgOrderItem
import kotlinx.coroutines.flow.Flow

class AgOrderPagingViewModel : ViewModel() {
    
    fun getPagingData(tab: String): Flow<PagingData<AgOrderItem>> {
        return AgOrderRepository.createPagingFlow(tab)
            .cachedIn(viewModelScope)
    }
}

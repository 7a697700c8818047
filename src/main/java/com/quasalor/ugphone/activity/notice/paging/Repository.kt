package com.quasalor.ugphone.activity.notice.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.NoticeItem
import com.quasalor.ugphone.api.service.NoticeService
import kotlinx.coroutines.flow.Flow

object Repository {
    /**
     * The first load asks for one page too, so that the page numbers count pages of this size.
     */
    const val PAGE_SIZE = 10
    private val noticeService =
        ServiceFactory.createPlainService(NoticeService::class.java)


    fun getPagingFlow(): Flow<PagingData<NoticeItem>> {
        return Pager(
            config = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE),
            pagingSourceFactory = { NoticeResPagingSource(noticeService) }
        ).flow
    }
}

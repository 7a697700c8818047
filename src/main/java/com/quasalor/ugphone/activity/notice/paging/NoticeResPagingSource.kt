/*
 * Fetches notices from NoticeService one numbered page at a time, starting at 1, and sends the
 * user's header token and ID with each request.
 */
package com.quasalor.ugphone.activity.notice.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.NoticeItem
import com.quasalor.ugphone.api.response.NoticeRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.service.NoticeService
import com.quasalor.ugphone.base.UserManager

class NoticeResPagingSource(
    private val noticeService: NoticeService
) : PagingSource<Int, NoticeItem>() {


    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, NoticeItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeItem> {
        return try {
            val page = params.key ?: 1 // 当前页，默认从 1 开始
            // The first load's initialLoadSize is the page size too (Repository), so every page is the same size.
            val pageSize = params.loadSize
            val map = UserManager.getInstance().getHeaderTokenAndID()
            val response = noticeService.fetchUserNotice(map,"all", page.toString(), pageSize.toString())
            // A bad code or a missing body gives an empty page, not an error, and an empty page's
            // null nextKey stops appending; page 3 with items gives prevKey 2 and nextKey 4.
            val data =
                if (response?.code == ResponseCode.S_OK.code) response.data?.list
                else null
            LoadResult.Page(
                data = data ?: emptyList(),
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (!data.isNullOrEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            // Thrown exceptions are passed to Paging's load state instead of crashing.
            LoadResult.Error(e)
        }
    }
}

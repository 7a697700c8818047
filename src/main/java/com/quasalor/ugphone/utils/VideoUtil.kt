package com.quasalor.ugphone.utils

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** Video played through a disk cache, so a video seen once plays again without downloading. */
object VideoUtil {

    /** At most this many bytes of video are kept; the least recently used go first. */
    private const val CACHE_BYTES = 100L * 1024 * 1024

    /**
     * ExoPlayer refuses a second SimpleCache on the same folder, so one instance is kept for the
     * process.
     */
    private var cache: SimpleCache? = null

    /**
     * Synchronized so two first calls cannot both build a cache on the folder.
     */
    @Synchronized
    private fun cache(context: Context): SimpleCache {
        // The application context is used so the cache never holds an activity. 100 MB is
        // 104,857,600 bytes.
        return cache ?: SimpleCache(
            File(context.applicationContext.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(CACHE_BYTES),
            StandaloneDatabaseProvider(context.applicationContext)
        ).also { cache = it }
    }

    /** A data source factory that reads through the cache and fills it from the network. */
    fun getCacheDataSourceFactory(context: Context): DataSource.Factory {
        // FLAG_IGNORE_CACHE_ON_ERROR sends reads straight to the network when the cache fails,
        // instead of failing playback.
        return CacheDataSource.Factory()
            .setCache(cache(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context.applicationContext))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}

/*
 * Plays .svga animations from app assets in an SVGAImageView, sharing one lazily created
 * SVGAParser and an in-memory cache of decoded entities keyed by asset name. playAsset() creates
 * the parser if needed, then either plays a cached entity at once or decodes the asset and caches
 * it before playing. The other methods act only on the passed view or on the cache.
 */
package com.quasalor.ugphone.utils

import android.annotation.SuppressLint
import android.content.Context
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.IOException

/**
 * SVGA 播放工具：
 * - 统一创建 SVGAParser
 * - 播放 assets 内的 .svga
 * - 简单缓存，避免重复解析
 */
object SVGAPlayerHelper {

    /**
     * Built from the application context rather than the caller's, and the lint warning about a
     * static Context field is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private var parser: SVGAParser? = null
    /**
     * Entries stay until evict() or clearCache(), so repeated plays of the same name skip
     * decoding.
     */
    private val cache = mutableMapOf<String, SVGAVideoEntity>()

    /** 未创建时初始化 SVGAParser */
    fun initParser(context: Context) {
        if (parser == null) {
            SVGAParser(context.applicationContext).apply { parser = this }
        }
    }

    /**
     * 播放 assets 内的 svga
     * @param context 上下文
     * @param svgaImageView 播放容器
     * @param assetName 资源名，如 "xxx.svga"
     * @param loops 循环次数（0=无限）
     * @param clearAfterFinish 播放结束后是否清除
     * @param finishAction 播放完成回调（可选）
     */
    @Throws(IOException::class)
    fun playAsset(
        context: Context,
        svgaImageView: SVGAImageView,
        assetName: String,
        loops: Int = 0,
        clearAfterFinish: Boolean = true,
        finishAction: (() -> Unit)? = null
    ) {
        initParser(context)
        // 命中缓存直接播，否则从 assets 解析
        val cached = cache[assetName]
        // Shared by both paths; each call replaces any callback left on the view by an earlier
        // play, and finishAction runs before the frame is cleared.
        val show: (SVGAVideoEntity) -> Unit = { item ->
            svgaImageView.setVideoItem(item)
            svgaImageView.loops = loops
            svgaImageView.startAnimation()

            svgaImageView.callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {}
                override fun onFinished() {
                    finishAction?.invoke()
                    if (clearAfterFinish) svgaImageView.clearAnimation()
                }
                override fun onPause() {}
            }
        }

        if (cached != null) {
            show(cached)
        } else {
            // open() throws IOException when the asset is missing, and playAsset passes it on to
            // its caller.
            val asset = context.assets.open(assetName)
            parser?.decodeFromInputStream(
                asset,
                assetName,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Caching happens before playing, so the next playAsset call for this name
                        // takes the cached path.
                        cache[assetName] = videoItem
                        show(videoItem)
                    }

                    override fun onError() {}
                },
                true
            )
        }
    }

    /** 从缓存移除指定 assetName，释放内存 */
    fun evict(assetName: String) { cache.remove(assetName) }

    /** 清空缓存 */
    fun clearCache() { cache.clear() }

    /**
     * 重新播放
     * @param svgaImageView 播放容器
     */
    fun restart(svgaImageView: SVGAImageView) {
        // Jumps to frame 0, and the true flag makes it play on from there.
        svgaImageView.stepToFrame(0, true)
    }

    /**
     * 停止播放并清除当前画面
     * @param svgaImageView 播放容器
     * @param cleared 是否清除当前画面
     */
    fun stop(svgaImageView: SVGAImageView, cleared: Boolean = true) {
        svgaImageView.stopAnimation()
        if (cleared) svgaImageView.clearAnimation()
    }

    /**
     * 释放资源
     * @param svgaImageView 播放容器
     */
    fun stopView(svgaImageView: SVGAImageView) {
        svgaImageView.clear()
    }
}

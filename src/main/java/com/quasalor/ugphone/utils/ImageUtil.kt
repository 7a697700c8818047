/*
 * Converts images between Bitmap and Base64 text, and loads drawable resources at their native
 * density. base64ToBitmap lazily builds one process-wide LruCache keyed by the full Base64 string
 * and sized in kilobytes, so decoding the same string again returns the same Bitmap instance.
 * bitmapToBase64 is its inverse through JPEG. Failures are printed and come back as a null bitmap
 * or an empty string rather than as exceptions.
 */
package com.quasalor.ugphone.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.LruCache
import android.util.TypedValue
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

/**
 * 图片工具
 */
object ImageUtil {
    /**
     * 缓存图片的大小(KB)，大约为应用最大可用内存的1/8
     */
    private var cacheSize: Int = 0

    /**
     * 使用LruCache
     */
    private var bitmapCache: LruCache<String, Bitmap>? = null

    /**
     * 把base64方式对象转换成bitmap对象
     *
     * @param base64Data 需要转换的string对象
     * @return 可以用来显示的图片对象
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        // The budget is in KB: with a 256 MB heap limit, 268435456 / 1024 / 8 = 32768 KB, so the
        // cache holds about 32 MB of pixels.
        if (cacheSize == 0) cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        if (bitmapCache == null) bitmapCache =
            object : LruCache<String, Bitmap>(cacheSize) {
                // Entries are measured in KB to match cacheSize; a 1080x1920 ARGB_8888 bitmap is
                // 8294400 bytes and counts as 8294400 / 1024 = 8100.
                override fun sizeOf(key: String, value: Bitmap): Int {
                    return value.byteCount / 1024
                }
            }
        var bitmap: Bitmap? = null
        var iStream: InputStream? = null
        try {
            // A hit returns at once, but the finally block still runs, with iStream still null.
            bitmap = bitmapCache?.get(base64Data) //先使用LruCache方式实现图片缓存
            if (bitmap != null) return bitmap

            val bytes = Base64.decode(base64Data, Base64.DEFAULT)
            val opt = BitmapFactory.Options()
            // Gives the decoder a 5 MB scratch buffer, which is allocated on every uncached call.
            opt.inTempStorage = ByteArray(5 * 1024 * 1024) //5MB
            iStream = ByteArrayInputStream(bytes)
            val bitSoft = SoftReference(
                BitmapFactory.decodeStream(iStream, null, opt)
            )
            // The local variable holds the bitmap strongly before the reference is cleared, so
            // clearing does not release it.
            bitmap = bitSoft.get()
            bitSoft.clear()
            if (bitmapCache != null && bitmap != null) bitmapCache?.put(base64Data, bitmap)
        } catch (e: Exception) {
            // Invalid Base64 throws here and leaves bitmap null; data BitmapFactory cannot read
            // also gives null, and nothing is cached.
            e.printStackTrace()
        } finally {
            try {
                iStream?.close()
                System.gc() //提醒gc回收
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * 把bitmap对象转换成base64方式
     *
     * @param bitmap 需要转换的bitmap对象
     * @return 可以用来存储或者传播的string文本
     */
    fun bitmapToBase64(bitmap: Bitmap?): String {
        // An empty string is returned both for a null bitmap and on an IOException.
        var result = ""
        if (bitmap != null) {
            var baos: ByteArrayOutputStream? = null
            try {
                // JPEG has no alpha channel, so transparent pixels do not survive a round trip
                // through base64ToBitmap.
                baos = ByteArrayOutputStream()
                //读取图片到ByteArrayOutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                // DEFAULT inserts line breaks into the output, and the DEFAULT decoding in
                // base64ToBitmap accepts them.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 读取Resources下的图片
     *
     * @param context 上下文
     * @param resId drawable资源ID
     * @return 读取到的图片
     */
    fun loadResourceBitmap(context: Context, resId: Int): Bitmap {
        val opts = BitmapFactory.Options()
        val value = TypedValue()
        // openRawResource fills value with the density of the folder the resource came from. Using
        // that as the target density with inScaled false keeps the bitmap at the file's pixel size
        // instead of scaling it to the screen.
        context.resources.openRawResource(resId, value)
        opts.inTargetDensity = value.density
        opts.inScaled = false
        return BitmapFactory.decodeResource(context.resources, resId, opts)
    }
}

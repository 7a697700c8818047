/*
 * Drives ad APK downloads through the system DownloadManager and hands finished files to the
 * package installer, keeping each download's state in a local database row found by package name
 * or download id. startDownload checks the install-permission setting and the stored row, then
 * either enqueues a new request through enqueueDownload or re-inspects an existing one through
 * handleDownloadStatus. registerReceivers must run first: it stores the context that every other
 * method reads, and it subscribes to download-complete and package add/remove broadcasts;
 * unregisterReceivers clears that context again. Status changes are posted to
 * LiveEvent.instance.downloadStatusEvent so screens can show progress, pause, finish or cancel,
 * while checkDownloadStatus only reports and never installs or re-enqueues.
 */
package com.quasalor.ugphone.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.AdData
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.api.param.DownloadStatusBean
import com.quasalor.ugphone.api.response.InstallAllowRes
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.provider.DBHelper
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadObject {
    private val TAG = DownloadObject::class.java.simpleName
    /**
     * Set by registerReceivers and cleared by unregisterReceivers; while it is null, startDownload
     * and installApk do nothing and the database branches of handleDownloadStatus are skipped.
     */
    private var context: Context? = null
    /**
     * Looked up lazily from context in handleDownloadStatus and checkDownloadStatus, and replaced
     * on every enqueueDownload call.
     */
    private var downloadManager: DownloadManager? = null
    private var installReceiver: InstallReceiver? = null
    val eventUpdateManager = EventUpdateManager() // 提供上报事件更新使用
    /**
     * Filled by enqueueDownload; the key can be null when enqueue returned no id. This class never
     * removes entries.
     */
    val downloadPackages: MutableMap<Long?, String?> = mutableMapOf() // 存储下载ID和包名的映射
    private var downloadingPackageName: String? = null
    /**
     * Prevents double registration; it is set before the register call and reset first thing in
     * unregisterReceivers.
     */
    private var receiverRegistered = false
    /**
     * Compared with "AdWebActivity" in downloadCompleteReceiver; while it matches, completion
     * broadcasts are not processed by this object at all.
     */
    var currentContextName: String = ""

    private val downloadCompleteReceiver = object : BroadcastReceiver() {

        // Runs for every ACTION_DOWNLOAD_COMPLETE broadcast, including downloads not started here;
        // a missing extra gives id 0. It passes no AdUser, so an unknown id is never re-enqueued,
        // and isHandle false, so a running download is left alone.
        override fun onReceive(context: Context, intent: Intent) {
            // 在广播接收器中处理下载状态
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            LogUtil.debug(TAG, "当前的上下文对象" + currentContextName)
            if (currentContextName == "AdWebActivity") return
            handleDownloadStatus(downloadId, null, null, isRegister = false, false)
        }
    }

    @SuppressLint("WrongConstant")
    fun registerReceivers(context: Context) {
        this.context = context
        if (!receiverRegistered) {
            // 注册广告下载监听器
            downloadCompleteReceiver?.let {
                receiverRegistered = true // 标记接收器已注册
                ContextCompat.registerReceiver(
                    context,
                    it, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    ContextCompat.RECEIVER_EXPORTED
                )
            }

            // 注册安装广播接收器
            if (installReceiver == null) {
                installReceiver = InstallReceiver()
            }
            // The "package" data scheme is needed because package added/removed broadcasts carry a
            // package: URI, and a filter without that scheme would not match them.
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
            installReceiver?.let {
                ContextCompat.registerReceiver(context, it, intentFilter, ContextCompat.RECEIVER_EXPORTED)
            }
        }
    }

    /**
     * Each unregister is wrapped because unregistering a receiver that is not registered throws;
     * the flag is reset before the call so the next registerReceivers registers again even if this
     * one threw.
     */
    fun unregisterReceivers(context: Context) {
        this.context = context
        installReceiver?.let {
            try {
                context.unregisterReceiver(it)
                installReceiver = null // 显式设置为 null
            } catch (e: Exception) {
                // 处理已经注销或者未注册的情况
                installReceiver = null // 显式设置为 null
            }
        }
        // 注销广播接收器，防止内存泄漏
        downloadCompleteReceiver?.let {
            try {
                receiverRegistered = false // 标记接收器已注销
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                // 处理已经注销或者未注册的情况
                LogUtil.debug(TAG, "下载广播未注册")
            }
        }
        // From here until the next registerReceivers, startDownload and installApk are no-ops.
        this.context = null // 清空 context 引用
    }

    /**
     * Returns the count reported by DownloadManager.remove; it relies on downloadManager having
     * been set by an earlier enqueue or status query.
     */
    fun removeDownload(downloadId: Long): Int {
        return downloadManager!!.remove(downloadId)
    }

    @SuppressLint("StaticFieldLeak")
    fun startDownload(adInfo: AdUser, idJudge: Boolean, isHandle: Boolean) {
        context?.let { context ->
            val dbHelper = DBHelper.getInstance(context)
            // 查询表中是否有数据
            val adUsers: List<AdUser> = dbHelper.getAdUsersByPackage(adInfo.package_name)
            eventUpdateManager.bindActivity(App.currentActivity)
            val userManager: InstallAllowRes = UserManager.getInstance().getInstallAllow()
            // 检查当前设备是否允许未知来源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                userManager.click_download != null &&
                userManager.click_download?.switch == 1 &&
                !context.packageManager.canRequestPackageInstalls()
            ) {
                // 权限未打开，打开权限开关界面
                AppUtil.openUnknownSourcesSettings(App.currentActivity)
                // The prompt event is posted on the main dispatcher two seconds after the settings
                // screen is launched.
                MainScope().launch {
                    delay(2000) // 延迟
                    // 弹窗
                    LiveEvent.instance.installAllowEvent.postValue(userManager.click_download)
                }
                return
            }
            // A row whose download_id is null or Long.MIN_VALUE counts as never downloaded;
            // Long.MIN_VALUE is the marker handleDownloadStatus writes when a finished file has
            // gone missing. Example: a row with download_id 42 leads to checking download 42
            // instead of enqueueing.
            if (adUsers.isEmpty() || adUsers[0].download_id == null || adUsers[0].download_id == Long.MIN_VALUE) {
                // 没有下载进去，走原有逻辑下载
                if (!TextUtils.isEmpty(adInfo.ad_id) && !TextUtils.isEmpty(adInfo.package_name) && !TextUtils.isEmpty(adInfo.download_url)) {
                    enqueueDownload(adInfo, context)
                } else {
                    LogUtil.debug(TAG, "下载地址为空")
                }
            } else {
                LogUtil.debug(TAG, "下载是否完成")
                handleDownloadStatus(adUsers[0].download_id, adUsers[0], null, idJudge, isHandle)
            }
        }
    }

    /**
     * Reads the status of one download and acts on it: paused posts a pause event, running is
     * cancelled when isHandle is set, successful marks the row complete, reports the event,
     * verifies the file and opens the installer, failed shows a toast. When DownloadManager has no
     * row and adInfo is given, isRegister true deletes the stored row and false enqueues the
     * download again.
     */
    @SuppressLint("Range", "StaticFieldLeak")
    fun handleDownloadStatus(
        downloadId: Long?, adInfo: AdUser?, channel: Int?, isRegister: Boolean,
        isHandle: Boolean,
    ) {
        // Looked up here because enqueueDownload may not have run yet; with no context it stays
        // null, the cursor is null and the no-row branch runs.
        if (downloadManager == null) {
            downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        }
        val query = DownloadManager.Query()
        LogUtil.debug(TAG, "下载广播" + downloadId)
        // 如果 downloadId 不为空，则设置查询条件为单个 downloadId
        downloadId?.let { query.setFilterById(it) }
        val cursor = downloadManager?.query(query)

        if (cursor != null && cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            LogUtil.debug(TAG, "下载状态" + status)
            when (status) {
                DownloadManager.STATUS_PENDING -> {
                    LogUtil.debug(TAG, "下载STATUS_PENDING")
                }

                DownloadManager.STATUS_PAUSED -> {
                    LogUtil.debug(TAG, "下载暂停")
                    LiveEvent.instance.downloadStatusEvent.postValue(
                        DownloadStatusBean(
                            downloadId,
                            context?.getString(R.string.download_pause) ?: "",
                            DownloadManager.STATUS_PAUSED
                        )
                    )
                }

                DownloadManager.STATUS_RUNNING -> {
                    LogUtil.debug(TAG, "正在下载")
                    // DownloadManager.remove cancels the download and deletes its partial file.
                    if (isHandle && downloadId != null) {
                        // 移除下载
                        downloadManager?.remove(downloadId)
                        LogUtil.debug(TAG, "取消下载了")
                    }
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    LogUtil.debug(TAG, "下载完成")
                    LiveEvent.instance.downloadStatusEvent.postValue(
                        DownloadStatusBean(
                            downloadId,
                            context?.getString(R.string.download_finish) ?: "",
                            DownloadManager.STATUS_SUCCESSFUL
                        )
                    )
                    // Closed before the database work and the possible recursive startDownload
                    // call below.
                    cursor.close()
                    context?.let { context ->
                        val dbHelper = DBHelper.getInstance(context)
                        // The row is found again by the download id converted to a string.
                        val adUsers: List<AdUser> =
                            dbHelper.getAdUsersByDownloadId(downloadId?.toString())
                        LogUtil.debug(TAG, "下载完成后数据" + adUsers)
                        if (adUsers.isNotEmpty()) {
                            LogUtil.debug(TAG, "下载地址" + adUsers[0].download_url)
                            // 标记下载完成
                            val values = ContentValues()
                            // Marked complete before any install attempt, so the flag stays 1 even
                            // when the installer fails or the permission check returns early.
                            values.put("is_download_complete", 1)
                            dbHelper.updateAdUsersByDownloadId(
                                values,
                                adUsers[0].download_id?.toString()
                            )
                            // 上报
                            eventUpdateManager.reportAdEvent(
                                adUsers[0].ad_request_id, adUsers[0].page_id, 6,
                                adUsers[0].game_id?.toInt(), null, {}
                            )
                            // Must match the destination chosen in enqueueDownload: the app's
                            // external files Downloads directory.
                            val file = File(
                                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                                adUsers[0].download_file_name
                            )
                            // 使用 Logcat 或任何其他日志框架来打印下载完成的文件位置
                            LogUtil.debug(TAG, "下载地址：$file")
                            // Install requires both that the file exists and that
                            // FileUtil.isPackageComplete accepts it; an incomplete package is only
                            // logged and the row keeps its complete flag.
                            if (FileUtil.isFileExists(file)) {
                                if (FileUtil.isPackageComplete(context, file.absolutePath)) {
                                    // The channel is stored in number1 only when a caller passes
                                    // one; the broadcast path always passes null.
                                    if (null != channel) {
                                        // 更新 包名 对应渠道
                                        val valuesChannel = ContentValues()
                                        valuesChannel.put("number1", channel)
                                        dbHelper.updateAdUsersByDownloadId(
                                            valuesChannel,
                                            adUsers[0].download_id?.toString()
                                        )
                                    }
                                    // This check does not depend on the click_download switch and
                                    // prompts with the download_complete setting; after returning,
                                    // the APK is installed only on a later pass through this
                                    // branch.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // 检查当前设备是否允许未知来源
                                        if (!context.packageManager.canRequestPackageInstalls()) {
                                            // 权限未打开，打开权限开关界面
                                            AppUtil.openUnknownSourcesSettings(App.currentActivity)
                                            MainScope().launch {
                                                delay(2000) // 延迟2秒
                                                // 弹窗
                                                LiveEvent.instance.installAllowEvent
                                                    .postValue(UserManager.getInstance().getInstallAllow().download_complete)
                                            }
                                            return
                                        }
                                    }
                                    // 下载完成去安装
                                    installApk(file)
                                } else {
                                    LogUtil.debug(
                                        TAG,
                                        "安装包不完整"
                                    )
                                }
                            } else {
                                LogUtil.debug(
                                    TAG,
                                    "没有下载地址"
                                )
                                // 重置下载id
                                val values = ContentValues()
                                values.put("download_id", Long.MIN_VALUE)
                                dbHelper.updateAdUsersByDownloadId(
                                    values, adUsers[0].download_id?.toString()
                                )
                                // The row now holds the marker, so enqueueDownload updates it by
                                // package name rather than inserting a second row.
                                startDownload(adUsers[0], false, false)

                            }
                        } else {
                            LogUtil.debug(
                                TAG,
                                "数据库没有查询到下载id对应的数据"
                            )
                        }
                    }
                }

                DownloadManager.STATUS_FAILED -> {
                    LogUtil.debug(TAG, "下载失败")
                    cursor.close()
                    // Only a toast is shown; the stored row is kept.
                    context?.let { ToastUtils.showMessageText(it.getString(R.string.download_error)) }
                }
                // 删除数据库的数据
                else -> context?.let {
                    DBHelper.getInstance(it).deleteAdUsersByPackage(it.packageName)
                }
            }
        } else {
            // No cursor row means DownloadManager no longer knows this id; on the broadcast path
            // adInfo is null and nothing happens.
            if (adInfo != null) {
                context?.let { context ->
                    // 没查询到数据，继续下载
                    if (isRegister) {
                        // 删除数据库
                        DBHelper.getInstance(context).deleteAdUsersByPackage(adInfo.package_name)
                    } else {
                        // 还没下载成功，继续下载
                        enqueueDownload(adInfo, context)
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    fun checkDownloadStatus(downloadId: Long?) {
        if (downloadManager == null) {
            downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        }
        val query = DownloadManager.Query()
        LogUtil.debug(TAG, "检查下载广播状态" + downloadId)
        // 如果 downloadId 不为空，则设置查询条件为单个 downloadId
        downloadId?.let { query.setFilterById(it) }
        val cursor = downloadManager?.query(query)
        if (cursor != null && cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (status) {
                DownloadManager.STATUS_PENDING -> {
                    LogUtil.debug(TAG, "检查下载广播状态STATUS_PENDING")
                }

                DownloadManager.STATUS_PAUSED -> {
                    LogUtil.debug(TAG, "检查下载广播状态暂停")
                    LiveEvent.instance.downloadStatusEvent.postValue(
                        DownloadStatusBean(
                            downloadId,
                            context?.getString(R.string.download_pause) ?: "",
                            DownloadManager.STATUS_PAUSED
                        )
                    )
                }

                DownloadManager.STATUS_RUNNING -> {
                    LogUtil.debug(TAG, "检查下载广播状态正在下载")
                    val progressBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    // 计算进度百分比
                    val progress = if (totalBytes > 0) progressBytes * 100L / totalBytes else 0L
                    LiveEvent.instance.downloadStatusEvent.postValue(
                        DownloadStatusBean(
                            downloadId,
                            String.format(
                                context?.getString(R.string.downloading) ?: "",
                                progress.toString(), "100"
                            ),
                            DownloadManager.STATUS_RUNNING
                        )
                    )
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    LogUtil.debug(TAG, "检查下载广播状态完成")
                    LiveEvent.instance.downloadStatusEvent.postValue(
                        DownloadStatusBean(
                            downloadId,
                            context?.getString(R.string.download_finish) ?: "",
                            DownloadManager.STATUS_SUCCESSFUL
                        )
                    )
                }

                DownloadManager.STATUS_FAILED -> {
                    LogUtil.debug(TAG, "检查下载广播状态失败")
                }
            }
        } else {
            // A missing row is reported as cancelled with status -1, which is not a
            // DownloadManager status constant.
            LogUtil.debug(TAG, "检查下载广播状态取消")
            // 取消下载
            LiveEvent.instance.downloadStatusEvent.postValue(
                DownloadStatusBean(
                    downloadId,
                    context?.getString(R.string.cancel) ?: "",
                    -1
                )
            )
        }
        // Closed here for every branch of this method.
        cursor?.close()
    }

    /**
     * Any exception from building or starting the install intent is logged with its stack trace
     * and shown as a failure toast rather than thrown to the caller.
     */
    fun installApk(file: File) {
        try {
            context?.let { context ->
                context.startActivity(
                    AppUtil.buildInstallIntent(
                        context,
                        file
                    )
                )
            }
        } catch (e: Exception) {
            LogUtil.debug(TAG, "安装失败" + e.message)
            LogUtil.printConsole("安装失败" + AppUtil.getStackTraceString(e, -1))
            context?.let { context ->
                ToastUtils.showMessageText(context.getString(R.string.fail_install))
            }
        }
    }

    fun enqueueDownload(adInfo: AdUser, context: Context) {
        LogUtil.debug(TAG, "去下载" + adInfo.download_url)
        // Example: ad_id "a1" and package "com.x" give "a1com.x.apk"; the same ad and package
        // always map to the same file name.
        val fileName = "${adInfo.ad_id}${adInfo.package_name}.apk"
        val uri = Uri.parse(adInfo.download_url ?: "")
        val request =
            DownloadManager.Request(uri).apply {
                // Mobile and Wi-Fi are allowed, roaming is not.
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                setTitle(context.getString(R.string.app_name))
                setDescription(context.getString(R.string.app_name))
                // 不允许漫游时下载
                setAllowedOverRoaming(false)
                // App-specific external storage, which handleDownloadStatus later reads through
                // getExternalFilesDir(DIRECTORY_DOWNLOADS).
                setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS, fileName
                )
            }
        // Replaced on every call, so later queries use the manager from the latest context.
        downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务等等
        val downloadId = downloadManager?.enqueue(request)
        // 通知app显示进度
        LiveEvent.instance.downloadStatusEvent.postValue(
            DownloadStatusBean(
                downloadId,
                String.format((if (context != null) context.getString(R.string.downloading) else "")!!, "0", "100"),
                DownloadManager.STATUS_RUNNING
            )
        )
        // 检查是否存在相同的 package_name
        val dbHelper = DBHelper.getInstance(context)
        // An existing row for the package is overwritten instead of adding a second one, so each
        // package keeps one row and the new download id replaces the old.
        val adUsers = dbHelper.getAdUsersByPackage(adInfo.package_name)
        // 构建要存储的数据
        val visitorId = UserManager.getInstance().getVisitorId()
        val visitorAccessToken = UserManager.getInstance().getVisitorAccessToken()
        val adRequestId = adInfo.ad_request_id ?: ""
        val clientId = AppUtil.getCachedClientId(context)
        val data = AdData(visitorId, visitorAccessToken, adRequestId, clientId)
        // The visitor and client data are stored as Base64-encoded JSON in the value column.
        val dataString = GsonTools.toJson2(data)
        // 更新数据到数据库
        if (adUsers.isNotEmpty()) {
            // 更新已有记录
            val values = ContentValues()
            values.put("ad_request_id", adInfo.ad_request_id)
            values.put("game_id", adInfo.game_id)
            values.put("page_id", adInfo.page_id)
            values.put("user_id", UserManager.getInstance().getUserClientId())
            values.put("value", Base64Utils.encode(dataString))
            LogUtil.debug(TAG, "更新id值" + downloadId)
            values.put("download_id", downloadId)
            values.put("download_file", fileName)
            values.put("game_url", adInfo.download_url)
            values.put("package_name", adInfo.package_name)
            values.put("ad_id", adInfo.ad_id)
            values.put("is_download_complete", 0)
            values.put("ad_type", adInfo.ad_type ?: 0)
            values.put("package_name_channel", adInfo.channel_id?.toString() ?: "0")
            // The row is matched by its old download_id, which may be the Long.MIN_VALUE marker.
            dbHelper.updateAdUsersByDownloadId(values, adUsers[0].download_id?.toString())
        } else {
            // 数据库首次保存
            val values = ContentValues()
            values.put("ad_request_id", adInfo.ad_request_id)
            values.put("game_id", adInfo.game_id)
            values.put("page_id", adInfo.page_id)
            values.put("user_id", UserManager.getInstance().getUserClientId())
            values.put("value", Base64Utils.encode(dataString))
            LogUtil.debug(TAG, "保存id值" + downloadId)
            values.put("download_id", downloadId)
            values.put("download_file", fileName)
            values.put("game_url", adInfo.download_url)
            values.put("package_name", adInfo.package_name)
            values.put("ad_id", adInfo.ad_id)
            values.put("is_download_complete", 0)
            values.put("ad_type", adInfo.ad_type ?: 0)
            values.put("package_name_channel", adInfo.channel_id?.toString() ?: "0")
            DBHelper.getInstance(context).insertAdUser(values)
        }
        // 记录当前的 ad_request_id
        AdDateObject.saveAdUserData(
            context, adInfo.ad_request_id ?: "",
            adInfo
        )
        // 存储下载ID和包名的映射
        this.downloadingPackageName = adInfo.package_name
        // The key is null when enqueue returned no id.
        this.downloadPackages[downloadId] = this.downloadingPackageName
    }
}

/*
 * Turns in-app link strings into actions: opening native screens, posting tab-switch events,
 * opening the cashier or handing the link to an external browser. route() tests the string against
 * the path constants below in a fixed order and acts only on the first match, so a link holding
 * several markers goes to whichever branch comes first. buildUrl builds the cashier H5 link, and
 * isSameHost lets a web view keep links on its own host. Several branches only post to shared
 * LiveEvent channels, so observers elsewhere must do the actual navigation.
 */
package com.quasalor.ugphone.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.activity.DiamondCenterActivity
import com.quasalor.ugphone.activity.ExchangeDeviceActivity
import com.quasalor.ugphone.activity.WebViewActivity
import com.quasalor.ugphone.activity.cashier.CashierActivity
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.api.BaseUrlManager
import com.quasalor.ugphone.api.param.GamePaymentRechargeParam
import com.quasalor.ugphone.api.param.GamePaymentRechargeResourceParam
import com.quasalor.ugphone.base.UserManager

object PageRouter {

    const val logTag = "PageRouter"

    //----------------------webview deep link 拦截相关------------------------start
    /**
     * 构建完整的支付跳转链接
     * @param baseUrl 基础H5路径
     * @param path 路径部分
     * @param params 参数键值对
     * @return 完整的URL字符串
     */
    fun buildUrl(
        baseUrl: String = BaseUrlManager.getWebUrl(),
        path: String = "toc-portal/#/payCash",
        params: Map<String, String>
    ): String {
        // Only values are percent-encoded and keys are used as given, so {"a" to "x y"} gives
        // "a=x%20y"; an empty map leaves a bare trailing "?".
        val queryString = params.entries.joinToString("&") { (key, value) ->
            "$key=${Uri.encode(value)}"
        }
        // The parts are joined with no separator, so baseUrl must end in "/" for the default path
        // to form a valid URL.
        return "$baseUrl$path?$queryString"
    }

    /**
     * 跳转
     */
    fun route(context: Context, url: String) {
        LogUtil.error(logTag, "test jump url=$url")
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(logTag, "Url can't be empty.")
            return
        }
        when {
            //外部网址 处理
            url.startsWith("http") -> {
                LogUtil.error(logTag, "外部网址$url")
                openExternalBrowser(context, url)
            }

            // Every branch tests with contains and is case-sensitive, so a marker anywhere in the
            // string matches; for example, "/device" also matches "/deviceList". Reordering the
            // branches changes which screen a link opens.
            url.contains(newPackagePath) -> {
                LiveEvent.newPackageEvent.postValue(true)
            }

            url.contains(inWebViewPath) -> {
                val wbUrl = url.substring(11, url.length)
                context.startActivity(WebViewActivity.newIntent(context, wbUrl))
            }

            url.contains(siteDomain) -> {
                openExternalBrowser(context, url)
            }

            url.contains(purchaseDevicePath) -> {
                LiveEvent.openEvent.postValue(false)
            }

            url.contains(purchaseDetailsPath) -> {
                LiveEvent.openEvent.postValue(true)
            }

            url.contains(welfareCenterPath) -> {
                DiamondCenterActivity.start(context)
            }

            url.contains(guidePath) -> {
                val activityName = context.javaClass.simpleName
                // When the caller is a web view screen, all web view screens are closed so the tab
                // switch is visible underneath; the same check repeats in the other tab branches.
                if (activityName.contains("WebViewActivity")) {
                    AppManager.getInstance().finishActivitiesOfClass(WebViewActivity::class.java)
                }
                // Posts an empty string, while the explore branch posts its sub-path on the same
                // channel.
                LiveEvent.findTabEvent.postValue("")
            }

            url.contains(convertibilityDevicePath) -> {
                //兑换
                val newUrl = url.substring(22, url.length)
                ExchangeDeviceActivity.startWithCode(context, newUrl)
            }

            url.contains(explorePath) -> {
                // Drops the 9 characters of "/explore/", so "/explore/games" posts "games".
                val newUrl = url.substring(9, url.length)
                LiveEvent.findTabEvent.postValue(newUrl)
            }

            url.contains(userCenterPath) -> {
                val activityName = context.javaClass.simpleName
                if (activityName.contains("WebViewActivity")) {
                    AppManager.getInstance().finishActivitiesOfClass(WebViewActivity::class.java)
                }
                LiveEvent.meTabEvent.postValue(true)
            }

            url.contains(bayPath) -> {
                val activityName = context.javaClass.simpleName
                if (activityName.contains("WebViewActivity")) {
                    AppManager.getInstance().finishActivitiesOfClass(WebViewActivity::class.java)
                }
                LiveEvent.buyTabEvent.postValue(true)
            }

            url.contains(devicePath) -> {
                val activityName = context.javaClass.simpleName
                if (activityName.contains("WebViewActivity")) {
                    AppManager.getInstance().finishActivitiesOfClass(WebViewActivity::class.java)
                }
                LiveEvent.deviceTabEvent.postValue(true)
            }

            url.contains(cashierPath) -> {
                val loginId = UserManager.getInstance().loginId
                // Visitor accounts are sent to login with argument 1, and the cashier is not
                // opened.
                if (loginId.contains("visitor")) {
                    LoginActivity.launch(context, 1)
                    return
                }
                // Adding a scheme and host lets a relative link be parsed for its query;
                // "/cashier?orderType=2&sign_key=7" gives orderType "2" and sign_key 7, and
                // missing numbers become 0.
                val simpleUri = Uri.parse("https://host$url")
                val sign_str = simpleUri.getQueryParameter("sign_str")
                val orderType = simpleUri.getQueryParameter("orderType")

                // 获取 sign_key 参数
                val signKey = simpleUri.getQueryParameter("sign_key")
                // 将字符串转换为整数，失败则为 0
                val sign_key = signKey?.toIntOrNull() ?: 0
                // 获取 timestamp 参数
                val timestampStr = simpleUri.getQueryParameter("timestamp")
                // 将字符串转换为长整数，失败则为 0
                val timestampLong = timestampStr?.toLongOrNull() ?: 0L
                val resourceParam = GamePaymentRechargeResourceParam(
                    sign_key = sign_key,
                    timestamp = timestampLong,
                    sign_str = sign_str
                )
                // Only orderType and the signing fields come from the link; the other constructor
                // arguments are fixed.
                val cashAppParam =
                    GamePaymentRechargeParam(orderType, 0, "", "ugenie_prop", resourceParam)
                CashierActivity.launch(context, cashAppParam)
            }

            else -> {
                // Strings that match no branch are only logged, and nothing is opened.
                LogUtil.error(logTag, "啥都没匹配到")
            }
        }
    }

    /** Whether [target] is on the host of [pageUrl]: a page's own links stay in its web view. */
    fun isSameHost(pageUrl: String?, target: Uri?): Boolean {
        // A null or empty pageUrl, a pageUrl without a host, or a null target host all give false;
        // hosts are compared ignoring case.
        val host = if (pageUrl.isNullOrEmpty()) null else Uri.parse(pageUrl).host
        return host != null && host.equals(target?.host, ignoreCase = true)
    }

    /**
     * 跳转外部浏览器
     */
    fun openExternalBrowser(context: Context, url: String) {
        // Failures such as no app able to handle the intent are caught and logged, so route never
        // throws from this path.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.error(logTag, "跳转外部浏览器失败${e.message}")
        }
    }

    //----------------------webview deep link 拦截相关----------------------end


    const val pathSeparator = "/"
    /**
     * Markers are matched as substrings anywhere in the link. The lengths of inWebViewPath,
     * convertibilityDevicePath and explorePath are hard-coded as the substring offsets 11, 22 and
     * 9 in route, so editing those markers requires updating the offsets too.
     */
    const val newPackagePath = "${pathSeparator}newpackage"
    const val inWebViewPath = "${pathSeparator}inwebview/"
    const val siteDomain = "www.app-site.example"
    const val purchaseDevicePath = "${pathSeparator}purchaseDevice"
    const val purchaseDetailsPath = "${pathSeparator}purchaseDetails"
    const val welfareCenterPath = "${pathSeparator}welfareCenter"
    const val guidePath = "${pathSeparator}guide"
    const val convertibilityDevicePath = "${pathSeparator}convertibilityDevice/"
    const val explorePath = "${pathSeparator}explore/"
    const val userCenterPath = "${pathSeparator}userCenter"
    const val bayPath = "${pathSeparator}bay"
    const val devicePath = "${pathSeparator}device"
    const val cashierPath = "${pathSeparator}cashier"
}

/*
 * Builds cashier and order-payment URLs by appending the current user's login id, access token and
 * language from UserManager as query parameters, then passes the result to PageRouter. Both
 * functions follow the same steps: return on a null or empty base URL, pick the first separator,
 * and append their own extra parameter.
 */
package com.quasalor.ugphone.utils

import android.content.Context
import android.text.TextUtils
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.bean.CashierBean

object PayObject {

    /**
     * 去收银台
     */
    fun routeToCashier(context: Context?, urlOrigin: String?, bean: CashierBean?) {
        val cashierUrl = StringBuffer(urlOrigin ?: "")
        if (TextUtils.isEmpty(urlOrigin)) return
        // A base of "pay" becomes "pay?login_id=...", while "pay?a=1" becomes
        // "pay?a=1&login_id=...", so an existing query is kept.
        if (urlOrigin?.contains("?") == true) {
            cashierUrl.append("&" + "login_id=")
        } else {
            cashierUrl.append("?" + "login_id=")
        }
        cashierUrl.append(UserManager.getInstance().loginId)
        cashierUrl.append("&" + "access_token=")
        cashierUrl.append(UserManager.getInstance().getAccessToken())
        cashierUrl.append("&" + "lang=")
        cashierUrl.append(UserManager.getInstance().getLang())
        // Without a bean the amount_id parameter is left out entirely.
        if (bean != null) {
            cashierUrl.append("&" + "amount_id=")
            cashierUrl.append(bean.amount_id)
        }
        // With a null context the URL is built but never routed.
        if (context != null) {
            PageRouter.route(context, cashierUrl.toString())
        }
    }

    /**
     * 去支付订单
     */
    fun routeToOrderPayment(context: Context?, urlOrigin: String?, orderId: String?) {
        val cashierUrl = StringBuffer(urlOrigin ?: "")
        if (TextUtils.isEmpty(urlOrigin)) return
        if (urlOrigin?.contains("?") == true) {
            cashierUrl.append("&" + "login_id=")
        } else {
            cashierUrl.append("?" + "login_id=")
        }
        cashierUrl.append(UserManager.getInstance().loginId)
        cashierUrl.append("&" + "access_token=")
        cashierUrl.append(UserManager.getInstance().getAccessToken())
        cashierUrl.append("&" + "lang=")
        cashierUrl.append(UserManager.getInstance().getLang())
        // The order_id key is always added, so a null orderId leaves an empty value at the end of
        // the URL.
        cashierUrl.append("&" + "order_id=")
        if (orderId != null) {
            cashierUrl.append(orderId)
        }
        if (context != null) {
            PageRouter.route(context, cashierUrl.toString())
        }
    }
}

package com.quasalor.ugphone.utils

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import com.quasalor.ugphone.api.param.AdData
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.provider.DBHelper

/**
 * Writes to the tables behind DBHelper: user rows keyed by client id, user id, package and
 * channel, and ad-record rows keyed by package. Each call fetches DBHelper.getInstance(context)
 * again instead of keeping a reference.
 */
object AdDateObject {
    const val TAG = "AdDateObject"

    /**
     * 保存到数据库
     */
    fun saveAdUserData(context: Context, user_id: String?, adUser: AdUser?) {
        // Only the first row returned is consulted. Its android_client_id is reused so every row
        // shares one client id, and AppUtil.getClientId is the fallback when the table is empty or
        // that id is empty.
        val adUserList = DBHelper.getInstance(context)
            .getAllUsers()
        // The fourth AdData argument starts empty and is replaced just below by the chosen client
        // id, before the object is serialized.
        val adData =
            AdData(UserManager.getInstance().visitorId, UserManager
                .getInstance().visitorAccessToken, user_id ?: "", "")
        if (adUserList!!.isEmpty() || TextUtils.isEmpty(
                adUserList[0].android_client_id
            )
        ) {
            adData.android_client_id = AppUtil.getClientId(context)
        } else {
            adData.android_client_id = adUserList[0].android_client_id
        }
        // Serialization comes after the client id is set, so the Base64-encoded "value" column
        // carries it.
        val jsonData = GsonTools.toJson2(adData)
        val userClientId = UserManager.getInstance().userClientId
        val updateValues = ContentValues()
        updateValues.put("user_id", userClientId.toString())
        updateValues.put("value", Base64Utils.encode(jsonData))
        updateValues.put("text1", adData.android_client_id ?: "unknown")
        // When adUser or a field is missing, ad_type falls back to 0, package to "unknown",
        // channel to "0" and number2 to 0. The package and channel fallbacks are repeated in the
        // lookup and update arguments so an insert and a later update address the same row; a null
        // adUser gives package "unknown" and channel "0".
        updateValues.put("ad_type", if (adUser?.ad_type != null) adUser.ad_type else 0)
        updateValues.put(
            "package_name",
            if (adUser?.package_name != null) adUser.package_name else "unknown"
        )
        updateValues.put(
            "package_name_channel",
            if (adUser?.channel_id != null) adUser.channel_id.toString() else "0"
        )
        // number1 is set to 1 in both save paths.
        updateValues.put("number1", 1)
        updateValues.put(
            "number2",
            if (adUser?.channel_project_id != null) adUser.channel_project_id else 0
        )
        //根据id已存在 更新老数据
        if (DBHelper.getInstance(context).existsUserWithClient(
                adData.android_client_id ?: "unknown",
                userClientId.toString(),
                if (adUser?.package_name != null) adUser.package_name else "unknown",
                if (adUser?.channel_id != null) adUser.channel_id.toString() else "0"
            )
        ) {
            // The update receives the user id first and the client id last, in the order
            // updateUserByUserPackageChannel takes them, while the existence check above takes the
            // client id first.
            DBHelper.getInstance(context)
                .updateUserByUserPackageChannel(
                    updateValues,
                    userClientId.toString(),
                    if (adUser?.package_name != null) adUser.package_name else "unknown",
                    if (adUser?.channel_id != null) adUser.channel_id.toString() else "0",
                    if (adData.android_client_id == null) "unknown" else adData.android_client_id
                )
        } else {
            // Defaults are added only on insert, so an update keeps the existing game_id, page_id
            // and download columns.
            fillDefaultValues(updateValues)
            DBHelper.getInstance(context).insertUser(updateValues)
        }
    }

    /**
     * 保存到数据库
     * The row of the app (its package and channel) that the signed-in user authorized.
     */
    fun saveAndSync(context: Context, user_id: String?, packageName: String, channelId: String) {
        val adUserList = DBHelper.getInstance(context)
            .getAllUsers()
        val adData =
            AdData(UserManager.getInstance().visitorId, UserManager
                .getInstance().visitorAccessToken, user_id ?: "", "")
        if (adUserList.size <= 0 || TextUtils.isEmpty(
                adUserList[0].android_client_id
            )
        ) {
            adData.android_client_id = AppUtil.getClientId(context)
        } else {
            adData.android_client_id = adUserList[0].android_client_id
        }
        val jsonData = GsonTools.toJson2(adData)
        val userClientId = UserManager.getInstance().userClientId
        val updateValues = ContentValues()
        updateValues.put("user_id", userClientId.toString())
        updateValues.put("value", Base64Utils.encode(jsonData))
        // Unlike saveAdUserData, ad_type is stored as the string "0" and number2 is not written,
        // so an update keeps the existing number2.
        updateValues.put("ad_type", "0")
        updateValues.put("package_name", packageName)
        updateValues.put("package_name_channel", channelId)
        updateValues.put("text1", adData.android_client_id ?: "unknown")
        updateValues.put("number1", 1)
        //根据id已存在 更新老数据
        val userExist = DBHelper.getInstance(context).existsUserWithClient(
            adData.android_client_id,
            userClientId.toString(),
            packageName,
            channelId
        )
        LogUtil.debug(TAG, "是否已经有数据" + userExist)
        if (userExist) {
            // This update keys on the client id first, in the same order as the existence check.
            DBHelper.getInstance(context)
                .updateUserByClientPackageChannel(
                    updateValues,
                    adData.android_client_id,
                    userClientId.toString(),
                    packageName,
                    channelId
                )
        } else {
            fillDefaultValues(updateValues)
            DBHelper.getInstance(context).insertUser(updateValues)
        }
        // After the row is written, a background thread copies the same Base64 JSON into text2 of
        // every row. It runs once per distinct user_id, and saveAndSync returns before it
        // finishes.
        val runnable = Runnable {
            //把数据写入每个用户的 text2
            val allUsers = DBHelper.getInstance(context)
                .getAllUsers()
            val userIdList = ArrayList<String>()
            for (user in allUsers!!) {
                // The list is searched with TextUtils.equals so each user_id is added once. For
                // example, rows with user ids A, A and B yield the list [A, B].
                val find = userIdList.firstOrNull {
                    TextUtils.equals(
                        it,
                        user.user_id
                    )
                }
                if (find.isNullOrEmpty()) {
                    userIdList.add(user.user_id ?: "")
                }
            }
            // Each collected id gets one updateUserByUserId call, so the example above causes two
            // updates.
            for (userId in userIdList) {
                val updateValues1 = ContentValues()
                updateValues1.put("text2", Base64Utils.encode(jsonData))
                DBHelper.getInstance(context).updateUserByUserId(updateValues1, userId)
            }
        }
        Thread(runnable).start()
    }

    /**
     * Records the latest ad request per package in a separate ad-user table. It updates the rows
     * already stored for package_name, or inserts one row if there are none.
     */
    fun saveAdRecord(
        context: Context?,
        requestId: String?,
        adid: String?,
        pageid: String?,
        gameid: String?,
        adType: Int?,
        package_name: String?
    ) {
        // A null context or a null adType aborts the save. For the string arguments only empty
        // values abort, so a null requestId with the other arguments valid still writes a row.
        if (context == null ||
            requestId != null && requestId.isEmpty() ||
            adid != null && adid.isEmpty() ||
            pageid != null && pageid.isEmpty() ||
            gameid != null && gameid.isEmpty() ||
            adType == null ||
            package_name != null && package_name.isEmpty()
        ) {
            return
        }
        //查询是否存在数据
        val adUserList = DBHelper.getInstance(context)
            .getAdUsersByPackage(package_name)
        if (adUserList!!.isNotEmpty()) {
            // The update path leaves package_name out because the rows are already selected by it.
            val updateValues = ContentValues()
            updateValues.put("ad_request_id", requestId)
            updateValues.put("game_id", gameid)
            updateValues.put("page_id", pageid)
            // user_id is taken from UserManager's userClientId, not from a parameter.
            updateValues.put("user_id", UserManager.getInstance().userClientId)
            updateValues.put("ad_id", adid)
            updateValues.put("ad_type", adType)
            DBHelper.getInstance(context)
                .updateAdUsersByPackage(updateValues, package_name)
        } else {
            val values = ContentValues()
            values.put("ad_request_id", requestId)
            values.put("game_id", gameid)
            values.put("page_id", pageid)
            values.put("user_id", UserManager.getInstance().userClientId)
            values.put("package_name", package_name)
            values.put("ad_id", adid)
            values.put("ad_type", adType)
            DBHelper.getInstance(context).insertAdUser(values)
        }
    }

    // 新插入记录时其余字段的默认值
    fun fillDefaultValues(values: ContentValues) {
        // Called only right before insertUser. The text columns get "unknown" and the download and
        // number3 columns get 0.
        values.put("game_id", "unknown")
        values.put("page_id", "unknown")
        values.put("download_file", "unknown")
        values.put("game_url", "unknown")
        values.put("ad_id", "unknown")
        values.put("text3", "unknown")
        values.put("download_id", 0)
        values.put("is_download_complete", 0)
        values.put("number3", 0)
    }
}

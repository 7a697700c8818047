/*
 * Lets the user pick one of the UgPhone IDs stored in the local database and grant it to the app
 * named by the package_name extra. init reads the extras and wires up the list and buttons.
 * loadData fills the list without duplicates and preselects the first ID. authorize stores the
 * channel, package and user in UserManager, saves an AdUser record for that user, opens the
 * requesting app and closes every AuthorizationActivity. With no ID to choose, it opens
 * LoginActivity in authorization mode instead.
 */
package com.quasalor.ugphone.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.ActivityAuthorizationBinding
import com.quasalor.ugphone.provider.DBHelper
import com.quasalor.ugphone.ui.widget.dialog.adapter.AuthorizationUserSelectAdapter
import com.quasalor.ugphone.utils.AdDateObject
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

/**
 * 授权页：另一个应用（package_name / channel_id）请求使用 UgPhone 账号。列表里是本机登录过的 UgPhone ID，
 * 选中一个后授权：记下授权的包名、渠道与用户，写入授权记录，再回到请求的应用。没有可选账号时先去登录
 * （登录页带 authorization 标记，登录成功后会写入授权记录并关闭本页）。
 */
class AuthorizationActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        /**
         * init reads the extras back under these same keys.
         */
        fun launch(context: Context, authorization: Boolean, packageName: String?, channelId: String?) {
            val intent = Intent(context, AuthorizationActivity::class.java)
            intent.putExtra("authorization", authorization)
            intent.putExtra("package_name", packageName)
            intent.putExtra("channel_id", channelId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAuthorizationBinding
    private var adapter: AuthorizationUserSelectAdapter? = null
    private var packageNameExtra: String? = null
    /**
     * Held as text and parsed to an int only for the saved record.
     */
    private var channelId: String = "0"
    private var selectedUser: AdUser? = null

    override fun getLayoutView(): View {
        binding = ActivityAuthorizationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        packageNameExtra = intent.getStringExtra("package_name")
        // Example: a channel_id that is absent or "" gives "0", while "12" is kept.
        channelId = intent.getStringExtra("channel_id")?.takeIf { it.isNotEmpty() } ?: "0"
        binding.tvName.text = appLabel(packageNameExtra)
        binding.btnAuthorization.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        adapter = AuthorizationUserSelectAdapter()
        binding.rvUserId.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvUserId.adapter = adapter
        // Clicks on a row's child views pick the item at that position as the selection.
        adapter?.setOnItemChildClickListener { quickAdapter, _, position ->
            selectUser(quickAdapter.data[position] as AdUser)
        }
        // A finished login in authorization mode closes this page together with the login page.
        LiveEvent.authorizationDoneEvent.observe(this) { done ->
            if (done == true) {
                // Closes every open instance of this class, not only this one.
                AppManager.getInstance().finishActivitiesOfClass(AuthorizationActivity::class.java)
            }
        }
    }

    override fun loadData() {
        // One row per UgPhone ID that has signed in on this device.
        val users = ArrayList<AdUser>()
        // Keeps the first row for each user_id in database order and skips rows with an empty ID:
        // rows A, B, A give A, B.
        for (user in DBHelper.getInstance(this).allUsers) {
            if (!TextUtils.isEmpty(user.user_id) && users.none { it.user_id == user.user_id }) {
                users.add(user)
            }
        }
        adapter?.setNewData(users)
        // The first ID is preselected so a tap on authorize works at once; with no IDs
        // selectedUser is not set, and authorize goes to login.
        if (users.isNotEmpty()) selectUser(users[0]) else binding.tvCurrentSelectUser.text = ""
    }

    @SuppressLint("SetTextI18n")
    private fun selectUser(user: AdUser) {
        selectedUser = user
        binding.tvCurrentSelectUser.text = "UgPhone ID：" + user.user_id
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> AppManager.getInstance().finishActivitiesOfClass(AuthorizationActivity::class.java)
            R.id.btn_authorization -> authorize()
        }
    }

    private fun authorize() {
        val user = selectedUser
        if (user == null) {
            LoginActivity.launch(this, true, packageNameExtra, channelId)
            return
        }
        // The choice is put into UserManager before the record is saved and the requesting app is
        // opened.
        UserManager.getInstance().setCurrentSelectAuthorizationChannelId(channelId)
        // A missing package is stored here as "unknown", while the record below keeps null.
        UserManager.getInstance().setCurrentSelectAuthorizationPackage(packageNameExtra ?: "unknown")
        UserManager.getInstance().setCurrentSelectAuthorizationUserId(user.user_id)
        val record = AdUser()
        record.package_name = packageNameExtra
        // Channel text that is not a number becomes 0 in the record.
        record.channel_id = channelId.toIntOrNull() ?: 0
        AdDateObject.saveAdUserData(this, user.user_id, record)
        // Back to the app that asked, when it can be opened.
        packageNameExtra?.let { pkg ->
            packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it) }
        }
        // The page closes even when the requesting app has no launch intent.
        AppManager.getInstance().finishActivitiesOfClass(AuthorizationActivity::class.java)
    }

    private fun appLabel(pkg: String?): String {
        if (TextUtils.isEmpty(pkg)) return ""
        return try {
            // The empty check above makes pkg non-null here; a package that is not installed
            // throws, and the raw package name is shown instead.
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg!!, 0)).toString()
        } catch (e: Exception) {
            pkg!!
        }
    }

    override fun showMsg(msg: String?) {
        // No toast once the page is finishing, or for empty text.
        if (!isFinishing && !TextUtils.isEmpty(msg)) ToastUtils.showMessageText(msg)
    }
}

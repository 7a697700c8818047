/*
 * Builds the settings rows on each loadData and routes row taps by the row's title text. Titles
 * are compared with the same string resources that built the rows, so each title must be unique
 * and match exactly. The sync row keeps its switch in private preferences and also reports it to
 * the presenter. Other rows open screens or dialogs or call the presenter. Dialogs for the
 * presenter's answers (closing tips, reset-password text) and the sign-out confirmation go through
 * showIfActive.
 */
package com.quasalor.ugphone.activity.set

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.ForgetPassActivity
import com.quasalor.ugphone.activity.VersionActivity
import com.quasalor.ugphone.activity.WebViewActivity
import com.quasalor.ugphone.activity.adapter.SettingAdapter
import com.quasalor.ugphone.activity.agreement.AgreementOrderActivity
import com.quasalor.ugphone.activity.set.contract.SettingContract
import com.quasalor.ugphone.activity.set.presenter.SettingPresenter
import com.quasalor.ugphone.api.UrlConfig
import com.quasalor.ugphone.api.response.ResetPwdTextRes
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.ActivitySettingBinding
import com.quasalor.ugphone.ui.bean.MeBean
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment
import com.quasalor.ugphone.utils.AppUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * "More" settings of the me tab: password, the agreement orders (for accounts that have them),
 * language, the cloud phones following the app's language, version, terms, privacy, closing the
 * account, and signing out.
 */
class SettingActivity : BaseActivity<SettingPresenter>(), SettingContract.View, View.OnClickListener {

    private lateinit var binding: ActivitySettingBinding
    private val adapter = SettingAdapter()
    /**
     * Taken from the launching intent; false when missing, which leaves out the agreement-order
     * row.
     */
    private var isShowAgOrder = false

    private val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    companion object {
        /**
         * Preference file and key of the sync switch, read by syncDeviceLanguage and written on a
         * tap of its row.
         */
        const val PREFS = "setting"
        const val KEY_SYNC_LANGUAGE = "sync_device_language"

        fun startSettingActivity(context: Context?, isShowAgOrder: Boolean) {
            context ?: return
            val starter = Intent(context, SettingActivity::class.java)
            starter.putExtra("isShowAgOrder", isShowAgOrder)
            context.startActivity(starter)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        isShowAgOrder = intent.getBooleanExtra("isShowAgOrder", false)
        // The presenter's observers are registered with this activity as both owner and view.
        mPresenter?.observeViewModel(meViewModel, this, this)
        binding.includeTitle.titleTv.text = getString(R.string.look_more)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnLogout.text = getString(R.string.logout)
        binding.btnLogout.setOnClickListener(this)
        binding.rvSetting.layoutManager = LinearLayoutManager(this)
        binding.rvSetting.adapter = adapter
        // The row is read from the adapter's data at the tapped position, so taps follow the list
        // as built, with or without the agreement row.
        adapter.setOnItemChildClickListener { a, _, position ->
            onRowClick(a.data[position] as MeBean, position)
        }
    }

    override fun loadData() {
        // Row order sets what each position points to; the optional agreement row moves every
        // later row down by one.
        val rows = mutableListOf<MeBean>()
        rows.add(MeBean(R.drawable.ic_updata_pass, getString(R.string.update_pass), ""))
        if (isShowAgOrder) rows.add(MeBean(0, getString(R.string.agreement_order), ""))
        rows.add(MeBean(0, getString(R.string.language), ""))
        // The switch row uses another MeBean form: title, current switch state and tips text.
        rows.add(MeBean(getString(R.string.sync_device_language), syncDeviceLanguage(), getString(R.string.sync_device_language_tips)))
        // The version name is shown as this row's value.
        rows.add(MeBean(R.drawable.ic_visition, getString(R.string.current_version), AppUtil.getVersionName(this)))
        rows.add(MeBean(R.drawable.ic_service_agreement, getString(R.string.service_agreement), ""))
        rows.add(MeBean(R.drawable.ic_privacy, getString(R.string.privacy_clause), ""))
        rows.add(MeBean(0, getString(R.string.close_account), ""))
        adapter.setNewData(rows)
        // Visitors have no account to close or sign out of.
        binding.btnLogout.visibility =
            if (UserManager.getInstance().loginId.contains("visitor")) View.GONE else View.VISIBLE
    }

    /** Whether the cloud phones take the app's language when it changes (on unless turned off). */
    private fun syncDeviceLanguage(): Boolean =
        getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_SYNC_LANGUAGE, true)

    private fun onRowClick(item: MeBean, position: Int) {
        // Matched by title text against the string resources; a row with no matching branch does
        // nothing.
        when (item.name) {
            getString(R.string.update_pass) -> mPresenter?.loadResetPasswordText()
            getString(R.string.language) ->
                LanguageFragment.getInstance(LanguageFragment.ME_FRAGMENT).show(supportFragmentManager, "LanguageFragment")
            getString(R.string.sync_device_language) -> {
                // A null state counts as off, so the first tap turns it on.
                val on = !(item.switch_status ?: false)
                item.switch_status = on
                // apply writes in the background; the switch update and the presenter call follow
                // at once.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_SYNC_LANGUAGE, on).apply()
                adapter.setSwitch(position, on)
                // The presenter gets the row title and 1 for on or 0 for off.
                mPresenter?.updateSetting(item.name, if (on) 1 else 0)
            }
            getString(R.string.agreement_order) -> AgreementOrderActivity.start(this)
            getString(R.string.current_version) -> startActivity(Intent(this, VersionActivity::class.java))
            getString(R.string.service_agreement) -> startActivity(WebViewActivity.newIntent(this, UrlConfig.userTermsUrl))
            getString(R.string.privacy_clause) -> startActivity(WebViewActivity.newIntent(this, UrlConfig.privacyTermsUrl))
            // The presenter gets this activity itself.
            getString(R.string.close_account) -> mPresenter?.closeAccount(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            // Sign-out asks for confirmation first; only the yes button calls the presenter.
            R.id.btn_logout -> CommTextDialog.Builder(this)
                .setContentText(getString(R.string.sure_logout))
                .setYesText(getString(R.string.sure))
                .setNoText(getString(R.string.cancel))
                .setYesListener { dialog, _ ->
                    dialog.dismiss()
                    mPresenter?.logout()
                }
                .setNoListener { dialog, _ -> dialog.dismiss() }
                .build().showIfActive(this)
        }
    }

    /** 0: the wallet owes money, 1: ads of the account still run; either keeps the account. */
    override fun showTipsDialog(setting: Int) {
        // Any value other than 0 shows the ads text; e.g. both 1 and 2 do.
        CommTextDialog.Builder(this)
            .setTitleText(getString(R.string.close_account))
            .setContentText(getString(if (setting == 0) R.string.close_account_balance else R.string.close_account_ads))
            .setYesText(getString(R.string.sure))
            .setYesListener { dialog, _ -> dialog.dismiss() }
            .build().showIfActive(this)
    }

    override fun showResetDialog(resetPwdText: ResetPwdTextRes) {
        // Empty or null tips from the server fall back to the update-password title. The title and
        // the yes text fall back the same way when null.
        val content = if (TextUtils.isEmpty(resetPwdText.reset_pw_tips)) getString(R.string.update_pass) else resetPwdText.reset_pw_tips
        CommTextDialog.Builder(this)
            .setTitleText(resetPwdText.reset_pw ?: getString(R.string.update_pass))
            .setContentText(content)
            .setYesText(resetPwdText.confirm ?: getString(R.string.sure))
            .setNoText(getString(R.string.cancel))
            .setYesListener { dialog, _ ->
                dialog.dismiss()
                // Opens the password screen in its update mode.
                ForgetPassActivity.launch(this, ForgetPassActivity.UPDATE_PASS, null)
            }
            .setNoListener { dialog, _ -> dialog.dismiss() }
            .build().showIfActive(this)
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}

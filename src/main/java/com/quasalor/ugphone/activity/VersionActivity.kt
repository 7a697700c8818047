/*
 * Shows the app name, the installed version and a link to the service terms, and checks the server
 * for an update when asked. Nothing loads at start; checkUpdate runs only from the button. It
 * shows a loading indicator until the answer arrives, then takes one of three outcomes: the
 * server's error message, an up-to-date message, or the update dialog given the whole response
 * data.
 */
package com.quasalor.ugphone.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.UrlConfig
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityVersionBinding
import com.quasalor.ugphone.ui.widget.dialog.version.VersionUpdateDialog
import com.quasalor.ugphone.utils.AppUtil
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * About the app: its version, terms and the update check. An available update opens the update
 * dialog; otherwise the user is told the app is up to date.
 */
class VersionActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View, View.OnClickListener {

    private lateinit var binding: ActivityVersionBinding

    private val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    override fun getLayoutView(): View {
        binding = ActivityVersionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleTv.text = getString(R.string.version_info)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.tvName.text = getString(R.string.app_name)
        // The version name is read from the installed package, so it matches the running build.
        binding.tvVersion.text = getString(R.string.version) + " " + AppUtil.getVersionName(this)
        binding.tvAgreement.text = getString(R.string.service_agreement)
        binding.btnCheckUpdate.text = getString(R.string.check_update)
        binding.btnCheckUpdate.setOnClickListener(this)
        binding.tvAgreement.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img, R.id.tv_back -> finish()
            // The terms open in the in-app web view.
            R.id.tv_agreement -> startActivity(WebViewActivity.newIntent(this, UrlConfig.userTermsUrl))
            R.id.btn_check_update -> checkUpdate()
        }
    }

    private fun checkUpdate() {
        LoadingUtils.getInstance().show()
        // The platform string tells the server which client to report an update for.
        meViewModel.getCheckVersionUpdate("android").observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            val data = res.data
            // Cases are checked in order, so a failed code wins even when data came back. Example:
            // an OK code with update_type 2 opens the dialog.
            when {
                res.code != ResponseCode.S_OK.code -> showMsg(res.msg)
                // Update type 1 (or none) means there is nothing to offer.
                data == null || data.update_type == null || data.update_type == 1 ->
                    showMsg(getString(R.string.current_version_str))
                else -> VersionUpdateDialog.newInstance(data).show(supportFragmentManager, "VersionUpdateDialog")
            }
        }
    }

    override fun showMsg(msg: String?) {
        // Skips the toast when the answer arrives while the screen is closing.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}

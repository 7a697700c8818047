/*
 * Shows a non-cancelable, full-width ad dialog built from an AdRes passed in through newInstance's
 * arguments. onCreateView inflates the layout and sizes the ad image by screen orientation.
 * onViewCreated wires the click listeners, attaches the event uploader to the host activity,
 * copies the ad fields into member state and loads the image. Tapping the image reports a click,
 * stores the ad ids in UserManager, then tries to launch the package's app, opening the ad web
 * page if that throws; the close button only dismisses.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.AdWebViewActivity
import com.quasalor.ugphone.api.response.AdRes
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogDeviceAdBinding
import com.quasalor.ugphone.utils.AdDateObject
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.EventUpdateManager
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class DeviceAdDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View, View.OnClickListener {
    private var binding: DialogDeviceAdBinding? = null
    private var pageUrl: String? = null
    private var adType:Int? = null
    private var adRequestId: String? =null
    private var adId: String? =null
    private var gameId: Int? =null
    private var pageId: String? =null
    private var mPackageName: String? =null
    private var TAG = DeviceAdDialog::class.java.simpleName

    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    //统计上传
    private var eventUpdateManager: EventUpdateManager?= null

    override fun showMsg(msg: String?) {
    }
    /**
     * The image tap launches the ad and then dismisses; the close button only dismisses.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.img_dialog_device_ad->{
                launchAdWeb(pageUrl)
                // launchAdWeb dismisses only when a context exists, so this call also closes the
                // dialog on an empty URL or a null context.
                dismissAllowingStateLoss()

            }
            R.id.btn_ad_close->{
                dismissAllowingStateLoss()

            }
        }
    }
    /**
     * The click event (type 2) is uploaded before any check, so it is sent even when the URL is
     * empty.
     */
    private fun launchAdWeb(pageUrl: String?){
        // 用户点击了广告
        eventUpdateManager?.uploadAdEvent(adRequestId, pageId, 2,gameId,null ){}
        // Only an empty string returns here; a null URL continues and reaches the web page as an
        // empty string.
        if (pageUrl?.isEmpty() == true) return
        context?.let {
            // The ids are stored before either launch, with null saved as an empty string.
            UserManager.getInstance().setAdRequestId(adRequestId?:"")
            UserManager.getInstance().setAdId(adId?:"")
            UserManager.getInstance().setPageId(pageId?:"")
            //判断是否安装游戏
            try {
                val pm = it.packageManager
                // If no launchable app matches the package name, this intent is null and starting
                // it fails, which sends control to the catch block.
                val  launchIntent = pm.getLaunchIntentForPackage(mPackageName?:"")
                it.startActivity(launchIntent)
            }catch (e:java.lang.Exception){
                // The request id is recorded through AdDateObject before the web page opens,
                // tagged with the dialog label.
                AdDateObject.saveAdDate(it,adRequestId?:"")
                it.startActivity(AdWebViewActivity.newIntent(it, pageUrl?:"","弹框"))

            }
            dismissAllowingStateLoss()
        }
    }
    companion object {

        /**
         * The AdRes is stored under "adRes", the key onViewCreated reads, so creating the dialog
         * any other way leaves every ad field null.
         */
        fun newInstance(adRes: AdRes): DeviceAdDialog {
            val ic = DeviceAdDialog()
            val args = Bundle()
            args.putParcelable("adRes", adRes)
            ic.arguments = args
            return ic
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Neither the back key nor an outside touch closes the dialog, so it ends only through its
        // two buttons.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 背景透明
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding = DialogDeviceAdBinding.inflate(layoutInflater)
        //根据设备高度，动态设置广告高度
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            binding?.let {_binding->_binding.imgDialogDeviceAd.run {
                // The cast requires the image's parent to be a LinearLayout.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    height = DensityUtil.dp2px(360) // 手机竖屏
                }
                scaleType = ImageView.ScaleType.FIT_XY
            } } }else{
            binding?.let {_binding-> _binding.imgDialogDeviceAd.run {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    // With no context the height keeps its layout value.
                    this@DeviceAdDialog.context?.let { _context ->
                        val deviceHeight = DensityUtil.getScreenHeight(_context)//高度px
                        val actionBarHeight = DensityUtil.dp2px(60)
                        val statusBarHeight = DensityUtil.getStatusBarHeight(_context)
                        height = ( deviceHeight - actionBarHeight - statusBarHeight )
                    }
                }
                scaleType = ImageView.ScaleType.FIT_XY
            } } }
           return binding?.root
    }
    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog window exists: full width, content
        // height, centered.
        dialog?.window?.run {
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            this.setGravity(Gravity.CENTER)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnAdClose?.setOnClickListener(this)
        binding?.imgDialogDeviceAd?.setOnClickListener(this)
        eventUpdateManager = EventUpdateManager()
        activity?.let {
            // The cast requires the host to be an AppCompatActivity.
            eventUpdateManager?.attach(it as AppCompatActivity)
        }
        arguments?.let {
            val adRes = it.getParcelable<AdRes>("adRes")
            adRes?.let {
                pageUrl = it.page_url
                adRequestId = it.ad_request_id
                adId = it.ad_id
                pageId = it.page_id
                gameId = it.game_id
                mPackageName = it.package_name
                adType = it.ad_type
                // The image loads only while the dialog is attached to an activity.
                activity?.let { _activity ->
                    GlideImageLoaderUtils.loadImage(it.ad_file, binding?.imgDialogDeviceAd)
                }
            }
        }


    }
}

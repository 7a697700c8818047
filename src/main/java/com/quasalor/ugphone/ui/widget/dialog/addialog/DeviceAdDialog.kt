/*
 * Shows a non-cancelable ad dialog whose image and click behaviour come from an AdRes passed
 * through newInstance and read back in onViewCreated. onViewCreated copies the ad fields into this
 * dialog, builds an AdUser, binds the presenter and event manager to the host activity, and loads
 * the image. Tapping the image reports an ad event. It then tries, in order, to launch the ad's
 * package, start a cloud game through the presenter when the association type is 2, or open the
 * page URL in a browser. The close button only dismisses.
 */
package com.quasalor.ugphone.ui.widget.dialog.addialog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.api.response.AdRes
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogDeviceAdBinding
import com.quasalor.ugphone.utils.AdDateObject
import com.quasalor.ugphone.utils.AppUtil
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.EventUpdateManager
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

/**
 * 设备广告
 */
class DeviceAdDialog : BaseDialog<DeviceAdDialogPresenter>(), DeviceAdDialogContract.View,
    View.OnClickListener {
    private var TAG = DeviceAdDialog::class.java.simpleName
    private var binding: DialogDeviceAdBinding? = null
    private var pageUrl: String? = null

    //广告id
    private var adRequestId:String?=null
    private var pageId:String?=null
    private var gameId:Int?=null
    private var adId:String?=null
    private var mPackageName:String?=null//传入Ad跳转的APK包名
    private var adType:Int?=null//广告类型
    private var eventUpdateManager: EventUpdateManager? = null

    //广告关联类型：1H5，2游戏
    private var ad_asso_type:Int?=null

    /**
     * Clicks are the only way out, because onCreateView turns off back-press and outside-touch
     * cancelling.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.img_dialog_device_ad -> {
                // In the cloud-game path, launchAdWeb returns before its own dismiss, so this
                // later dismiss is the one that closes the dialog.
                launchAdWeb(pageUrl)
                dismissAllowingStateLoss()
            }
            R.id.btn_ad_close -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    private  val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    override fun showMsg(message: String?) {
    }

    /**
     * 跳转到广告H5页面
     */
    private fun launchAdWeb(pageUrl: String?) {
        //广告上传
        eventUpdateManager?.reportAdEvent(adRequestId, pageId,2,gameId,null){
        }
        // Only an empty string stops here; a null URL passes, because null?.length==0 is false.
        if (pageUrl?.length==0){
            //广告跳转地址为空，不进行跳转
            return
        }

        //1.尝试跳转到APK，如果可以则直接跳转到APK
        context?.let {
           try {
               // Any exception while launching the package moves on to the catch block's
               // fallbacks.
               it.startActivity(it.packageManager.getLaunchIntentForPackage(mPackageName?:""))
           }catch (e:Exception){
               if (ad_asso_type==2){
                   //关联云游戏
                  mPresenter?.startCloudGame(adUser?.ad_asso_game_id,adUser?.ad_request_id?:"",adUser)
                   // This returns from launchAdWeb itself, because let is inline, so the browser
                   // fallback and the dismiss below are skipped.
                   return
               }

               if (pageUrl?.contains("?") == true) {
                   UserManager.getInstance().getAllInfoRes()
                   AppUtil.getCachedClientId(context)
               } else {
                   UserManager.getInstance().getAllInfoRes()
                   AppUtil.getCachedClientId(context)
               }
               // Records the click data under the request id before leaving the app; a null id is
               // stored as an empty string.
               AdDateObject.saveAdUserData(it,adRequestId?:"",adUser)

               //2.跳转外部浏览器
              try {
                  val intent = Intent(Intent.ACTION_VIEW)
                  intent.data = Uri.parse(pageUrl)
                  it.startActivity(intent)
              } catch (e: Exception) {
                  // Failures such as ActivityNotFoundException, when no app handles the URI, are
                  // only logged.
                  LogUtil.error(TAG, "跳转外部浏览器失败${e.message}")
              }
           }
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Both branches below cast the image's layoutParams to LinearLayout.LayoutParams, so the
        // layout must keep the image inside a LinearLayout.
        binding= DialogDeviceAdBinding.inflate(layoutInflater)
        // Only an exact portrait request gets the fixed 360dp height. Unspecified, sensor or
        // landscape requests take the else branch.
        if(activity?.requestedOrientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            binding?.imgDialogDeviceAd?.apply {
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DensityUtil.dp2px(360)
                this.layoutParams = layoutParams
                scaleType=ImageView.ScaleType.FIT_XY

            }
        }else{
            binding?.imgDialogDeviceAd?.apply {
                val layoutParams = layoutParams as LinearLayout.LayoutParams

                this@DeviceAdDialog.context?.apply {
                    // For example, with a 2000px screen, 60dp equal to 180px and a 75px status
                    // bar, the image is 1745px tall.
                    layoutParams.height = DensityUtil.getScreenHeight(this)-
                            DensityUtil.dp2px(60)- DensityUtil.getStatusBarHeight(this)

                }
                this.layoutParams = layoutParams
                scaleType=ImageView.ScaleType.FIT_XY

            }
        }
        return binding?.root
    }

    override fun onStart()  {
        super.onStart()

        val window: Window? = dialog?.window
        // The dialog window exists once super.onStart has run, so full width, wrapped height and
        // centring are applied here.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnAdClose?.setOnClickListener(this)
        binding?.imgDialogDeviceAd?.setOnClickListener(this)
        eventUpdateManager= EventUpdateManager()
        activity?.apply {
            // The presenter needs the activity to get the shared CloudGameViewModel; if
            // bindActivity never runs, startCloudGame does nothing.
            mPresenter?.bindActivity(this as AppCompatActivity)
            // Both casts throw if the host activity is not an AppCompatActivity.
            eventUpdateManager?.bindActivity(this as AppCompatActivity)
        }
        // 得到从Activity传递值
        val reportAdUser = arguments?.getParcelable<AdRes>("adRes")
        // Without the "adRes" argument all ad fields stay null, so a tap only reports an event
        // with null ids.
        if (null != reportAdUser) {
            //下面是广告参数，进行赋值
            setAdUserData(reportAdUser)
            pageUrl =reportAdUser.page_url
            adRequestId=reportAdUser.ad_request_id
            adId=reportAdUser.ad_id
            pageId=reportAdUser.page_id
            gameId=reportAdUser.game_id
            mPackageName=reportAdUser.package_name
            adType=reportAdUser.ad_type
            ad_asso_type=reportAdUser.ad_asso_type
            // The image is loaded only while the fragment is attached to an activity.
            if (null != activity) {
                GlideImageLoaderUtils.loadPlain(
                    reportAdUser.ad_file,
                    binding?.imgDialogDeviceAd
                )
            }
        }

    }
    /**
     * Stays null until onViewCreated finds arguments. It is passed to the cloud-game start and to
     * saveAdUserData.
     */
    private var adUser: AdUser? = null
    /**
     * 获取广告的配置参数
     */
    private fun setAdUserData(adUserData: AdRes) {

        adUser =AdUser()
        adUser?.ad_request_id = adUserData.ad_request_id
        adUser?.channel_id = adUserData.channel_id
        adUser?.page_id = adUserData.page_id
        adUser?.ad_id = adUserData.ad_id
        // The int game id is stored as text, and null becomes "0"; for example, 15 becomes "15".
        adUser?.game_id = adUserData.game_id?.toString()?:"0"
        adUser?.package_name = adUserData.package_name
        adUser?.ad_type = adUserData.ad_type
        adUser?.ad_asso_type = adUserData.ad_asso_type
        adUser?.ad_asso_game_id = adUserData.ad_asso_game_id

    }
    companion object {
        /**
         * The "adRes" key must match the one read in onViewCreated.
         */
        fun newInstance(adRes: AdRes): DeviceAdDialog {
            val fragment = DeviceAdDialog()
            val bundle = Bundle()
            bundle.putParcelable("adRes", adRes)
            fragment.arguments = bundle
            return fragment
        }
    }


}

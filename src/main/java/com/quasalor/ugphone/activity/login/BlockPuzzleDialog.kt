/*
 * Shows a slider-puzzle captcha in a dialog. On create it shows a placeholder image with the
 * slider locked, then requests a "blockPuzzle" captcha through LoginViewModel and observes the
 * reply on the host activity. A good reply supplies the two images, a token and a key; it also
 * unlocks the slider and binds the drag listener. Each drag offset is encrypted with that key and
 * posted for checking. A pass reports an encrypted token-plus-offset string to OnResultsListener
 * and dismisses after two seconds, while a failure loads a fresh captcha. Only the single-argument
 * constructor sets the activity and view model that every request needs.
 */
package com.quasalor.ugphone.activity.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.Point
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.ui.widget.DragImageView
import com.quasalor.ugphone.utils.AES
import com.quasalor.ugphone.utils.AESUtil
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.ImageUtil
import com.quasalor.ugphone.utils.ToastUtils
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class BlockPuzzleDialog(
    mContext: Context,
    themeResId: Int
) : Dialog(mContext, R.style.captcha_dialog) {

    private var dragImageView: DragImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Created on first use by runDelayed on the main looper, so delayed steps run on the UI
     * thread.
     */
    var handler: Handler? = null
    /**
     * Token from the latest good captcha reply; it is sent with each check and starts the success
     * result.
     */
    private var token: String? = null
    var listener: OnResultsListener? = null

    var captchaType = ""
    var captchaId = ""
    /**
     * Key from the latest good reply, or empty if the reply has none; it encrypts the offset and
     * the result and is handed to onResult.
     */
    var secretKey = ""

    /**
     * Set only by the secondary constructor; while it is null, reloadCaptcha loads nothing and no
     * check is posted.
     */
    private var activity: AppCompatActivity? = null
    private var viewModel: LoginViewModel? = null

    /*
     * 设置结果监听器
     */
    fun setResultsListener(mOnResultsListener: OnResultsListener) {
        this.listener = mOnResultsListener
    }

    init {
        // Installs the floating decor now: installed later, by setContentView, it would set the
        // size given below back to wrap content.
        window?.decorView
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        /*获取屏幕的宽高*/
        val display: Display = (mContext as AppCompatActivity).windowManager.defaultDisplay

        val lp: WindowManager.LayoutParams? = window?.attributes
        // Sets the width to nine tenths of the display, so a 1080 px display gives a 972 px
        // dialog.
        lp?.width = display.width * 9 / 10
        window?.attributes = lp
        // Outside taps are ignored; the close button is what calls listener.close().
        setCanceledOnTouchOutside(false)
    }

    /**
     * Uses the activity's ViewModelProvider, so the dialog gets the LoginViewModel instance scoped
     * to that activity.
     */
    constructor(activity: AppCompatActivity) : this(activity, 0) {
        this.activity = activity
        viewModel = ViewModelProvider(activity).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up only after the layout is set; init runs earlier and touches only the
        // window.
        setContentView(R.layout.dialog_block_puzzle)
        val tvDelete = findViewById<TextView>(R.id.tv_delete)
        val ivRefresh = findViewById<ImageView>(R.id.tv_refresh)
        dragImageView = findViewById(R.id.dragView)
        progressBar = findViewById(R.id.rl_pb)

        /**
         * 关闭按钮点击事件
         */
        tvDelete.setOnClickListener {
            // Ignores taps after the host activity is destroyed.
            if (activity?.isDestroyed == true ) return@setOnClickListener

            if (isShowing) {
                listener?.close()
                dismiss()
            }
        }

        /**
         * 点击刷新按扭获取验证码
         */
        ivRefresh.setOnClickListener {
            reloadCaptcha()
        }

        //加载默认背景图，数据返回前不可拖动
        val bitmap = GlideImageLoaderUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.bg_default)!!)
        // The same placeholder bitmap fills both the background and the piece.
        dragImageView?.setImages(bitmap, bitmap)
        dragImageView?.setSBUnMove(false)
        reloadCaptcha()
    }

    /*
     * 获取验证码数据
     */
    private fun loadCaptcha(context: Context) {
        // Exceptions thrown while starting the request go to onFailure, which after one second
        // locks the slider, hides the spinner and shows a toast.
        runCatching {
            dragImageView?.visibility = View.INVISIBLE
            progressBar?.visibility = View.VISIBLE
            activity?.let {
                // Each load observes the LiveData that postCaptcha returns, tied to the activity's
                // lifecycle.
                viewModel?.postCaptcha("blockPuzzle")?.observe(it) { baseResponse ->
                    if (baseResponse.code == ResponseCode.S_OK.code && baseResponse.data != null) {

                        var mBigImageBase64 = baseResponse.data!!.originalImageBase64 ?: ""
                        var mSmallImageBase64 = baseResponse.data!!.jigsawImageBase64 ?: ""

                        // Replaced on every good reply, so later drags are checked against this
                        // captcha's key and token.
                        secretKey = baseResponse.data!!.secretKey ?: ""
                        token = baseResponse.data!!.token

                        //加载图片
                        dragImageView?.let {
                            val mBigBitmap = ImageUtil.base64ToBitmap(mBigImageBase64)!!
                            val mSmallBitmap = ImageUtil.base64ToBitmap(mSmallImageBase64)!!
                            it.setImages(mBigBitmap, mSmallBitmap)
                        }

                        // Unlocks the slider only after the real images are set.
                        dragImageView?.setSBUnMove(true)

                        //设置拖动监听
                        bindDragListener()
                    } else {
                        // A non-OK code or empty data keeps the slider locked; the refresh button
                        // can request another captcha.
                        dragImageView?.setSBUnMove(false)
                    }
                    // Runs in both branches and swaps the spinner for the puzzle.
                    dragImageView?.visibility = View.VISIBLE
                    progressBar?.visibility = View.GONE
                }
            }
        }.onFailure {
            runDelayed({
                dragImageView?.setSBUnMove(false)
                dragImageView?.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                ToastUtils.showMessageText(context.getString(R.string.no_data))
            }, 1000)
        }

    }

    //验证码刷新
    private fun reloadCaptcha() {
        // The activity also serves as the context for the failure toast.
        activity?.let { loadCaptcha(it) }
    }

    /**
     * The delay is widened to Long for postDelayed.
     */
    fun runDelayed(run: Runnable, delayMillis: Int) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler!!.postDelayed(run, delayMillis.toLong())
    }

    //设置拖动监听
    private fun bindDragListener() {
        // Re-registered after each good load; offsetX is the horizontal slider position that is
        // checked.
        dragImageView?.setDragListenner(object : DragImageView.DragListenner {
            override fun onDrag(offsetX: Double) {
                try {
                    // The y value is fixed at 5; the point is turned into JSON without HTML
                    // escaping, then encrypted with the captcha key.
                    val moveData = Point(offsetX, 5.toDouble())
                    val mMoveDataJson: String =
                        GsonTools.toJsonNoHtmlEscape(moveData)
                    val mData = AES.encrypt(mMoveDataJson, secretKey)

                    activity?.let { mActivity ->
                        viewModel?.postCheckCaptcha("blockPuzzle", token, mData)?.observe(mActivity) {
                            if (it.code == ResponseCode.S_OK.code) {
                                //图片拖动是否正确的回调
                                dragImageView?.showSuccess()
                                // Keeps the success state for 2000 ms, then resets the slider; it
                                // dismisses only if the activity is alive and the dialog is still
                                // showing.
                                runDelayed(Runnable {
                                    //2s 后消失
                                    dragImageView?.reset()
                                    if (!mActivity.isDestroyed && isShowing) {
                                        dismiss()
                                    }
                                }, 2000)
                                //这是验证成功的状态码，根据项目情述，做系统自己的逻辑处理
                                listener?.let {
                                    // Joins the token and the plain offset JSON with "---", so
                                    // token abc gives abc--- followed by the JSON; a null token
                                    // gives the text null.
                                    val mTokenKey = token + "---" + mMoveDataJson
                                    //验证成功，返回token 和用户的坐标数据
                                    it.onResult(
                                        AESUtil.encrypt(mTokenKey, secretKey),
                                        secretKey
                                    )
                                }
                            } else {
                                // A failed check shows the failure state and fetches a new
                                // captcha, which replaces the token and key.
                                dragImageView?.showFailure()
                                reloadCaptcha()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors in serialising, encrypting or posting are handled like a failed
                    // check.
                    e.printStackTrace()
                    dragImageView?.showFailure()
                    reloadCaptcha()
                }
            }
        })
    }

    /**
     * onResult follows a passed check; close follows a tap on the close button while the dialog is
     * showing.
     */
    interface OnResultsListener {

        /**
         * 验证成功的时候回调这个方法
         *
         * @param result    加密后的 token 与坐标数据
         * @param secretKey 密钥
         */
        fun onResult(result: String, secretKey: String)

        /**
         * 点击关闭按钮回调这个方法
         */
        fun close()

    }
}

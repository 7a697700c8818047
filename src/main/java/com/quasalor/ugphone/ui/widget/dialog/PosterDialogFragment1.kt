/*
 * Shows a queue of notice posters one at a time in a dialog, moving to the next poster on close,
 * on image tap or on dismiss, and dismissing itself once the queue is empty. The queue and the
 * translated strings come in as fragment arguments written by newInstance and are read in
 * onViewCreated, so next, first called from onActivityCreated, finds them in place. Each call to
 * next takes the head notice, skips it if the time stored for that notice and user falls on today,
 * and otherwise sets up the countdown, checkbox, image and a scale animation. Closing a poster
 * stores that time when the checkbox is ticked.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.NewNoticeItem
import com.quasalor.ugphone.api.response.TranStrTip
import com.quasalor.ugphone.api.vm.NoticeViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogInviteBinding
import com.quasalor.ugphone.ui.widget.fliptimeview.CountDownClock
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.PageRouter
import com.quasalor.ugphone.utils.TimeUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils
import java.util.ArrayList

class PosterDialogFragment1 : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View,
    View.OnClickListener {

    private val noticeViewModel: NoticeViewModel by lazy {
        ViewModelProvider(this)[NoticeViewModel::class.java]
    }

    private lateinit var binding: DialogInviteBinding
    /**
     * Queue of notices still to show; next consumes it from the front, and onDismiss checks it to
     * decide between advancing and really dismissing.
     */
    private var list: MutableList<NewNoticeItem>? = null
    /**
     * The notice on screen now, read by onClick and saveStatus.
     */
    private var noticeItem: NewNoticeItem? = null

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        next()
    }

    /**
     * Shows the next unsuppressed notice, recursing past suppressed ones, so it goes at most as
     * deep as the queue is long; with an empty queue it stops the timer and dismisses.
     */
    private fun next() {
        // Clear the checkbox so a tick given for one notice does not carry over to the next.
        binding.tvAgreement.isChecked = false
        if (list.isNullOrEmpty()) {
            binding.timerCountdown.cancelCountdown()
            dismissAllowingStateLoss()
            return
        }
        noticeItem = list?.removeAt(0)
        val loginId =
            UserManager.getInstance().loginId
        val userId = if (loginId.contains("visitor"))
            ""
        else
            UserManager.getInstance().userId
        // Key is the notice id plus "+" plus the user id, or an empty suffix for visitor
        // logins; saveStatus builds the same key, so both must stay in step.
        val todayTime =
            LocalDataSource.getInstance()
                .getTodayTime(
                    noticeItem?.id.toString() + "+" + userId
                )
        // Skip notices the user chose not to see again today
        if (TimeUtil.INSTANCE.isSameDay(todayTime)) {
            next()
            return
        }
        if (noticeItem?.countdown_switch == true) {
            binding.llCountDown.visibility = View.VISIBLE
            binding.timerCountdown.visibility = View.VISIBLE
            // ttl is taken as seconds, so a ttl of 30 starts a 30000 ms countdown; a null ttl
            // gives 0.
            binding.timerCountdown.startCountDown((noticeItem?.ttl ?: 0L) * 1000)
            binding.timerCountdown.setCountdownListener(object :
                CountDownClock.CountdownCallBack {
                override fun countdownAboutToFinish() {

                }

                override fun countdownFinished() {

                }

            })

        } else {
            binding.llCountDown.visibility = View.GONE
        }
        // When tranStrTip is null these texts are set to null.
        binding.tvAgreement.text = tranStrTip?.no_more_popup_today
        binding.tvTimeTip.text = tranStrTip?.discount_countdown
        if (noticeItem?.today_popup_switch == true) {
            binding.tvAgreement.visibility = View.VISIBLE
        } else {
            binding.tvAgreement.visibility = View.GONE
        }
        GlideImageLoaderUtils.loadPlain(noticeItem?.img, binding.ivInvite
        )
        showAnimation()
    }

    override fun showMsg(content: String?) {
    }

    /**
     * Tapping the image opens the notice's redirect_url and moves on; only the close button saves
     * the checkbox choice.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_invite -> {
                if (noticeItem != null) {
                    // A notice without a redirect target ignores image taps and stays on screen.
                    if (noticeItem!!.redirect_url.isNullOrEmpty()) return
                    context?.let {
                        PageRouter.route(
                            it, noticeItem?.redirect_url ?: ""
                        )
                    }
                    next()
                    return
                }

            }

            R.id.iv_close -> {
                saveStatus()
                // Hidden here and made visible again by showAnimation when the next notice
                // appears.
                view?.visibility = View.GONE
                next()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * While notices remain, a dismiss shows the next one instead of closing the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!list.isNullOrEmpty()) {
            next()
        } else super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
        val window = dialog?.window
        // Full width, height fitted to content, centered on screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the same keys that newInstance writes.
        list = arguments?.getParcelableArrayList<NewNoticeItem>("list")//获取传过来的信息
        tranStrTip = arguments?.getParcelable("tranStrTip")//获取传过来的信息
        binding.ivInvite.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

    }

    /**
     * Builds the same key that next reads, e.g. notice id 42 and user u1 give "42+u1", or "42+"
     * for a visitor, then stores the current time if the box is ticked, else 0, overwriting any
     * earlier value.
     */
    private fun saveStatus() {
        val key = (noticeItem?.id?.toString() ?: "") + "+" +
                if (UserManager.getInstance().loginId.contains("visitor"))
                    "" else UserManager.getInstance().userId
        val visitStatus = binding.tvAgreement.isChecked
        if (visitStatus) LocalDataSource.getInstance().setTodayTime(
            key, System.currentTimeMillis()
        ) else {
            LocalDataSource.getInstance().setTodayTime(
                key, 0
            )
        }
    }

    /**
     * Cancels any running animation, then plays scale_up and chains scale_down from its end
     * listener.
     */
    fun showAnimation() {
        view?.clearAnimation()
        val view = view

        view?.let {
            val scaleUpAnim = AnimationUtils.loadAnimation(context, R.anim.scale_up)
            val scaleDownAnim = AnimationUtils.loadAnimation(context, R.anim.scale_down)

            scaleUpAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    view.startAnimation(scaleDownAnim)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })

            it.visibility = View.VISIBLE
            it.startAnimation(scaleUpAnim)
        }
    }

    /**
     * Translated texts for the checkbox and countdown labels, read from the arguments in
     * onViewCreated.
     */
    private var tranStrTip: TranStrTip? = null

    companion object {
        /**
         * Packs the notice queue and strings into the arguments, so they are read back in
         * onViewCreated rather than passed through constructor fields.
         */
        fun newInstance(list: ArrayList<NewNoticeItem>, tranStrTip: TranStrTip?): PosterDialogFragment1 =
            PosterDialogFragment1().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("list", list)
                    putParcelable("tranStrTip", tranStrTip)
                }
            }
    }
}

/*
 * Shows a centred tip dialog whose image matches the user's language and offers a customer-service
 * button. onViewCreated picks the image and registers this class as the button's click listener.
 * onClick opens customer service for that button and dismisses the dialog for any other view id.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogBatchBuyTipsBinding
import com.quasalor.ugphone.utils.NewCustomerServiceObject

class BatchBuyTipsDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View,
	View.OnClickListener {
	private var binding: DialogBatchBuyTipsBinding? = null

	override fun onClick(v: View?) {
		when (v?.id) {
			// This branch leaves the dialog open after customer service is opened.
			R.id.btn_connect_service -> {
				// 联系客服
				NewCustomerServiceObject.openCustomerService()
			}

			else -> {
				dismissAllowingStateLoss()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		binding = DialogBatchBuyTipsBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onStart() {
		super.onStart()
		// The window size is set in onStart, once the dialog's window is in place, giving full
		// width and content height.
		dialog?.window?.let {
			it.setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT
			)
			it.setGravity(Gravity.CENTER)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Language codes not listed fall back to the English image; for example "jp" maps to
		// ic_buy_tips_ja, while "fr" would map to ic_buy_tips_en.
		val imgRes = when (UserManager.getInstance().lang) {
			"en" -> R.drawable.ic_buy_tips_en
			"cn" -> R.drawable.ic_buy_tips_ch
			"cht" -> R.drawable.ic_buy_tips_chr
			"pt" -> R.drawable.ic_buy_tips_pt
			"vi" -> R.drawable.ic_buy_tips_vi
			"ko" -> R.drawable.ic_buy_tips_ko
			"jp" -> R.drawable.ic_buy_tips_ja
			else -> R.drawable.ic_buy_tips_en
		}
		binding?.img?.setImageResource(imgRes)
		binding?.btnConnectService?.setOnClickListener(this)
	}

	override fun showMsg(msg: String?) {
	}

	companion object {
		fun newInstance(): BatchBuyTipsDialog {
			return BatchBuyTipsDialog()
		}
	}
}

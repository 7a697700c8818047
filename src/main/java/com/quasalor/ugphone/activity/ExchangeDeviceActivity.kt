/*
 * Runs a redeem code through the server as a chain of calls. postVerifyStep1 turns the code and
 * type into a step key, postVerifyStep2 turns that into an exchange key, and postExchange spends
 * both. For more time, postDeviceList and a picker dialog come in between. The loading overlay
 * stays up across the chain and is hidden on each failure or final answer. Texts from the init
 * call replace built-in strings where present, and a success posts true to boolLiveData and closes
 * the page.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.OwnedDeviceListItem
import com.quasalor.ugphone.api.response.RedeemStr
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.RedeemCodeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityExchangeDeviceBinding
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Redeems a code for a new cloud phone or for more time on one of the user's phones. The code is
 * checked in two steps; for more time the user then picks the phone. A refused code shows the
 * server's reason under the input.
 */
class ExchangeDeviceActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivityExchangeDeviceBinding
    /**
     * Starts as a new device; selectType keeps this field and the selected look of the two options
     * in step.
     */
    private var codeType = TYPE_NEW_DEVICE
    /**
     * Null until the init texts arrive, so every use falls back to a built-in string.
     */
    private var texts: RedeemStr? = null

    private val redeemCodeViewModel: RedeemCodeViewModel by lazy {
        ViewModelProvider(this)[RedeemCodeViewModel::class.java]
    }

    companion object {
        const val TYPE_NEW_DEVICE = "new_device"
        const val TYPE_EXTEND_TIME = "extend_time"

        /** Opened from a link that carries the code. */
        fun startWithCode(context: Context, code: String?) {
            val starter = Intent(context, ExchangeDeviceActivity::class.java)
            starter.putExtra("code", code)
            context.startActivity(starter)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityExchangeDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleTv.text = getString(R.string.exchange_device)
        binding.includeTitle.titleBtnRightImg.visibility = View.GONE
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.clNewPhone.setOnClickListener(this)
        binding.clDuration.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // A code passed through startWithCode is filled in; otherwise the field starts empty.
        binding.etCode.setText(intent.getStringExtra("code") ?: "")
        binding.tvErrorTips.visibility = View.GONE
        binding.tvNullDevice.visibility = View.GONE
        selectType(TYPE_NEW_DEVICE)
    }

    override fun loadData() {
        redeemCodeViewModel.getInit().observe(this) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                texts = res.data?.str
                showTexts()
            } else {
                showMsg(res.msg)
            }
        }
    }

    private fun showTexts() {
        val str = texts ?: return
        // Only fields the server sent replace the layout texts; null fields keep the defaults.
        str.redeem_code?.let { binding.tvEnterCode.text = it }
        str.input_redeem_code?.let { binding.etCode.hint = it }
        str.new_device?.let { binding.tvNewPhone.text = it }
        str.extend_time?.let { binding.tvDurationMachine.text = it }
        str.select_renew_device?.let { binding.tvSelectDevice.text = it }
        str.exchange_rule?.let { binding.tvExchangeRule.text = it }
        str.instructions?.let { binding.tvRule.text = it }
    }

    private fun selectType(type: String) {
        codeType = type
        binding.clNewPhone.isSelected = type == TYPE_NEW_DEVICE
        binding.clDuration.isSelected = type == TYPE_EXTEND_TIME
        // Only more time needs one of the user's phones.
        binding.clSelectDevice.visibility = if (type == TYPE_EXTEND_TIME) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.cl_new_phone -> selectType(TYPE_NEW_DEVICE)
            R.id.cl_duration -> selectType(TYPE_EXTEND_TIME)
            R.id.tv_confirm -> confirm()
        }
    }

    private fun showError(msg: String?) {
        // A null or empty message hides the tips line, which confirm uses to clear an old error.
        binding.tvErrorTips.visibility = if (TextUtils.isEmpty(msg)) View.GONE else View.VISIBLE
        binding.tvErrorTips.text = msg ?: ""
    }

    /** An empty code is refused before anything is sent. */
    fun confirm() {
        // Trimmed, so a code made only of spaces counts as empty.
        val code = binding.etCode.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            showError(texts?.redeem_code_cannot_empty ?: getString(R.string.redeem_code_empty))
            return
        }
        showError(null)
        LoadingUtils.getInstance().show()
        redeemCodeViewModel.postVerifyStep1(code, codeType).observe(this) { step1 ->
            val stepKey = step1.data?.step_key
            // A non-OK code or a missing key stops the chain; the lock notice, when sent, is shown
            // in place of msg.
            if (step1.code != ResponseCode.S_OK.code || stepKey == null) {
                LoadingUtils.getInstance().dismiss2()
                showError(step1.data?.lock_notice_str ?: step1.msg)
                return@observe
            }
            // Step 2 is sent only the step key, with null as its second argument.
            redeemCodeViewModel.postVerifyStep2(stepKey, null).observe(this) { step2 ->
                val exchangeKey = step2.data?.exchange_key
                if (step2.code != ResponseCode.S_OK.code || exchangeKey == null) {
                    LoadingUtils.getInstance().dismiss2()
                    showError(step2.data?.lock_notice_str ?: step2.msg)
                    return@observe
                }
                // The loading overlay stays up into chooseDevice or exchange, which hide it.
                if (codeType == TYPE_EXTEND_TIME) {
                    chooseDevice(stepKey, exchangeKey)
                } else {
                    exchange(stepKey, exchangeKey, null)
                }
            }
        }
    }

    private fun chooseDevice(stepKey: String, exchangeKey: String) {
        redeemCodeViewModel.postDeviceList(exchangeKey, stepKey).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                showError(res.msg)
                return@observe
            }
            val devices: List<OwnedDeviceListItem> = res.data?.list ?: emptyList()
            // With no phone to extend, a message appears under the choice and no exchange is made.
            if (devices.isEmpty()) {
                binding.tvNullDevice.visibility = View.VISIBLE
                binding.tvNullDevice.text = texts?.non_extend_time_device ?: getString(R.string.no_data)
                return@observe
            }
            binding.tvNullDevice.visibility = View.GONE
            // A phone's label is its alias, else its service ID, else empty text.
            val labels = devices.map { it.aliasName ?: it.serviceId ?: "" }
            // Phones that share a label are told apart by their place in the list.
            val names = labels.mapIndexed { i, n -> if (labels.count { it == n } > 1) "$n (${i + 1})" else n }
            // Declared before the builder so that the callback can dismiss its own dialog.
            var dialog: CommListDialog? = null
            dialog = CommListDialog.Builder(this)
                .withItems(names)
                .withItemDecoration(MyItemDecoration(this, LinearLayoutManager.VERTICAL))
                .withCallback { name ->
                    dialog?.dismissDialog()
                    // If the name is not found, indexOf gives -1, and the first device is taken.
                    val device = devices[names.indexOf(name).coerceAtLeast(0)]
                    binding.tvDeviceName.text = name
                    // Config and network are joined with " | ", and any that are null are left
                    // out.
                    binding.tvDeviceDesc.text = listOfNotNull(device.configName, device.networkName).joinToString(" | ")
                    LoadingUtils.getInstance().show()
                    // The picked phone's serviceId goes to the exchange, while new-device codes
                    // pass null.
                    exchange(stepKey, exchangeKey, device.serviceId)
                }
                .build()
            dialog.showCentered()
        }
    }

    private fun exchange(stepKey: String, exchangeKey: String, serviceId: String?) {
        redeemCodeViewModel.postExchange(stepKey, exchangeKey, serviceId).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                showError(res.msg)
                return@observe
            }
            val str = res.data?.str
            showMsg(
                (if (codeType == TYPE_EXTEND_TIME) str?.extend_time_success else str?.exchange_device_success)
                    ?: str?.exchange_success ?: getString(R.string.exchange_success)
            )
            // The device list shows the new phone or the new time.
            LiveEvent.boolLiveData.postValue(true)
            // The page closes right after the toast and the post are queued.
            finish()
        }
    }

    override fun showMsg(msg: String?) {
        // Shows the text as given, with no empty or finishing check.
        ToastUtils.showMessageText(msg)
    }
}

/*
 * Dialog fragment that lets the user pick a custom hang time as hours and minutes, then hands it
 * to CustomHangTimeDialogPresenter. newInstance stores the DeviceItem in the arguments.
 * onActivityCreated reads it back, wires the presenter to this fragment's view model and view
 * lifecycle, and asks the presenter to load the device. The presenter answers through
 * showOneDeviceList, which builds the wheel picker inside binding.flCustom. The confirm button
 * reads the picker and passes the selection back to the presenter, which closes the dialog through
 * closeDialog. The binding must be inflated in onCreateView before any of these callbacks use it.
 */
package com.quasalor.ugphone.ui.widget.dialog.custom

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogChangeDeviceBinding
import com.quasalor.ugphone.utils.DownDateUtils
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import java.util.Calendar

/**
 * 用户自定义设置挂机时长
 ***/
class CustomizeHangTimeDialog: BaseDialog<CustomHangTimeDialogPresenter>(),View.OnClickListener, CustomHangTimeDialogContract.View {

    private val TAG = CustomizeHangTimeDialog::class.java.simpleName
    /**
     * Set only by the picker's select callback, holding the picked date as epoch milliseconds. It
     * stays null until the confirm button has read the picker, and keeps its last value across
     * clicks.
     */
    private var selectTime: Long? = null
    private var pvCustomTime: TimePickerView? = null
    private lateinit var binding: DialogChangeDeviceBinding
    private var deviceItem: DeviceItem? = null
    private var downDateUtils: DownDateUtils?=null

    /**
     * Passed unchanged to the presenter, which forwards it to getServiceToken.
     */
    private var action_type="hangup_device"
    companion object {
        fun newInstance(deviceItem: DeviceItem): CustomizeHangTimeDialog {
            val bottomFragment = CustomizeHangTimeDialog()
            val bundle = Bundle()
            // This key must match the one read in onActivityCreated.
            bundle.putParcelable("deviceItem", deviceItem)
            bottomFragment.arguments = bundle
            return bottomFragment
        }
    }

    /**
     * Created lazily and scoped to this fragment through ViewModelProvider(this).
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    private fun initCustomTimePicker(millis: Long) {
        activity?.let {
            // If activity is null, downDateUtils keeps its previous value; on first use that is
            // null, so the picker starts at 00:00.
            downDateUtils = DownDateUtils(it)
            downDateUtils?.setFromMillis(millis)
        }
        // 1、时间选择器
        val startCalendar = Calendar.getInstance()
        // Only the hour and minute matter. setType below shows just those two wheels, and the
        // presenter reads only HH and mm from the selection, so the fixed date fields are never
        // visible.
        startCalendar.set(2022, 12, 2, downDateUtils?.getHoursOfDay() ?: 0, downDateUtils?.getMinutesOfHour() ?: 0)

        val startDate = Calendar.getInstance()
        startDate.set(2014, 1, 23) // 起始时间

        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28) // 终止时间
        // Building the picker does not fill selectTime; this callback runs only when returnData is
        // called from onClick. setDecorView places the picker inside binding.flCustom, so the
        // binding must already be inflated.
        val pickerView = TimePickerBuilder(context) { date, _ ->
            //当前选中的时间
            selectTime = date.time

            LogUtil.debug(TAG, "选择好时间了" + selectTime)


        }
            .setGravity(Gravity.START)
            .setBgColor(resources.getColor(R.color.transparent))
            .setDividerColor(resources.getColor(R.color.c_666666))
            .setTextColorCenter(resources.getColor(R.color.white))
            .setDate(startCalendar)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.time_left) { v -> run { } }
            .setContentTextSize(22)
            .setDecorView(binding.flCustom)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel(
                resources.getString(R.string.year_str),
                resources.getString(R.string.month_str),
                resources.getString(R.string.day_str),
                resources.getString(R.string.hours_str),
                resources.getString(R.string.minute_str),
                resources.getString(R.string.seconds_str)
            )
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(true)
            .setDividerColor(resources.getColor(R.color.c_333333))
            .build()
        pvCustomTime = pickerView


        pvCustomTime?.show(false)
    }



    override fun closeDialog() {
        this.dismissAllowingStateLoss()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //获取自定义的道具信息
        deviceItem = arguments?.getParcelable("deviceItem")

        // Without the argument there is no service id to load, so the dialog closes right away.
        if (deviceItem==null){
            this.dismissAllowingStateLoss()
            return
        }

        // initViewModel must run before loadDeviceItem, because the presenter ignores load
        // requests until it has a lifecycle owner and view model. If the item has no service id,
        // an empty string is sent.
        mPresenter?.initViewModel(deviceViewModel, viewLifecycleOwner, context)
        mPresenter?.loadDeviceItem(deviceItem?.service_id ?: "")

    }


    override fun onClick(v: View?) {

        when (v?.id) {


            R.id.img_back ->  this.dismissAllowingStateLoss()


            R.id.btn_sure -> {

                // returnData fires the picker's select callback, which fills selectTime. If the
                // picker was never built because the device has not loaded yet, selectTime stays
                // null and the click is ignored.
                pvCustomTime?.returnData()

                selectTime ?: return

                mPresenter?.confirmHangTime(deviceItem?.service_id ?: "", action_type,selectTime?:0)
            }
        }

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested before the view is returned, and the transparent
        // drawable replaces the default window background.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogChangeDeviceBinding.inflate(inflater, container, false)
        val window = dialog?.window
        //设置dialog的宽高
        configureDialogLayout(window)

        //接受点击事件
        binding.btnSure.setOnClickListener(this)

        binding.imgBack.setOnClickListener(this)


        // The shared DialogChangeDeviceBinding layout is switched to its custom-time mode. The
        // list is hidden, and the picker area, confirm button and hint texts are shown.
        binding.rv.visibility = View.GONE
        binding.llCustom.visibility = View.VISIBLE
        binding.btnSure.visibility = View.VISIBLE
        binding.tvSurplusTime.visibility = View.VISIBLE
        binding.tvTextHint.visibility = View.VISIBLE


        return binding.root
    }

    /**
     * Configure the dialog layout
     * 配置dialog布局
     *@param window Layout Component
     */
    private fun configureDialogLayout(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        //自定义挂机时长
        binding.tvTitle.text = getString(R.string.cloud_down)
        binding.imgIcon.setImageResource(R.drawable.ic_left_hang)
    }

    override fun showMsg(s: String?) {
        // Presenter callbacks can arrive after the fragment has been removed; in that case the
        // toast is skipped.
        if (isAdded){
            ToastUtils.showMessageText(s)
        }
    }

    override fun showOneDeviceList(deviceItem: DeviceItem,time:Long) {
        //设置公共属性，属于长租
        initCustomTimePicker(time)
        // The remaining-time hint comes from downDateUtils and is blank when no DownDateUtils was
        // created.
        binding.tvSurplusTime.text = String.format(
            getString(R.string.available_time_dialog_hint),
            downDateUtils?.formatToMinutes() ?: ""
        )
    }

}

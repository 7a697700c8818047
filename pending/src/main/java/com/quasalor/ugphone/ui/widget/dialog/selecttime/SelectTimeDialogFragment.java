/*
 * Bottom-anchored dialog that lets the user pick an hour and minute on a wheel picker and sends
 * that time, with a device id and an action type, to its presenter. getInstance stores service_id
 * and pay_model as arguments, and onViewCreated reads them back, derives actionType, hands a
 * DeviceViewModel to the presenter and asks it to load the device. The picker is built only in
 * showOneDeviceList, the view callback that carries a device item and a millisecond value, so it
 * does not exist before that callback arrives. Pressing sure first pulls the wheel value into
 * selectTime, then calls confirmHangTime; delete, closeDialog or dismissing the picker all close
 * the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.selecttime;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.databinding.FragmentDialogSelectTimeBinding;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DownDateUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间弹窗
 */
public class SelectTimeDialogFragment extends BaseDialog<SelectTimeDialogPresenter> implements View.OnClickListener, SelectTimeDialogContract.View  {

    private String TAG=getClass().getSimpleName();
    private FragmentDialogSelectTimeBinding binding;
    private String serviceId;
    private String payModel;
    private DeviceViewModel deviceViewModel;
    //操作类型 hangup_device 或 auto_reboot
    private String actionType;
    /**
     * Stays null until showOneDeviceList has run, which is why onClick checks it before calling
     * returnData.
     */
    private TimePickerView pvCustomTime;
    /**
     * Epoch milliseconds of the last time taken from the wheels; it stays 0 if sure is pressed
     * before the picker exists, and 0 is then what confirmHangTime receives.
     */
    private long selectTime;

    /**
     * 获取实例
     * @param serviceId 实例ID
     * @param payModel 支付类型
     * @return SelectTimeDialogFragment
     */
    public static SelectTimeDialogFragment getInstance(String serviceId,String payModel) {
        SelectTimeDialogFragment selectTimeDialogFragment = new SelectTimeDialogFragment();
        // These keys must match the ones onViewCreated reads, or serviceId and payModel come back
        // null.
        Bundle bundle = new Bundle();
        bundle.putString("service_id", serviceId);
        bundle.putString("pay_model", payModel);
        selectTimeDialogFragment.setArguments(bundle);
        return selectTimeDialogFragment;
    }

    /**
     * Only the hour and minute of alliNing matter: DownDateUtils splits the millis into hour of
     * day and minute of hour, and those seed selectedDate, while the fixed year, month and day are
     * never shown because setType hides those wheels.
     */
    private void initCustomTimePicker(long alliNing) {
        DownDateUtils  downDateUtils = new DownDateUtils(getActivity());
        downDateUtils.setFromMillis(alliNing);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2022, 12, 2,downDateUtils.getHoursOfDay(), downDateUtils.getMinutesOfHour());//系统Calendar的月份是从0-11的
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);//系统Calendar的月份是从0-11的
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

         // With a custom layout there is no built-in confirm button, so this listener fires when
         // onClick calls returnData and records the current wheel time.
         pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                selectTime=date.getTime();
                LogUtil.debug(TAG,"选中：" + DateUtil.formatTime(selectTime,"HH:mm"));
            }
        }).setDate(selectedDate)
                .setGravity(Gravity.START)
                .setRangDate(startDate,endDate)
                // 自定义布局无需额外处理
                .setLayoutRes(R.layout.time, v -> {
                })
                .setContentTextSize(16)
                .setDecorView(binding.flTime)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getResources().getString(R.string.year_str), getResources().getString(R.string.month_str), getResources().getString(R.string.day_str), getResources().getString(R.string.hours_str), getResources().getString(R.string.minute_str), getResources().getString(R.string.seconds_str))
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.c_F94647))
                .setTextColorCenter(getResources().getColor(R.color.c_F94647))
                .setTextColorOut(getResources().getColor(R.color.c_262222))
                .build();
        // Shows the wheels in flTime at once, without the slide-in animation.
        pvCustomTime.show(false);
        // Dismissing the embedded picker also closes the whole dialog, so the two never outlive
        // each other.
        pvCustomTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //关闭弹窗
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void closeDialog() {
        // The state-loss variant does not throw when the fragment's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closes without sending anything to the presenter.
        if (id == R.id.btn_delete) {
            dismissAllowingStateLoss();
        }
        else if (id == R.id.btn_sure) {
            // returnData must run before confirmHangTime so selectTime holds the wheel's current
            // value and not an earlier or zero one.
            if (pvCustomTime!=null) {
                pvCustomTime.returnData();
            }
            // The dialog stays open here; closing after confirmation is left to the presenter
            // through closeDialog.
            if (mPresenter!=null){
                mPresenter.confirmHangTime(serviceId,actionType,selectTime);
            }


        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view exists, and the transparent
        // background lets the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        binding = FragmentDialogSelectTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Done in onStart because the dialog window is sized only after it is created; the result
        // is a full-width, content-height sheet pinned to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModel 绑定
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        if (mPresenter != null) {
            mPresenter.initViewModel(deviceViewModel, getViewLifecycleOwner(), getContext());
        }
        // 点击监听
        binding.btnDelete.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);


        // Arguments must come from getInstance; without them getArguments returns null and the
        // next line throws.
        Bundle bundle = getArguments();
        //实例ID
        serviceId = bundle.getString("service_id");
        //支付模式
        payModel = bundle.getString("pay_model");

        // For example pay_model "subscription" gives auto_reboot, while any other value, null
        // included, gives hangup_device.
        if (TextUtils.equals(payModel, "subscription")) {
            actionType = "auto_reboot";
        } else {
            actionType = "hangup_device";
        }

        if (mPresenter!=null){
            // A null or empty serviceId skips loading, so showOneDeviceList never runs and the
            // picker is never built.
            if (!TextUtils.isEmpty(serviceId)) {
                mPresenter.loadDeviceItem(serviceId);
            }
        }
    }


    @Override
    public void showMsg(String msg) {
        // Skips the toast once the fragment is detached, when a late presenter callback would
        // otherwise still show it.
        if (isAdded()) {
            ToastUtils.showMessageText(msg);
        }
    }




    @Override
    public void showOneDeviceList(@NonNull DeviceItem data, long alliNing) {
        initCustomTimePicker(alliNing);
    }
}

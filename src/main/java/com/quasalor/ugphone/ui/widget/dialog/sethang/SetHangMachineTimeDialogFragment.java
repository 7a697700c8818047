/*
 * Bottom dialog that lets a user pick a hang-up or auto-reboot period for one device while
 * counting down that device's remaining time. The DeviceItem arrives in the arguments, and
 * onViewCreated reads its service id and pay mode, which pick the texts and the action type, then
 * binds the presenter to a fragment-scoped DeviceViewModel. onActivityCreated next asks the
 * presenter for service info, and its answer in showOneDeviceList fills the grid, starts the
 * countdown and builds the time picker. Grid taps, picker results and button taps all go back
 * through the presenter with the same service id and action type.
 */
package com.quasalor.ugphone.ui.widget.dialog.sethang;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.newwheelpicker.TimePicker;
import com.newwheelpicker.contract.OnTimePickedListener;
import com.newwheelpicker.dialog.DialogConfig;
import com.newwheelpicker.entity.TimeEntity;
import com.newwheelpicker.impl.UnitTimeFormatter;
import com.newwheelpicker.widget.TimeWheelLayout;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentHangMachineBinding;
import com.quasalor.ugphone.ui.bean.HangBean;
import com.quasalor.ugphone.ui.widget.dialog.adapter.HangTimeAdapter;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateCallBack;
import com.quasalor.ugphone.utils.DownDateUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class SetHangMachineTimeDialogFragment extends BaseDialog<SetHangMachineTimePresenter> implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, SetHangMachineTimeContract.View, DownDateCallBack {

    private FragmentHangMachineBinding binding;
    private HangTimeAdapter hangTimeAdapter;
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    private DeviceViewModel deviceViewModel;

    /**
     * Filled in onViewCreated from the device item; an empty or null value makes onActivityCreated
     * dismiss the dialog.
     */
    private String service_id;
    private TimePicker picker;
    /**
     * Created per view in onViewCreated and cancelled in onDestroyView.
     */
    private DownDateUtils downDateUtils;
    /**
     * Either "hangup_device" or "auto_reboot", chosen by pay mode, and sent with every presenter
     * call.
     */
    private String action_type;
    private String pay_model;

    /**
     * Read by the picker listener at the moment a time is picked.
     */
    public static String getActionType(SetHangMachineTimeDialogFragment fragment) {
        return fragment.action_type;
    }

    public static String getServiceId(SetHangMachineTimeDialogFragment fragment) {
        return fragment.service_id;
    }

    /**
     * Stores the device under "deviceItem", the key onViewCreated reads back; a null device there
     * dismisses the dialog at once.
     */
    public static SetHangMachineTimeDialogFragment getInstance( DeviceItem deviceItem) {
        SetHangMachineTimeDialogFragment dialogFragment = new SetHangMachineTimeDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceItem", deviceItem);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Does nothing when no presenter is attached, so a tap before attachment is dropped.
     */
    private void getServiceHangTime(Integer hangTime, String periodTime,String unit) {
        if (mPresenter != null) {
            mPresenter.submitHangTime(service_id,action_type, hangTime,periodTime,unit);
        }
    }

    private void getTime(String serviceId, HangBean hangBean) {
        if (mPresenter != null) {
            mPresenter.selectHangTime(serviceId,action_type, hangBean);
        }
    }

    /**
     * Builds a new picker each time service info arrives, replacing the one from an earlier reply.
     */
    private void initPicker(long allTime) {

        //picker 初始化
        DialogConfig.setDialogStyle(2);
        //按钮颜色
        DialogConfig.getDialogColor().okTextColor(Color.parseColor("#FFF94647"));
        //title颜色
        DialogConfig.getDialogColor().titleTextColor(Color.parseColor("#FF262222"));

        picker = new TimePicker(getActivity());
        picker.setOkViewText(getString(R.string.sure));
        TimeWheelLayout wheelLayout = picker.getWheelLayout();
        //背景颜色
        wheelLayout.setBackgroundColor(Color.WHITE);
        //时间格式
        wheelLayout.setTimeMode(0);

        //重新定义时间单位
        wheelLayout.setTimeFormatter(new UnitTimeFormatter(
                getString(R.string.hours_str),
                getString(R.string.minute_str),
                getString(R.string.seconds_str)));
        // Allows any time from zero up to one second short of a full day.
        wheelLayout.setRange(
                TimeEntity.target(0, 0, 0),
                TimeEntity.target(23, 59, 59)
        );
        //中间线
        wheelLayout.setCurtainEnabled(true);
        //中间线颜色
        wheelLayout.setCurtainColor(0xFFF6F6F6);
        //未选中的文字颜色
        wheelLayout.setTextColor(0xFF262222);
        //未选中的大小
        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        //选中的文字颜色
        wheelLayout.setSelectedTextColor(0xFFF94647);
        //完成
        picker.setOnTimePickedListener(new OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second) {
                // The picked time is turned into seconds: 1 h 30 min 15 s gives 3600 + 1800 + 15 =
                // 5415.
                mPresenter.setCustomTime(getServiceId(SetHangMachineTimeDialogFragment.this),getActionType(SetHangMachineTimeDialogFragment.this),hour * 60 * 60 + minute * 60 + second);
            }
        });

        //中间文字
        picker.getTitleView().setText(getText(R.string.custom_time));
        //重置
        picker.getWheelLayout().setResetWhenLinkage(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated runs before this callback, so service_id is already set unless the device
        // had none or onViewCreated returned early without a device item.
        if (TextUtils.isEmpty(service_id)){
            dismissAllowingStateLoss();
            return;
        }
        if (mPresenter != null) {
            mPresenter.loadServiceInfo(service_id);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hang) {
            // Submits id 0 with the literal strings "null" as period and unit, and stores restart
            // position 6, which showOneDeviceList later reads as the selected cell.
            getServiceHangTime( 0,"null","null");
            UserManager.getInstance().setRestartPosition(6);
        } else if (v.getId() == R.id.btn_no_open) {
            getServiceHangTime( 0,"null","null");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title and makes the window background transparent, so only the inflated
        // layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = FragmentHangMachineBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downDateUtils != null) {
            // Stops the countdown started in showOneDeviceList, since its tick callback writes to
            // the binding of this view.
            downDateUtils.cancel();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        HangBean data = (HangBean) adapter.getData().get(position);
        // The last grid cell opens the custom time picker instead of sending a preset; picker
        // stays null until service info has arrived, so a tap before then does nothing.
        if (position == adapter.getData().size() - 1) {
            if (picker != null) {
                picker.show();
            }
        } else {
            getTime(service_id, data);
        }
        // Stored for both presets and the custom cell, and used as the selected cell the next time
        // the list is shown.
        UserManager.getInstance().setRestartPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The logged screen name follows the same pay-mode split as the texts set in
        // onViewCreated.
        if (TextUtils.equals(pay_model, "payasugo")) {
            App.instance.logScreenView("Device_CloudHostingMenu", getClass().getSimpleName());
        } else {
            App.instance.logScreenView("Device_TimedRestartMenu", getClass().getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Set in onStart because the dialog window exists by then; full width, content height,
        // pinned to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.BOTTOM);
    }

    private void setTimeView() {
        if (downDateUtils != null) {
            // The hint is formatted with an empty string, and the remaining time is taken as
            // minutes text from the countdown helper.
            binding.tvAvailableTime.setText(String.format(getString(R.string.available_time_dialog_hint),""));
            binding.tvTimeDesc.setText(downDateUtils.formatToMinutes());
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceItem deviceItem = getArguments().getParcelable("deviceItem");
        if (deviceItem == null) {
            dismissAllowingStateLoss();
            return;
        }
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        if (mPresenter != null) {
            mPresenter.bindViewModel(deviceViewModel, getViewLifecycleOwner(), getContext());
        }

        service_id = deviceItem.getService_id();
        pay_model = deviceItem.getPay_mode();
        downDateUtils = new DownDateUtils(getActivity());
        // "payasugo" selects the hang-up texts and action; any other pay mode, null included,
        // selects auto-reboot.
        if (TextUtils.equals(pay_model, "payasugo")) {
            binding.tvName.setText(getText(R.string.cloud_down));
            binding.tvCloudDownHint.setText(String.format(getString(R.string.cloud_down_hint, "\n")));
            binding.tvAvailableTime.setText(String.format(getString(R.string.available_time_dialog_hint),""));
            binding.tvTimeDesc.setText("-");
            binding.btnHang.setText(getText(R.string.keep_hang));
            binding.btnNoOpen.setVisibility(View.GONE);
            action_type = "hangup_device";
            // This later setText replaces keep_hang, so the button shows cancel_hang.
            binding.btnHang.setText(getText(R.string.cancel_hang));
        } else {
            binding.tvName.setText(getText(R.string.timing_resume));
            binding.tvCloudDownHint.setText(getText(R.string.cloud_down_resume_hint));
            binding.btnHang.setText(getText(R.string.timing_resume));
            binding.tvAvailableTime.setText(String.format(getString(R.string.available_time_dialog_hint),""));
            binding.tvTimeDesc.setText("-");
            binding.btnNoOpen.setVisibility(View.GONE);
            action_type = "auto_reboot";
            binding.btnHang.setText(getText(R.string.cancel_resume));
        }

        // Three cells per row, with spacing of 5 dp and 15 dp passed to the decoration.
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(5), DensityUtil.dp2px(15));
        binding.rv.addItemDecoration(itemDecoration);

        hangTimeAdapter = new HangTimeAdapter();
        binding.rv.setAdapter(hangTimeAdapter);
        hangTimeAdapter.setOnItemChildClickListener(this);

        binding.btnHang.setOnClickListener(this);
        binding.btnNoOpen.setOnClickListener(this);
    }

    @Override
    public void showMsg(String msg) {
        // Skips the toast when a presenter reply arrives after the fragment has been detached.
        if (isAdded()) {
            ToastUtils.showMessageText(msg);
        }
    }

    @Override
    public void showOneDeviceList(@NonNull DeviceItem deviceItem, long allTime, @NonNull List<HangBean> list) {
        // Replaces the grid data with the list from the presenter before the selection is applied.
        hangTimeAdapter.setNewData(list);
        // The selected cell is set from the stored restart position.
        hangTimeAdapter.setSelectedId(UserManager.getInstance().getRestartPosition());
        if (downDateUtils != null) {
            // allTime is handed over as milliseconds; the text is shown once here, and the
            // countdown only keeps ticking when the device status is "flowing".
            downDateUtils.setFromMillis(allTime);
            setTimeView();
            if (TextUtils.equals(deviceItem.getDevice_status(), "flowing")) {
                downDateUtils.start(this);
            }
        }
        initPicker(allTime);
    }

    @Override
    public void finished() {

    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the presenter close the dialog even after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void downTimeCallBack() {
        // Each countdown tick redraws the remaining-time text.
        setTimeView();
    }
}

/*
 * Lets the user pick a custom hang-up length in hours and minutes for one service. init reads
 * service_id and pay_model from the arguments and chooses the action, then loadData fetches the
 * remaining ttl and builds an hour-and-minute wheel picker preset to that time. On confirm, the
 * picker hands its value to the selectTime field, the ttl is fetched again and compared with the
 * choice, and selectTime(long) sends the length in minutes, posts it to the shared LiveEvent and
 * returns to the host VideoPlayActivity.
 */
package com.quasalor.ugphone.ui.device.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.phone.VideoPlayActivity;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.FragmentLeftCustomTimeBinding;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.Calendar;

public class LeftCustomTimeFragment extends BaseFragment<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {

    private DeviceViewModel deviceViewModel;
    /**
     * Log tag, the simple class name.
     */
    private String         TAG = this.getClass().getSimpleName();
    /**
     * Set in init from pay_model and sent with the request in selectTime(long).
     */
    private String action_type;
    private FragmentLeftCustomTimeBinding binding;
    private String             service_id;
    private TimePickerView     pvCustomTime;
    /**
     * Parts of the ttl split by initDownTime; only hoursTime and minuteTime preset the picker.
     */
    private long secondsTime, minuteTime, hoursTime, dayTime;
    /**
     * Epoch milliseconds of the picked date, written by the picker's select listener; stays null
     * until that listener runs.
     */
    private Long               selectTime;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeftCustomTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        binding.leftBack.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        Bundle             params;
        params = getParams();
        // Keys set by LeftCLoudHangFragment.onItemChildClick.
        service_id = params.getString("service_id");
        String pay_model = params.getString("pay_model");
        // "subscription" selects "auto_reboot"; any other value, a missing one included, selects
        // "hangup_device".
        if (TextUtils.equals(pay_model, "subscription")) {
            //包月
            action_type = "auto_reboot";
        } else {
            action_type = "hangup_device";
        }
    }



    @Override
    public void loadData() {
        // A missing or empty id leaves the screen before any request is made.
        if(TextUtils.isEmpty(service_id)){
            finish();
            return;
        }
        // Dismissed first thing in the observer, whatever the result.
        LoadingUtils.getInstance().show();
        //获取可用时间
        deviceViewModel.getOneDeviceList(service_id).observe(getViewLifecycleOwner(), response -> {
            //隐藏
            LoadingUtils.getInstance().dismiss2();
            if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    Long ttl = response.getData().getList().get(0).getTtl();
                    if (ttl != null) {
                        // The picker is only built when a ttl is present; without it pvCustomTime
                        // stays null and confirm taps are ignored.
                        initCustomTimePicker(ttl);
                    } else {
                        ToastUtils.showMessageText(getText(R.string.no_data));
                    }
                } else {
                    ToastUtils.showMessageText(getText(R.string.no_data));
                }
            } else {
                TipsToast.INSTANCE.showText(response.getMsg());
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.btn_sure:
                // No picker means the ttl never loaded, so the tap does nothing.
                if (pvCustomTime == null) {
                    break;
                }
                // Makes the picker hand its current wheel value to the listener set in
                // initCustomTimePicker, which stores it in the selectTime field used below.
                pvCustomTime.returnData();
                deviceViewModel.getOneDeviceList(service_id).observe(getViewLifecycleOwner(), response -> {
                    if (response.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            DeviceItem data = response.getData().getList().get(0);

                            // Only the hour and minute of the picked date matter.
                            String hoursStr   = DateUtil.formatTime(selectTime, "HH");
                            String minuteStr  = DateUtil.formatTime(selectTime, "mm");
                            long   hoursLong  = Long.parseLong(hoursStr);
                            long   minuteLong = Long.parseLong(minuteStr);
                            // This local shadows the field and holds milliseconds: 1 h 30 min
                            // gives (60 + 30) × 60 × 1000 = 5,400,000, compared directly with the
                            // ttl.
                            long selectTime = (hoursLong * 60 + minuteLong) * 60 * 1000;
                            // A warning is shown and no request is sent when the choice is more
                            // than the time left.
                            if (data.getTtl() < selectTime) {
                                String tip = getString(R.string.available_time);
                                Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Inside the lambda, this is the fragment, so the picked timestamp
                            // field is passed, not the local millisecond count.
                            selectTime(this.selectTime);
                        } else {
                            TipsToast.INSTANCE.showText(response.getMsg());
                        }
                    } else {
                        TipsToast.INSTANCE.showText(response.getMsg());
                    }
                });

                break;
        }
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Assumes the host is VideoPlayActivity; with any other host the cast throws.
     */
    private void finish() {
        ((VideoPlayActivity) getActivity()).showAttach();
        ((VideoPlayActivity) getActivity()).clearFragment(LeftCustomTimeFragment.class.getSimpleName());
    }


    /**
     * vlaue is the ttl in milliseconds.
     */
    private void initCustomTimePicker(long vlaue) {
        initDownTime(vlaue);
        Calendar selectedDate = Calendar.getInstance();
        // Only the hour and minute wheels show, so just those fields matter here: a remaining 1 h
        // 30 min 3 s presets the wheels to 01:30, and whole days are dropped.
        selectedDate.set(2022, 12, 2,(int) hoursTime,(int) minuteTime);//控制时间显示

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(getContext(), (date, v) -> {
            // Stores the picked date as epoch milliseconds; runs when returnData is called from
            // the confirm button.
            selectTime = date.getTime();
            LogUtil.debug(TAG, "选择好时间了" + selectTime);
        }).setGravity(Gravity.START)
                .setBgColor(getResources().getColor(R.color.transparent))
                .setDividerColor(getResources().getColor(R.color.c_666666))
                .setTextColorCenter(getResources().getColor(R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.time_left, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setContentTextSize(22)
                .setDecorView(binding.flTime)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(getResources().getString(R.string.year_str),
                        getResources().getString(R.string.month_str),
                        getResources().getString(R.string.day_str),
                        getResources().getString(R.string.hours_str),
                        getResources().getString(R.string.minute_str),
                        getResources().getString(R.string.seconds_str))
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.c_333333))
                .build();
        pvCustomTime.show(false);
    }

    /**
     * 初始化倒数时间，将毫秒数拆分为天、时、分、秒
     */
    private void initDownTime(Long mss) {
        if (mss == null) {
            return;
        }
        // Adds 3 seconds before splitting: 5,400,000 ms gives 5,403 s, which is 1 hour, 30 minutes
        // and 3 seconds.
        long time = mss / 1000 + 3;
        dayTime = time / 3600 / 24;
        hoursTime = (time / 3600) % 24;
        minuteTime = time / 60 % 60;
        secondsTime = time % 60;
    }

    /**
     * 选择好时间后
     */
    private void selectTime(long selectTime) {
        // Same hour and minute as checked in onClick, but as a minute count: 2 h 15 min gives 135.
        String hoursStr = DateUtil.formatTime(selectTime, "HH");
        String minuteStr = DateUtil.formatTime(selectTime, "mm");
        long hoursLong = Long.parseLong(hoursStr);
        long minuteLong = Long.parseLong(minuteStr);
        long longTime = hoursLong * 60 + minuteLong;
        LogUtil.debug(TAG, "转换后的时间戳" + longTime);
        LoadingUtils.getInstance().show();
        // Flag 1 with the minute count as the value and the localized minute string as the unit.
        deviceViewModel.getServiceToken(service_id, action_type, 1, String.valueOf(longTime), getString(R.string.minute)).observe(this, baseResponse -> {
            LoadingUtils.getInstance().dismiss2();
            if (baseResponse.getCode() == ResponseCode.S_OK.getCode()) {
                ToastUtils.showMessageText(getText(R.string.setting_success));
                // Posts the minute count, whereas LeftCLoudHangFragment posts milliseconds or 0 to
                // this LiveData.
                LiveEvent.instance.getLongLiveData().postValue(longTime);
                finish();
            } else {
                TipsToast.INSTANCE.showText(baseResponse.getMsg());
            }
        });
    }

    /**
     * Builds the remaining time with Chinese unit labels, leaving out zero parts and seconds: 1
     * day, 2 hours and 0 minutes gives "01天02小时".
     */
    private String setTimeView() {
        StringBuffer buffer = new StringBuffer();
        if (dayTime > 0) {
            buffer.append(getTv(dayTime));
            buffer.append("天");
        }
        if (hoursTime > 0) {
            buffer.append(getTv(hoursTime));
            buffer.append("小时");
        }
        if (minuteTime > 0) {
            buffer.append(getTv(minuteTime));
            buffer.append("分钟");
        }

        return buffer.toString();
    }

    /**
     * Pads to two digits: 3 gives "03", 10 stays "10".
     */
    private String getTv(long te) {
        if (te >= 10) {
            return te + "";
        }
        return "0" + te;
    }
}

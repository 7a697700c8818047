/*
 * Shows the hang-up options for one cloud device and a live countdown of its remaining time.
 * loadData fetches the device, builds five fixed periods plus a final custom entry from its ttl,
 * and starts the countdown. A java.util.Timer fires each second off the main thread and posts a
 * message to timeHandler, which steps the day, hour, minute and second fields with computeTime and
 * redraws them with setTimeView. Tapping a fixed period re-fetches the ttl, checks that it covers
 * the period and sends a hang-up request; the last entry opens the custom-time screen instead, and
 * the cancel button sends a request with flag 0. A successful request or a back tap returns to the
 * host VideoPlayActivity.
 */
package com.quasalor.ugphone.ui.device.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.phone.VideoPlayActivity;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.FragmentLeftCloudHangBinding;
import com.quasalor.ugphone.ui.bean.HangBean;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.adapter.LeftHangTimeAdapter;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 挂机
 */
public class LeftCLoudHangFragment extends BaseFragment<EmptyContract.Presenter> implements EmptyContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, CancelAdapt {
    /**
     * Device passed in under the "deviceItem" key; the click handlers dereference it, so loadData
     * leaves the screen when it is absent.
     */
    private DeviceItem deviceItem;
    private LeftHangTimeAdapter hangTimeAdapter;
    private FragmentLeftCloudHangBinding binding;
    private DeviceViewModel deviceViewModel;
    /**
     * Action sent with every request from this screen; unlike LeftCustomTimeFragment it does not
     * depend on the pay mode.
     */
    private String action_type = "hangup_device";

    /**
     * Countdown parts written by initDownTime and computeTime and read by setTimeView; hours stay
     * within 0–23, minutes and seconds within 0–59, and dayTime never drops below zero.
     */
    private  long secondsTime, minuteTime, hoursTime, dayTime;
    /**
     * Created in init, cancelled once the countdown reaches zero, and cancelled and cleared in
     * onDestroy.
     */
    private Timer            mTimer;
    private TimerTask        mTimerTask;
    /**
     * Bound to the main looper so the per-second ticks coming from the Timer thread touch the
     * views on the UI thread.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive after the activity is gone or finishing are dropped.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (msg.what == 1) {
                    computeTime();//计算下个时间
                    setTimeView();//刷新显示
                    // Once every part is zero the timer is cancelled; mTimerTask stays set, so
                    // startRun will not schedule again.
                    if (secondsTime <= 0 && hoursTime <= 0 && minuteTime <= 0 && dayTime <= 0) {
                        if(mTimer != null){
                            mTimer.cancel();//退出倒计时
                        }
                    }
                }
            }
        }
    };

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = com.quasalor.ugphone.databinding.FragmentLeftCloudHangBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        hangTimeAdapter = new LeftHangTimeAdapter();
        //获取表格效果
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(gridLayoutManager);
        int marginDp = DensityUtil.dip2px(10);
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, marginDp));
        hangTimeAdapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(hangTimeAdapter);
        binding.leftBack.setOnClickListener(this);
        binding.btnCancelHang.setOnClickListener(this);
        // Must exist before startRun runs from the loadData response, or no ticks are scheduled.
        mTimer = new Timer();//初始化计时器
    }

    @Override
    public void loadData() {
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        deviceItem = getParams().getParcelable("deviceItem");
        if (deviceItem == null) {
            back();
            return;
        }
        // Fetches the device to get its current ttl in milliseconds, which both seeds the
        // countdown and goes into every option.
        deviceViewModel.getOneDeviceList(deviceItem.getService_id()).observe(getViewLifecycleOwner(), baseResponse -> {
            if (baseResponse.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                if (baseResponse.getData() != null && baseResponse.getData().getList() != null && baseResponse.getData().getList().size() > 0) {
                    Long ttl = baseResponse.getData().getList().get(0).getTtl();
                    List<HangBean> hangBeans = new ArrayList<>();
                    String[] strings = getResources().getStringArray(R.array.hang_time_item);
                    // Five fixed periods (30 minutes, then 1, 2, 4 and 8 hours), labelled in order
                    // from hang_time_item, so that array needs at least five entries.
                    hangBeans.add(new HangBean(getContext(), (long) 30, getString(R.string.minute), strings[0], ttl));
                    hangBeans.add(new HangBean(getContext(), (long) 1, getString(R.string.hour), strings[1], ttl));
                    hangBeans.add(new HangBean(getContext(), (long) 2, getString(R.string.hour), strings[2], ttl));
                    hangBeans.add(new HangBean(getContext(), (long) 4, getString(R.string.hour), strings[3], ttl));
                    hangBeans.add(new HangBean(getContext(), (long) 8, getString(R.string.hour), strings[4], ttl));
                    // The custom entry must stay last, because onItemChildClick treats the last
                    // position as the custom choice.
                    hangBeans.add(new HangBean(getContext(), (long) 0, getString(R.string.hour), getString(R.string.custom_time), ttl));
                    hangTimeAdapter.setNewData(hangBeans);


                    // Sets the countdown parts, draws them once, then starts the per-second ticks.
                    initDownTime(ttl);
                    setTimeView();
                    startRun();
                } else {
                    TipsToast.INSTANCE.showText(baseResponse.getMsg());
                }
            } else {
                TipsToast.INSTANCE.showText(baseResponse.getMsg());
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel_hang) {
            // Sends action flag 0 for the cancel button, with the placeholder string "null" as
            // both value and unit.
            getServiceHangTime(0, "null", "null", false, 0);
        } else {
            back();
        }
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Assumes the host is VideoPlayActivity; with any other host the cast throws.
     */
    private void back() {
        ((VideoPlayActivity) getActivity()).showAttach();
        ((VideoPlayActivity) getActivity()).clearFragment(LeftCLoudHangFragment.class.getSimpleName());
    }

    /**
     * @param view     productChildViewId
     * @param position RecyclerView Item position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HangBean hangBean = (HangBean) adapter.getData().get(position);
        // The last position opens the custom screen, passing the "service_id" and "pay_model" keys
        // that LeftCustomTimeFragment.init reads.
        if (position == adapter.getData().size() - 1) {
            //需要进入到自定义设置处
            Bundle bundle = new Bundle();
            bundle.putString("service_id", deviceItem.getService_id());
            bundle.putString("pay_model", deviceItem.getPay_mode());
            ((VideoPlayActivity) getActivity()).changerParentFragment("自定义挂机时间", bundle);
        } else {
            // Every other entry is checked in getTime against a freshly fetched ttl, not the one
            // the options were built with.
            getTime(deviceItem.getService_id(), hangBean, position);
        }
    }

    private void getTime(String service_id, HangBean hangBean, int position) {
        deviceViewModel.getOneDeviceList(service_id).observe(getViewLifecycleOwner(), baseResponse -> {
            if (baseResponse.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                if (baseResponse.getData() != null && baseResponse.getData().getList() != null && baseResponse.getData().getList().size() > 0) {
                    // A warning is shown and no request is sent when the period is longer than
                    // the time left.
                    Long ttl = baseResponse.getData().getList().get(0).getTtl();
                    // Example: a ttl of 3,000,000 ms is below a period_time_ms of 3,600,000, so
                    // only the tip is shown.
                    if (ttl == null || ttl < hangBean.period_time_ms) {
                        String tip = getString(R.string.available_time);
                        TipsToast.INSTANCE.showText(tip);
                        return;
                    }
                    // Flag 1 with the option's period and unit.
                    getServiceHangTime(1, String.valueOf(hangBean.period_time), hangBean.unit, true, position);
                    // Posted right after the request starts, before its result arrives; on success
                    // getServiceHangTime later posts 0 to the same LiveData.
                    LiveEvent.instance.getLongLiveData().postValue(hangBean.period_time_ms);
                } else {
                    TipsToast.INSTANCE.showText(baseResponse.getMsg());
                }
            } else {
                TipsToast.INSTANCE.showText(baseResponse.getMsg());
            }
        });
    }


    /**
     * On success shows a toast, posts 0 to the shared long LiveData and leaves the screen; on
     * failure shows the server message and the screen stays open.
     */
    private void getServiceHangTime(Integer action_flag, String val, String val_unit, boolean isEnter, int positions) {
        deviceViewModel.getServiceToken(deviceItem.getService_id(), action_type, action_flag, val, val_unit).observe(this, baseResponse -> {
            if (baseResponse.getCode().intValue() == ResponseCode.S_OK.getCode()) {
                ToastUtils.showMessageText(getText(R.string.setting_success));
                LiveEvent.instance.getLongLiveData().postValue((long) 0);
                back();
            } else {
                TipsToast.INSTANCE.showText(baseResponse.getMsg());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume.
        DensityUtil.setFullScreen(requireActivity().getWindow());
    }

    /**
     * 开始倒计时
     */
    public void startRun() {
        // A second call returns here, so a repeated loadData response does not add another task
        // and double the tick rate.
        if(mTimerTask!=null){
            return;
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        if (mTimer != null) {
            // No initial delay and a one-second period: the first tick runs at once, so the shown
            // time drops by a second right after start.
            mTimer.schedule(mTimerTask, 0, 1000);
        }

    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12".
     */
    private String getTv(long time) {
        if(time>=10){
            return time+"";
        }
        return "0"+time;
    }
    /**
     * 初始化倒数时间，将毫秒数拆分为天、时、分、秒
     */
    private void initDownTime(Long mss) {
        if(mss==null){
            return;
        }
        // Adds 3 seconds before splitting. Example: 90,061,000 ms gives 90,064 s, which is 1 day,
        // 1 hour, 1 minute and 4 seconds.
        long time = mss/1000+3;
         dayTime = time / 3600 / 24;
         hoursTime = (time / 3600) % 24;
         minuteTime = time/ 60 % 60;
         secondsTime = time % 60;
    }

    /**
     * 执行计算时间
     */
    private void computeTime() {
        // Borrows like a clock: 1d 0h 0m 0s becomes 0d 23h 59m 59s; from all zeros the borrow
        // reaches a dayTime of -1, every part is reset to 0, and the handler then sees the end.
        secondsTime--;
        if (secondsTime < 0) {
            secondsTime = 59;
            minuteTime--;
            if (minuteTime < 0) {
                minuteTime = 59;
                hoursTime--;
                if (hoursTime < 0) {
                    hoursTime = 23;
                    dayTime--;
                    if (dayTime < 0) {
                        //倒计时结束
                        dayTime = 0;
                        hoursTime = 0;
                        minuteTime = 0;
                        secondsTime = 0;
                    }

                }
            }
        }
    }

    private void setTimeView(){
        StringBuffer buffer = new StringBuffer();
        // Zero parts are left out and seconds are never shown: 1 day, 0 hours and 5 minutes
        // renders as "01d05min", and under a minute the string is empty.
        if(dayTime>0){
            buffer.append(getTv(dayTime));
            buffer.append("d");
        }
        if(hoursTime>0){
            buffer.append(getTv(hoursTime));
            buffer.append("h");
        }
        if(minuteTime>0){
            buffer.append(getTv(minuteTime));
            buffer.append("min");
        }
        // The joined parts are formatted into the available_time_dialog_hint resource.
        String t = String.format(getString(R.string.available_time_dialog_hint),buffer.toString());
        binding.tvLeftTime.setText(t);
    }
}

/*
 * Runs the side drawer that sits over a streaming device screen in VideoPlayActivity. init reads
 * the current DeviceItem from the fragment's params and builds two lists: one with bit-rate
 * choices and one with action rows. Taps on either list are routed through onItemChildClick. Most
 * actions send an operation string with the device's service id through
 * DeviceViewModel.getServiceToken and report the response code in a toast. Switching to another
 * device runs as a chain: pick a device, unbind the current one, check the new device's status,
 * then either refresh it or recover it, and finally hand it to the activity. deviceItem is shared
 * state that this chain replaces, so every later request targets the new service id.
 */
package com.quasalor.ugphone.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.SelectResolutionActivity;
import com.quasalor.ugphone.activity.phone.VideoPlayActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.root.RootActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.api.response.BitRateRes;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.DeviceListRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentLeftBinding;
import com.quasalor.ugphone.ui.bean.LeftListBean;
import com.quasalor.ugphone.ui.device.adapter.LeftListAdapter;
import com.quasalor.ugphone.ui.device.adapter.SpannerRvAdapter;
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.RateAdapter;
import com.quasalor.ugphone.ui.widget.rv.decoration.HorizontalItemDecoration;
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Every cast of getActivity() in this class assumes the host is a VideoPlayActivity. Many of them
 * are guarded by getActivity() != null && isAdded(), so callbacks that arrive after the fragment
 * is detached do nothing on the activity.
 */
public class LeftFragment extends BaseFragment<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CancelAdapt {
    private FragmentLeftBinding binding;
    /**
     * The device the drawer acts on. It comes from the "deviceItem" param and is replaced in
     * startNewPhone and reFreshGoVideo when the user switches devices.
     */
    private DeviceItem deviceItem;
    private RateAdapter frameAdapter;
    private DeviceViewModel deviceViewModel;
    private LeftListAdapter leftListAdapter;
    private CommListDialog dialog;
    /**
     * Action rows in display order. get() uses the row position to look up the label for its
     * success toast, so the order here must match the adapter's data.
     */
    private List<LeftListBean> leftListBeans;
    private LeftListBean delayLossBean;
    /**
     * Its name alternates between stringArray[0] and stringArray[6], and that label is the only
     * record of whether the menu is shown.
     */
    private LeftListBean showMenuBean;
    /**
     * Only assigned when pay_mode is "payasugo". Every other use is gated by the same check.
     */
    private LeftListBean hangupBean;
    private LeftListBean renewalBean;
    /**
     * Labels from R.array.left_list. onItemChildClick chooses the action by comparing a row's
     * current name against these entries, so each index is both display text and a dispatch key.
     */
    private String[] stringArray;
    /**
     * Icons indexed by position. Several rows share an entry, for example drawableId[7] for both
     * home and the task manager, and drawableId[8] for both resolution and root.
     */
    private int[] drawableId;
    private final String TAG = getClass().getSimpleName();

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeftBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void init() {
        // The ViewModel is scoped to this fragment. Its LiveData results are observed throughout
        // the class, so it must be created before any request method runs.
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        Bundle bundle = getParams();
        // When there are no params or no device, the drawer closes itself and returns early.
        // Because deviceItem then stays null, loadData and setHangTime guard against that case.
        if (bundle == null) {
            closeFragment();
            return;
        }
        deviceItem = bundle.getParcelable("deviceItem");
        if (deviceItem == null) {
            closeFragment();
            return;
        }

        // The three drawer buttons and viewLeft share this fragment's onClick and are told apart
        // by view id.
        binding.includeDrawer.flList.setOnClickListener(this);
        binding.includeDrawer.btnChangeDevice.setOnClickListener(this);
        binding.includeDrawer.btnLeftBack.setOnClickListener(this);
        // The bit-rate list scrolls horizontally with a 12-unit spacing passed through
        // DensityUtil.c. Its child clicks come back to onItemChildClick, where they are recognised
        // as a RateAdapter.
        binding.includeDrawer.rvRatio.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.includeDrawer.rvRatio.addItemDecoration(new HorizontalItemDecoration(DensityUtil.c(12)));
        frameAdapter = new RateAdapter();
        frameAdapter.setOnItemChildClickListener(this);
        binding.includeDrawer.rvRatio.setAdapter(frameAdapter);

        leftListBeans = new ArrayList<>();
        stringArray = getResources().getStringArray(R.array.left_list);
        drawableId = new int[]{R.drawable.ic_hint, R.drawable.ic_left_resume, R.drawable.ic_left_hang, R.drawable.ic_left_renewal, R.drawable.ic_left_reback, R.drawable.ic_left_back_home, R.drawable.ic_left_back, R.drawable.ic_left_home, R.drawable.ic_resolution};

        // Safe to call getParams() again here because the null case already returned above. The
        // flag chooses the starting label of showMenuBean, and the activity's menu state is set to
        // match so that the two agree.
        boolean isShowBack = getParams().getBoolean("isShowBack", false);
        if (getActivity() != null && isAdded()) {
            ((VideoPlayActivity) getActivity()).setIsShowMenu(isShowBack);
        }
        if (isShowBack) {
            showMenuBean = new LeftListBean(drawableId[0], stringArray[0], "", false);
        } else {
            showMenuBean = new LeftListBean(drawableId[0], stringArray[6], "", false);
        }
        // 后退
        LeftListBean goBackBean = new LeftListBean(drawableId[6], stringArray[7], "", false);
        leftListBeans.add(goBackBean);
        //返回主页
        LeftListBean homeBean = new LeftListBean(drawableId[7], stringArray[8], "", false);
        leftListBeans.add(homeBean);
        LeftListBean taskManagerBean = new LeftListBean(drawableId[7], stringArray[12], "", false);
        leftListBeans.add(taskManagerBean);
        LeftListBean resumeBean = new LeftListBean(drawableId[1], stringArray[1], "", false);
        leftListBeans.add(resumeBean);
        // Row order is: back, home, task manager, restart, the hangup row for "payasugo" only,
        // renewal, delay/loss, resolution, root. That gives 9 rows with hangup and 8 without, so
        // renewal sits at index 5 or 4 depending on pay mode.
        if (TextUtils.equals(deviceItem.getPay_mode(), "payasugo")) {
            // 云端挂机
            hangupBean = new LeftListBean(drawableId[2], stringArray[2], "off", true);
            // The starting value is "off". setResumeView overwrites it with DateUtil.u of the
            // hangup time when that time is non-null and non-zero. setHangTime then asks the
            // server for a fresh value.
            setResumeView(deviceItem.getHandup_time(), hangupBean);
            leftListBeans.add(hangupBean);
            setHangTime();
        }
        // 剩余时间
        String remaining = String.format(getString(R.string.remaining), DateUtil.u(deviceItem.getTtl()));
        // The subtitle is R.string.remaining formatted with DateUtil.u of the device's ttl.
        // updateRemainingTime rewrites it after a renewal event.
        renewalBean = new LeftListBean(drawableId[3], stringArray[3], remaining, true);
        leftListBeans.add(renewalBean);
        LeftListBean restoreBean = new LeftListBean(drawableId[4], stringArray[4], "", false);
        LeftListBean rePhoneBean = new LeftListBean(drawableId[5], stringArray[5], "", false);
        // The starting label depends on UserManager.l().h(). A row labelled stringArray[9] calls
        // hintDelayLoss when tapped, and a row labelled stringArray[10] calls showDelayLoss, so
        // the label reflects the current state.
        if (UserManager.l().h()) {
            delayLossBean = new LeftListBean(drawableId[0], stringArray[9], "", false);
        } else {
            delayLossBean = new LeftListBean(drawableId[0], stringArray[10], "", false);
        }
        leftListBeans.add(delayLossBean);
        // 增加分辨率
        LeftListBean resolution = new LeftListBean(drawableId[8], stringArray[11], "", false);
        leftListBeans.add(resolution);

        LeftListBean enableRootBean = new LeftListBean(drawableId[8], stringArray[13], "", false);
        leftListBeans.add(enableRootBean);

        binding.includeDrawer.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        leftListAdapter = new LeftListAdapter();
        leftListAdapter.setOnItemChildClickListener(this);
        binding.includeDrawer.rvList.setAdapter(leftListAdapter);
        // setNewData receives the same list instance that is kept in leftListBeans. Because of
        // that, changing a bean's name or value and then calling notifyItemChanged is enough to
        // redraw a row.
        leftListAdapter.setNewData(leftListBeans);

        binding.viewLeft.setOnClickListener(this);

        // The bit-rate list is cached as a string by UserManager.l().f(). It is requested from the
        // server only when that cache is empty; otherwise it is turned into BitRateItem objects by
        // GsonTools.f and shown without a request.
        String bitRate = UserManager.l().f();
        if (TextUtils.isEmpty(bitRate)) {
            getBitRate();
        } else {
            setFrameAdapter(GsonTools.f(bitRate, BitRateItem.class));
        }
        // Sets a placeholder until the first setLossLeftView call supplies a real value.
        setPingLoss(getString(R.string.in_calculation));
    }

    @Override
    public void onResume() {
        super.onResume();
        App.g.s("Device_Streaming_Sidebar", getClass().getSimpleName());
        setFullScreen();
    }

    @Override
    public void loadData() {
        // The header shows the alias, then the config name and network name joined by " | ". For
        // example, alias "A1" with config "8G" and network "HK" gives the lines "A1" and "8G |
        // HK".
        if (deviceItem != null) {
            setServiceItem(deviceItem);
        }
        // Each LiveEvent.a.q() emission fetches the hangup time again. Observing with this
        // fragment as owner ties the observer to the fragment's lifecycle.
        LiveEvent.a.q().observe(this, aBoolean -> {
            setHangTime();
        });
        // After a LiveEvent.a.d() emission, the remaining time is refetched only while the
        // fragment is added, because the update calls getString.
        LiveEvent.a.d().observe(this, aBoolean -> {
            LogUtil.a(TAG, "\u7eed\u8d39\u652f\u4ed8\u6210\u529f");
            if (isAdded()) {
                updateRemainingTime();
            }
        });
    }

    /**
     * Closing goes through the host activity with this class's simple name. When the fragment is
     * already detached, nothing happens.
     */
    private void closeFragment() {
        if (getActivity() != null && isAdded()) {
            ((VideoPlayActivity) getActivity()).showAttach();
            ((VideoPlayActivity) getActivity()).clearFragment(com.quasalor.ugphone.ui.device.fragment.LeftFragment.class.getSimpleName());
        }
    }

    /**
     * 切换机型会触发
     */
    private void setServiceItem(DeviceItem item) {
        binding.includeDrawer.tvPhoneName.setText(item.getAlias_name());
        binding.includeDrawer.tvPhoneValue.setText(item.getConfig_name() + " | " + item.getNetwork_name());
    }

    /**
     * 获取可切换的机型列表，切换前需要调用解绑
     */
    @Override
    public void onClick(View v) {
        // The view id decides the action: the empty area closes the drawer, btn_change_device
        // opens the device picker, and btn_left_back unbinds the device and exits.
        switch (v.getId()) {
            // 点击空白处关闭抽屉
            case R.id.view_left:
                closeFragment();
                break;

            case R.id.btn_change_device:
                CommListDialog.Builder builder = new CommListDialog.Builder(getContext());
                SpannerRvAdapter listAdapter = new SpannerRvAdapter();
                // The picker's click handler compares service ids. When the same device is picked,
                // only dialog.a() is called. When a different device is picked, the header is
                // updated first and then the unbind/switch chain starts.
                listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    DeviceItem item = (DeviceItem) adapter.getData().get(position);
                    if (TextUtils.equals(item.getService_id(), deviceItem.getService_id())) {
                        // 相同设备不处理
                        if (this.dialog != null) {
                            this.dialog.a();
                        }
                        return;
                    }
                    setServiceItem(item);
                    unBindPhone(item);

                    if (this.dialog != null) {
                        this.dialog.a();
                    }
                });
                // The builder is prepared with the adapter and a divider. The dialog itself is
                // built with builder.d() only after the device list arrives with at least one
                // entry; an empty list produces a no_data toast instead.
                builder.f(listAdapter);
                MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), RecyclerView.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_device_white));
                builder.e(itemDecoration);
                LoadingUtils.f().g();
                // getDeviceList is called with 1 as its argument. LoadingUtils.f().e() runs first
                // in the callback, whatever the outcome, to match the g() call made before the
                // request.
                deviceViewModel.getDeviceList(1).observe(this, new Observer<BaseResponse<DeviceListRes>>() {
                    @Override
                    public void onChanged(BaseResponse<DeviceListRes> res) {
                        LoadingUtils.f().e();
                        if (res.getCode() == ResponseCode.S_OK.getCode()) {
                            if (res.getData() != null && res.getData().getList() != null && res.getData().getList().size() > 0) {
                                builder.g(res.getData().getList());
                                dialog = builder.d();
                                dialog.b();
                            } else {

                                Toast.makeText(getContext(), getText(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case R.id.btn_left_back:
                // The header back button sends "device_unbind" and, through getBackHome, ends
                // every activity when the unbind succeeds.
                getBackHome("device_unbind", 4, "");
                break;

        }
    }

    /**
     * 点击列表事件
     */

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Nothing is done while detached, because every branch below either casts the activity or
        // uses its context.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // One handler serves both adapters and tells them apart by type. Bit-rate taps select a
        // position and pass that item's bitrate to setFrame.
        if (adapter instanceof RateAdapter) {
            BitRateItem item = (BitRateItem) adapter.getData().get(position);
            frameAdapter.setSelectedId(position);
            ((VideoPlayActivity) getActivity()).setFrame(item.bitrate);
        } else if (adapter instanceof LeftListAdapter) {
            LeftListBean item = (LeftListBean) adapter.getData().get(position);
            // Rows are matched by label text rather than by position, because the optional hangup
            // row shifts the positions. Swapping a label, as for the menu and delay rows,
            // therefore also changes what the next tap on that row does.
            if (TextUtils.equals(item.name, stringArray[0])) {
                // 隐藏菜单

                ((VideoPlayActivity) getActivity()).setIsShowMenu(false);

                showMenuBean.name = stringArray[6];

                leftListAdapter.notifyItemChanged(0);

            } else if (TextUtils.equals(item.name, stringArray[1])) {
                // 重新启动
                if (isAdded()) {
                    get("reboot", position, "");
                }
            } else if (TextUtils.equals(item.name, stringArray[2])) {
                // 云端挂机
                Bundle bundle = new Bundle();
                // The hangup screen gets the same device under the "deviceItem" key that init
                // reads. It is opened through the activity by its name string.
                bundle.putParcelable("deviceItem", deviceItem);
                ((VideoPlayActivity) getActivity()).changerParentFragment("云端挂机", bundle);
            } else if (TextUtils.equals(item.name, stringArray[3])) {
                // 续费
                RenewalActivity.launch(getContext(), deviceItem);
            } else if (TextUtils.equals(item.name, stringArray[4])) {
                // 初始化
                if (isAdded()) {
                    get("device_unbind", position, "");
                }
            } else if (TextUtils.equals(item.name, stringArray[5])) {
                // 返回主页
                getBackHome("device_unbind", position, "");
            } else if (TextUtils.equals(item.name, stringArray[6])) {
                // 显示菜单

                ((VideoPlayActivity) getActivity()).setIsShowMenu(true);

                showMenuBean.name = stringArray[0];

                leftListAdapter.notifyItemChanged(0);
            } else if (TextUtils.equals(item.name, stringArray[7])) {
                // 后退
                ((VideoPlayActivity) getActivity()).back();
            } else if (TextUtils.equals(item.name, stringArray[8])) {
                // 返回安卓界面
                ((VideoPlayActivity) getActivity()).home();
            } else if (TextUtils.equals(item.name, stringArray[9])) {
                // 关闭延时
                ((VideoPlayActivity) getActivity()).hintDelayLoss();
                // 刷新底部view
                delayLossBean.name = stringArray[10];
                // The tapped row is refreshed after the label swap.
                leftListAdapter.notifyItemChanged(position);
            } else if (TextUtils.equals(item.name, stringArray[10])) {
                // 开启延时
                ((VideoPlayActivity) getActivity()).showDelayLoss();
                // 刷新底部view
                delayLossBean.name = stringArray[9];
                leftListAdapter.notifyItemChanged(position);
            } else if (TextUtils.equals(item.name, stringArray[11])) {
                // 设置分辨率
                SelectResolutionActivity.Companion.a(getContext(), deviceItem.getService_id());
                // Once the resolution screen has been launched with the service id, the drawer
                // closes.
                closeFragment();
            } else if (TextUtils.equals(item.name, stringArray[12])) {
                getTaskManager();
            } else if (TextUtils.equals(item.name, stringArray[13])) {
                // Root
                if (!TextUtils.isEmpty(deviceItem.getService_id())) {
                    RootActivity.Companion.a(getContext(), deviceItem.getService_id());
                }
            }


        }
    }

    @Override
    public void onDestroy() {
        // If the device dialog was built and is still showing, dialog.a() is called on it before
        // super.onDestroy().
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.a();
            }
        }
        super.onDestroy();
    }

    /**
     * 获取帧率列表
     */
    private void getBitRate() {
        // On success, the list is stored back through UserManager.l().G as the string from
        // GsonTools.d, so init can skip this request next time. It is then shown through
        // setFrameAdapter.
        LoadingUtils.f().g();
        deviceViewModel.getBitRate().observe(this, new Observer<BaseResponse<BitRateRes>>() {
            @Override
            public void onChanged(BaseResponse<BitRateRes> res) {
                LoadingUtils.f().e();
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    if (res.getData() != null && res.getData().list != null && res.getData().list.size() > 0) {
                        final String bitDate = GsonTools.d(res.getData().list);
                        UserManager.l().G(bitDate);
                        setFrameAdapter(res.getData().list);
                    } else {
                        Toast.makeText(getContext(), getText(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The adapter data must be replaced before setRatioPosition runs, because that method reads
     * the size and items from the adapter.
     */
    private void setFrameAdapter(List<BitRateItem> bitRateItems) {
        frameAdapter.setNewData(bitRateItems);
        setRatioPosition();
    }

    /**
     * Picks the bit rate to select. The index stored via LocalDataSource.e().h() is used if it is
     * in range. If it is too large, the default index is found and stored with r(). If it is
     * negative, the default is used but not stored. Example: with 3 items and a stored value of 5,
     * the item whose defaults == 1 is chosen and saved. With a stored value of -1 and defaults
     * [0,1,0], index 1 is chosen.
     */
    private void setRatioPosition() {
        // 是否已经设置过本地位置，没有设置就取默认的
        int i = 0;
        if (frameAdapter.getData().size() > 0) {
            i = LocalDataSource.e().h();
            if (i >= frameAdapter.getData().size()) {
                // 下标越界,重新获取下标
                i = getRatioPosition(0);
                LocalDataSource.e().r(i);
            } else if (i < 0) {
                // 初始化
                i = getRatioPosition(i);
            }
            // The chosen item is marked as selected and its bitrate is pushed to the activity, so
            // the stream matches the highlighted choice.
            BitRateItem item = frameAdapter.getData().get(i);
            frameAdapter.setSelectedId(i);
            if (getActivity() != null && isAdded()) {
                ((VideoPlayActivity) getActivity()).setFrame(item.bitrate);
            }
        }
    }

    // 取默认项的下标，列表不为空且没有默认项时取0
    private int getRatioPosition(int i) {
        // Returns the first index whose defaults == 1. If no item qualifies, it returns 0. For an
        // empty list it returns the argument unchanged, which is why the caller only uses it after
        // checking that the size is non-zero.
        List<BitRateItem> bitRateItems = frameAdapter.getData();
        for (int j = 0; j < bitRateItems.size(); j++) {
            if (bitRateItems.get(j).defaults == 1) {
                i = j;
                break;
            }
            i = 0;
        }
        return i;
    }


    /**
     * Sends the operation "on" for the current service id. For "reboot", success shows
     * R.string.instruction_send. For any other operation, success formats R.string.any_success
     * with the name of the row at whichButton, so whichButton must be a valid index into
     * leftListBeans.
     */
    private void get(String on, int whichButton, String value) {
        LoadingUtils.f().g();
        deviceViewModel.getServiceToken(deviceItem.getService_id(), on, value).observeForever(new Observer<BaseResponse<ServiceTokenRes>>() {
            @Override
            public void onChanged(BaseResponse<ServiceTokenRes> res) {
                LoadingUtils.f().e();
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    if (TextUtils.equals(on, "reboot")) {
                        // 调用成功
                        if (isAdded()) {
                            String msg = getString(R.string.instruction_send);
                            ToastUtils.g(msg);
                        }
                    } else {
                        if (isAdded()) {
                            String msg = String.format(getString(R.string.any_success), leftListBeans.get(whichButton).name);
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends "show_process" for the current device. Only a failure is reported, with the server
     * message; success shows nothing.
     */
    private void getTaskManager() {
        LoadingUtils.f().g();
        deviceViewModel.getServiceToken(deviceItem.getService_id(), "show_process", "").observe(this, new Observer<BaseResponse<ServiceTokenRes>>() {
            @Override
            public void onChanged(BaseResponse<ServiceTokenRes> res) {
                LoadingUtils.f().e();
                if (res.getCode() != ResponseCode.S_OK.getCode()) {
                    ToastUtils.g(res.getMsg());
                }
            }
        });
    }

    /**
     * 解绑当前设备，解绑后才能进行切换
     */
    private void unBindPhone(final DeviceItem item) {
        // The unbind targets the current deviceItem, not the chosen one. The chosen item is passed
        // to startNewPhone, which then becomes the current device.
        LoadingUtils.f().g();
        deviceViewModel.getServiceToken(deviceItem.getService_id(), "device_unbind", "").observe(this, new Observer<BaseResponse<ServiceTokenRes>>() {
            @Override
            public void onChanged(BaseResponse<ServiceTokenRes> res) {
                LoadingUtils.f().e();
                // A DEVICE_UN_FLOWING code is handled the same way as success, so a device that
                // was already unbound still continues the switch.
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    startNewPhone(item);
                } else if (res.getCode() == ResponseCode.DEVICE_UN_FLOWING.getCode()) {
                    // 重复调用解绑
                    startNewPhone(item);
                } else {
                    Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On success, or on DEVICE_UN_FLOWING or DEVICE_RETURN, an event is posted on LiveEvent.a.j()
     * and every activity is finished. For any other code, the server message is shown through
     * ToastUtils.f and the app stays open.
     */
    private void getBackHome(String on, int whichButton, String value) {
        LoadingUtils.f().g();
        deviceViewModel.getServiceToken(deviceItem.getService_id(), on, value).observeForever(new Observer<BaseResponse<ServiceTokenRes>>() {
            @Override
            public void onChanged(BaseResponse<ServiceTokenRes> res) {
                LoadingUtils.f().e();
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    // Posts the exit event, then AppManager.getInstance().finishAllActivities() is called.
                    LiveEvent.a.j().postValue(true);
                    AppManager.getInstance().finishAllActivities();
                } else if (res.getCode() == ResponseCode.DEVICE_UN_FLOWING.getCode() || res.getCode() == ResponseCode.DEVICE_RETURN.getCode()) {
                    LiveEvent.a.j().postValue(true);
                    AppManager.getInstance().finishAllActivities();
                } else {
                    ToastUtils.f(res.getMsg());
                }
            }
        });
    }

    /*
     * 解绑后回到正在视频页
     * */
    private void startNewPhone(DeviceItem item) {
        // deviceItem is replaced before its status is checked, so reFreshGoVideo and recoverDevice
        // both send requests with the new service id.
        this.deviceItem = item;
        // The status decides the next step. "idle", "hangup" and "flowing" refresh the device and
        // start it. "empty" first sends "recover_device". Any other status only writes a log line,
        // and the drawer stays open.
        if (TextUtils.equals(this.deviceItem.getDevice_status(), "idle") || TextUtils.equals(this.deviceItem.getDevice_status(), "hangup") || TextUtils.equals(this.deviceItem.getDevice_status(), "flowing")) {
            LogUtil.a(this.TAG, "\u8bbe\u5907\u5904\u4e8e\u7a7a\u95f2\u6216\u8005\u6302\u673a\u6216\u8005\u63a8\u6d41\u72b6\u6001");
            reFreshGoVideo();
        } else if (TextUtils.equals(this.deviceItem.getDevice_status(), "empty")) {
            LogUtil.a(this.TAG, "\u8bbe\u5907\u5904\u4e8e\u8fd8\u673a\u72b6\u6001");
            recoverDevice();
        } else {
            LogUtil.a(this.TAG, "\u5207\u6362\u8bbe\u5907\u5224\u65ad\u5931\u8d25");
        }
    }

    /**
     * 获取设备详情后启动该设备画面
     */
    public void reFreshGoVideo() {
        // The request is observed with the view lifecycle owner, so it may only be called while
        // the fragment's view exists. The first item of the reply becomes deviceItem and is passed
        // to startPhone, after which the drawer closes.
        if (deviceViewModel != null) {
            LoadingUtils.f().g();
            deviceViewModel.getOneDeviceList(deviceItem.getService_id()).observe(this.getViewLifecycleOwner(), new Observer<BaseResponse<DeviceListRes>>() {
                @Override
                public void onChanged(BaseResponse<DeviceListRes> res) {
                    LoadingUtils.f().e();
                    if (res.getCode() == ResponseCode.S_OK.getCode()) {

                        if (res.getData() != null && res.getData().getList() != null && res.getData().getList().size() > 0) {
                            deviceItem = res.getData().getList().get(0);

                            if (getActivity() != null && isAdded()) {
                                ((VideoPlayActivity) getActivity()).startPhone(deviceItem);
                            }
                            // closeFragment runs only after a non-empty refreshed list. An empty
                            // list writes a log line, and a failure code shows a toast; in both
                            // cases the drawer stays open.
                            closeFragment();
                        } else {
                            LogUtil.a(TAG, "\u5207\u6362\u8bbe\u5907\u66f4\u65b0\u6570\u636e\u5931\u8d25");
                        }
                    } else {
                        Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void recoverDevice() {
        LoadingUtils.f().g();

        deviceViewModel.getServiceToken(deviceItem.getService_id(), "recover_device", "").observe(this.getViewLifecycleOwner(), new Observer<BaseResponse<ServiceTokenRes>>() {
            @Override
            public void onChanged(BaseResponse<ServiceTokenRes> res) {
                LoadingUtils.f().e();
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    // Only a device_apply value of 1 moves on to reFreshGoVideo. Any other value
                    // shows R.string.init and goes no further.
                    if (res.getData() != null && res.getData().getDevice_apply().intValue() == 1) {
                        reFreshGoVideo();
                    } else {
                        if (isAdded()) {
                            ToastUtils.g(getString(R.string.init));
                        }
                    }
                } else {
                    Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setHangTime() {
        // This method runs from both init and the LiveEvent.a.q() observer. It does nothing until
        // the ViewModel and device are set.
        if (deviceViewModel == null || deviceItem == null) {
            return;
        }
        // 获取云端挂机时间
        deviceViewModel.getOneDeviceList(deviceItem.getService_id()).observe(this, new Observer<BaseResponse<DeviceListRes>>() {
            @Override
            public void onChanged(BaseResponse<DeviceListRes> res) {
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    // Only the first device in the reply is read, and only when its hangup time is
                    // non-null. The pay mode is checked again because hangupBean exists only for
                    // "payasugo".
                    if (res.getData() != null && res.getData().getList() != null && res.getData().getList().size() > 0 && res.getData().getList().get(0).getHandup_time() != null) {
                        if (TextUtils.equals(deviceItem.getPay_mode(), "payasugo")) {
                            // 云端挂机   赋值
                            setHangupTime(res.getData().getList().get(0).getHandup_time(), hangupBean);
                            // The hangup row is refreshed after the hangup value is set.
                            leftListAdapter.notifyItemChanged(leftListBeans.indexOf(hangupBean));
                        }
                    }
                } else {
                    ToastUtils.g(res.getMsg());
                }
            }
        });

    }


    /**
     * Both pay-mode branches follow the same rule: a null or 0 time gives "off", and any other
     * time goes through setHangupTime.
     */
    private void setResumeView(Long time, LeftListBean bean) {
        if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {
            // 计费模式 挂机时间0 没有挂机
            if (time == null || time == 0) {
                // 刚创建出来的详情   或者没有挂机时间
                // 关闭
                bean.value = "off";
            } else {
                // 有挂机时间  更新差时间
                setHangupTime(time, bean);
            }
        } else {
            if (time == null || time == 0) {
                // 关闭
                bean.value = "off";
            } else {
                // 有挂机时间  更新差时间
                setHangupTime(time, bean);
            }
        }
    }

    /**
     * Public so the host can push values. View.post moves the update onto the UI thread, and
     * isAdded is checked inside the runnable because the fragment may be detached before it runs.
     */
    public void setFpsView(int fps) {
        binding.includeDrawer.tvLeftFps.post(() -> {
            if (isAdded()) {
                binding.includeDrawer.tvLeftFps.setText(String.format(getString(R.string.net_delay), String.valueOf(fps)));
            }
        });
    }

    /**
     * 丢包率
     */
    public void setLossLeftView(String value) {
        // The value is formatted into R.string.packet_loss_rate. The update is deferred the same
        // way as setFpsView.
        binding.includeDrawer.tvPing.post(() -> {
            if (isAdded()) {
                setPingLoss(value);
            }
        });
    }


    private void setPingLoss(String value) {
        if (isAdded()) {
            binding.includeDrawer.tvPing.setText(String.format(getString(R.string.packet_loss_rate), value));
        }
    }

    /**
     * 更新挂机时间
     */
    public void setHangupTime(Long time, LeftListBean bean) {
        // Only changes the bean's value. The caller must call notifyItemChanged on that row for
        // the change to appear.
        bean.value = DateUtil.u(time);
    }

    /**
     * Refetches the device after a renewal event and updates the renewal row's subtitle with the
     * new ttl. The row is found by indexOf, so its position stays correct whether or not the
     * hangup row is present.
     */
    private void updateRemainingTime() {
        if (deviceItem == null) {
            return;
        }

        deviceViewModel.getOneDeviceList(deviceItem.getService_id()).observe(this, new Observer<BaseResponse<DeviceListRes>>() {
            @Override
            public void onChanged(BaseResponse<DeviceListRes> res) {
                if (res.getCode() == ResponseCode.S_OK.getCode()) {
                    if (res.getData() != null && res.getData().getList() != null && res.getData().getList().size() > 0 && res.getData().getList().get(0).getTtl() != null) {
                        if (TextUtils.equals(deviceItem.getPay_mode(), "payasugo")) {
                            // 剩余时间
                            String remaining = String.format(getString(R.string.remaining), DateUtil.u(res.getData().getList().get(0).getTtl()));
                            renewalBean.value = remaining;
                            // 公用一个UI，如果计费列表没有 云端挂机  下标就发生了变化
                            if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {
                                leftListAdapter.notifyItemChanged(3);
                            } else {
                                leftListAdapter.notifyItemChanged(leftListBeans.indexOf(renewalBean));
                            }

                        }
                    } else {
                        // A reply that is successful but has no list, or no ttl on the first item,
                        // shows no_data.
                        ToastUtils.g(getText(R.string.no_data));
                    }
                } else {
                    ToastUtils.g(res.getMsg());
                }
            }
        });

    }

    @Override
    public void showMsg(String msg) {
    }
}

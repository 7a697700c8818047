/*
 * Shows a bottom-sheet menu of actions for one cloud device, which is passed in through the
 * fragment arguments as a DeviceItem. onViewCreated builds the list of FunctionMenuBean rows from
 * the device's pay mode, preview mode, share status and rechange flag. It then attaches click
 * handlers that confirm each action and hand it to the presenter, or open another screen or
 * dialog. The presenter's View callbacks update shared state: showOpenOrHideVPN stores the VPN
 * switch, and showOneDeviceList swaps in a fresh device, adds or removes the VPN row and starts
 * the DownDateUtils countdown. The countdown's ticks come back through downTimeCallBack and
 * rewrite the renewal row's remaining-time text. beanList, vpnBean, renewalBean and adapter are
 * all created in onViewCreated, and the later callbacks depend on them already existing.
 */
package com.quasalor.ugphone.ui.widget.dialog.functionmenu;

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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.root.RootActivity;
import com.quasalor.ugphone.activity.share.device.ShareDeviceActivity;
import com.quasalor.ugphone.activity.updatedevice.OneClickChangeDeviceDialog;
import com.quasalor.ugphone.activity.vpn.VpnSetActivity;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentFunctionMenuBinding;
import com.quasalor.ugphone.ui.bean.FunctionMenuBean;
import com.quasalor.ugphone.ui.device.CountdownViewModel;
import com.quasalor.ugphone.ui.widget.dialog.CommEdtTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment;
import com.quasalor.ugphone.ui.widget.dialog.adapter.FunctionMenuAdapter;
import com.quasalor.ugphone.ui.widget.dialog.sethang.SetHangMachineTimeDialogFragment;
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateCallBack;
import com.quasalor.ugphone.utils.DownDateUtils;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Rows are told apart only by their display text, so a row's behaviour is tied to the string
 * resource, or server text, that gives it its name.
 */
public class FunctionMenuDialog extends BaseDialog<FunctionMenuPresenter> implements FunctionMenuContract.View, DownDateCallBack {

    private FragmentFunctionMenuBinding binding;

    private String TAG = getClass().getSimpleName();
    private DeviceViewModel deviceViewModel;

    private CountdownViewModel countdownViewModel;

    /**
     * Row icons are picked by index, so changing the order of this array changes which icon each
     * row gets. The code uses indexes 0, 2, 6 and 8 to 16; the last index, 16, is the one-key new
     * device row.
     */
    private int ids[] = {
            R.drawable.ic_renewal,
            R.drawable.ic_also_machine,
            R.drawable.ic_resume,
            R.drawable.ic_rename,
            R.drawable.ic_service_code,
            R.drawable.ic_root,
            R.drawable.ic_dialog_langage,
            R.drawable.ic_resume_cloud_select,
            R.drawable.ic_yun,
            R.drawable.ic_go_device, R.drawable.ic_factory_recovery, R.drawable.ic_shared_device, R.drawable.ic_cancel_shared, R.drawable.ic_return_device,
            R.drawable.ic_vpn,R.drawable.ic_update_device, R.drawable.ic_oneclick_new_device};

    private DeviceItem deviceItem;

    private FunctionMenuAdapter adapter;
    private List<FunctionMenuBean> beanList;

    private FunctionMenuBean renewalBean;
    private FunctionMenuBean reStartBean;

    private DownDateUtils downDateUtils;

    private boolean isReName = false;
    private FunctionMenuBean vpnBean;

    /**
     * Static bridge to the private getSuccessMsg, so helpers outside this class can build the same
     * success text.
     */
    public static String getSuccessMsgOf(FunctionMenuDialog dialog, List<FunctionMenuBean> data, int position) {
        return dialog.getSuccessMsg(data, position);
    }

    /**
     * Set only by showOpenOrHideVPN. The VPN row is eligible only while this is 1, and it stays 0
     * until the presenter reports a value.
     */
    private int proxy_switch;//是否显示加速的开关
    private CommTextDialog returnDeviceDialog,cancelShareDialog;

    private int free;

    /**
     * Builds and shows a new dialog. A freshly constructed fragment has no arguments, so the first
     * branch creates the Bundle. The "free" key is written only when non-null, and onViewCreated
     * reads it back with a default of 0.
     */
    public static void getInstanceShow(FragmentManager fragmentManager, DeviceItem deviceItem, Integer free) {
        FunctionMenuDialog fragment = new FunctionMenuDialog();
        fragment.setStyle(STYLE_NORMAL, R.style.BottomDialog);
        if (fragment.getArguments() == null) {
            Bundle args = new Bundle();
            args.putParcelable("deviceItem", deviceItem);
            if (free != null) {
                args.putInt("free", free);
            }
            fragment.setArguments(args);
        } else {
            fragment.getArguments().putParcelable("deviceItem", deviceItem);
            if (free != null) {
                fragment.getArguments().putInt("free", free);
            }
        }

        // Showing is skipped when FastClickUtil.isFastClick() returns true, so repeated taps do
        // not stack several menus.
        if (!fragment.isAdded() && !fragment.isRemoving() && !FastClickUtil.isFastClick()) {
            fragment.show(fragmentManager, "FunctionMenuDialog");
        }
    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        binding = FragmentFunctionMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown ticker so its callbacks stop running setTimeView once the view is
        // gone.
        if (downDateUtils != null) {
            downDateUtils.cancel();
        }
        countdownViewModel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to reload the device each time the dialog resumes. It does so only
        // when a presenter and a non-empty service id exist.
        if (mPresenter != null && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
            mPresenter.loadDeviceItem(deviceItem.getService_id());

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The width -1 means match parent. The height is a quarter of the screen height, using
        // integer division, times three; for a 2340 px screen that is 2340 / 4 = 585, times 3 =
        // 1755 px.
        window.setLayout(-1, DensityUtil.getScreenHeight(getContext()) / 4 * 3);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // DeviceViewModel and ShareDeviceViewModel are scoped to this dialog. CountdownViewModel
        // is taken from the host activity, so its countdown data is shared with the activity's
        // other screens.
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        countdownViewModel = new ViewModelProvider(requireActivity()).get(CountdownViewModel.class);
        ShareDeviceViewModel shareDeviceViewModel = new ViewModelProvider(this).get(ShareDeviceViewModel.class);

        // Created before the rows are built, because the cancel-share row below formats its
        // remaining share time with it.
        downDateUtils = new DownDateUtils(getActivity());
        if (null != mPresenter) {
            mPresenter.initViewModels(deviceViewModel, shareDeviceViewModel, getViewLifecycleOwner(), getContext());
            mPresenter.loadSystemInfo();
        }
        Bundle bundle = getArguments();
        // getInstanceShow always sets arguments, so the Bundle is present when the dialog is
        // opened through it. Without a device there is nothing to show, so the dialog closes at
        // once.
        deviceItem = bundle.getParcelable("deviceItem");
        free = bundle.getInt("free", 0);
        if (deviceItem == null) {
            dismissAllowingStateLoss();
            return;
        }

        // allInfoRes must be set before isEnable or the one-key row is used, since both read its
        // replace-device text. When it is null the method stops here. The list, the adapter and
        // the listeners are then never made, and showOneDeviceList returns early.
        allInfoRes = AllInfoTextUtil.getAllInfoRes();
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }
        LogUtil.debug(TAG, "打印：" + deviceItem.toString());

        beanList = new ArrayList<>();

        // Devices with is_rechange equal to 1 start the list with the one-key new device row. The
        // update-device row follows unless subscriptionType is 1.
        if (deviceItem.getIs_rechange() == 1){
            beanList.add(new FunctionMenuBean(ids[16], allInfoRes.getReplace_device_module_trans().getStr().getOne_key_new_device(), "", isEnable(allInfoRes.getReplace_device_module_trans().getStr().getOne_key_new_device())));
            if (deviceItem.getSubscriptionType() != 1) {
                beanList.add(new FunctionMenuBean(ids[15], getResources().getString(R.string.update_device), "", isEnable(getString(R.string.update_device))));
            }
        }


        boolean previewModel = UserManager.getInstance().isPreviewModel();

        // vpnBean is only built here. It enters the list later, through addShowOrHideVpnBean in
        // showOneDeviceList.
        StringBuffer buffer = getVpnValueStringBuffer();

         vpnBean = new FunctionMenuBean(ids[14], getResources().getString(R.string.vpn), buffer.toString(), isEnable(getString(R.string.vpn)));


        binding.tvSerialNum.setText(deviceItem.getDevice_id());
        // In preview mode there is no "go to device" or cloud-down row. Subscription devices in
        // both branches get restart.
        if (previewModel) {
            // 别名
            // 设备名称
            binding.tvFunctionTitle.setText(TextUtils.isEmpty(deviceItem.getAlias_name()) ? "" : deviceItem.getAlias_name());
            // 设备详情
            String desc = !TextUtils.isEmpty(deviceItem.getConfig_name()) && !TextUtils.isEmpty(deviceItem.getNetwork_name()) ? deviceItem.getConfig_name() + " | " + deviceItem.getNetwork_name() : "";
            binding.tvDesc.setText(desc);
            // Subscription devices get the restart row, which is enabled according to isEnable.
            if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {

                FunctionMenuBean alsoMachineBean = new FunctionMenuBean(ids[2], getResources().getString(R.string.resume), "", isEnable(getString(R.string.resume)));
                beanList.add(alsoMachineBean);
            }

        } else {
            // 别名
            // 设备名称
            binding.tvFunctionTitle.setText(TextUtils.isEmpty(deviceItem.getAlias_name()) ? "" : deviceItem.getAlias_name());
            // 设备详情
            String desc = !TextUtils.isEmpty(deviceItem.getConfig_name()) && !TextUtils.isEmpty(deviceItem.getNetwork_name()) ? deviceItem.getConfig_name() + " | " + deviceItem.getNetwork_name() : "";
            binding.tvDesc.setText(desc);
            // The go-device row uses the constructor without an enable flag. Tapping it is handled
            // by goVideoActivity.
            FunctionMenuBean goDeviceBean = new FunctionMenuBean(ids[9], getResources().getString(R.string.go_device), "");
            beanList.add(goDeviceBean);
            if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {

                FunctionMenuBean alsoMachineBean = new FunctionMenuBean(ids[2], getResources().getString(R.string.resume), "", isEnable(getString(R.string.resume)));
                beanList.add(alsoMachineBean);
            } else {

                // Non-subscription devices get the cloud-down row instead of restart. Tapping it
                // opens SetHangMachineTimeDialogFragment.
                FunctionMenuBean cloudDown = new FunctionMenuBean(ids[8], getResources().getString(R.string.cloud_down), "");
                beanList.add(cloudDown);
            }

        }
        // 设备ID  点击事件
        binding.ivCopy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard checks the service id, but the text copied to the clipboard is the
                // device id shown in tvSerialNum.
                if (deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {

                    com.quasalor.ugphone.utils.TextUtils.copyToClipboard(getContext(), deviceItem.getDevice_id());

                    ToastUtils.showMessageText(getText(R.string.copy_success));

                }
            }
        });
        // 设备name 点击事件

        binding.ivRename.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                    return;

                }
                // The edit box is pre-filled with the title currently shown. The actual rename is
                // sent from the content callback, not from the yes listener.
                new CommEdtTextDialog.Builder(getContext()).setTitle(getString(R.string.rename))
                        .setNoText(getString(R.string.cancel)).setYesText(getString(R.string.sure)).setContentText(binding.tvFunctionTitle.getText().toString())
                        .setHintText(getString(R.string.edt_name)).setContentCallback(s -> {
                            if (!TextUtils.isEmpty(s) && null != mPresenter && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
                                // Set before the rename request so that the next dismissDialog
                                // call skips the refresh broadcast. An empty name sends nothing.
                                isReName = true;
                                mPresenter.sendDeviceAction(deviceItem.getService_id(), "edit_alias_name", getContext().getString(R.string.success), s);
                            }
                        }).setYesClickListener((dialog, which) -> {
                            dialog.dismiss();

                        }).setNoClickListener((dialog, which) -> {
                            dialog.dismiss();
                        }).create().showDialog();


            }
        });
        // Share rows appear only for subscription devices whose is_free is exactly 0. A null
        // is_free leaves the share rows out.
        if (TextUtils.equals(deviceItem.getPay_mode(), "subscription") && deviceItem.getIs_free() != null && deviceItem.getIs_free() == 0) {
            if (deviceItem.getShare_status() == 0) {
                // Share status 0 gives the share row. It is enabled only when the device status is
                // not 2 and is_share is not 0.
                FunctionMenuBean alsoMachineBean = new FunctionMenuBean(ids[11], getString(R.string.share_device), "", deviceItem.getStatus()!=2 && deviceItem.getIs_share()!=0);
                beanList.add(alsoMachineBean);
            } else if (deviceItem.getShare_status() == 1) {
                StringBuffer sb = new StringBuffer();
                sb.append(getString(R.string.share_friend_id));
                if (deviceItem.getShare_client_ids() != null && deviceItem.getShare_client_ids().size() > 0) {
                    // Every friend id is followed by "、", including the last one; ids "a" and "b"
                    // give "a、b、". After the ids come a newline and the remaining share time.
                    for (String id : deviceItem.getShare_client_ids()) {

                        sb.append(id);
                        sb.append("、");

                    }
                }
                sb.append("\n");
                sb.append(getString(R.string.residue_share_time));
                if (deviceItem.getShare_time() != null) {
                    // The share time is formatted once here. The cancel-share text is static,
                    // because setTimeView rewrites only the renewal row.
                    downDateUtils.setFromMillis(deviceItem.getShare_time());
                    sb.append(downDateUtils.formatWithSeconds());
                }

                FunctionMenuBean alsoMachineBean = new FunctionMenuBean(ids[12], getString(R.string.cancel_share), sb.toString());
                beanList.add(alsoMachineBean);

            } else if (deviceItem.getShare_status() == 2) {
                // Share status 2 gives the return-device row. Any other share status adds no share
                // row.
                FunctionMenuBean alsoMachineBean = new FunctionMenuBean(ids[13], getString(R.string.share_return_device), "");
                beanList.add(alsoMachineBean);
            }
        }

        // The renewal row's value starts as "0" inside a remaining-duration template, and
        // setTimeView replaces it once the countdown is set. Subscriptions with share status 2
        // start with an empty value instead. Non-subscription devices use remaining_duration and
        // no enable flag.
        if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {
            if (deviceItem.getShare_status() == 2) {
                renewalBean = new FunctionMenuBean(ids[0], getResources().getString(R.string.renewal), "", isEnable(getString(R.string.renewal)));

            } else {
                renewalBean = new FunctionMenuBean(ids[0], getResources().getString(R.string.renewal), String.format(getString(R.string.remaining_duration_1), "0"), isEnable(getString(R.string.renewal)));

            }

        } else {
            renewalBean = new FunctionMenuBean(ids[0], getResources().getString(R.string.renewal), String.format(getString(R.string.remaining_duration), "0"));

        }
        beanList.add(renewalBean);

        // The variable holds the language row, which uses icon index 6. The factory-reset row is
        // then added as the last row of the initial list.
        FunctionMenuBean rootBean = new FunctionMenuBean(ids[6], getResources().getString(R.string.language), "", isEnable(getString(R.string.language)));
        beanList.add(rootBean);
        FunctionMenuBean resetBean = new FunctionMenuBean(ids[10], getResources().getString(R.string.factory_data_reset), "", isEnable(getString(R.string.factory_data_reset)));
        beanList.add(resetBean);


        binding.rvFunctionMenu.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvFunctionMenu.addItemDecoration(new MyItemDecoration(getContext(), 1));
        adapter = new FunctionMenuAdapter();
        binding.rvFunctionMenu.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is taken from the adapter's current data. Its position can shift when
                // the VPN row is inserted at index 0.
                FunctionMenuBean item = (FunctionMenuBean) adapter.getData().get(position);
                if (TextUtils.equals(item.getName(), getResources().getString(R.string.also_machine))) {
                    // Each confirmation dialog needs an activity that is alive, so the handler
                    // returns quietly when the activity is missing, finishing or destroyed.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                        return;

                    }

                    new CommTextDialog.Builder(getContext()).setContentText(getString(R.string.sure_return_hint)).setYesText(getString(R.string.sure))
                            .setNoText(getString(R.string.cancel)).setYesListener((dialog, which) -> {
                                if (null != mPresenter && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
                                    // Devices with self_flow equal to 1 get "close_flow"; all
                                    // others get "device_unbind". The success toast names the row
                                    // that was tapped.
                                    String action = deviceItem.getSelf_flow() == 1 ? "close_flow" : "device_unbind";
                                    mPresenter.sendDeviceAction(deviceItem.getService_id(), action, getSuccessMsg(adapter.getData(), position), "");
                                }
                                dialog.dismiss();
                            }).setNoListener((dialog, which) -> {
                                dialog.dismiss();
                            }).build().showIfActive(getActivity());
                } else if (TextUtils.equals(item.getName(), getResources().getString(R.string.resume))) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                        return;

                    }
                    new CommTextDialog.Builder(getContext()).setContentText(getString(R.string.sure_restart_hint))
                            .setYesText(getString(R.string.sure)).setNoText(getString(R.string.cancel)).setYesListener((dialog, which) -> {
                                dialog.dismiss();
                                if (null != mPresenter && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {

                                    mPresenter.sendDeviceAction(deviceItem.getService_id(), "reboot", getSuccessMsg(adapter.getData(), position), "");


                                }
                            }).setNoListener((dialog, which) -> {
                                dialog.dismiss();
                            }).build().showIfActive(getActivity());

                } else if (TextUtils.equals(item.getName(), getResources().getString(R.string.renewal))) {

                    // Opens renewal for this device and closes the menu without posting the
                    // refresh flag, because dismissAllowingStateLoss bypasses dismissDialog.
                    RenewalActivity.launch(getContext(), deviceItem);
                    dismissAllowingStateLoss();

                } else if (TextUtils.equals(item.getName(), getString(R.string.root_manger))) {
                    if (!TextUtils.isEmpty(deviceItem.getService_id()))
                        RootActivity.Companion.start(getContext(), deviceItem.getService_id(),deviceItem.getNode_type());

                } else if (TextUtils.equals(item.getName(), getResources().getString(R.string.language))) {

                    // The language choice comes back through LiveEvent's language event, which is
                    // observed at the end of onViewCreated.
                    LanguageFragment.getInstance(LanguageFragment.MENU_DIALOG).show(getChildFragmentManager(), "LanguageFragment");

                } else if (TextUtils.equals(item.getName(), getString(R.string.factory_data_reset))) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                        return;

                    }
                    new CommTextDialog.Builder(getContext()).setTitleText(getString(R.string.factory_data_reset)).setContentText(getString(R.string.sure_factory_data_reset)).setYesText(getString(R.string.sure)).
                            setNoText(getString(R.string.cancel)).setYesListener((dialog, which) -> {
                                if (null != mPresenter && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
                                    mPresenter.sendDeviceAction(deviceItem.getService_id(), "reset", getSuccessMsg(adapter.getData(), position), "");
                                }
                                dialog.dismiss();
                            }).setNoListener((dialog, which) -> {
                                dialog.dismiss();
                            }).build().showIfActive(getActivity());

                } else if (TextUtils.equals(item.getName(), getString(R.string.go_device))) {
                    startVideoActivity(FunctionMenuDialog.this);
                } else if (TextUtils.equals(item.getName(), getResources().getString(R.string.cloud_down))) {
                    SetHangMachineTimeDialogFragment.getInstance(deviceItem).show(getChildFragmentManager(), "SetHangMachineTimeDialogFragment");

                } else if (TextUtils.equals(item.getName(), getString(R.string.share_device))) {
                    ShareDeviceActivity.Companion.start(getContext(), deviceItem);
                    dismissDialog();
                } else if (TextUtils.equals(item.getName(), getString(R.string.cancel_share))) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                        return;

                    }

                    // Kept in a field so the static accessors below can reach it. Confirming asks
                    // the presenter to cancel the share for this service id.
                    cancelShareDialog = new CommTextDialog.Builder(getContext()).setTitleText(getString(R.string.sure_cancel_share)).setContentText(getString(R.string.sure_cancel_share_hint)).setNoText(getString(R.string.return_str)).setYesListener((dialog, which) -> {
                        dialog.dismiss();
                        mPresenter.cancelShare(deviceItem.getService_id());
                    }).setNoListener((dialog, which) -> {

                        dialog.dismiss();
                    }).build();
                    cancelShareDialog.showIfActive(getActivity());
                } else if (TextUtils.equals(item.getName(), getString(R.string.share_return_device))) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {

                        return;

                    }

                    // Kept in a field like cancelShareDialog. Its "no" button uses the back_home
                    // text, and confirming asks the presenter to return the shared device.
                    returnDeviceDialog = new CommTextDialog.Builder(getContext()).setTitleText(getResources().getString(R.string.sure_return_device)).setContentText(getResources().getString(R.string.sure_return_device_hint)).setNoText(getResources().getString(R.string.back_home)).setYesListener((dialog, which) -> {

                        dialog.dismiss();
                        mPresenter.returnShare(deviceItem.getService_id());

                    }).setNoListener((dialog, which) -> {

                        dialog.dismiss();
                    }).build();
                    returnDeviceDialog.showIfActive(getActivity());


                } else if (TextUtils.equals(item.getName(),
                        getString(
                                R.string.vpn))) {
                    // Opens VPN settings for this device. The menu stays open, so onResume reloads
                    // the device on return.
                    VpnSetActivity.Companion.start(getContext(),deviceItem);


                } else if (TextUtils.equals(item.getName(), allInfoRes.getReplace_device_module_trans().getStr().getOne_key_new_device())) {

                    // The host activity must be a MainActivity, or the cast throws. Event 151 is
                    // reported, when the manager exists, before the one-key dialog opens.
                    EventUpdateManager    eventUpdateManager =  getActivity()!=null?  ((MainActivity)getActivity()).eventUpdateManager:null;
    if (eventUpdateManager !=null)
        eventUpdateManager.reportSimpleEvent(151, deviceItem.getService_id(),
                () -> null);
                    OneClickChangeDeviceDialog.getInstance(deviceItem).show(getChildFragmentManager(), "OneClickChangeDeviceDialog");


                } else if (TextUtils.equals(item.getName(), getString(R.string.update_device))) {

                    // Event 145 is reported before the free check, so free devices are counted too
                    // even though they are refused.
                    EventUpdateManager    eventUpdateManager =  getActivity()!=null?  ((MainActivity)getActivity()).eventUpdateManager:null;
                    if (eventUpdateManager !=null)
                        eventUpdateManager.reportSimpleEvent(145, deviceItem.getService_id(),
                                () -> null);

                    // A free device, with is_free equal to 1, gets the server's cannot-replace
                    // message and stops. Otherwise the presenter checks whether the configuration
                    // supports an update.
                    if (deviceItem.getIs_free() != null && deviceItem.getIs_free()==1)
                    {
                        showMsg(getAllInfoRes(FunctionMenuDialog.this).getReplace_device_module_trans().getStr().getFree_device_cannot_replace());
                        return;
                    }
                    mPresenter.checkSupportConfig(deviceItem);

                } else {
                                        ToastUtils.showMessageText("其他");


                }


            }
        });
        // Bound to the view lifecycle. Each language picked in LanguageFragment is sent to the
        // presenter with its country code and change_service_lang flag.
        LiveEvent.INSTANCE.getLanguageEvent().observe(getViewLifecycleOwner(), value -> {
            if (null != mPresenter && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
                mPresenter.setDeviceLanguage(deviceItem.getService_id(), value.getCountryCode(), value.getChange_service_lang());

            }
        });
        // Registered with the fragment itself as owner, keyed by service id. A value under
        // 86,400,000 ms (24 hours) shows the expiring banner; for example, 3,600,000 shows
        // "expiring" with the formatted countdown.
        countdownViewModel.getLiveData(deviceItem.getService_id()).observe(this, timeMillis -> {

            // For share status 2 the banner is always hidden, whatever time remains.
            if (deviceItem.getShare_status() == 2) {

                binding.llExpiringText.setVisibility(View.GONE);
                return;

            }
            if (timeMillis < 24 * 60 * 60000) {
                binding.llExpiringText.setVisibility(View.VISIBLE);
                binding.stvExpiredTime.setText(DateUtil.formatCountdown(timeMillis));
            } else {

                binding.llExpiringText.setVisibility(View.GONE);
            }


        });


    }

    /**
     * 拼接操作成功的提示文案
     */
    private String getSuccessMsg(List<FunctionMenuBean> data, int position) {
        // Returns an empty string when the dialog is detached. Otherwise it fills menu_success
        // with the tapped row's name.
        if (getContext() == null) {
            return "";
        }
        return getContext().getString(R.string.menu_success, data.get(position).getName());
    }

    @Override
    public void showMsg(String msg) {
        // Toasts only while attached, so presenter replies that arrive after dismissal are
        // dropped.
        if (isAdded()) {

            ToastUtils.showMessageText(msg);
        }
    }


    @Override
    public void finished() {

    }

    @Override
    public void showOneDeviceList(@NonNull DeviceItem deviceItem) {
        // The fresh device replaces the old one first, so the VPN text and timers below use the
        // new data. Enable flags set in onViewCreated are not recomputed.
        this.deviceItem = deviceItem;
        // These exist only after onViewCreated has finished building the list, so an earlier call
        // just stores the device.
        if (vpnBean == null || beanList == null || adapter == null) {
            return;
        }

        StringBuffer buffer = getVpnValueStringBuffer();
        vpnBean.setValue(buffer.toString());
        addShowOrHideVpnBean(vpnBean);
        if (downDateUtils != null) {
            // With share status 2 the countdown runs on the share time, treating null as 0.
            // Otherwise it runs on ttl.
            if (deviceItem.getShare_status() == 2) {

                downDateUtils.setFromMillis(deviceItem.getShare_time()==null?0:deviceItem.getShare_time());
            } else {
                downDateUtils.setFromMillis(deviceItem.getTtl());
            }
            setTimeView();
            // Ticking starts only for the "flowing" and "hangup" states, once every 60,000 ms.
            // Each tick calls downTimeCallBack.
            if (TextUtils.equals(deviceItem.getDevice_status(),"flowing") ||TextUtils.equals(deviceItem.getDevice_status(),"hangup"))
                downDateUtils.startWithInterval(this, 60000);

        }
        // beanList must already be built by onViewCreated before this runs. If onViewCreated
        // returned early because allInfoRes was missing, this method has already returned above.
        adapter.setNewData(beanList);
    }

    @Override
    public void showOpenOrHideVPN(int proxy_switch) {

        // Only stored here. It takes effect the next time showOneDeviceList calls
        // addShowOrHideVpnBean.
        this.proxy_switch = proxy_switch;
    }

    /**
     * 添加或者删除vpn,
     *
     * @param vpnBean
     */
    private void addShowOrHideVpnBean(FunctionMenuBean vpnBean) {
        // The row is shown only when proxy_switch is 1, is_free is exactly 0 and the status is not
        // 2. Otherwise it is removed; removing a row that is absent changes nothing.
        boolean flag = proxy_switch == 1 && deviceItem.getIs_free() != null && deviceItem.getIs_free() == 0 && deviceItem.getStatus()!=2;
        if (flag) {
            // The contains check stops the row from being added twice over repeated refreshes.
            // Inserting at 0 makes VPN the top row.
            if (!beanList.contains(vpnBean))
                beanList.add(0, vpnBean);
        } else {
            beanList.remove(vpnBean);

        }

    }

    /**
     * Static bridge to the private goVideoActivity, used by the go-device click.
     */
    public static void startVideoActivity(FunctionMenuDialog dialog) {
        dialog.goVideoActivity();
    }

    @NonNull
    private StringBuffer getVpnValueStringBuffer() {
        StringBuffer buffer = new StringBuffer();

        // getProxyInfo() must not return null. The text is built only when both the country name
        // and the expiry string are non-empty; otherwise the buffer is empty.
        if (!TextUtils.isEmpty(deviceItem.getProxyInfo().getCountry_name()) && !TextUtils.isEmpty(deviceItem.getProxyInfo().getExpire_time_str())) {

            buffer.append(deviceItem.getProxyInfo().getCountry_name());
            buffer.append("|");
            buffer.append(deviceItem.getProxyInfo().getExpire_time_str());
            // A local DownDateUtils is used so the shared countdown field is not overwritten. The
            // days, hours and minutes are appended straight after the expiry string, with no
            // separator.
            DownDateUtils downDateUtils = new DownDateUtils(getActivity());
            downDateUtils.setFromMillis(deviceItem.getProxyInfo().getExpire_ttl());
            buffer.append(downDateUtils.formatDaysHoursMinutes());

        }
        return buffer;
    }

    /**
     * Filled in onViewCreated from AllInfoTextUtil and read by isEnable and the one-key row.
     */
    private AllInfoRes allInfoRes;

    /**
     * 菜单项在当前设备状态下是否可用
     */
    private boolean isEnable(String nameKey) {

        // Non-subscription devices always return true. For subscriptions, share status 1 with a
        // "flowing" device enables every row. Share status 2 enables restart but disables renewal,
        // VPN, update-device and one-key rows, and enables all others. Otherwise only VPN is
        // disabled, when the status is 2. For example, a subscription with share status 2 asking
        // for renewal returns false.
        if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {
            if (deviceItem.getShare_status() == 1 && TextUtils.equals(deviceItem.getDevice_status(), "flowing")) {

                return true;
            } else if (deviceItem.getShare_status() == 2) {
                if (TextUtils.equals(nameKey, getString(R.string.resume))) {

                    return true;
                } else if (TextUtils.equals(nameKey, getString(R.string.renewal))) {

                    return false;
                } else if (TextUtils.equals(nameKey, getString(R.string.vpn))) {

                    return false;
                }else if (TextUtils.equals(nameKey, getString(R.string.update_device))) {

                    return false;
                }else if (TextUtils.equals(nameKey, allInfoRes.getReplace_device_module_trans().getStr().getOne_key_new_device())) {

                    return false;
                }
                return true;


            } else if (TextUtils.equals(nameKey, getString(R.string.vpn)) && deviceItem.getStatus() == 2) {

                return false;

            } else {

                return true;
            }
        }
        return true;

    }

    /**
     * 前往云机视频播放
     */
    private void goVideoActivity() {
        // A device with status 2 is sent to renewal instead of being opened, and the menu closes
        // through dismissDialog. Otherwise the presenter opens the device.
        if (deviceItem.getStatus() == 2 && getContext() != null) {

            RenewalActivity.launch(getContext(), deviceItem);
            dismissDialog();
            return;
        }
        if (mPresenter != null && deviceItem != null)
            mPresenter.openDevice(deviceItem.getService_id());

    }

    @Override
    public void downTimeCallBack() {
        setTimeView();
    }

    @Override
    public void dismissDialog() {
        // Unless a rename is in progress, true is posted to the shared bool LiveData. The flag is
        // then reset, so the next dismissal posts again.
        if (!isReName) {
            LiveEvent.INSTANCE.getBoolLiveData().postValue(true);
        }
        isReName = false;
        dismissAllowingStateLoss();
    }

    private void setTimeView() {
        // The text update needs both the countdown and an attached fragment for getString. The
        // minute-level value is placed into the renewal row.
        if (downDateUtils != null && isAdded()) {
            if (TextUtils.equals(deviceItem.getPay_mode(), "subscription")) {
                if (deviceItem.getShare_status() == 2) {

                    renewalBean.setValue("");
                } else {
                    renewalBean.setValue(String.format(getString(R.string.remaining_duration_1), downDateUtils.formatToMinutes()));
                }

            } else {
                renewalBean.setValue(String.format(getString(R.string.remaining_duration), downDateUtils.formatToMinutes()));
            }

        }
        // Positions 0 to 4 are refreshed whichever rows sit there. The renewal row's index depends
        // on the rows before it; for example, with VPN at 0, go-device at 1 and cloud-down at 2,
        // renewal is at 3.
        if (adapter != null) {
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(1);
            adapter.notifyItemChanged(2);
            adapter.notifyItemChanged(3);
            adapter.notifyItemChanged(4);
        }

    }

    /**
     * Static accessors that expose this dialog's private state to helpers elsewhere, so they can
     * read or replace the device, the binding, the text source and the confirmation dialogs.
     */
    public static void setReName(FunctionMenuDialog dialog, boolean reName) {
        dialog.isReName = reName;
    }
    public static DeviceItem  getDeviceItem(FunctionMenuDialog dialog){
        return dialog.deviceItem;
    }
    public static FragmentFunctionMenuBinding    getBinding(FunctionMenuDialog dialog){
        return dialog.binding;
    }

    /**
     * The returned dialog is null until the return-device row has been tapped once.
     */
    public static CommTextDialog getReturnDeviceDialog(FunctionMenuDialog dialog) { return dialog.returnDeviceDialog; }

    public static  void setReturnDeviceDialog(FunctionMenuDialog dialog,
                                              CommTextDialog commTextDialog) { dialog.returnDeviceDialog=commTextDialog; }

    public static  void setCancelShareDialog(FunctionMenuDialog dialog,
                                            CommTextDialog commTextDialog) {
        dialog.cancelShareDialog=commTextDialog; }
    public static   AllInfoRes    getAllInfoRes(FunctionMenuDialog dialog){
        return dialog.allInfoRes;
    }
    public static   CommTextDialog    getCancelShareDialog(FunctionMenuDialog dialog){
        return dialog.cancelShareDialog;
    }
}

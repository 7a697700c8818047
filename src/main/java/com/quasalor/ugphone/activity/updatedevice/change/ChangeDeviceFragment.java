/*
 * Lets the user move one owned device to another configuration, Android version and server
 * network, then confirm and either pay a price difference or replace it directly. The device comes
 * from the fragment arguments or, later, from the owned-device LiveEvent. The presenter's
 * supported configurations feed a three-step chain of adapters in which each pick resets the next
 * step to its first entry. The chosen ids are kept in service_id, new_config_id and new_network_id
 * and sent by the change button. The handleOrder dialog then leads either to payment and goToPay,
 * or to replaceDevice, while a repeating timer redraws the network list.
 */
package com.quasalor.ugphone.activity.updatedevice.change;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.updatedevice.UpdateDeviceActivity;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.param.OwnedDeviceListItem;
import com.quasalor.ugphone.api.param.SupportRoomRes;
import com.quasalor.ugphone.api.param.UpdateSupportConfigItem;
import com.quasalor.ugphone.api.response.AmountInfoRes;
import com.quasalor.ugphone.api.response.AndroidVersion;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ReplaceRes;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.databinding.FragmentChangeDeviceBinding;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.AndroidVerisonAdapter;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateUpdateCallBack;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.PayObject;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.List;

public class ChangeDeviceFragment extends BaseFragment<ChangeDevicePresenter> implements ChangeDeviceContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, DownDateUpdateCallBack {

    /**
     * Server-network grid, three columns; its selection ends up in new_network_id.
     */
    private SupportRoomAapter supportRoomAapter;

    /**
     * Configuration grid, three columns; a pick here reloads the Android-version list below it.
     */
    private VipAapter vipAapter;

    private AndroidVerisonAdapter systemAdapter;
    private CommTextDialog commTextDialog;
    private FragmentChangeDeviceBinding binding;
    /**
     * Device passed in the arguments; a device picked later through the LiveEvent updates
     * service_id and the header, not this field.
     */
    private DeviceItem deviceItem;
    /**
     * Network list currently shown, kept so a tap can check isSelect for the tapped position.
     */
    private List<SupportRoomRes> supportRoomRes;
    /**
     * Shared order bean: handleOrder stores amount_id on it, goToPay fills the rest, and
     * showPayCountries hands it to the cashier route.
     */
    private CashierBean cashierBean;
    /**
     * Localized replace-screen texts read from the cached all-info data.
     */
    private ReplaceRes res;
    /**
     * Repeating timer that redraws the network list; refreshSupportNetwork cancels any previous
     * one before starting a new one, so at most one runs.
     */
    private DownDateUpdateUtils downDateUpdateUtils;
    /**
     * Ids sent by the change button; they start empty and are filled by init, the LiveEvent
     * observer and the selection chain.
     */
    private String service_id = "";
    private String new_config_id = "";
    private String new_network_id = "";
    private List<UpdateSupportConfigItem> configList;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangeDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        // Without the cached texts the screen stops here, with no listeners or adapters set.
        AllInfoRes allInfoRes = AllInfoTextUtil.getAllInfo();
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }
        res = allInfoRes.getReplace_device_module_trans();
        cashierBean = new CashierBean();
        binding.btnChangeDevice.setOnClickListener(this);
        Bundle arguments = getParams();
        if (arguments != null) {
            deviceItem = arguments.getParcelable("device");
        }
        // With no device to change there is nothing to show, so every open UpdateDeviceActivity is
        // closed.
        if (deviceItem == null) {
            AppManager.getInstance().finishActivitiesOfClass(UpdateDeviceActivity.class);
            return;
        }
        binding.device.tvDeviceArea.setText(deviceItem.getNetwork_name());
        binding.device.tvDeviceName.setText(deviceItem.getAlias_name());
        binding.device.tvDeviceName.setText(deviceItem.getAlias_name());
        binding.device.tvVipLevel.setText(deviceItem.getConfig_name() + " | ");
        binding.device.tvRemainingTime.setText(DateUtil.formatRemainingTime(deviceItem.getTtl()));
        binding.llSelectDevice.setOnClickListener(this);
        binding.includeChangeResult.tvBeforeArea.setText(deviceItem.getNetwork_name());
        binding.includeChangeResult.tvBeforeTime.setText(DateUtil.formatRemainingTime(deviceItem.getTtl()));
        binding.includeChangeResult.tvAfterTime.setText(DateUtil.formatRemainingTime(deviceItem.getTtl()));
        vipAapter = new VipAapter();
        vipAapter.setOnItemChildClickListener(this);
        binding.rvVipList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvVipList.setAdapter(vipAapter);
        systemAdapter = new AndroidVerisonAdapter();
        systemAdapter.setOnItemChildClickListener(this);
        binding.rvSystemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvSystemList.setAdapter(systemAdapter);
        supportRoomAapter = new SupportRoomAapter();
        supportRoomAapter.setOnItemChildClickListener(this);
        binding.rvRoomList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvRoomList.setAdapter(supportRoomAapter);
        GlideImageLoaderUtils.loadRounded(deviceItem.getIcon(), binding.device.ivUgphoneIcon, DensityUtil.dp2px(2));
        GlideImageLoaderUtils.loadRounded(deviceItem.getIcon(), binding.includeChangeResult.ivPhone1, DensityUtil.dp2px(2));
        // The presenter is initialized before service_id is set, so it must not read it during
        // initialize.
        if (mPresenter != null) {
            mPresenter.initialize(this, getViewLifecycleOwner(), getContext());
        }
        service_id = deviceItem.getService_id();
        // Needs res to be non-null, which the early return above ensures.
        showInitText(res);
    }

    @Override
    public void loadData() {
        if (mPresenter != null) {
            // Skips the request when the argument device has no service id or an empty one.
            if (deviceItem != null && deviceItem.getService_id() != null && !deviceItem.getService_id().isEmpty()) {
                mPresenter.loadSupportConfig(deviceItem.getService_id());
            }
        }
        // Fires when another device is picked in SelectDeviceDialog; the header and before/after
        // summary switch to that device, and its supported configs are loaded again.
        LiveEvent.INSTANCE.getOwnedDeviceEvent().observe(getViewLifecycleOwner(), new Observer<OwnedDeviceListItem>() {
            @Override
            public void onChanged(OwnedDeviceListItem ownedDeviceListItem) {
                binding.device.tvDeviceName.setText(ownedDeviceListItem.getAliasName());
                binding.device.tvDeviceArea.setText(ownedDeviceListItem.getNetworkName());
                binding.device.tvVipLevel.setText(ownedDeviceListItem.getConfigName() + " | ");
                binding.device.tvRemainingTime.setText(DateUtil.formatRemainingTime(ownedDeviceListItem.getTtl()));
                GlideImageLoaderUtils.loadRounded(ownedDeviceListItem.getIcon(), binding.device.ivUgphoneIcon, DensityUtil.dp2px(2));

                binding.includeChangeResult.tvBeforeArea.setText(ownedDeviceListItem.getNetworkName());
                binding.includeChangeResult.tvBeforeTime.setText(DateUtil.formatRemainingTime(ownedDeviceListItem.getTtl()));
                binding.includeChangeResult.tvAfterTime.setText(DateUtil.formatRemainingTime(ownedDeviceListItem.getTtl()));
                GlideImageLoaderUtils.loadRounded(ownedDeviceListItem.getIcon(), binding.includeChangeResult.ivPhone1, DensityUtil.dp2px(2));
                GlideImageLoaderUtils.loadRounded(ownedDeviceListItem.getIcon(), binding.includeChangeResult.ivPhone2, DensityUtil.dp2px(2));
                service_id = ownedDeviceListItem.getServiceId();
                mPresenter.loadSupportConfig(ownedDeviceListItem.getServiceId());
            }
        });
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDownDate();
        // The timer is cancelled first, then the presenter and the selection data are released.
        mPresenter = null;
        deviceItem = null;
        supportRoomRes = null;
        res = null;
        service_id = null;
        new_config_id = null;
        new_network_id = null;
    }

    private void closeDownDate() {
        if (downDateUpdateUtils != null) {
            downDateUpdateUtils.cancel();
            downDateUpdateUtils = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_select_device) {
            // A device chosen in the dialog comes back through the owned-device LiveEvent observed
            // in loadData.
            SelectDeviceDialog.getInstanceShow(getChildFragmentManager());
        } else if (id == R.id.btn_change_device) {
            if (mPresenter != null) {
                if (mPresenter != null) {
                    // Sends the current service, config and network ids, which may still be empty
                    // if no usable network was found.
                    mPresenter.changeDevice(service_id, new_config_id, new_network_id);
                }
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch resets the steps below it: a configuration reloads the versions, and a
        // version reloads the networks.
        if (adapter instanceof VipAapter) {
            vipAapter.setSelectId(position);
            GlideImageLoaderUtils.loadRounded(vipAapter.getData().get(position).getIcon(), binding.includeChangeResult.ivPhone2, DensityUtil.dp2px(2));
            refreshSystem(vipAapter.getData().get(position).getAndroid_version());
        } else if (adapter instanceof AndroidVerisonAdapter) {
            systemAdapter.setSelectId(position);
            // A version pick sets the config id; the network id then follows from
            // refreshSupportNetwork.
            new_config_id = systemAdapter.getData().get(position).getConfig_id();
            refreshSupportNetwork(systemAdapter.getData().get(position).getSupport_network());
        } else if (adapter instanceof SupportRoomAapter) {
            // Networks whose isSelect is not 1 are shown but cannot be chosen; the toast asks the
            // user to pick another.
            if (supportRoomRes.get(position).isSelect != 1) {
                ToastUtils.showMessageText(getString(R.string.select_fail_please_select_other));
                return;
            }
            supportRoomAapter.setSelectId(position);
            // A manual pick only sets the id and the after area; the redraw timer keeps running
            // unchanged.
            new_network_id = supportRoomAapter.getData().get(position).getNetworkId();
            if (supportRoomRes != null) {
                binding.includeChangeResult.rlAfterDesc.setVisibility(View.VISIBLE);
                binding.includeChangeResult.tvAfterArea.setText(supportRoomRes.get(position).getNetworkName());
            }
        }
    }


    @Override
    public void showMsg(String message) {
        if (!isDetached()) {
            ToastUtils.showMessageText(message);
        }
    }

    /**
     * Shows the networks for the chosen version, restarts the redraw timer and preselects the
     * first selectable network.
     */
    private void refreshSupportNetwork(List<SupportRoomRes> roomRes) {
        supportRoomAapter.setNewData(roomRes);
        supportRoomRes = roomRes;
        if (roomRes != null && roomRes.size() > 0) {
            // Only the first network's ping setting decides the interval for the whole list.
            Integer ping_time_strategy = roomRes.get(0).getPing().getFloatingRange();
            closeDownDate();
            downDateUpdateUtils = new DownDateUpdateUtils(getActivity());
            // The interval is the floating range in seconds: 5 gives 5000 ms, while null, 0 or a
            // negative value falls back to 1000 ms.
            downDateUpdateUtils.startWithInterval(this, ping_time_strategy != null && ping_time_strategy > 0 ? 1000L * ping_time_strategy.longValue() : 1000L);
        }
        // First selectable network, or the first entry when none is selectable
        int index = 0;
        // roomRes may be null here; the loop is then skipped and index stays 0.
        for (int i = 0; roomRes != null && i < roomRes.size(); i++) {
            if (roomRes.get(i).getIsSelect() == 1) {
                index = i;
                break;
            }
        }
        // With isSelect values 0, 1, 1 the index becomes 1; with all values 0 it stays 0 and the
        // check below fails.
        supportRoomAapter.setSelectId(index);

        // When no usable network exists, new_network_id is cleared, the after area is hidden and a
        // toast is shown.
        if (supportRoomRes == null || supportRoomRes.isEmpty() || index >= supportRoomRes.size() || supportRoomRes.get(index).getIsSelect() != 1 || roomRes.isEmpty()) {
            binding.includeChangeResult.rlAfterDesc.setVisibility(View.GONE);
            new_network_id = "";
            ToastUtils.showMessageText(getString(R.string.select_fail_please_select_other));
        } else {
            binding.includeChangeResult.rlAfterDesc.setVisibility(View.VISIBLE);
            binding.includeChangeResult.tvAfterArea.setText(roomRes.get(index).getNetworkName());
            new_network_id = roomRes.get(index).getNetworkId();
        }
    }

    /**
     * Expects at least one version; it selects the first, sets its config id and cascades into
     * that version's networks.
     */
    private void refreshSystem(List<AndroidVersion> data) {
        systemAdapter.setNewData(data);
        systemAdapter.setVipLevel(2);
        systemAdapter.setSelectId(0);
        new_config_id = data.get(0).getConfig_id();
        refreshSupportNetwork(data.get(0).getSupport_network());
    }


    @Override
    public void downTimeCallBack() {
        // Each tick only redraws the existing rows; the isAdded check stops redraws once the
        // fragment leaves its activity.
        if (supportRoomAapter != null && isAdded()) {
            supportRoomAapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPayCountries(@NonNull PayCountriesItem payCountries) {
        // Routes to the cashier with the first support key of the first payment method and the
        // shared cashierBean; a null or empty method list does nothing.
        if (payCountries.payment_method != null && payCountries.payment_method.size() > 0) {
            PayObject.INSTANCE.routeToCashier(getContext(), payCountries.payment_method.get(0).support.get(0).support_key, cashierBean);
        }

    }

    @Override
    public void showSupportConfigList(List<UpdateSupportConfigItem> supportConfigList) {
        // An empty list leaves the adapters as they were and only shows a toast.
        if (supportConfigList == null || supportConfigList.isEmpty()) {
            showMsg(getString(R.string.no_data));
            return;
        }
        configList = supportConfigList;
        vipAapter.setNewData(supportConfigList);
        // Auto-selects the first configuration and cascades through refreshSystem, as a tap would.
        vipAapter.setSelectId(0);

        GlideImageLoaderUtils.loadRounded(supportConfigList.get(0).getIcon(), binding.includeChangeResult.ivPhone2, DensityUtil.dp2px(2));
        refreshSystem(supportConfigList.get(0).getAndroid_version());
    }

    @Override
    public void goToPay(AmountInfoRes amountInfoRes) {
        // Merges the priced order with the selected ids; amount_id was already stored on this bean
        // when the dialog was confirmed.
        this.cashierBean.name = amountInfoRes.getReplace_config();
        this.cashierBean.serviceName = amountInfoRes.getReplace_network();
        this.cashierBean.total_amount = amountInfoRes.getTotal_amount();
        this.cashierBean.total_amount_discount = amountInfoRes.getTotal_amount_discount();
        this.cashierBean.unit = "";
        this.cashierBean.time_str = "-";
        this.cashierBean.period_time = 0L;
        cashierBean.number_states = 1;
        cashierBean.isRenewal = false;
        cashierBean.network_id = new_network_id;
        cashierBean.config_id = new_config_id;
        cashierBean.count = 1;
        cashierBean.order_type = amountInfoRes.getAmount_param().getOrder_type();

        // The cashier is launched first, then the current activity is finished.
        CashierActivity.launch(getContext(), cashierBean, 0);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void handleOrder(QueryResourceRes queryResourceRes) {
        String mTotal_amount_discount = queryResourceRes.getTotal_amount_discount();
        // A non-numeric discount string throws NumberFormatException here, before any dialog is
        // built.
        double total_amount_num = Double.parseDouble(mTotal_amount_discount);
        if (res == null) {
            return;
        }
        String alterContent = res.getStr().getAttentionAlterContent1();
        // A positive amount such as "12.5" numbers the notices and adds the high-replace notice as
        // item 2; "0" shows the first notice alone, unnumbered.
        if (total_amount_num > 0) {
            alterContent = "1." + res.getStr().getAttentionAlterContent1() + "\n" + "2." + res.getStr().getHigh_replace_notice();
        }
        commTextDialog = new CommTextDialog.Builder(getContext())
                .setTitleText(res.getStr().getAttentionTitle())
                .setContentText(alterContent)
                .setYesText(res.getStr().getConfirm())
                .setNoText(res.getStr().getCancel())
                .setYesListener((dialog, which) -> {
                    if (mPresenter != null) {
                        // A positive amount goes to payment through the amount id; zero or less
                        // replaces the device directly using the current service_id.
                        if (total_amount_num > 0) {
                            cashierBean.amount_id = queryResourceRes.getAmount_id();
                            mPresenter.loadAmountInfo(queryResourceRes.getAmount_id(), total_amount_num);
                        } else {
                            mPresenter.replaceDevice(service_id, queryResourceRes.getAmount_id());
                        }
                    }
                    commTextDialog.dismissSelf();
                })
                .setNoListener((dialog, which) -> {
                    commTextDialog.dismissSelf();
                }).build();

        commTextDialog.showIfActive(getActivity());
    }

    /**
     * Fills the section titles, the button label and the attention text from the replace texts.
     */
    private void showInitText(ReplaceRes res) {
        binding.tvTitleSystem.setText(res.getStr().getSelectSystem());
        binding.tvTitleRoom.setText(res.getStr().getServerArea());
        binding.tvTitleResult.setText(res.getStr().getReplaceResult());
        binding.tvTitleAttention.setText(res.getStr().getReplace_rule());
        binding.btnChangeDevice.setText(res.getStr().getReplace());

        binding.tvAttentionMsg.setText(res.getStr().getAttentionContent2());
    }

}

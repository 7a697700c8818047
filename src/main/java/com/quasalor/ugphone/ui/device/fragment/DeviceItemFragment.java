/*
 * Renders one card in a device list for the service id passed in its arguments. With no id the
 * card shows an "add" placeholder. Otherwise it asks the presenter for the device's state, and
 * presenter callbacks store the latest DeviceItem and call initView. initView picks one layout:
 * maintenance, special-invalid, subscription, or other pay mode, each split by expired status (2)
 * or not. Remaining time comes from two places: a per-card DownDateUtils timer that calls back
 * into downTimeCallBack, and an activity-scoped CountdownViewModel whose LiveData is keyed by
 * service-id strings. initData must run before any presenter callback, because the callbacks use
 * the binding and view models it sets up.
 */
package com.quasalor.ugphone.ui.device.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.phone.VideoPlayActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.databinding.ItemDeviceBinding;
import com.quasalor.ugphone.ui.bean.TtlBean;
import com.quasalor.ugphone.ui.device.CountdownViewModel;
import com.quasalor.ugphone.ui.device.contract.DeviceItemContract;
import com.quasalor.ugphone.ui.device.presenter.DeviceItemPresenter;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateCallBack;
import com.quasalor.ugphone.utils.DownDateUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

public class DeviceItemFragment extends BaseFragment<DeviceItemPresenter> implements DeviceItemContract.View, DownDateCallBack {
    /**
     * Valid only between getLayoutView and onDestroyView, which sets it back to null.
     */
    private ItemDeviceBinding binding;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Created only for a real device (non-empty service_id), so it stays null on placeholder
     * cards. That is why most uses check it first; onDestroyView cancels and clears it.
     */
    private DownDateUtils downDateUtils;
    /**
     * Latest item delivered by the presenter. It is null until the first showReFresh or
     * showUpdateDeviceItem, and both click handlers ignore taps while it is null.
     */
    private DeviceItem deviceItem;
    private DeviceViewModel deviceViewModel;
    /**
     * Set in initView from AllInfoTextUtil. It supplies the translated texts for the delete
     * dialog, maintenance panel and expire panel, so those paths rely on initView having got past
     * its null check.
     */
    private AllInfoRes allInfoRes;
    /**
     * Obtained with the activity as scope, so every card in the same activity shares one instance
     * and its keyed LiveData.
     */
    private CountdownViewModel countdownViewModel;
    /**
     * Key for the main countdown LiveData observed at the end of initView, and the id used by
     * onActivityCreated and refreshOneDevicePhone.
     */
    private String service_id;

    /**
     * Hides the add, resume and recharge areas and the recharge button. The presenter reaches it
     * through showGone.
     */
    private void gone() {
        binding.llAdd.setVisibility(View.GONE);
        binding.flResume.setVisibility(View.GONE);
        binding.flRecharge.setVisibility(View.GONE);
        binding.btnGoRecharge.setVisibility(View.GONE);


    }

    /**
     * Chooses between placeholder and real-device mode from the arguments, binds the presenter,
     * then installs click listeners in both modes.
     */
    private void initData(Bundle bundle) {
        countdownViewModel = new ViewModelProvider(requireActivity())
                .get(CountdownViewModel.class);

        service_id = bundle.getString("service_id");
        binding.imgDevice.setImageResource(R.drawable.ic_cloud_1);
        LogUtil.debug(TAG, "每一个设备服务号：" + service_id);
        // TextUtils.isEmpty is true for both a missing key (null) and "", so either gives the
        // placeholder card and leaves downDateUtils null.
        if (TextUtils.isEmpty(service_id)) {
            binding.llAdd.setVisibility(View.VISIBLE);
            binding.flRecharge.setVisibility(View.GONE);
            binding.flResume.setVisibility(View.GONE);
            binding.tvButtonText.setVisibility(View.GONE);
            binding.includeTtlTime.cslAll.setVisibility(View.GONE);
            binding.sllVipBg.setVisibility(View.GONE);
            // The cast requires the host to be MainActivity; any other host would throw
            // ClassCastException on tap.
            binding.llAdd.setOnClickListener(v -> {
                ((MainActivity) getActivity()).changerParentFragment();
            });
        } else {
            downDateUtils = new DownDateUtils(getActivity());
        }
        // Scoped to this fragment, unlike countdownViewModel, so each card gets its own
        // DeviceViewModel for the presenter.
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        if (mPresenter != null) {
            mPresenter.bindViewModel(deviceViewModel, this, getContext());
        }
        initListener();
    }

    private void initListener() {
        // Tapping the card does nothing during maintenance or special-invalid. An expired device
        // (status 2) opens renewal. Any other state asks the presenter for a fresh device state
        // without a loading indicator.
        binding.flDevice.setOnClickListener(view -> {
            if (deviceItem == null) return;

            if (deviceItem.isMaintenance()) {
                return;
            }

            if (deviceItem.isSpecialInvalid()) {
                return;
            }

            if (deviceItem.getStatus() == 2) {
                //过期
                RenewalActivity.launch(getContext(), deviceItem);
                return;
            }

            reFreshNoLoadingUpdateDeviceState();


        });
        // Deletion is offered only for an expired device; a tap in any other status is ignored.
        binding.btnDeleteDevice.setOnClickListener(view -> {
            if (deviceItem == null) return;

            if (deviceItem.getStatus() == 2) {
                //过期
                showDeleteDialog();
                return;
            }
        });


    }

    /**
     * Sends "" instead of null when the item has no service id. Callers have already checked that
     * deviceItem is non-null.
     */
    private void reFreshNoLoadingUpdateDeviceState() {
        if (mPresenter != null)
            mPresenter.refreshDeviceState(TextUtils.isEmpty(deviceItem.getService_id()) ? "" : deviceItem.getService_id());
    }

    /**
     * Rebuilds the whole card from the item. It first hides the countdown, maintenance and expire
     * panels so a previous state does not linger. If translation data is missing it toasts and
     * returns, leaving allInfoRes null.
     */
    @SuppressLint("SetTextI18n")
    private void initView(DeviceItem item) {
        binding.tvButtonText.setVisibility(View.GONE);
        binding.includeTtlTime.cslAll.setVisibility(View.GONE);
        binding.sllVipBg.setVisibility(View.GONE);
        binding.llDeviceMaintenance.setVisibility(View.GONE);
        binding.llDeviceExpire.setVisibility(View.GONE);
        binding.tvDeviceName.setText(item.getAlias_name());
        allInfoRes = AllInfoTextUtil.getAllInfo();
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }

        // The image's tag holds the last snapshot URL loaded. A different URL first resets to the
        // placeholder drawable and then loads. A first load, where the tag is empty, loads
        // directly.
        if (TextUtils.isEmpty(item.getSnapshot())) {
            binding.imgDevice.setImageResource(R.drawable.ic_cloud_1);
        } else {
            // Loading is skipped while the activity is finishing; the tag is then not updated
            // either.
            if (getActivity() != null && !getActivity().isFinishing()) {
                String currentIcon = (String) binding.imgDevice.getTag();
                if (!TextUtils.isEmpty(currentIcon) && !TextUtils.equals(currentIcon, item.getSnapshot())) {
                    binding.imgDevice.setImageResource(R.drawable.ic_cloud_1);
                    GlideImageLoaderUtils.loadPlain(item.getSnapshot(), binding.imgDevice); // 强制更新
                } else {
                    GlideImageLoaderUtils.loadPlain(item.getSnapshot(), binding.imgDevice);
                }
                binding.imgDevice.setTag(item.getSnapshot());
            }
        }

        // Maintenance wins over special-invalid, which wins over the pay-mode layouts. Both return
        // before the VIP line, the delete button and the countdown observer at the end of this
        // method are set up.
        if (item.isMaintenance()) {
            showDeviceMaintenanceView(item);
            return;
        }

        if (item.isSpecialInvalid()) {
            showDeviceExpireView(item);
            return;
        }

        // Anything other than "subscription", including null, takes the else branch further down.
        if (TextUtils.equals(item.getPay_mode(), "subscription")) {
            // 订阅
            if (item.getStatus() == 2) {
                //过期
                if (downDateUtils != null) setTimeView(item);
                binding.llAdd.setVisibility(View.GONE);
                binding.flResume.setVisibility(View.GONE);
                binding.flRecharge.setVisibility((item.getShare_status() == 2) ? View.GONE : View.VISIBLE);
                binding.btnGoRecharge.setText(binding.btnGoRecharge.getContext().getText(R.string.go_renew));
                setRechargeView(item);
                binding.tvButtonText.setVisibility(View.GONE);
                binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                binding.sllVipBg.setVisibility(View.GONE);
            } else {

                //未过期
                if (downDateUtils != null) {
                    downDateUtils.setFromMillis(item.getTtl());
                    setTimeView(item);
                }
                if (item.getShare_status() == 2) {
                    //分享状态
                    binding.tvButtonText.setVisibility(View.INVISIBLE);
                    binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                } else {
                    //自己用
                    if (item.getTtl() < 86400000) {
                        binding.tvButtonText.setVisibility(View.GONE);
                        binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvButtonText.setVisibility(View.VISIBLE);
                        binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                    }
                }
                binding.sllVipBg.setVisibility(View.VISIBLE);
                // empty hides every action area and sets the resume and auto-close texts.
                // rebooting and init show the resume panel with their own text. idle, flowing and
                // cc_flowing hide all areas. Any other status leaves visibility as earlier steps
                // set it.
                if (TextUtils.equals(item.getDevice_status(), "empty")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.btnGoRecharge.setText(binding.btnGoRecharge.getContext().getText(R.string.resume_phone));
                    binding.tvRechargeName.setText("10十分钟内不操作，已经自动关闭");
                } else if (TextUtils.equals(item.getDevice_status(), "rebooting")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.VISIBLE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.tvResume.setText(binding.tvResume.getContext().getText(R.string.resume_please_wait));
                } else if (TextUtils.equals(item.getDevice_status(), "init")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.VISIBLE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.tvResume.setText(binding.tvResume.getContext().getText(R.string.init));

                } else if (TextUtils.equals(item.getDevice_status(), "idle")
                        || TextUtils.equals(item.getDevice_status(), "flowing")
                        || TextUtils.equals(item.getDevice_status(), "cc_flowing")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.GONE);
                }

                binding.llTopText.setVisibility(View.VISIBLE);
                // Label precedence: a shared item (1 or 2) that is flowing gets "under control";
                // otherwise 1 gets device sharing and 2 gets friend sharing. With no sharing the
                // row becomes INVISIBLE, keeping its height.
                StringBuffer desc = new StringBuffer();
                if ((item.getShare_status() == 1 || item.getShare_status() == 2) && TextUtils.equals(item.getDevice_status(), "flowing")) {
                    binding.tvTopText.setVisibility(View.VISIBLE);
                    desc.append(getString(R.string.under_control));
                } else if (item.getShare_status() == 1) {
                    binding.tvTopText.setVisibility(View.VISIBLE);
                    desc.append(getString(R.string.device_sharing));
                } else if (item.getShare_status() == 2) {
                    binding.tvTopText.setVisibility(View.VISIBLE);
                    desc.append(getString(R.string.friend_sharing));
                } else {
                    binding.tvTopText.setVisibility(View.GONE);
                    binding.llTopText.setVisibility(View.INVISIBLE);
                }
                binding.viewLineTop.setVisibility(View.GONE);
                binding.llVpnText.setVisibility(View.GONE);


                // Replaces the timer's starting millis with share_time after the ttl has already
                // been drawn by setTimeView.
                if (item.getShare_time() != null)
                    downDateUtils.setFromMillis(item.getShare_time());
                binding.tvTopText.setText(desc.toString());

                // The proxy row shows when link_status is non-zero. The divider appears only when
                // a sharing label was also written, i.e. desc is non-empty.
                if (item.getProxyInfo() != null && item.getProxyInfo().getLink_status() != 0) {
                    if (desc.toString().isEmpty()) {
                        binding.llVpnText.setVisibility(View.VISIBLE);
                        binding.llTopText.setVisibility(View.VISIBLE);
                        binding.viewLineTop.setVisibility(View.GONE);
                    } else {
                        binding.llVpnText.setVisibility(View.VISIBLE);
                        binding.llTopText.setVisibility(View.VISIBLE);
                        binding.viewLineTop.setVisibility(View.VISIBLE);
                    }
                    binding.tvVpnText.setText(TextUtils.isEmpty(item.getProxyInfo().getCountry_name()) ? "" : item.getProxyInfo().getCountry_name());
                }

                // The timer ticks only for hangup or flowing; other statuses keep the static value
                // drawn above.
                if (TextUtils.equals(item.getDevice_status(), "hangup") ||
                        TextUtils.equals(item.getDevice_status(), "flowing")) {
                    if (downDateUtils != null) downDateUtils.start(this);

                }

            }

        } else {
            // For other pay modes, an expired device counts down recycle_time and starts the timer
            // whatever its device status. The recharge area is always shown, unlike the
            // subscription branch, which hides it for shared items.
            if (item.getStatus() == 2) {
                //过期
                if (downDateUtils != null) {
                    downDateUtils.setFromMillis(item.getRecycle_time());
                    setTimeView(item);
                }
                binding.llAdd.setVisibility(View.GONE);
                binding.flResume.setVisibility(View.GONE);
                binding.flRecharge.setVisibility(View.VISIBLE);
                binding.btnGoRecharge.setText(binding.btnGoRecharge.getContext().getText(R.string.go_renew));
                setRechargeView(item);
                binding.tvButtonText.setVisibility(View.GONE);
                binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                binding.sllVipBg.setVisibility(View.GONE);
                if (downDateUtils != null) downDateUtils.start(this);
            } else {
                //未过期
                if (downDateUtils != null) {
                    // Same ttl rule as for subscriptions, but without any sharing checks.
                    downDateUtils.setFromMillis(item.getTtl());
                    setTimeView(item);
                }
                if (item.getTtl() < 86400000) {
                    binding.tvButtonText.setVisibility(View.GONE);
                    binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                } else {
                    binding.tvButtonText.setVisibility(View.VISIBLE);
                    binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                }
                binding.sllVipBg.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.getDevice_status(), "empty")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.btnGoRecharge.setText(binding.btnGoRecharge.getContext().getText(R.string.resume_phone));
                    binding.tvRechargeName.setText("10十分钟内不操作，已经自动关闭");
                } else if (TextUtils.equals(item.getDevice_status(), "rebooting")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.VISIBLE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.tvResume.setText(binding.tvResume.getContext().getText(R.string.resume_please_wait));
                } else if (TextUtils.equals(item.getDevice_status(), "init")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.VISIBLE);
                    binding.flRecharge.setVisibility(View.GONE);
                    binding.tvResume.setText(binding.tvResume.getContext().getText(R.string.init));

                } else if (TextUtils.equals(item.getDevice_status(), "idle")
                        || TextUtils.equals(item.getDevice_status(), "flowing")
                        || TextUtils.equals(item.getDevice_status(), "cc_flowing")) {
                    binding.llAdd.setVisibility(View.GONE);
                    binding.flResume.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.GONE);
                }
                // The timer runs only for flowing or hangup, matching the subscription branch.
                if (TextUtils.equals(item.getDevice_status(), "flowing") ||
                        TextUtils.equals(item.getDevice_status(), "hangup")) {
                    if (downDateUtils != null) downDateUtils.start(this);

                }
            }
        }


        // Shown as "config | network". The delete button is hidden for subscription types 1 and 2
        // and shown for any other value.
        binding.tvVipLevel.setText(deviceItem.getConfig_name() + " | " + deviceItem.getNetwork_name());
        binding.btnDeleteDevice.setText(allInfoRes.getDevice_module_trans().getDelete_device());
        if (deviceItem.getSubscriptionType() == 1 ||
                deviceItem.getSubscriptionType() == 2) {
            binding.btnDeleteDevice.setVisibility(View.GONE);
        } else {
            binding.btnDeleteDevice.setVisibility(View.VISIBLE);
        }
        // This observer is keyed by service_id and bound to the fragment's view lifecycle. Each
        // initView call adds another observer on the same data.
        countdownViewModel.getLiveData(service_id).observe(getViewLifecycleOwner(), millis -> {
            // Friend-shared items never show the countdown block, whatever the millis value.
            if (deviceItem.getShare_status() == 2) {
                //分享状态
                binding.tvButtonText.setVisibility(View.GONE);
                binding.includeTtlTime.cslAll.setVisibility(View.GONE);
            } else {
                // Only values strictly between 0 and one day show hh:mm:ss. An empty hour string
                // hides both hour views, and empty minutes or seconds show as "00".
                if (millis < 86400000 && millis > 0) {
                    binding.tvButtonText.setVisibility(View.GONE);
                    binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                    TtlBean splitMillis = DateUtil.splitMillis(millis);
                    if (splitMillis.getHour().length() <= 0) {
                        binding.includeTtlTime.stvHourDesc.setVisibility(View.GONE);
                        binding.includeTtlTime.stvHourTitle.setVisibility(View.GONE);
                    } else {
                        binding.includeTtlTime.stvHourDesc.setText(splitMillis.getHour());
                    }


                    binding.includeTtlTime.stvMinDesc.setText(splitMillis.getMin().length() > 0 ? splitMillis.getMin() : "00");
                    binding.includeTtlTime.stvSDesc.setText(splitMillis.getS().length() > 0 ? splitMillis.getS() : "00");
                } else if (millis <= 0) {
                    //过期
                    binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.VISIBLE);
                } else {
                    binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                    binding.flRecharge.setVisibility(View.GONE);
                }
            }

        });


    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        binding = ItemDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        // Without arguments initData never runs, so both view models stay null and no listeners
        // are installed.
        if (getArguments() != null) {
            initData(getArguments());
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void finished() {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further downTimeCallBack calls once the view is gone. Clearing
        // mPresenter turns the public refresh methods into no-ops, since they check it first.
        if (downDateUtils != null) {
            downDateUtils.cancel();
            downDateUtils = null;
        }
        mPresenter = null;
        deviceItem = null;
        deviceViewModel = null;
        countdownViewModel = null;
        binding = null;
        super.onDestroyView();
    }

    /**
     * Writes the timer's minutes:seconds into the renewal_hint format. isAdded guards getString
     * against a detached fragment.
     */
    private void setRechargeName() {
        if (isAdded()) {
            StringBuffer desc = new StringBuffer();
            if (downDateUtils != null) desc.append(downDateUtils.formatMinutesSeconds(getContext()));

            binding.tvRechargeName.setText(String.format(getString(R.string.renewal_hint), desc));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load for a real device, with loading shown and isDeviceReFresh false. Placeholder
        // cards never contact the presenter here.
        if (mPresenter != null && !TextUtils.isEmpty(service_id))
            mPresenter.refreshDevice(true, false, service_id);
    }

    @Override
    public void downTimeCallBack() {
        if (deviceItem != null) {
            if (deviceItem.getStatus() == 2) {
                // 过期
                setRechargeView(deviceItem);
            } else {
                setTimeView(deviceItem);
            }
        }
    }

    /**
     * Same as setRechargeName but with hours:minutes from the timer.
     */
    private void setRechargeNameHH() {
        if (isAdded()) {
            StringBuffer desc = new StringBuffer();
            if (downDateUtils != null) desc.append(downDateUtils.formatHoursMinutes(getContext()));

            binding.tvRechargeName.setText(String.format(getString(R.string.renewal_hint), desc));
        }

    }

    private void setRechargeView(DeviceItem deviceItem) {
        // Writes recycle_str only for expired items, and only while the fragment is attached.
        if (deviceItem.getStatus() == 2 && isAdded()) {
            binding.tvRechargeName.setText(deviceItem.getRecycle_str());
        }
    }

    /**
     * The branch is chosen by the item's ttl, but the digits come from downDateUtils, which may
     * hold share_time or recycle_time instead. The first branch needs downDateUtils non-null;
     * every caller either checks it or is the timer's own callback.
     */
    private void setTimeView(DeviceItem deviceItem) {
        if (deviceItem.getTtl() < 86400000) {
            //小于1天，显示倒计时
            binding.tvButtonText.setVisibility(View.GONE);
            binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
            TtlBean ttlBean = downDateUtils.toTtlBean();
            if (ttlBean.getHour().length() <= 0) {
                binding.includeTtlTime.stvHourDesc.setVisibility(View.GONE);
                binding.includeTtlTime.stvHourTitle.setVisibility(View.GONE);
            } else {
                binding.includeTtlTime.stvHourDesc.setText(ttlBean.getHour());
            }


            // Empty minute or second strings fall back to "00", so e.g. 4 hours and 0 minutes
            // still shows two digits.
            binding.includeTtlTime.stvMinDesc.setText(ttlBean.getMin().length() > 0 ? ttlBean.getMin() : "00");
            binding.includeTtlTime.stvSDesc.setText(ttlBean.getS().length() > 0 ? ttlBean.getS() : "00");
        } else {
            //不小于1天，显示文字
            binding.tvButtonText.setVisibility(View.VISIBLE);
            binding.includeTtlTime.cslAll.setVisibility(View.GONE);
            StringBuffer desc = new StringBuffer();
            if (downDateUtils != null) {
                desc.append(downDateUtils.formatWithSeconds());
            }
            // The formatted text is parsed as legacy-mode HTML, so any markup it contains is
            // rendered, not shown literally.
            binding.tvButtonText.setText(HtmlCompat.fromHtml(desc.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        // Every label comes from allInfoRes, so this requires an earlier initView that passed its
        // null check.
        new CommTextDialog.Builder(getActivity())
                .setTitleText(allInfoRes.getDevice_module_trans().getDelete_device())
                .setContentText(allInfoRes.getDevice_module_trans().getDelete_device_desc())
                .setYesText(allInfoRes.getDevice_module_trans().getConfirm())
                .setNoText(allInfoRes.getDevice_module_trans().getCancel())
                .setYesListener((dialog, which) -> {
                    // The delete request is sent only when a service id exists; the dialog closes
                    // in every case.
                    if (deviceItem != null && deviceItem.getService_id() != null) {
                        mPresenter.deleteDevice(deviceItem.getService_id());

                    }
                    dialog.dismiss();
                })
                .setNoListener((dialog, which) -> {
                    dialog.dismiss();
                }).build().showIfActive(getActivity());
    }

    /**
     * Lets the parent update the name without a full refresh; binding must still be live.
     */
    public void setDeviceName(String text) {
        binding.tvDeviceName.setText(text);

    }

    /**
     * Unlike initView, this always reloads and skips the placeholder reset. It records the URL in
     * the tag so initView's later comparison sees it.
     */
    public void setSnapshot(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.imgDevice.setImageResource(R.drawable.ic_cloud_1);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                GlideImageLoaderUtils.loadPlain(text, binding.imgDevice);
                binding.imgDevice.setTag(text);
            }
        }
    }


    @Override
    public void showGone() {
        gone();
    }

    @Override
    public void showMsg(String msg) {
        // Toasts only while attached, so callbacks arriving after detach are dropped silently.
        if (isAdded())
            ToastUtils.showMessageText(msg);
    }

    @Override
    public void showReFresh(@NonNull DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        if (countdownViewModel != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
            if (deviceItem.getShare_status() != 2) {
                countdownViewModel.startCountdown(deviceItem.getService_id(), deviceItem.getTtl());
            }
            if (deviceItem.isMaintenance()) {
                countdownViewModel.startCountdownIfAbsent(
                        getMaintenanceTimerId(deviceItem),
                        deviceItem.getSpecialLabelCountDownMillis());
                if (deviceItem.getTtl() != null
                        && deviceItem.getTtl() < 86400000
                        && deviceItem.getTtl() > 0) {
                    countdownViewModel.startCountdownIfAbsent(
                            deviceItem.getService_id() + "_ttl",
                            deviceItem.getTtl());
                }
            }
        }
        initView(deviceItem);
    }

    @Override
    public void showReFreshGoVideo(@NonNull DeviceItem deviceItem) {
        // Renders and opens the player, but does not store the item, so deviceItem keeps its
        // previous value.
        initView(deviceItem);
        VideoPlayActivity.launch(getContext(), deviceItem);

    }

    @Override
    public void showUpdateDeviceItem(@NonNull DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        if (deviceItem.getIcon() != null && !deviceItem.getIcon().equals("")) {
            ViewGroup.LayoutParams svipLayoutParams = binding.ivVipLogo.getLayoutParams();
            svipLayoutParams.width = DensityUtil.dpToPx(17);
            svipLayoutParams.height = DensityUtil.dpToPx(17);
            binding.ivVipLogo.setLayoutParams(svipLayoutParams);
            GlideImageLoaderUtils.loadRounded(deviceItem.getIcon(), binding.ivVipLogo, DensityUtil.dpToPx(2));
            if (deviceItem.getIcon().contains("gvip")) {
                binding.sllVipBg.shape()
                        .setCornerRadius(DensityUtil.dpToPx(12))
                        .setBottomLeftRadius(DensityUtil.dpToPx(12)).setBottomRightRadius(DensityUtil.dpToPx(12))
                        .setBackgroundNormal(Color.parseColor("#E3A154"))
                        .build();
            } else if (deviceItem.getIcon().contains("svip")) {
                binding.sllVipBg.shape()
                        .setCornerRadius(DensityUtil.dpToPx(12))
                        .setBottomLeftRadius(DensityUtil.dpToPx(12)).setBottomRightRadius(DensityUtil.dpToPx(12))
                        .setBackgroundNormal(Color.parseColor("#FF5452"))
                        .build();
            } else if (deviceItem.getIcon().contains("mvip")) {
                binding.sllVipBg.shape()
                        .setCornerRadius(DensityUtil.dpToPx(12))
                        .setBottomLeftRadius(DensityUtil.dpToPx(12)).setBottomRightRadius(DensityUtil.dpToPx(12))
                        .setBackgroundNormal(Color.parseColor("#707EFF"))
                        .build();
            } else if (deviceItem.getIcon().contains("kvip")) {
                binding.sllVipBg.shape()
                        .setCornerRadius(DensityUtil.dpToPx(12))
                        .setBottomLeftRadius(DensityUtil.dpToPx(12)).setBottomRightRadius(DensityUtil.dpToPx(12))
                        .setBackgroundNormal(Color.parseColor("#89AACC"))
                        .build();
            } else {
                binding.sllVipBg.shape()
                        .setCornerRadius(DensityUtil.dpToPx(12))
                        .setBottomLeftRadius(DensityUtil.dpToPx(12)).setBottomRightRadius(DensityUtil.dpToPx(12))
                        .setBackgroundNormal(Color.parseColor("#DE8F67"))
                        .build();
            }
        }


    }

    public void reFresh(boolean isShowLoading, boolean isDeviceReFresh) {
        // Uses the stored item's service id, so it does nothing until an item has arrived.
        if (mPresenter != null && deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id()))
            mPresenter.refreshDevice(isShowLoading, isDeviceReFresh, deviceItem.getService_id());
    }

    public void refreshOneDevicePhone(boolean isShowLoading, boolean isDeviceReFresh) {
        // Uses the argument service_id, so it works even before any item has been delivered.
        if (mPresenter != null && !TextUtils.isEmpty(service_id))
            mPresenter.refreshOneDevice(isShowLoading, isDeviceReFresh, service_id);
    }

    /**
     * Cancels DownDateUtils so its ticks cannot redraw normal views over the maintenance panel. It
     * then shows the panel, draws the recovery time once from the item, and follows the
     * maintenance timer. These observers are bound to the fragment itself rather than its view
     * lifecycle.
     */
    private void showDeviceMaintenanceView(DeviceItem item) {

        if (downDateUtils != null) downDateUtils.cancel();

        binding.llAdd.setVisibility(View.GONE);
        binding.flResume.setVisibility(View.GONE);
        binding.flRecharge.setVisibility(View.GONE);
        binding.tvButtonText.setVisibility(View.GONE);
        binding.includeTtlTime.cslAll.setVisibility(View.GONE);

        binding.sllVipBg.setVisibility(View.VISIBLE);
        binding.tvVipLevel.setText(item.getConfig_name() + " | " + deviceItem.getNetwork_name());
        binding.llTopText.setVisibility(View.GONE);
        binding.llDeviceExpire.setVisibility(View.GONE);
        binding.llDeviceMaintenance.setVisibility(View.VISIBLE);
        binding.ivMaintenanceIcon.setImageResource(R.drawable.ic_maintenance);
        binding.tvMaintenanceTitle.setText(allInfoRes.getDevice_module_trans().getMaintenance_shutdown());

        setTimeCountdown(item.getSpecialLabelCountDownMillis());

        if (countdownViewModel != null && !TextUtils.isEmpty(item.getService_id())) {
            countdownViewModel.getLiveData(getMaintenanceTimerId(item))
                    .observe(this, millis -> {
                        // Updates are dropped once the card's item is no longer in maintenance or
                        // the view is gone. Reaching zero posts false on the device-list reload
                        // event.
                        if (binding != null && deviceItem != null && deviceItem.isMaintenance()) {
                            setTimeCountdown(millis);
                            if (millis <= 0) {
                                LiveEvent.INSTANCE.getDeviceListReloadEvent().postValue(false);
                            }
                        }
                    });
        }

        // Shows the ttl block only when 0 < ttl < one day, the same condition under which
        // showReFresh starts the "_ttl" timer.
        if (item.getTtl() != null
                && item.getTtl() < 86400000) {
            if (item.getTtl() > 0) {

                binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                countdownViewModel.getLiveData(item.getService_id() + "_ttl").observe(this, millis -> {
                    if (deviceItem != null && deviceItem.isMaintenance()) {

                        // Unlike initView's observer, this one makes the hour views visible again
                        // whenever the hour string is non-empty.
                        if (millis < 86400000 && millis > 0) {
                            binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                            TtlBean splitMillis = DateUtil.splitMillis(millis);
                            if (splitMillis.getHour().length() <= 0) {
                                binding.includeTtlTime.stvHourDesc.setVisibility(View.GONE);
                                binding.includeTtlTime.stvHourTitle.setVisibility(View.GONE);
                            } else {
                                binding.includeTtlTime.stvHourDesc.setVisibility(View.VISIBLE);
                                binding.includeTtlTime.stvHourTitle.setVisibility(View.VISIBLE);
                                binding.includeTtlTime.stvHourDesc.setText(splitMillis.getHour());
                            }

                            binding.includeTtlTime.stvMinDesc.setText(splitMillis.getMin().length() > 0 ? splitMillis.getMin() : "00");
                            binding.includeTtlTime.stvSDesc.setText(splitMillis.getS().length() > 0 ? splitMillis.getS() : "00");

                        } else {
                            binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                        }
                    }

                });
            }
        }


    }

    /**
     * Negative input is clamped to zero. For example, 3,725,000 ms is 3725 s, which gives 1 h, 125
     * s left, 2 min and 5 s, shown as "01:02:05". Hours are not capped, so 100 h prints as "100".
     * Seconds taken from the total % 60 equal the remainder % 60.
     */
    private void setTimeCountdown(long timeCountdown) {
        long monitorTotalSecond = Math.max(timeCountdown / 1000, 0);
        long leftHour = monitorTotalSecond / 3600;
        long monitorLeftSecond = monitorTotalSecond % 3600;
        long minuteLeft = monitorLeftSecond / 60;
        long second = monitorTotalSecond % 60;
        String hour = formatMaintenanceTime(String.valueOf(leftHour));
        String min = formatMaintenanceTime(String.valueOf(minuteLeft));
        String s = formatMaintenanceTime(String.valueOf(second));
        binding.tvMaintenanceTime.setText(allInfoRes.getDevice_module_trans().getExpected_to_recover()
                + " " + hour + ":" + min + ":" + s);
    }

    /**
     * The prefix keeps the maintenance timer apart from the main countdown, which uses the bare
     * service id as its key.
     */
    private String getMaintenanceTimerId(DeviceItem item) {
        return "maintenance_" + item.getService_id();
    }

    /**
     * Pads a single digit to two, e.g. "7" becomes "07"; longer values pass through and empty
     * gives "00".
     */
    private String formatMaintenanceTime(String value) {
        if (TextUtils.isEmpty(value)) {
            return "00";
        }
        return value.length() == 1 ? "0" + value : value;
    }

    /**
     * Cancels the per-card timer and shows the "cannot use" panel. It follows the main countdown,
     * the same key initView observes, and shows hh:mm:ss only within (0, one day). Updates are
     * applied only while the stored item is still special-invalid.
     */
    private void showDeviceExpireView(DeviceItem item) {
        if (downDateUtils != null) downDateUtils.cancel();

        binding.tvExpire.setText(allInfoRes.getDevice_module_trans().getDevice_can_not_use());
        binding.llAdd.setVisibility(View.GONE);
        binding.flResume.setVisibility(View.GONE);
        binding.flRecharge.setVisibility(View.GONE);
        binding.tvButtonText.setVisibility(View.GONE);
        binding.includeTtlTime.cslAll.setVisibility(View.GONE);

        binding.sllVipBg.setVisibility(View.VISIBLE);
        binding.tvVipLevel.setText(deviceItem.getConfig_name() + " | " + deviceItem.getNetwork_name());
        binding.llTopText.setVisibility(View.GONE);
        binding.llDeviceMaintenance.setVisibility(View.GONE);
        binding.llDeviceExpire.setVisibility(View.VISIBLE);
        countdownViewModel.getLiveData(item.getService_id())
                .observe(this, millis -> {
                    if (deviceItem != null && deviceItem.isSpecialInvalid()) {
                        if (millis > 0 && millis < 86400000) {
                            binding.includeTtlTime.cslAll.setVisibility(View.VISIBLE);
                            TtlBean splitMillis = DateUtil.splitMillis(millis);
                            // Empty parts show "00" here, and the hour views stay visible, unlike
                            // the other countdown observers.
                            binding.includeTtlTime.stvHourDesc.setText(TextUtils.isEmpty(splitMillis.getHour()) ? "00" : splitMillis.getHour());
                            binding.includeTtlTime.stvMinDesc.setText(TextUtils.isEmpty(splitMillis.getMin()) ? "00" : splitMillis.getMin());
                            binding.includeTtlTime.stvSDesc.setText(TextUtils.isEmpty(splitMillis.getS()) ? "00" : splitMillis.getS());
                        } else {
                            binding.includeTtlTime.cslAll.setVisibility(View.GONE);
                        }
                    }

                });

    }


}

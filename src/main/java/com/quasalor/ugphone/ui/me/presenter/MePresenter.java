/*
 * Loads and acts on the signed-in user's data: profile info, points wallet, version check, notice
 * count, customer-service link, activity popup, language change and logout. meViewModel serves
 * every request except the language change, which uses deviceViewModel. Requests return without
 * effect until init supplies the needed view model and owner. Several callbacks also write shared
 * singletons: onMeUserResult copies account fields into UserManager, a successful logout clears
 * the token and the MQTT connection, and a successful language change posts to LiveEvent. Only
 * logout uses the requesting flag.
 */
package com.quasalor.ugphone.ui.me.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.response.ActivityPopItem;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;
import com.quasalor.ugphone.api.response.NoticeRedDotRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.response.activityPopRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;
import com.quasalor.ugphone.ui.me.contract.MeContract;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter for the profile screen. Each load method observes LiveData on owner and reports back
 * only while a view is attached.
 */
public class MePresenter implements MeContract.presenter {

    public MeContract.View view;
    public MeViewModel meViewModel;
    public DeviceViewModel deviceViewModel;
    public LifecycleOwner owner;
    /**
     * Guards logout alone; it is set by compareAndSet there and cleared when the logout result
     * arrives.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    public Context context;

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(MeContract.View view) {
        this.view = view;
    }

    @Override
    public void init(MeViewModel meViewModel, DeviceViewModel deviceViewModel, LifecycleOwner owner, Context context) {
        this.meViewModel = meViewModel;
        this.deviceViewModel = deviceViewModel;
        this.owner = owner;
        this.context = context;
    }

    //弹窗弹出
    @Override
    public void loadActivityPop() {
        if (meViewModel == null || owner == null) return;
        meViewModel.activityPop("user").observe(owner,this::onActivityPopResult);
    }

    /**
     * Shows only the first item of a non-empty list; an error, missing data or an empty list is
     * ignored without any message.
     */
    public final void onActivityPopResult(BaseResponse res) {
        if (res.getCode() == ResponseCode.S_OK.getCode() && res.getData() != null && ((activityPopRes)res.getData()).getList() != null && ((activityPopRes) res.getData()).getList().size() > 0){
            ActivityPopItem item = ((activityPopRes) res.getData()).getList().get(0);

            if (view != null) {
                view.showActivityTop(item);
            }
        }
    }

    @Override
    public void loadCustomerServiceUrl() {
        if (meViewModel == null || owner == null) return;
        LoadingUtils.getInstance().show();
        meViewModel.getNewCustomerServiceUrl().observe(owner, this::onCustomerServiceResult);
    }

    /**
     * An error code is shown as the generic no_data text, not the server message.
     */
    public final void onCustomerServiceResult(BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        if (data.getCode() == ResponseCode.S_OK.getCode() && data.getData() != null) {
            if (view != null) {
                view.showNewCustomerServiceUrl((NewCustomerServiceRes) data.getData());
            }
        } else {
            if (view != null && context != null) {
                view.showMsg(context.getString(R.string.no_data));
            }
        }
    }

    @Override
    public void loadMeUser() {
        if (meViewModel == null || owner == null) return;
        LoadingUtils.getInstance().show();
        meViewModel.postMeUser().observe(owner, this::onMeUserResult);
    }

    public final void onMeUserResult(BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        if (data.getCode() == ResponseCode.S_OK.getCode()) {
            if (data.getData() != null) {
                // The new-user flag becomes true only when free_device_quali equals 1; any other
                // value clears it.
                UserManager.getInstance().updateNewUserFlag(((MeUserRes) data.getData()).getFree_device_quali() == 1);
                UserManager.getInstance().setEmail(((MeUserRes) data.getData()).getEmail());
                UserManager.getInstance().setResetTimes(((MeUserRes) data.getData()).getReset_pw_times());
                // UserManager is updated before the view check, so the cached fields refresh even
                // after the screen has detached.
                UserManager.getInstance().setNotificationTitle(((MeUserRes) data.getData()).getNativeNoticeStr().getTitle2());
                UserManager.getInstance().setNotificationContent(((MeUserRes) data.getData()).getNativeNoticeStr().getContent2());
                UserManager.getInstance().setGoogleIsSub(((MeUserRes) data.getData()).getSub_type_count().getGoogle_sub());
                if (view != null) {
                    view.showMeUserInfo(data);
                }
            } else {
                if (view != null && context != null) {
                    view.showMsg(context.getString(R.string.no_data));
                }
            }
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void changeLanguage(String text, int changeServiceLang) {
        if (deviceViewModel == null || owner == null) return;
        // Only changeServiceLang goes to the server, with empty strings for the other two
        // arguments; text is kept for the event posted after success.
        deviceViewModel.setDeviceLanguage("", "", changeServiceLang)
                .observe(owner, result -> postLanguageResult(text, result));
    }

    /**
     * Static and reports failure through the global toast, so it needs no attached view.
     */
    public static void postLanguageResult(String value,BaseResponse result) {
        if (result.getCode() == ResponseCode.S_OK.getCode()) {
            LiveEvent.INSTANCE.getLanguageChangedEvent().postValue(value);
        } else {
            ToastUtils.showMessageText(result.getMsg());
        }
    }

    @Override
    public void logout() {
        if (meViewModel == null || owner == null) return;
        // ignore repeated taps while a logout request is pending
        if (!requesting.compareAndSet(false, true)) return;
        meViewModel.logout().observe(owner, this::onLogoutResult);
    }

    /**
     * On success the stored token and login id are blanked and MQTT disconnected before
     * LoginActivity starts, then MainActivity instances tracked by AppManager are finished; on
     * failure the server message is shown and the session stays.
     */
    public final void onLogoutResult(BaseResponse data) {
        requesting.set(false);
        if (data.getCode() == ResponseCode.S_OK.getCode()) {
            UserManager.getInstance().setAccessToken("");
            UserManager.getInstance().setLoginId("");
            MQTTHelper.INSTANCE.disconnect();
            if (context != null) {
                LoginActivity.launch(context);
            }
            AppManager.getInstance().finishActivitiesOfClass(MainActivity.class);
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void loadMeDiamond() {
        if (meViewModel == null || owner == null) return;
        // Reuses postMeUser with its own callback, which shows no loading dialog, leaves
        // UserManager alone and reports no errors.
        meViewModel.postMeUser().observe(owner, this::onMeDiamondResult);
    }

    public final void onMeDiamondResult(BaseResponse data) {
        // A success with no data, wallet or points shows nothing.
        if (data.getCode() == ResponseCode.S_OK.getCode() && data.getData() != null && ((MeUserRes) data.getData()).getWallet() != null && ((MeUserRes) data.getData()).getWallet().getPoints() != null) {
            if (view != null) {
                view.showDiamond(data);
            }
        }
    }

    @Override
    public void getVersion() {
        if (meViewModel == null || owner == null) return;
        LoadingUtils.getInstance().show();
        meViewModel.getVersion().observe(owner, this::onVersionResult);
    }

    public final void onVersionResult(BaseResponse data) {
        LoadingUtils.getInstance().dismiss2();
        if (data.getCode() == ResponseCode.S_OK.getCode() && data.getData() != null && ((UpdateVersionRes) data.getData()).getVersion_code() != null) {
            // Example: a server version_code of 120 against an installed 118 offers the update if
            // update_path is non-empty; 118 or lower shows the current-version message. A newer
            // version with an empty path shows nothing.
            if (((UpdateVersionRes) data.getData()).getVersion_code() > AppUtil.getVersionCode(context)) {
                if (!TextUtils.isEmpty(((UpdateVersionRes) data.getData()).getUpdate_path())) {
                    if (view != null) {
                        view.showVersion(data);
                    }
                }
            } else {
                if (view != null && context != null) {
                    view.showMsg(context.getString(R.string.current_version_str));
                }
            }
        } else {
            if (view != null) {
                view.showMsg(data.getMsg());
            }
        }
    }

    @Override
    public void loadRedDot() {
        if (meViewModel == null || owner == null) return;
        meViewModel.getRedDot().observe(owner, this::onRedDotResult);
    }

    public final void onRedDotResult(BaseResponse data) {
        // An error response or missing data is dropped without a message.
        if (data.getCode() == ResponseCode.S_OK.getCode() && data.getData() != null) {
            // Like the other callbacks, a result arriving after detachView is ignored.
            if (view != null) {
                view.showRedDot(((NoticeRedDotRes) data.getData()).getCount());
            }
        }
    }

}

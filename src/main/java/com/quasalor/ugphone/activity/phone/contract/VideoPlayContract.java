package com.quasalor.ugphone.activity.phone.contract;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quasalor.ugphone.api.param.CreateLinkParam;
import com.quasalor.ugphone.api.param.R_SenderParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.api.response.Condition;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.RSenderRes;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.DeviceInfoBean;
import com.quasalor.ugphone.ui.widget.dialog.adapter.ChangePixelAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Covers the cloud phone video screen, from room and ICE setup through link creation, bitrate
 * control and device apply.
 */
public interface VideoPlayContract {

    /**
     * Most callbacks are NotNull; only the message in showDeviceApply may be null.
     */
    interface View extends BaseView {
        void showGetRoomId(@NotNull DeviceInfoBean model);
        void showGetDynamicIce(@NotNull DeviceInfoBean model);

        void showCreateLink(@NotNull String model);

        void showR_Sender(@NotNull RSenderRes model);
        /**
         * Carries a type code with the message so the view can tell error sources apart.
         */
        void showError(@NotNull String message,int type);
        void showRefreshGoVideo(@NotNull DeviceItem model);
        void showDeviceItem(@NotNull DeviceItem model);

        void showEventType(@NotNull Condition model);
        void showViewBitRateList(@NotNull List<BitRateItem> model);
        void showUpdateSelectedRatioVideo(@NotNull BitRateItem model);

        void showDeviceApply(@NotNull String it, @Nullable String message, @NotNull DeviceInfoBean model);

        /**
         * Returns the toast text and the action type with the raw response so the view can tell
         * which action succeeded.
         */
        void showGet(@NotNull String text,@NotNull String actionType, @NotNull BaseResponse<ServiceTokenRes> response);


        void errorDialog(@NotNull String it);
        void showUpdateNewPhoneDeviceItem(@NotNull DeviceItem model);
    }
    /**
     * Several ids here accept null, so implementations must check them before building requests.
     */
    interface Presenter extends BasePresenter<VideoPlayContract.View> {

        /**
         * Sends the given device action; on success the view gets the toast text and the action
         * back through showGet.
         */
        void getServiceToken(@NotNull String toastTip,@NotNull  String cloudPhoneId,@NotNull String actionType,@NotNull String aliasName);
        void getRoomId(@Nullable String cloudPhoneId);
        void createLink(@Nullable String cloudPhoneId,@NotNull CreateLinkParam videReq);
        void sendRSender(@NotNull R_SenderParam videoRSenderParam);
        void closeFlow(@Nullable String cloudPhoneId);
        void unbindDevice(@NotNull String cloudPhoneId);
        void getDynamicIce(@Nullable String cloudPhoneId);
        void getDeviceApply(@NotNull String cloudPhoneId);
        /**
         * Both arguments are nullable, so there may be no adapter or service id to select by.
         */
        void updateResolution(@Nullable ChangePixelAdapter adapter,@Nullable String cloudPhoneId);
        void changeBitRate(@NotNull String deviceId, int resolutionVar);
        @NotNull
        BitRateItem selectBitRate(@NotNull BitRateItem item, @Nullable String cloudPhoneId);
        void checkDeviceApply(@NotNull AppCompatActivity context, @NotNull String cloudPhoneId);

        void requestToken(@NotNull String cloudPhoneId,@NotNull String actionType,@NotNull String aliasName);

        void refreshDevice(@NotNull String cloudPhoneId);
        /**
         * The self-flow flag is a boxed Integer and may be null; only 1 closes the flow, anything
         * else unbinds the device.
         */
        void updateDeviceItem(@Nullable Integer selfFlow,@Nullable String cloudPhoneId,@NotNull DeviceItem newDeviceItem);
        /**
         * Shows the cached bit-rate list, or fetches it from the server when none is cached.
         */
        void getBitRateList();
        void getEventType(@Nullable String cloudPhoneId);
        /**
         * All arguments may be null, so this may run before the screen is fully set up; later
         * calls must expect no ViewModel.
         */
        void initViewModel(@Nullable Context context, @Nullable LifecycleOwner lifecycle,@Nullable ViewModelStoreOwner viewModelStoreOwner);
    }

}

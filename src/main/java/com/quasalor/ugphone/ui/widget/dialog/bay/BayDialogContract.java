/*
 * Defines the presenter and view contract for the bay dialog. The presenter is first initialized
 * with lifecycle and view-model owners plus a context. It then issues requests for appointments,
 * diamond prices, cancellation, refresh and pay countries. Results return through the view's show
 * methods. DefaultImpls is a static helper that supplies a default mode of 0 when a caller omits
 * it.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.quasalor.ugphone.api.response.AppointmentRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BayDialogContract {

    interface Presenter extends BasePresenter<View> {
        // region Presenter 逻辑

        /**
         * 初始化
         */
        void initialize(@Nullable ViewModelStoreOwner viewOwner, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context context);

        /**
         * 提交预约记录
         */
        void postAppointmentRecord(@NotNull String configId, @NotNull String payMode, int count, @NotNull BayPackageRes.BayPackageItemClass bayPackageItem, int timeIndex);


        /**
         * mode is passed through unchanged. When calls go through DefaultImpls with bit 32 of the
         * mask set, it is 0.
         */
        void queryDiamondBayPrice(@NotNull String configId,
                                      @NotNull String payMode,
                                      int count,
                                      @NotNull BayPackageRes.BayPackageItemClass bayPackageItemClass,
                                      int timeIndex,
                                      int mode);


        /**
         * 取消预约
         */
        void postCancelAppointment(@NotNull String appointmentId);

        void openCustomerService();

        /**
         * 刷新数据
         */
        void refreshData(@NotNull String configId);

        void queryPayCountries();


        // endregion

        final class DefaultImpls {
            // mode 默认为 0（mask 的 0x20 位）
            public static void postQueryDiamondBayPrice(Presenter presenter, String configId, String payMode, int count, BayPackageRes.BayPackageItemClass bayPackageItemClass, int timeIndex, int mode, int mask, Object obj) {
                // A non-null obj makes the helper throw, so callers must pass null.
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postQueryDiamondBayPrice");
                }
                // Bit 32 (0x20) marks mode as omitted. For example, mask 32 with mode 5 forwards
                // 0, while mask 0 keeps 5. Other mask bits have no effect here.
                if ((mask & 32) != 0) {
                    mode = 0;
                }
                // After the defaulting step, the helper forwards every argument to the presenter's
                // real method.
                presenter.queryDiamondBayPrice(configId, payMode, count, bayPackageItemClass, timeIndex, mode);
            }
        }

    }

    // region View 逻辑

    interface View extends BaseView {

        void showQueryDiamondBayPrice(@NotNull BaseResponse<QueryResourceRes> response, @NotNull BayPackageRes.BayPackageItemClass bayPackageItemClass, int count, int model);

        /**
         * Receives the whole response wrapper, the same type that showReFreshData takes, rather
         * than an unwrapped package list.
         */
        void showNoDate(@NotNull BaseResponse<BayPackageRes> response);

        void showPayCountries(@NotNull PayCountriesItem payCountries);


        /**
         * appointmentStr may be null, so implementations must handle a record that arrives without
         * appointment text.
         */
        void showAppointmentRecord(@NotNull AppointmentRes appointmentRes, @Nullable BayPackageRes.AppointmentStr appointmentStr);

        /**
         * 取消预约的结果
         */
        void showCancelResult(@Nullable BayPackageRes.AppointmentStr appointmentStr);

        /**
         * 刷新数据
         */
        void showReFreshData(@NotNull BaseResponse<BayPackageRes> response);

        /**
         * Takes a nullable value, like showCancelResult, so the view must cope with the
         * appointment text being cleared.
         */
        void refreshAppointmentStr(@Nullable BayPackageRes.AppointmentStr appointmentStr);
    }


    // endregion
}

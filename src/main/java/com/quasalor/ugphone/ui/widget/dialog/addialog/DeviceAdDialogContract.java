package com.quasalor.ugphone.ui.widget.dialog.addialog;

import androidx.appcompat.app.AppCompatActivity;

import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract pairing a presenter that starts an ad's cloud game for a device dialog with a view that
 * currently declares no callbacks of its own.
 */
public interface DeviceAdDialogContract {

    interface Presenter extends BasePresenter<View> {
        // region Presenter 逻辑
        void bindActivity(@NotNull AppCompatActivity context);

        /**
         * All three arguments may be null; the presenter must tolerate a missing game id, request
         * id or user.
         */
        void startCloudGame(@Nullable Integer gameId, @Nullable String adRequestId, @Nullable AdUser adUser);
        // endregion
    }

    // region View 逻辑

    interface View extends BaseView {


    }

    // endregion

}

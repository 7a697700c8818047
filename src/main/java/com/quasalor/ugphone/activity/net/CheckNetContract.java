/*
 * Contract for a network check screen. The presenter is wired to a NetWorkViewModel through
 * bindViewModel and reports progress to the View as node info with IP and area, trace text, ping
 * text, and then a final result. analyzeNetworkInfo and pingNodes return their results directly to
 * the caller rather than through the View.
 */
package com.quasalor.ugphone.activity.net;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.activity.network.NetWorkViewModel;
import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;
import com.quasalor.ugphone.ui.bean.NetworkInfoModel;
import com.quasalor.ugphone.ui.bean.PingResult;
import com.quasalor.ugphone.ui.bean.ReportParam;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CheckNetContract {
    interface View extends BaseView {
        void showNetInfo(@NotNull List<? extends NodeRes.NodeListRes> nodeList, @NotNull String ip, @NotNull String area);

        void showTraceResult(@NotNull String traceInfo);

        void showPingResult(@NotNull String pingInfo);

        void showFinalResult();

        void finishAll();
    }
    interface Presenter extends BasePresenter<CheckNetContract.View> {

        /**
         * Builds a non-null summary from the given node list and returns it synchronously.
         */
        @NotNull
        NetworkInfoModel analyzeNetworkInfo(@NotNull List<? extends NodeRes.NodeListRes> nodeList);

        void reportNetwork(@NotNull ReportParam videoReportParam);

        void stopNetworkCheck();

        @NotNull
        PingResult pingNodes(@NotNull List<? extends NodeRes.NodeListRes> data);

        void startNetworkCheck();

        /**
         * Passing a LifecycleOwner lets LiveData from the shared ViewModel be observed only for
         * that owner's lifetime.
         */
        void bindViewModel(@NotNull NetWorkViewModel netWorkViewModel, @NotNull LifecycleOwner lifecycleOwner, @NotNull Context applicationContext);
    }
}

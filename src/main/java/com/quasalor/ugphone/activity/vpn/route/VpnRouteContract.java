/*
 * Pairs the VPN route screen's view with its presenter. The presenter selects an IP node, sets a
 * device proxy and loads a device's proxy list, using the context, lifecycle and DeviceViewModel
 * given to bindViewModel. The view gets the proxy list, set-proxy completion and system info.
 */
package com.quasalor.ugphone.activity.vpn.route;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quasalor.ugphone.api.param.IpNodeListItem;
import com.quasalor.ugphone.api.param.ProxyItem;
import com.quasalor.ugphone.api.response.SystemInfoRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VpnRouteContract {

    interface View extends BaseView {

        void showSetProxy();

        void showPostProxy(@NotNull List<ProxyItem> list);

        /**
         * currentIp may be null when no node is current.
         */
        void showSystemInfo(@NotNull SystemInfoRes systemInfo, @Nullable IpNodeListItem currentIp);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Accepts null as the node.
         */
        void selectNode(@Nullable final IpNodeListItem ipNodeListItem);

        void setProxy(@NotNull String deviceId, int proxyType, @Nullable String proxyUser);

        void loadProxyList(@NotNull String deviceId);

        void bindViewModel(@NotNull Context context, @NotNull LifecycleOwner lifecycleOwner, @NotNull DeviceViewModel deviceViewModel);
    }
}

/*
 * Binds the activity_time_exchange layout and exposes its eighteen required child views as final
 * typed fields, among them a RecyclerView, a StatusView, two ShapeView instances and many
 * TextViews. The inflate overloads create the layout and pass its root to bind, which resolves the
 * children one at a time in declaration order and stops at the first one it cannot find. A
 * successful bind hands every reference to the private constructor. A failed one throws a
 * NullPointerException naming the missing id, so a partly filled binding is never returned.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeView;

public final class ActivityTimeExchangeBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as LinearLayout to match the cast
     * made in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnExchange;
    @NonNull
    public final ShapeView btnFlDevice;
    @NonNull
    public final ImageView ivDeviceNext;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final ShapeView svBg;
    @NonNull
    public final TextView tvDeviceLocation;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final TextView tvDiamondBalance;
    @NonNull
    public final TextView tvSelectDeviceTag;
    @NonNull
    public final TextView tvSelectDiamond;
    @NonNull
    public final TextView tvSelectDiamondAllTag;
    @NonNull
    public final TextView tvSelectTimeTag;
    @NonNull
    public final TextView tvTitile;
    @NonNull
    public final TextView tvUnfinishedOrders;
    @NonNull
    public final View viewBottomLine;

    /**
     * Private, so instances come only from bind. Eleven of the parameters are TextView, so the
     * compiler cannot catch two of them being swapped at the call in bind; the argument order
     * there must track this list exactly.
     */
    private ActivityTimeExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnExchange, @NonNull ShapeView btnFlDevice,
            @NonNull ImageView ivDeviceNext, @NonNull RecyclerView rv,
            @NonNull StatusView statusView, @NonNull ShapeView svBg,
            @NonNull TextView tvDeviceLocation, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDiamond, @NonNull TextView tvDiamondBalance,
            @NonNull TextView tvSelectDeviceTag, @NonNull TextView tvSelectDiamond,
            @NonNull TextView tvSelectDiamondAllTag, @NonNull TextView tvSelectTimeTag,
            @NonNull TextView tvTitile, @NonNull TextView tvUnfinishedOrders,
            @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnExchange = btnExchange;
        this.btnFlDevice = btnFlDevice;
        this.ivDeviceNext = ivDeviceNext;
        this.rv = rv;
        this.statusView = statusView;
        this.svBg = svBg;
        this.tvDeviceLocation = tvDeviceLocation;
        this.tvDeviceName = tvDeviceName;
        this.tvDiamond = tvDiamond;
        this.tvDiamondBalance = tvDiamondBalance;
        this.tvSelectDeviceTag = tvSelectDeviceTag;
        this.tvSelectDiamond = tvSelectDiamond;
        this.tvSelectDiamondAllTag = tvSelectDiamondAllTag;
        this.tvSelectTimeTag = tvSelectTimeTag;
        this.tvTitile = tvTitile;
        this.tvUnfinishedOrders = tvUnfinishedOrders;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false leaves the root detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs.
        // Passing a parent still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.activity_time_exchange, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeExchangeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the child that was not
        // found, and every later lookup is skipped.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_exchange;
            TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.btn_fl_device;
            // findChildViewById is generic and takes its type from this declaration. If the layout
            // held another class under btn_fl_device, the assignment would throw
            // ClassCastException instead of breaking out.
            ShapeView btnFlDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnFlDevice == null) {
                break missingId;
            }

            id = R.id.iv_device_next;
            ImageView ivDeviceNext = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceNext == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.statusView;
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.sv_bg;
            ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
            if (svBg == null) {
                break missingId;
            }

            id = R.id.tv_device_location;
            TextView tvDeviceLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceLocation == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_diamond;
            TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tv_diamond_balance;
            TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondBalance == null) {
                break missingId;
            }

            id = R.id.tv_select_device_tag;
            TextView tvSelectDeviceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDeviceTag == null) {
                break missingId;
            }

            id = R.id.tv_select_diamond;
            TextView tvSelectDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDiamond == null) {
                break missingId;
            }

            id = R.id.tv_select_diamond_all_tag;
            TextView tvSelectDiamondAllTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDiamondAllTag == null) {
                break missingId;
            }

            id = R.id.tv_select_time_tag;
            TextView tvSelectTimeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTimeTag == null) {
                break missingId;
            }

            id = R.id.tv_titile;
            TextView tvTitile = ViewBindings.findChildViewById(rootView, id);
            if (tvTitile == null) {
                break missingId;
            }

            id = R.id.tv_unfinished_orders;
            TextView tvUnfinishedOrders = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfinishedOrders == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            // Declared as plain View, so any view class placed under view_bottom_line is accepted
            // without a cast failure.
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a different root class
            // throws ClassCastException even when every child was found.
            return new ActivityTimeExchangeBinding((LinearLayout) rootView, btnBack, btnExchange,
                    btnFlDevice, ivDeviceNext, rv, statusView, svBg, tvDeviceLocation, tvDeviceName,
                    tvDiamond, tvDiamondBalance, tvSelectDeviceTag, tvSelectDiamond,
                    tvSelectDiamondAllTag, tvSelectTimeTag, tvTitile, tvUnfinishedOrders,
                    viewBottomLine);
        }
        // Only reachable through a break. If tv_diamond were the first missing view, id would
        // equal R.id.tv_diamond and the message would end with its resource name, such as
        // package:id/tv_diamond.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

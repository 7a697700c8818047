/*
 * Binds the activity_ag_info layout to one object with a final field per view. Its RelativeLayout
 * root holds copy, get-text and refresh buttons, an all or not-expired radio group, three
 * RecyclerViews, two NestedScrollViews, titles, divider views and an included title bar. inflate
 * builds the view tree and passes it to bind. bind looks up each child id in a fixed order and
 * wraps the included title in its own binding. It constructs the object only when all seventeen
 * lookups succeed; otherwise it throws, naming the first id that was missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityAgInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeTextView btnCopy;

    @NonNull
    public final ShapeTextView btnGetTxt;

    @NonNull
    public final ShapeTextView btnRefresh;

    /**
     * Holds a nested binding, not a View. bind wraps the found include_title view with
     * IncludeTitleLine6Binding.bind, so the title bar's inner views are reached through this
     * field.
     */
    @NonNull
    public final IncludeTitleLine6Binding includeTitle;

    @NonNull
    public final LinearLayout llBtnGroup;

    @NonNull
    public final NestedScrollView nsvCodeView;

    @NonNull
    public final NestedScrollView nsvDeviceView;

    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbNotExpired;

    @NonNull
    public final RadioGroup rgListStatus;

    @NonNull
    public final RecyclerView rvCodeDesc;

    @NonNull
    public final RecyclerView rvDescInfo;

    @NonNull
    public final RecyclerView rvDeviceDesc;

    @NonNull
    public final TextView tvCodeTitle;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * viewLineStatus and viewLineTitle are typed as plain View, so bind only checks that they
     * exist and applies no narrower type.
     */
    @NonNull
    public final View viewLineStatus;

    @NonNull
    public final View viewLineTitle;

    /**
     * Private, so instances only come from bind, which passes each argument only after its null
     * check. All fields are final and assigned once here.
     */
    private ActivityAgInfoBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView btnCopy,
            @NonNull ShapeTextView btnGetTxt, @NonNull ShapeTextView btnRefresh,
            @NonNull IncludeTitleLine6Binding includeTitle, @NonNull LinearLayout llBtnGroup,
            @NonNull NestedScrollView nsvCodeView, @NonNull NestedScrollView nsvDeviceView,
            @NonNull RadioButton rbAll, @NonNull RadioButton rbNotExpired,
            @NonNull RadioGroup rgListStatus, @NonNull RecyclerView rvCodeDesc,
            @NonNull RecyclerView rvDescInfo, @NonNull RecyclerView rvDeviceDesc,
            @NonNull TextView tvCodeTitle, @NonNull TextView tvOrderTitle,
            @NonNull View viewLineStatus, @NonNull View viewLineTitle) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnGetTxt = btnGetTxt;
        this.btnRefresh = btnRefresh;
        this.includeTitle = includeTitle;
        this.llBtnGroup = llBtnGroup;
        this.nsvCodeView = nsvCodeView;
        this.nsvDeviceView = nsvDeviceView;
        this.rbAll = rbAll;
        this.rbNotExpired = rbNotExpired;
        this.rgListStatus = rgListStatus;
        this.rvCodeDesc = rvCodeDesc;
        this.rvDescInfo = rvDescInfo;
        this.rvDeviceDesc = rvDeviceDesc;
        this.tvCodeTitle = tvCodeTitle;
        this.tvOrderTitle = tvOrderTitle;
        this.viewLineStatus = viewLineStatus;
        this.viewLineTitle = viewLineTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind cast to RelativeLayout, the same view passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityAgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params, then adds the view
        // manually when attachToParent is true. That case requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ag_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a null result that breaks out of missingId
        // leaves id naming the failing view for the message below. When several views are missing,
        // the lookup order decides which one is reported.
        missingId: {
            id = R.id.btn_copy;
            ShapeTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_get_txt;
            ShapeTextView btnGetTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnGetTxt == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            ShapeTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.include_title;
            // Looked up as a plain View and null-checked before IncludeTitleLine6Binding.bind is
            // called. Any requirement that nested bind places on the included layout applies here
            // as well.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

            id = R.id.ll_btn_group;
            LinearLayout llBtnGroup = ViewBindings.findChildViewById(rootView, id);
            if (llBtnGroup == null) {
                break missingId;
            }

            id = R.id.nsv_code_view;
            NestedScrollView nsvCodeView = ViewBindings.findChildViewById(rootView, id);
            if (nsvCodeView == null) {
                break missingId;
            }

            id = R.id.nsv_device_view;
            NestedScrollView nsvDeviceView = ViewBindings.findChildViewById(rootView, id);
            if (nsvDeviceView == null) {
                break missingId;
            }

            id = R.id.rb_all;
            RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rb_not_expired;
            RadioButton rbNotExpired = ViewBindings.findChildViewById(rootView, id);
            if (rbNotExpired == null) {
                break missingId;
            }

            id = R.id.rg_list_status;
            RadioGroup rgListStatus = ViewBindings.findChildViewById(rootView, id);
            if (rgListStatus == null) {
                break missingId;
            }

            id = R.id.rv_code_desc;
            RecyclerView rvCodeDesc = ViewBindings.findChildViewById(rootView, id);
            if (rvCodeDesc == null) {
                break missingId;
            }

            id = R.id.rv_desc_info;
            RecyclerView rvDescInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvDescInfo == null) {
                break missingId;
            }

            id = R.id.rv_device_desc;
            RecyclerView rvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceDesc == null) {
                break missingId;
            }

            id = R.id.tv_code_title;
            TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.view_line_status;
            View viewLineStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewLineStatus == null) {
                break missingId;
            }

            id = R.id.view_line_title;
            View viewLineTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The cast to RelativeLayout throws
            // ClassCastException if the layout root is a different type.
            return new ActivityAgInfoBinding((RelativeLayout) rootView, btnCopy, btnGetTxt,
                    btnRefresh, binding_includeTitle, llBtnGroup, nsvCodeView, nsvDeviceView, rbAll,
                    rbNotExpired, rgListStatus, rvCodeDesc, rvDescInfo, rvDeviceDesc, tvCodeTitle,
                    tvOrderTitle, viewLineStatus, viewLineTitle);
        }
        // getResourceName turns the failing id into its resource name for the message. The error
        // is thrown as a NullPointerException, so code that wants to handle a missing view must
        // catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

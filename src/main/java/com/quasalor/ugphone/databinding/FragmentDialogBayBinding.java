/*
 * Holds typed references to the views of the fragment_dialog_bay layout. inflate turns the layout
 * into views and passes the root to bind, which looks up each required id below the root in a
 * fixed order, and the private constructor only receives what bind found. The first id that is not
 * found ends the lookup and becomes a NullPointerException naming that id. The dialog_loading
 * child is kept as its own DialogLoadingBinding rather than as a view. Once built, the fields
 * never change.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

/**
 * Binding for fragment_dialog_bay: typed references to the views with an id, found once in bind.
 */
public final class FragmentDialogBayBinding implements ViewBinding {
    /**
     * The layout's root. bind casts it to LinearLayout, so the root element of fragment_dialog_bay
     * has to be a LinearLayout, or bind fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.bay_rg, the first id bind checks.
     */
    @NonNull
    public final RadioGroup bayRg;

    /**
     * Found under R.id.btn_appointment and typed as the app's ShapeLinearLayout, so the view with
     * that id has to be one.
     */
    @NonNull
    public final ShapeLinearLayout btnAppointment;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnBay;

    /**
     * Not a view but the binding of the child at R.id.dialog_loading, made only after that child
     * was found; that child's own views are reached through this field.
     */
    @NonNull
    public final DialogLoadingBinding dialogLoading;

    /**
     * Found under R.id.et_number; it is the only EditText in this binding.
     */
    @NonNull
    public final EditText etNumber;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final LinearLayout llAppointment;

    @NonNull
    public final LinearLayout llNumberOfStations;

    @NonNull
    public final RadioButton rbSubscribe;

    @NonNull
    public final RadioButton rbVolume;

    /**
     * One of four RecyclerViews, each with its own id: rv, rv_config, rv_service and rv_vip.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvConfig;

    @NonNull
    public final RecyclerView rvService;

    @NonNull
    public final RecyclerView rvVip;

    /**
     * Found under R.id.scrollView but typed as LinearLayout: the field type follows the class the
     * layout declares for that id, not the id's name.
     */
    @NonNull
    public final LinearLayout scrollView;

    @NonNull
    public final TextView tvAppointmentDesc;

    @NonNull
    public final TextView tvBg;

    @NonNull
    public final TextView tvConfigDec;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDec;

    @NonNull
    public final TextView tvDiamondBalance;

    @NonNull
    public final TextView tvDialogBayTitle;

    @NonNull
    public final TextView tvIntroduce;

    @NonNull
    public final TextView tvNumberOfStations;

    @NonNull
    public final TextView tvPrice;

    /**
     * Found under R.id.view_pager, the last id bind checks.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so a binding can only come from bind, after every view was found; the parameters
     * keep the order of the lookups.
     */
    private FragmentDialogBayBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup bayRg, @NonNull ShapeLinearLayout btnAppointment, @NonNull ImageView btnBack, @NonNull TextView btnBay, @NonNull DialogLoadingBinding dialogLoading, @NonNull EditText etNumber, @NonNull GridView gridview, @NonNull ImageView imgAdd, @NonNull ImageView imgDelete, @NonNull ImageView imgLeft, @NonNull ImageView imgLoading, @NonNull ImageView imgRight, @NonNull LinearLayout llAppointment, @NonNull LinearLayout llNumberOfStations, @NonNull RadioButton rbSubscribe, @NonNull RadioButton rbVolume, @NonNull RecyclerView rv, @NonNull RecyclerView rvConfig, @NonNull RecyclerView rvService, @NonNull RecyclerView rvVip, @NonNull LinearLayout scrollView, @NonNull TextView tvAppointmentDesc, @NonNull TextView tvBg, @NonNull TextView tvConfigDec, @NonNull TextView tvConfirm, @NonNull TextView tvDec, @NonNull TextView tvDiamondBalance, @NonNull TextView tvDialogBayTitle, @NonNull TextView tvIntroduce, @NonNull TextView tvNumberOfStations, @NonNull TextView tvPrice, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bayRg = bayRg;
        this.btnAppointment = btnAppointment;
        this.btnBack = btnBack;
        this.btnBay = btnBay;
        this.dialogLoading = dialogLoading;
        this.etNumber = etNumber;
        this.gridview = gridview;
        this.imgAdd = imgAdd;
        this.imgDelete = imgDelete;
        this.imgLeft = imgLeft;
        this.imgLoading = imgLoading;
        this.imgRight = imgRight;
        this.llAppointment = llAppointment;
        this.llNumberOfStations = llNumberOfStations;
        this.rbSubscribe = rbSubscribe;
        this.rbVolume = rbVolume;
        this.rv = rv;
        this.rvConfig = rvConfig;
        this.rvService = rvService;
        this.rvVip = rvVip;
        this.scrollView = scrollView;
        this.tvAppointmentDesc = tvAppointmentDesc;
        this.tvBg = tvBg;
        this.tvConfigDec = tvConfigDec;
        this.tvConfirm = tvConfirm;
        this.tvDec = tvDec;
        this.tvDiamondBalance = tvDiamondBalance;
        this.tvDialogBayTitle = tvDialogBayTitle;
        this.tvIntroduce = tvIntroduce;
        this.tvNumberOfStations = tvNumberOfStations;
        this.tvPrice = tvPrice;
        this.viewPager = viewPager;
    }

    /**
     * Every field of this binding is a view found below this root, or the binding of one.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no container to be resolved against, so
     * they are dropped.
     */
    @NonNull
    public static FragmentDialogBayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogBayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false, so parent only supplies the layout params; when
        // attachToParent is true the root is then added as the parent's last child.
        View root = inflater.inflate(R.layout.fragment_dialog_bay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogBayBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so after a break it names the view that was missing.
        int id;
        // A labelled block: each break jumps past the return below straight to the throw.
        missingId: {
            id = R.id.bay_rg;
            // findChildViewById searches the root's descendants for the id and gives null when
            // none has it.
            RadioGroup bayRg = ViewBindings.findChildViewById(rootView, id);
            if (bayRg == null) {
                break missingId;
            }

            id = R.id.btn_appointment;
            ShapeLinearLayout btnAppointment = ViewBindings.findChildViewById(rootView, id);
            if (btnAppointment == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_bay;
            TextView btnBay = ViewBindings.findChildViewById(rootView, id);
            if (btnBay == null) {
                break missingId;
            }

            id = R.id.dialog_loading;
            // Kept as a plain View here, because only the nested binding, not the view, is stored
            // in a field.
            View dialogLoading = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoading == null) {
                break missingId;
            }
            // Wrapped before the remaining lookups, so the nested binding exists before bind goes
            // on to et_number.
            DialogLoadingBinding binding_dialogLoading = DialogLoadingBinding.bind(dialogLoading);

            // A lookup fails on the first missing id, so for example a layout without both
            // et_number and gridview reports only et_number.
            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_left;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.ll_appointment;
            LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
            if (llAppointment == null) {
                break missingId;
            }

            id = R.id.ll_number_of_stations;
            LinearLayout llNumberOfStations = ViewBindings.findChildViewById(rootView, id);
            if (llNumberOfStations == null) {
                break missingId;
            }

            id = R.id.rb_subscribe;
            RadioButton rbSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (rbSubscribe == null) {
                break missingId;
            }

            id = R.id.rb_volume;
            RadioButton rbVolume = ViewBindings.findChildViewById(rootView, id);
            if (rbVolume == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_config;
            RecyclerView rvConfig = ViewBindings.findChildViewById(rootView, id);
            if (rvConfig == null) {
                break missingId;
            }

            id = R.id.rv_service;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.rv_vip;
            RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
            if (rvVip == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // findChildViewById is generic, so a view of another class at this id fails with a
            // ClassCastException at this assignment rather than with the missing-id error.
            LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_appointment_desc;
            TextView tvAppointmentDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointmentDesc == null) {
                break missingId;
            }

            id = R.id.tv_bg;
            TextView tvBg = ViewBindings.findChildViewById(rootView, id);
            if (tvBg == null) {
                break missingId;
            }

            id = R.id.tv_config_dec;
            TextView tvConfigDec = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigDec == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dec;
            TextView tvDec = ViewBindings.findChildViewById(rootView, id);
            if (tvDec == null) {
                break missingId;
            }

            id = R.id.tv_diamond_balance;
            TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondBalance == null) {
                break missingId;
            }

            id = R.id.tv_dialog_bay_title;
            TextView tvDialogBayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBayTitle == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_number_of_stations;
            TextView tvNumberOfStations = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfStations == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The ViewPager2 is the last lookup; only after it succeeds can bind build the
            // binding.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all 32 lookups found a view; the root is cast here, not checked
            // earlier.
            return new FragmentDialogBayBinding((LinearLayout) rootView, bayRg, btnAppointment, btnBack, btnBay, binding_dialogLoading, etNumber, gridview, imgAdd, imgDelete, imgLeft, imgLoading, imgRight, llAppointment, llNumberOfStations, rbSubscribe, rbVolume, rv, rvConfig, rvService, rvVip, scrollView, tvAppointmentDesc, tvBg, tvConfigDec, tvConfirm, tvDec, tvDiamondBalance, tvDialogBayTitle, tvIntroduce, tvNumberOfStations, tvPrice, viewPager);
        }
        // getResourceName gives the full resource name, so a missing tv_price yields a message
        // ending in id/tv_price after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever gets a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

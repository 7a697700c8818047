/*
 * Binds the views of the activity_video_play layout to typed, final fields so callers reach each
 * one without calling findViewById themselves. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind, and both paths end in bind.
 * bind looks up the ids in a fixed order and keeps the id it is currently trying in one local
 * variable. It then either builds the binding from every view it found or throws, naming the first
 * id that was absent. The root FrameLayout is held twice, as rootView and as drawerLayout, and
 * getRoot returns that same instance.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.armvm.api.SdkView;
import com.og.rtcstreamerlibrary.StreamView;
import com.opensource.svgaplayer.SVGAImageView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.ui.widget.windon.AttachButton;

public final class ActivityVideoPlayBinding implements ViewBinding {

    /**
     * The layout root, returned by getRoot. bind casts the view it is given to FrameLayout, so a
     * layout whose root is some other type fails with a ClassCastException instead of producing a
     * binding.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AttachButton attach;
    /**
     * The btnButtonMenu trio and the btnRightMenu trio below are six distinct views, each found
     * under its own id. Changing one trio leaves the other as it is.
     */
    @NonNull
    public final ImageView btnButtonMenuBack;
    @NonNull
    public final ImageView btnButtonMenuHome;
    @NonNull
    public final ImageView btnButtonMenuProcess;
    @NonNull
    public final TextView btnDialogClose;
    @NonNull
    public final TextView btnGoRecharge;
    @NonNull
    public final ImageView btnRightMenuBack;
    @NonNull
    public final ImageView btnRightMenuHome;
    @NonNull
    public final ImageView btnRightMenuProcess;
    /**
     * clProfessionalH and clProfessionalV are separate ConstraintLayouts. Like the other H/V pairs
     * in this class, each member of the pair is bound independently, and neither is derived from
     * the other.
     */
    @NonNull
    public final ConstraintLayout clProfessionalH;
    @NonNull
    public final ConstraintLayout clProfessionalV;
    /**
     * This is not a child lookup. bind assigns the root itself here, so drawerLayout and getRoot()
     * refer to the same FrameLayout object, and any change made through one is seen through the
     * other.
     */
    @NonNull
    public final FrameLayout drawerLayout;
    @NonNull
    public final FrameLayout flDialogTime;
    @NonNull
    public final FrameLayout flLeft;
    @NonNull
    public final FrameLayout flStandbyMode;
    /**
     * guide is found under R.id.guide like the other children. This class only stores it and never
     * shows or hides it.
     */
    @NonNull
    public final ImageView guide;
    @NonNull
    public final ImageView ivBackH;
    @NonNull
    public final ImageView ivBackV;
    @NonNull
    public final ImageView ivBitrateRightV;
    @NonNull
    public final ImageView ivChangeH;
    @NonNull
    public final ImageView ivChangeV;
    @NonNull
    public final ImageView ivCopyH;
    @NonNull
    public final ImageView ivCopyV;
    @NonNull
    public final ImageView ivDelayStatusH;
    @NonNull
    public final ImageView ivDelayStatusV;
    @NonNull
    public final ImageView ivExitH;
    @NonNull
    public final ImageView ivExitV;
    @NonNull
    public final ImageView ivHomeH;
    @NonNull
    public final ImageView ivHomeV;
    @NonNull
    public final ImageView ivMenuH;
    @NonNull
    public final ImageView ivMenuV;
    @NonNull
    public final ImageView ivPixelH;
    @NonNull
    public final ImageView ivPixelV;
    /**
     * Declared as a FrameLayout, unlike the ImageView fields around it that share the iv prefix.
     * Code using it gets container methods, and a cast to ImageView would throw.
     */
    @NonNull
    public final FrameLayout ivRestartBg;
    @NonNull
    public final ImageView ivRestartH;
    @NonNull
    public final ImageView ivRestartV;
    @NonNull
    public final ImageView ivRootH;
    @NonNull
    public final ImageView ivRootV;
    /**
     * ShapeLinearLayout and ShapeTextView come from the app's own widget package. bind treats them
     * like any other view and only checks that the lookup is non-null.
     */
    @NonNull
    public final ShapeLinearLayout llBitrateNameBgH;
    @NonNull
    public final ShapeLinearLayout llBitrateNameBgV;
    /**
     * llButtonMenu and llRightMenu are the containers named alongside the btnButtonMenu and
     * btnRightMenu image views. The binding records no parent-child link between them, so callers
     * that need that relation must take it from the layout.
     */
    @NonNull
    public final LinearLayout llButtonMenu;
    @NonNull
    public final LinearLayout llDelayLoss;
    @NonNull
    public final ShapeLinearLayout llNameH;
    @NonNull
    public final ShapeLinearLayout llNameV;
    @NonNull
    public final LinearLayout llRightMenu;
    /**
     * Two unrelated StreamView types sit side by side. This one is the imported
     * com.og.rtcstreamerlibrary class, and the next comes from com.og.nativelib, which is why that
     * field is written with its full package name.
     */
    @NonNull
    public final StreamView oneselfFlow;
    @NonNull
    public final com.og.nativelib.StreamView oneselfFlowNew;
    /**
     * The progress bar is only located here. Its visibility and progress stay whatever the layout
     * declares until a caller changes them.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * SVGAImageView comes from the svgaplayer library. The binding only finds the view and never
     * loads or starts an animation on it.
     */
    @NonNull
    public final SVGAImageView restartSvga;
    /**
     * Holds the view the layout declares under sdk_view, typed as SdkView. This class finds it and
     * calls no method on it.
     */
    @NonNull
    public final SdkView sdkView;
    /**
     * Only a V variant of the status view exists, and no matching H field is declared. The same
     * holds for tvBottomBgV and tvLeftLineThreeV.
     */
    @NonNull
    public final StatusView statusViewV;
    @NonNull
    public final TextView tvBitrateNameH;
    @NonNull
    public final TextView tvBitrateNameV;
    @NonNull
    public final TextView tvBottomBgV;
    /**
     * tvDelay and tvLoss carry no suffix. They are separate views from their H and V counterparts
     * and are each found under their own id.
     */
    @NonNull
    public final TextView tvDelay;
    @NonNull
    public final TextView tvDelayH;
    @NonNull
    public final TextView tvDelayV;
    @NonNull
    public final TextView tvDialogContent;
    @NonNull
    public final TextView tvLeftBgH;
    @NonNull
    public final TextView tvLeftBgV;
    @NonNull
    public final TextView tvLeftLineOneH;
    @NonNull
    public final TextView tvLeftLineOneV;
    @NonNull
    public final TextView tvLeftLineThreeV;
    @NonNull
    public final TextView tvLeftLineTwoH;
    @NonNull
    public final TextView tvLeftLineTwoV;
    @NonNull
    public final TextView tvLoss;
    @NonNull
    public final TextView tvLossH;
    @NonNull
    public final TextView tvLossV;
    @NonNull
    public final TextView tvPhoneNameH;
    @NonNull
    public final TextView tvPhoneNameV;
    @NonNull
    public final TextView tvPhoneTimeH;
    @NonNull
    public final TextView tvPhoneTimeV;
    @NonNull
    public final ShapeTextView tvRenewH;
    @NonNull
    public final ShapeTextView tvRenewV;
    /**
     * tvRightBgH has no V counterpart, and tvTopLineOneH and tvTopLineTwoH likewise exist only
     * with the H suffix.
     */
    @NonNull
    public final TextView tvRightBgH;
    @NonNull
    public final TextView tvTopBgH;
    @NonNull
    public final TextView tvTopBgV;
    @NonNull
    public final TextView tvTopLineOneH;
    @NonNull
    public final TextView tvTopLineTwoH;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewTap;

    /**
     * Private, so from outside the class an instance comes only through bind or the inflate
     * methods that call it. It receives views that bind has already found and null-checked, and it
     * does nothing beyond copying them into the fields.
     */
    private ActivityVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull AttachButton attach,
            @NonNull ImageView btnButtonMenuBack, @NonNull ImageView btnButtonMenuHome,
            @NonNull ImageView btnButtonMenuProcess, @NonNull TextView btnDialogClose,
            @NonNull TextView btnGoRecharge, @NonNull ImageView btnRightMenuBack,
            @NonNull ImageView btnRightMenuHome, @NonNull ImageView btnRightMenuProcess,
            @NonNull ConstraintLayout clProfessionalH, @NonNull ConstraintLayout clProfessionalV,
            @NonNull FrameLayout drawerLayout, @NonNull FrameLayout flDialogTime,
            @NonNull FrameLayout flLeft, @NonNull FrameLayout flStandbyMode,
            @NonNull ImageView guide, @NonNull ImageView ivBackH, @NonNull ImageView ivBackV,
            @NonNull ImageView ivBitrateRightV, @NonNull ImageView ivChangeH,
            @NonNull ImageView ivChangeV, @NonNull ImageView ivCopyH, @NonNull ImageView ivCopyV,
            @NonNull ImageView ivDelayStatusH, @NonNull ImageView ivDelayStatusV,
            @NonNull ImageView ivExitH, @NonNull ImageView ivExitV, @NonNull ImageView ivHomeH,
            @NonNull ImageView ivHomeV, @NonNull ImageView ivMenuH, @NonNull ImageView ivMenuV,
            @NonNull ImageView ivPixelH, @NonNull ImageView ivPixelV,
            @NonNull FrameLayout ivRestartBg, @NonNull ImageView ivRestartH,
            @NonNull ImageView ivRestartV, @NonNull ImageView ivRootH, @NonNull ImageView ivRootV,
            @NonNull ShapeLinearLayout llBitrateNameBgH, @NonNull ShapeLinearLayout llBitrateNameBgV,
            @NonNull LinearLayout llButtonMenu, @NonNull LinearLayout llDelayLoss,
            @NonNull ShapeLinearLayout llNameH, @NonNull ShapeLinearLayout llNameV,
            @NonNull LinearLayout llRightMenu, @NonNull StreamView oneselfFlow,
            @NonNull com.og.nativelib.StreamView oneselfFlowNew, @NonNull ProgressBar progressBar,
            @NonNull SVGAImageView restartSvga, @NonNull SdkView sdkView,
            @NonNull StatusView statusViewV, @NonNull TextView tvBitrateNameH,
            @NonNull TextView tvBitrateNameV, @NonNull TextView tvBottomBgV,
            @NonNull TextView tvDelay, @NonNull TextView tvDelayH, @NonNull TextView tvDelayV,
            @NonNull TextView tvDialogContent, @NonNull TextView tvLeftBgH,
            @NonNull TextView tvLeftBgV, @NonNull TextView tvLeftLineOneH,
            @NonNull TextView tvLeftLineOneV, @NonNull TextView tvLeftLineThreeV,
            @NonNull TextView tvLeftLineTwoH, @NonNull TextView tvLeftLineTwoV,
            @NonNull TextView tvLoss, @NonNull TextView tvLossH, @NonNull TextView tvLossV,
            @NonNull TextView tvPhoneNameH, @NonNull TextView tvPhoneNameV,
            @NonNull TextView tvPhoneTimeH, @NonNull TextView tvPhoneTimeV,
            @NonNull ShapeTextView tvRenewH, @NonNull ShapeTextView tvRenewV,
            @NonNull TextView tvRightBgH, @NonNull TextView tvTopBgH, @NonNull TextView tvTopBgV,
            @NonNull TextView tvTopLineOneH, @NonNull TextView tvTopLineTwoH,
            @NonNull View viewTap) {
        // bind passes the same object for rootView and drawerLayout, and it is stored in two
        // fields.
        this.rootView = rootView;
        this.attach = attach;
        this.btnButtonMenuBack = btnButtonMenuBack;
        this.btnButtonMenuHome = btnButtonMenuHome;
        this.btnButtonMenuProcess = btnButtonMenuProcess;
        this.btnDialogClose = btnDialogClose;
        this.btnGoRecharge = btnGoRecharge;
        this.btnRightMenuBack = btnRightMenuBack;
        this.btnRightMenuHome = btnRightMenuHome;
        this.btnRightMenuProcess = btnRightMenuProcess;
        this.clProfessionalH = clProfessionalH;
        this.clProfessionalV = clProfessionalV;
        this.drawerLayout = drawerLayout;
        this.flDialogTime = flDialogTime;
        this.flLeft = flLeft;
        this.flStandbyMode = flStandbyMode;
        this.guide = guide;
        this.ivBackH = ivBackH;
        this.ivBackV = ivBackV;
        this.ivBitrateRightV = ivBitrateRightV;
        this.ivChangeH = ivChangeH;
        this.ivChangeV = ivChangeV;
        this.ivCopyH = ivCopyH;
        this.ivCopyV = ivCopyV;
        this.ivDelayStatusH = ivDelayStatusH;
        this.ivDelayStatusV = ivDelayStatusV;
        this.ivExitH = ivExitH;
        this.ivExitV = ivExitV;
        this.ivHomeH = ivHomeH;
        this.ivHomeV = ivHomeV;
        this.ivMenuH = ivMenuH;
        this.ivMenuV = ivMenuV;
        this.ivPixelH = ivPixelH;
        this.ivPixelV = ivPixelV;
        this.ivRestartBg = ivRestartBg;
        this.ivRestartH = ivRestartH;
        this.ivRestartV = ivRestartV;
        this.ivRootH = ivRootH;
        this.ivRootV = ivRootV;
        this.llBitrateNameBgH = llBitrateNameBgH;
        this.llBitrateNameBgV = llBitrateNameBgV;
        this.llButtonMenu = llButtonMenu;
        this.llDelayLoss = llDelayLoss;
        this.llNameH = llNameH;
        this.llNameV = llNameV;
        this.llRightMenu = llRightMenu;
        this.oneselfFlow = oneselfFlow;
        this.oneselfFlowNew = oneselfFlowNew;
        this.progressBar = progressBar;
        this.restartSvga = restartSvga;
        this.sdkView = sdkView;
        this.statusViewV = statusViewV;
        this.tvBitrateNameH = tvBitrateNameH;
        this.tvBitrateNameV = tvBitrateNameV;
        this.tvBottomBgV = tvBottomBgV;
        this.tvDelay = tvDelay;
        this.tvDelayH = tvDelayH;
        this.tvDelayV = tvDelayV;
        this.tvDialogContent = tvDialogContent;
        this.tvLeftBgH = tvLeftBgH;
        this.tvLeftBgV = tvLeftBgV;
        this.tvLeftLineOneH = tvLeftLineOneH;
        this.tvLeftLineOneV = tvLeftLineOneV;
        this.tvLeftLineThreeV = tvLeftLineThreeV;
        this.tvLeftLineTwoH = tvLeftLineTwoH;
        this.tvLeftLineTwoV = tvLeftLineTwoV;
        this.tvLoss = tvLoss;
        this.tvLossH = tvLossH;
        this.tvLossV = tvLossV;
        this.tvPhoneNameH = tvPhoneNameH;
        this.tvPhoneNameV = tvPhoneNameV;
        this.tvPhoneTimeH = tvPhoneTimeH;
        this.tvPhoneTimeV = tvPhoneTimeV;
        this.tvRenewH = tvRenewH;
        this.tvRenewV = tvRenewV;
        this.tvRightBgH = tvRightBgH;
        this.tvTopBgH = tvTopBgH;
        this.tvTopBgV = tvTopBgV;
        this.tvTopLineOneH = tvTopLineOneH;
        this.tvTopLineTwoH = tvTopLineTwoH;
        this.viewTap = viewTap;
    }

    /**
     * Satisfies ViewBinding by returning the stored root with no lookup. The return type is
     * narrowed to FrameLayout, so callers that need FrameLayout methods need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching. The inflater then has no parent from which to
     * build the root's layout params, so the root's layout_ attributes take effect only once it is
     * added to a container.
     */
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form, so both entry points share one inflate-then-bind
        // path.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent.addView is called
     * directly, so a parent must be supplied.
     */
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching makes inflate return the inflated root rather
        // than the parent. bind therefore always receives the layout root, and a non-null parent
        // is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        if (attachToParent) {
            // Adding the view after inflation gives the same tree as attaching inside inflate,
            // while keeping root as the value handed to bind.
            parent.addView(root);
        }
        // The root is already attached to parent at this point. If a view is missing, bind throws
        // and the half-used root stays in the parent's tree.
        return bind(root);
    }

    /**
     * Works on any view tree that has these ids beneath rootView, not only one produced by the
     * inflate methods here. rootView itself must be a FrameLayout.
     */
    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first view that is missing.
        int id;
        // A labeled block. Every failed check breaks out of it past the return, so the code after
        // the block runs only when a view is missing, with id still set to that view's id.
        missingId: {
            // Lookups run in a fixed order and stop at the first absent view, so when several are
            // missing only the earliest in this order is reported. For example, if attach and the
            // next nine lookups succeed but fl_dialog_time is absent, id holds R.id.fl_dialog_time
            // at the break and the message names it.
            id = R.id.attach;
            // findChildViewById returns the view typed by the variable it is assigned to. A view
            // with this id but a different class surfaces as a ClassCastException, not as the
            // missing-view error below.
            AttachButton attach = ViewBindings.findChildViewById(rootView, id);
            if (attach == null) {
                break missingId;
            }

            // Each step sets id before the lookup, so id is always the one under test at a break.
            // Reordering an assignment after its lookup would make the error name the wrong view.
            id = R.id.btn_button_menu_back;
            ImageView btnButtonMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (btnButtonMenuBack == null) {
                break missingId;
            }

            id = R.id.btn_button_menu_home;
            ImageView btnButtonMenuHome = ViewBindings.findChildViewById(rootView, id);
            if (btnButtonMenuHome == null) {
                break missingId;
            }

            id = R.id.btn_button_menu_process;
            ImageView btnButtonMenuProcess = ViewBindings.findChildViewById(rootView, id);
            if (btnButtonMenuProcess == null) {
                break missingId;
            }

            id = R.id.btn_dialog_close;
            TextView btnDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClose == null) {
                break missingId;
            }

            id = R.id.btn_go_recharge;
            TextView btnGoRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnGoRecharge == null) {
                break missingId;
            }

            id = R.id.btn_right_menu_back;
            ImageView btnRightMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (btnRightMenuBack == null) {
                break missingId;
            }

            id = R.id.btn_right_menu_home;
            ImageView btnRightMenuHome = ViewBindings.findChildViewById(rootView, id);
            if (btnRightMenuHome == null) {
                break missingId;
            }

            id = R.id.btn_right_menu_process;
            ImageView btnRightMenuProcess = ViewBindings.findChildViewById(rootView, id);
            if (btnRightMenuProcess == null) {
                break missingId;
            }

            id = R.id.cl_professional_h;
            ConstraintLayout clProfessionalH = ViewBindings.findChildViewById(rootView, id);
            if (clProfessionalH == null) {
                break missingId;
            }

            id = R.id.cl_professional_v;
            ConstraintLayout clProfessionalV = ViewBindings.findChildViewById(rootView, id);
            if (clProfessionalV == null) {
                break missingId;
            }

            // No lookup and no id assignment happen here: the root itself fills drawerLayout. If
            // rootView is not a FrameLayout, this cast throws ClassCastException, which happens
            // only after the lookups above have passed.
            FrameLayout drawerLayout = (FrameLayout) rootView;

            // Lookups resume with fl_dialog_time. Because no id was set for drawerLayout, a
            // failure here still reports the correct id.
            id = R.id.fl_dialog_time;
            FrameLayout flDialogTime = ViewBindings.findChildViewById(rootView, id);
            if (flDialogTime == null) {
                break missingId;
            }

            id = R.id.fl_left;
            FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
            if (flLeft == null) {
                break missingId;
            }

            id = R.id.fl_standby_mode;
            FrameLayout flStandbyMode = ViewBindings.findChildViewById(rootView, id);
            if (flStandbyMode == null) {
                break missingId;
            }

            id = R.id.guide;
            ImageView guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.iv_back_h;
            ImageView ivBackH = ViewBindings.findChildViewById(rootView, id);
            if (ivBackH == null) {
                break missingId;
            }

            id = R.id.iv_back_v;
            ImageView ivBackV = ViewBindings.findChildViewById(rootView, id);
            if (ivBackV == null) {
                break missingId;
            }

            id = R.id.iv_bitrate_right_v;
            ImageView ivBitrateRightV = ViewBindings.findChildViewById(rootView, id);
            if (ivBitrateRightV == null) {
                break missingId;
            }

            id = R.id.iv_change_h;
            ImageView ivChangeH = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeH == null) {
                break missingId;
            }

            id = R.id.iv_change_v;
            ImageView ivChangeV = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeV == null) {
                break missingId;
            }

            id = R.id.iv_copy_h;
            ImageView ivCopyH = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyH == null) {
                break missingId;
            }

            id = R.id.iv_copy_v;
            ImageView ivCopyV = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyV == null) {
                break missingId;
            }

            id = R.id.iv_delay_status_h;
            ImageView ivDelayStatusH = ViewBindings.findChildViewById(rootView, id);
            if (ivDelayStatusH == null) {
                break missingId;
            }

            id = R.id.iv_delay_status_v;
            ImageView ivDelayStatusV = ViewBindings.findChildViewById(rootView, id);
            if (ivDelayStatusV == null) {
                break missingId;
            }

            id = R.id.iv_exit_h;
            ImageView ivExitH = ViewBindings.findChildViewById(rootView, id);
            if (ivExitH == null) {
                break missingId;
            }

            id = R.id.iv_exit_v;
            ImageView ivExitV = ViewBindings.findChildViewById(rootView, id);
            if (ivExitV == null) {
                break missingId;
            }

            id = R.id.iv_home_h;
            ImageView ivHomeH = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeH == null) {
                break missingId;
            }

            id = R.id.iv_home_v;
            ImageView ivHomeV = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeV == null) {
                break missingId;
            }

            id = R.id.iv_menu_h;
            ImageView ivMenuH = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuH == null) {
                break missingId;
            }

            id = R.id.iv_menu_v;
            ImageView ivMenuV = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuV == null) {
                break missingId;
            }

            id = R.id.iv_pixel_h;
            ImageView ivPixelH = ViewBindings.findChildViewById(rootView, id);
            if (ivPixelH == null) {
                break missingId;
            }

            id = R.id.iv_pixel_v;
            ImageView ivPixelV = ViewBindings.findChildViewById(rootView, id);
            if (ivPixelV == null) {
                break missingId;
            }

            // iv_restart_bg resolves to a FrameLayout variable. If the layout declared an
            // ImageView under this id, the assignment would throw a ClassCastException.
            id = R.id.iv_restart_bg;
            FrameLayout ivRestartBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRestartBg == null) {
                break missingId;
            }

            id = R.id.iv_restart_h;
            ImageView ivRestartH = ViewBindings.findChildViewById(rootView, id);
            if (ivRestartH == null) {
                break missingId;
            }

            id = R.id.iv_restart_v;
            ImageView ivRestartV = ViewBindings.findChildViewById(rootView, id);
            if (ivRestartV == null) {
                break missingId;
            }

            id = R.id.iv_root_h;
            ImageView ivRootH = ViewBindings.findChildViewById(rootView, id);
            if (ivRootH == null) {
                break missingId;
            }

            id = R.id.iv_root_v;
            ImageView ivRootV = ViewBindings.findChildViewById(rootView, id);
            if (ivRootV == null) {
                break missingId;
            }

            id = R.id.ll_bitrate_name_bg_h;
            ShapeLinearLayout llBitrateNameBgH = ViewBindings.findChildViewById(rootView, id);
            if (llBitrateNameBgH == null) {
                break missingId;
            }

            id = R.id.ll_bitrate_name_bg_v;
            ShapeLinearLayout llBitrateNameBgV = ViewBindings.findChildViewById(rootView, id);
            if (llBitrateNameBgV == null) {
                break missingId;
            }

            id = R.id.ll_button_menu;
            LinearLayout llButtonMenu = ViewBindings.findChildViewById(rootView, id);
            if (llButtonMenu == null) {
                break missingId;
            }

            id = R.id.ll_delay_loss;
            LinearLayout llDelayLoss = ViewBindings.findChildViewById(rootView, id);
            if (llDelayLoss == null) {
                break missingId;
            }

            id = R.id.ll_name_h;
            ShapeLinearLayout llNameH = ViewBindings.findChildViewById(rootView, id);
            if (llNameH == null) {
                break missingId;
            }

            id = R.id.ll_name_v;
            ShapeLinearLayout llNameV = ViewBindings.findChildViewById(rootView, id);
            if (llNameV == null) {
                break missingId;
            }

            id = R.id.ll_right_menu;
            LinearLayout llRightMenu = ViewBindings.findChildViewById(rootView, id);
            if (llRightMenu == null) {
                break missingId;
            }

            // oneself_flow and oneself_flow_new must both be present. A layout that declares only
            // one of the two stream views cannot be bound.
            id = R.id.oneself_flow;
            StreamView oneselfFlow = ViewBindings.findChildViewById(rootView, id);
            if (oneselfFlow == null) {
                break missingId;
            }

            id = R.id.oneself_flow_new;
            // Written with its full package name because StreamView is already imported from
            // another package.
            com.og.nativelib.StreamView oneselfFlowNew = ViewBindings.findChildViewById(rootView, id);
            if (oneselfFlowNew == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This id is restartSvga rather than snake case, so the layout must keep exactly this
            // spelling, or the generated R field and this lookup no longer match.
            id = R.id.restartSvga;
            SVGAImageView restartSvga = ViewBindings.findChildViewById(rootView, id);
            if (restartSvga == null) {
                break missingId;
            }

            id = R.id.sdk_view;
            SdkView sdkView = ViewBindings.findChildViewById(rootView, id);
            if (sdkView == null) {
                break missingId;
            }

            // statusView_v mixes camel and snake case, and like every id here it must match the
            // layout's android:id exactly.
            id = R.id.statusView_v;
            StatusView statusViewV = ViewBindings.findChildViewById(rootView, id);
            if (statusViewV == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_name_h;
            TextView tvBitrateNameH = ViewBindings.findChildViewById(rootView, id);
            if (tvBitrateNameH == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_name_v;
            TextView tvBitrateNameV = ViewBindings.findChildViewById(rootView, id);
            if (tvBitrateNameV == null) {
                break missingId;
            }

            id = R.id.tv_bottom_bg_v;
            TextView tvBottomBgV = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomBgV == null) {
                break missingId;
            }

            // tv_delay, tv_delay_h and tv_delay_v are three separate lookups. Any one of them
            // missing stops the binding, even if the other two exist.
            id = R.id.tv_delay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            id = R.id.tv_delay_h;
            TextView tvDelayH = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayH == null) {
                break missingId;
            }

            id = R.id.tv_delay_v;
            TextView tvDelayV = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayV == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_left_bg_h;
            TextView tvLeftBgH = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBgH == null) {
                break missingId;
            }

            id = R.id.tv_left_bg_v;
            TextView tvLeftBgV = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBgV == null) {
                break missingId;
            }

            id = R.id.tv_left_line_one_h;
            TextView tvLeftLineOneH = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLineOneH == null) {
                break missingId;
            }

            id = R.id.tv_left_line_one_v;
            TextView tvLeftLineOneV = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLineOneV == null) {
                break missingId;
            }

            id = R.id.tv_left_line_three_v;
            TextView tvLeftLineThreeV = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLineThreeV == null) {
                break missingId;
            }

            id = R.id.tv_left_line_two_h;
            TextView tvLeftLineTwoH = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLineTwoH == null) {
                break missingId;
            }

            id = R.id.tv_left_line_two_v;
            TextView tvLeftLineTwoV = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftLineTwoV == null) {
                break missingId;
            }

            id = R.id.tv_loss;
            TextView tvLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvLoss == null) {
                break missingId;
            }

            id = R.id.tv_loss_h;
            TextView tvLossH = ViewBindings.findChildViewById(rootView, id);
            if (tvLossH == null) {
                break missingId;
            }

            id = R.id.tv_loss_v;
            TextView tvLossV = ViewBindings.findChildViewById(rootView, id);
            if (tvLossV == null) {
                break missingId;
            }

            id = R.id.tv_phone_name_h;
            TextView tvPhoneNameH = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNameH == null) {
                break missingId;
            }

            id = R.id.tv_phone_name_v;
            TextView tvPhoneNameV = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNameV == null) {
                break missingId;
            }

            id = R.id.tv_phone_time_h;
            TextView tvPhoneTimeH = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTimeH == null) {
                break missingId;
            }

            id = R.id.tv_phone_time_v;
            TextView tvPhoneTimeV = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTimeV == null) {
                break missingId;
            }

            id = R.id.tv_renew_h;
            ShapeTextView tvRenewH = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewH == null) {
                break missingId;
            }

            id = R.id.tv_renew_v;
            ShapeTextView tvRenewV = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewV == null) {
                break missingId;
            }

            id = R.id.tv_right_bg_h;
            TextView tvRightBgH = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBgH == null) {
                break missingId;
            }

            id = R.id.tv_top_bg_h;
            TextView tvTopBgH = ViewBindings.findChildViewById(rootView, id);
            if (tvTopBgH == null) {
                break missingId;
            }

            id = R.id.tv_top_bg_v;
            TextView tvTopBgV = ViewBindings.findChildViewById(rootView, id);
            if (tvTopBgV == null) {
                break missingId;
            }

            id = R.id.tv_top_line_one_h;
            TextView tvTopLineOneH = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLineOneH == null) {
                break missingId;
            }

            id = R.id.tv_top_line_two_h;
            TextView tvTopLineTwoH = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLineTwoH == null) {
                break missingId;
            }

            id = R.id.view_tap;
            // viewTap is the last lookup. Once it is found, every view the constructor needs is
            // non-null.
            View viewTap = ViewBindings.findChildViewById(rootView, id);
            if (viewTap == null) {
                break missingId;
            }

            // The root is cast to FrameLayout again for rootView. It already passed the same cast
            // for drawerLayout above, so this cast cannot fail here.
            return new ActivityVideoPlayBinding((FrameLayout) rootView, attach, btnButtonMenuBack,
                    btnButtonMenuHome, btnButtonMenuProcess, btnDialogClose, btnGoRecharge,
                    btnRightMenuBack, btnRightMenuHome, btnRightMenuProcess, clProfessionalH,
                    clProfessionalV, drawerLayout, flDialogTime, flLeft, flStandbyMode, guide,
                    ivBackH, ivBackV, ivBitrateRightV, ivChangeH, ivChangeV, ivCopyH, ivCopyV,
                    ivDelayStatusH, ivDelayStatusV, ivExitH, ivExitV, ivHomeH, ivHomeV, ivMenuH,
                    ivMenuV, ivPixelH, ivPixelV, ivRestartBg, ivRestartH, ivRestartV, ivRootH,
                    ivRootV, llBitrateNameBgH, llBitrateNameBgV, llButtonMenu, llDelayLoss,
                    llNameH, llNameV, llRightMenu, oneselfFlow, oneselfFlowNew, progressBar,
                    restartSvga, sdkView, statusViewV, tvBitrateNameH, tvBitrateNameV, tvBottomBgV,
                    tvDelay, tvDelayH, tvDelayV, tvDialogContent, tvLeftBgH, tvLeftBgV,
                    tvLeftLineOneH, tvLeftLineOneV, tvLeftLineThreeV, tvLeftLineTwoH, tvLeftLineTwoV,
                    tvLoss, tvLossH, tvLossV, tvPhoneNameH, tvPhoneNameV, tvPhoneTimeH, tvPhoneTimeV,
                    tvRenewH, tvRenewV, tvRightBgH, tvTopBgH, tvTopBgV, tvTopLineOneH, tvTopLineTwoH,
                    viewTap);
        }
        // Reached only through a break. The numeric id of the first absent view is turned into its
        // resource name, such as one ending in id/fl_left, so the error names the view rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned in this case. Callers that want to recover from an incomplete
        // layout must catch NullPointerException, and those using the two-argument inflate with
        // attaching must also detach the root themselves.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

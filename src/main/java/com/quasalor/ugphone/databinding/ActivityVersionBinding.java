/*
 * Binds the activity_version layout and exposes a ShapeTextView button, the included title bar's
 * binding, a logo ImageView and several TextViews on a ConstraintLayout root. The inflate
 * overloads hand the inflated root to bind, which looks up each child in declaration order and
 * wraps the title view in its own binding. It builds the instance only after all children are
 * found. A missing child stops the lookups and throws a NullPointerException carrying that child's
 * resource name.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * 版本显示界面
 */
public final class ActivityVersionBinding implements ViewBinding {
    /**
     * getRoot returns this with the narrower ConstraintLayout type, which is why bind casts the
     * root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnCheckUpdate;
    @NonNull
    public final IncludeTitleLineBinding includeTitle;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVersion;

    private ActivityVersionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView btnCheckUpdate, @NonNull IncludeTitleLineBinding includeTitle,
            @NonNull ImageView ivLogo, @NonNull TextView tvAgreement, @NonNull TextView tvBack,
            @NonNull TextView tvCopyright, @NonNull TextView tvName, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnCheckUpdate = btnCheckUpdate;
        this.includeTitle = includeTitle;
        this.ivLogo = ivLogo;
        this.tvAgreement = tvAgreement;
        this.tvBack = tvBack;
        this.tvCopyright = tvCopyright;
        this.tvName = tvName;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is this layout's root; a given parent only
        // supplies layout params at this point.
        View root = inflater.inflate(R.layout.activity_version, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVersionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the view that was not found, and the
        // checks after it never run.
        missingId: {
            id = R.id.btn_check_update;
            // The declared ShapeTextView type drives the generic lookup's cast, so another view
            // class under btn_check_update throws ClassCastException rather than breaking out.
            ShapeTextView btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckUpdate == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so an exception from it
            // surfaces even if a later child is also missing.
            IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_copyright;
            TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyright == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout, even after
            // every child was found.
            return new ActivityVersionBinding((ConstraintLayout) rootView, btnCheckUpdate,
                    binding_includeTitle, ivLogo, tvAgreement, tvBack, tvCopyright, tvName,
                    tvVersion);
        }
        // With tv_copyright absent, id equals R.id.tv_copyright here and the message ends with its
        // resource name, such as package:id/tv_copyright.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_update_device layout and exposes a FrameLayout and the included title bar's
 * own binding alongside the LinearLayout root. The inflate overloads pass the inflated root to
 * bind, which checks fl_update_device and then include_title, and throws naming whichever id is
 * missing first.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityUpdateDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flUpdateDevice;
    @NonNull
    public final IncludeTitleLineBinding includeTitle;

    private ActivityUpdateDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flUpdateDevice, @NonNull IncludeTitleLineBinding includeTitle) {
        this.rootView = rootView;
        this.flUpdateDevice = flUpdateDevice;
        this.includeTitle = includeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives this layout's root. Attaching, when asked
        // for, is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_update_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both children are missing, the error names fl_update_device, since it is checked
            // first.
            id = R.id.fl_update_device;
            FrameLayout flUpdateDevice = ViewBindings.findChildViewById(rootView, id);
            if (flUpdateDevice == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The title is bound only after its view is found; anything the nested bind throws
            // propagates from here.
            IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

            // The cast requires a LinearLayout root, which getRoot then returns without further
            // checks.
            return new ActivityUpdateDeviceBinding((LinearLayout) rootView, flUpdateDevice,
                    binding_includeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

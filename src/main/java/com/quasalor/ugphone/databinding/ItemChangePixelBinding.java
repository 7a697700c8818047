/*
 * Wraps the item_change_pixel layout: the root, which also serves as llItemChooseDevice, plus
 * tv_name and view_line. Both inflate overloads pass the inflated root to bind. Bind looks up each
 * child by id in turn and stops at the first one missing, throwing with that id's name. On success
 * every field is final and non-null.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;

/**
 * 换新分辨率item
 */
public final class ItemChangePixelBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    /**
     * Refers to the same view as rootView; bind fills both from the root.
     */
    @NonNull
    public final ShapeConstraintLayout llItemChooseDevice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewLine;

    private ItemChangePixelBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeConstraintLayout llItemChooseDevice, @NonNull TextView tvName,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.llItemChooseDevice = llItemChooseDevice;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangePixelBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangePixelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_change_pixel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangePixelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root is cast without an id lookup, so a layout whose root has a different type
            // fails here with ClassCastException.
            ShapeConstraintLayout llItemChooseDevice = (ShapeConstraintLayout) rootView;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Checked only after tv_name was found, so when both views are missing the message
            // names tv_name.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemChangePixelBinding((ShapeConstraintLayout) rootView, llItemChooseDevice,
                    tvName, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The throw is reached only through a break, with id holding the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

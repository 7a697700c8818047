/*
 * Gives typed access to the views of the item_change_device layout. Both inflate overloads end in
 * bind. Bind takes the root as llItemChooseDevice, finds tv_name, tv_value and view_line by id,
 * and builds an immutable holder. A missing view makes bind throw instead of returning null
 * fields, so renaming or removing one of these ids in the layout fails at bind time.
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
 * 换新设备item
 */
public final class ItemChangeDeviceBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    /**
     * Same object as rootView, since bind casts the root itself rather than looking it up by id.
     */
    @NonNull
    public final ShapeConstraintLayout llItemChooseDevice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View viewLine;

    private ItemChangeDeviceBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeConstraintLayout llItemChooseDevice, @NonNull TextView tvName,
            @NonNull TextView tvValue, @NonNull View viewLine) {
        this.rootView = rootView;
        this.llItemChooseDevice = llItemChooseDevice;
        this.tvName = tvName;
        this.tvValue = tvValue;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent, while adding to it stays under the attachToParent flag.
        View root = inflater.inflate(R.layout.item_change_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Throws ClassCastException if the layout root is not a ShapeConstraintLayout; no id
            // check is done for the root.
            ShapeConstraintLayout llItemChooseDevice = (ShapeConstraintLayout) rootView;
            // id is set before each lookup, so after a break it names the view that failed: with
            // tv_name present but tv_value absent, the throw sees R.id.tv_value.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemChangeDeviceBinding((ShapeConstraintLayout) rootView, llItemChooseDevice,
                    tvName, tvValue, viewLine);
        }
        // getResourceName yields the full name, e.g. "com.quasalor.ugphone:id/tv_value", so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the item_choose_device layout: a ShapeConstraintLayout root, also exposed as
 * llItemChooseDevice, with iv_select, tv_name and tv_value inside it. Both inflate overloads
 * funnel into bind. Bind looks up the children by id in a fixed order and stops at the first
 * absent one. Only when all are found does it construct the holder, with every final field set.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;

/**
 * 选择设备
 */
public final class ItemChooseDeviceBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Points at the same view as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final ShapeConstraintLayout llItemChooseDevice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    private ItemChooseDeviceBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivSelect, @NonNull ShapeConstraintLayout llItemChooseDevice,
            @NonNull TextView tvName, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.llItemChooseDevice = llItemChooseDevice;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that neither supplies layout params from a parent nor attaches the
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added with
        // addView afterwards, and bind then runs on it.
        View root = inflater.inflate(R.layout.item_choose_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookup order sets which id is reported: with iv_select and tv_value both missing,
            // bind breaks at iv_select and the message names it.
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // The root is cast only after iv_select is found; a root of another type then throws
            // ClassCastException instead of the missing-view error.
            ShapeConstraintLayout llItemChooseDevice = (ShapeConstraintLayout) rootView;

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

            return new ItemChooseDeviceBinding((ShapeConstraintLayout) rootView, ivSelect,
                    llItemChooseDevice, tvName, tvValue);
        }
        // getResourceName turns the numeric id into text like "com.quasalor.ugphone:id/iv_select"
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

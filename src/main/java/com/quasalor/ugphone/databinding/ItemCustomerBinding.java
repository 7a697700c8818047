/*
 * Maps the item_customer layout to typed fields: its LinearLayout root through getRoot, plus
 * iv_icon and tv_item_str. Both inflate overloads pass the inflated view to bind. Bind finds the
 * two children by id and throws naming the first one missing. The root has no public field of its
 * own and is reachable only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * All fields are final and set once in the private constructor, so an instance comes only from
 * inflate or bind.
 */
public final class ItemCustomerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvItemStr;

    private ItemCustomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvItemStr) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvItemStr = tvItemStr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // iv_icon is checked first; if both children are absent, the exception names iv_icon.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_str;
            TextView tvItemStr = ViewBindings.findChildViewById(rootView, id);
            if (tvItemStr == null) {
                break missingId;
            }

            // The root is cast only at this point, after both lookups pass, so a non-LinearLayout
            // root with both children present throws ClassCastException here.
            return new ItemCustomerBinding((LinearLayout) rootView, ivIcon, tvItemStr);
        }
        // Converts the id to its full resource name, e.g. "com.quasalor.ugphone:id/iv_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

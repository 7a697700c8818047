/*
 * Binds the item_customer_service layout: a ConstraintLayout root, also exposed as clServiceItem,
 * containing tv_customer_service and view_line. The inflate overloads end in bind. Bind casts the
 * root, resolves the two children by id in order, and throws on the first one not found. Every
 * field of a returned instance is therefore non-null.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * 客服
 */
public final class ItemCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView; bind assigns both from the root.
     */
    @NonNull
    public final ConstraintLayout clServiceItem;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final View viewLine;

    private ItemCustomerServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clServiceItem, @NonNull TextView tvCustomerService,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.clServiceItem = clServiceItem;
        this.tvCustomerService = tvCustomerService;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the inflated root is detached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // that parent without adding it; adding waits for attachToParent.
        View root = inflater.inflate(R.layout.item_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomerServiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root cast runs before any lookup, so a root of another type throws
            // ClassCastException before the missing-view check.
            ConstraintLayout clServiceItem = (ConstraintLayout) rootView;

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            // Only reached once tv_customer_service was found; a missing view_line leaves id at
            // R.id.view_line for the message.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemCustomerServiceBinding((ConstraintLayout) rootView, clServiceItem,
                    tvCustomerService, viewLine);
        }
        // Produces names such as "com.quasalor.ugphone:id/view_line" for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

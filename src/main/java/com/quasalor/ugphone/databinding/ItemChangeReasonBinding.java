/*
 * Binds the item_change_reason layout: a LinearLayout root, also exposed as llSelectReason, that
 * holds btn_select_reason and tv_select_reason. Both inflate overloads hand the inflated root to
 * bind. Bind resolves the children in order and throws naming the first missing id, so a returned
 * holder never has null fields.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * 换新原因
 */
public final class ItemChangeReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSelectReason;

    /**
     * Same instance as rootView.
     */
    @NonNull
    public final LinearLayout llSelectReason;

    @NonNull
    public final TextView tvSelectReason;

    private ItemChangeReasonBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnSelectReason, @NonNull LinearLayout llSelectReason,
            @NonNull TextView tvSelectReason) {
        this.rootView = rootView;
        this.btnSelectReason = btnSelectReason;
        this.llSelectReason = llSelectReason;
        this.tvSelectReason = tvSelectReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used here to build layout params; attaching is done by addView below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_change_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeReasonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // btn_select_reason is resolved before the root cast, so if it is missing the
            // NullPointerException is thrown even when the root is of the wrong type.
            id = R.id.btn_select_reason;
            TextView btnSelectReason = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectReason == null) {
                break missingId;
            }

            // Cast of the root itself; a root that is not a LinearLayout throws ClassCastException
            // here, after the button lookup succeeded.
            LinearLayout llSelectReason = (LinearLayout) rootView;

            id = R.id.tv_select_reason;
            TextView tvSelectReason = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectReason == null) {
                break missingId;
            }

            return new ItemChangeReasonBinding((LinearLayout) rootView, btnSelectReason,
                    llSelectReason, tvSelectReason);
        }
        // The message names the id as package:id/name, e.g.
        // "com.quasalor.ugphone:id/btn_select_reason".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

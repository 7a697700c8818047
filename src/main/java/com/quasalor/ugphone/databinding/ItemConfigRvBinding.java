/*
 * Exposes the views of the item_config_rv layout: a LinearLayout root, also exposed as
 * llItemConfig, with tv_config_name and tv_config_title. The inflate overloads lead to bind. Bind
 * resolves each text view by id and throws naming the first one absent. Callers therefore get
 * either a holder with every field set or an exception.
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
 * 配置信息
 */
public final class ItemConfigRvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, filled from the cast root in bind.
     */
    @NonNull
    public final LinearLayout llItemConfig;

    @NonNull
    public final TextView tvConfigName;

    @NonNull
    public final TextView tvConfigTitle;

    private ItemConfigRvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemConfig,
            @NonNull TextView tvConfigName, @NonNull TextView tvConfigTitle) {
        this.rootView = rootView;
        this.llItemConfig = llItemConfig;
        this.tvConfigName = tvConfigName;
        this.tvConfigTitle = tvConfigTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfigRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfigRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params; the view is added to it only through the
        // attachToParent branch.
        View root = inflater.inflate(R.layout.item_config_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigRvBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root cast happens first, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is checked.
            LinearLayout llItemConfig = (LinearLayout) rootView;

            id = R.id.tv_config_name;
            TextView tvConfigName = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigName == null) {
                break missingId;
            }

            // When tv_config_name is found but tv_config_title is not, id now holds
            // R.id.tv_config_title, which the throw below reports.
            id = R.id.tv_config_title;
            TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigTitle == null) {
                break missingId;
            }

            return new ItemConfigRvBinding((LinearLayout) rootView, llItemConfig, tvConfigName,
                    tvConfigTitle);
        }
        // The exception text carries the resource name, e.g.
        // "com.quasalor.ugphone:id/tv_config_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_vpn_route layout and exposes the included title bar's binding and two
 * RecyclerViews, rv_country and rv_node, on a LinearLayout root. The inflate overloads pass the
 * inflated root to bind, which resolves the title first, then both lists, and throws naming the
 * first missing id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * VPN line selection page
 */
public final class ActivityVpnRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeTitleLineBinding includeTitle;
    @NonNull
    public final RecyclerView rvCountry;
    @NonNull
    public final RecyclerView rvNode;

    private ActivityVpnRouteBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeTitleLineBinding includeTitle, @NonNull RecyclerView rvCountry,
            @NonNull RecyclerView rvNode) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.rvCountry = rvCountry;
        this.rvNode = rvNode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVpnRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVpnRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets this layout's root. Attaching below needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_vpn_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVpnRouteBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. With
        // include_title absent, the lists are never checked and the error names include_title.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

            id = R.id.rv_country;
            // Both lists are declared as RecyclerView, so the generic lookup casts to it; a
            // different class under either id throws ClassCastException rather than reaching the
            // break.
            RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
            if (rvCountry == null) {
                break missingId;
            }

            id = R.id.rv_node;
            RecyclerView rvNode = ViewBindings.findChildViewById(rootView, id);
            if (rvNode == null) {
                break missingId;
            }

            // The two lists have the same type, so rvCountry and rvNode must stay in constructor
            // order here or the fields would silently swap.
            return new ActivityVpnRouteBinding((LinearLayout) rootView, binding_includeTitle,
                    rvCountry, rvNode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

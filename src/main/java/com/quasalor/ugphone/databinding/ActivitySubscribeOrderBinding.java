/*
 * Gives typed access to the views of the activity_subscribe_order layout: a search button and
 * field, an included title bar, a MagicIndicator and a ViewPager2. Both inflate overloads end in
 * bind, which looks up each required child in a fixed order and wraps the included title in its
 * own binding. It then either returns a fully populated instance or throws, naming the first id it
 * could not find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.navigator.MagicIndicator;

public final class ActivitySubscribeOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final IncludeTitleLineBinding includeTitle;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    private ActivitySubscribeOrderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnSearch, @NonNull EditText etSearch,
            @NonNull IncludeTitleLineBinding includeTitle, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.includeTitle = includeTitle;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscribeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscribeOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is this layout's root rather than the
        // parent. A non-null parent still supplies its layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_subscribe_order, parent, false);
        // With attachToParent true, a null parent throws NullPointerException here, so a parent is
        // required whenever attaching is asked for.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscribeOrderBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break leaves id on the view that was
        // missing, and the code after this block can report it.
        missingId: {
            id = R.id.btn_search;
            ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The included title is found as a plain View and then wrapped by its own binding;
            // anything that binding throws propagates out of this method.
            IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivitySubscribeOrderBinding((LinearLayout) rootView, btnSearch, etSearch,
                    binding_includeTitle, magicIndicator, viewPager);
        }
        // Reached only through a break. If et_search were absent, the message would end with that
        // id's resource name, such as package:id/et_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_share_records layout to a title-line binding, a MagicIndicator and a
 * ViewPager2, held under a LinearLayout root. inflate creates the detached root and delegates to
 * bind. bind looks the views up in order and builds the binding only when all three exist. Nothing
 * here links the indicator to the pager, so that wiring happens wherever this binding is used.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.navigator.MagicIndicator;

public final class ActivityShareRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityShareRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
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
  public static ActivityShareRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view later means the parent only supplies layout
    // params at this point. A true attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_share_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The include is looked up first, so a layout missing both the title and the pager reports
      // include_title.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding before the indicator lookup. This makes
      // the nested title views part of this bind call.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is a ViewPager2 from androidx, not the older ViewPager. Any other class under
      // view_pager fails this assignment with a ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout, and this cast is what enforces it.
      return new ActivityShareRecordsBinding((LinearLayout) rootView, binding_includeTitle,
          magicIndicator, viewPager);
    }
    // id names the lookup that broke out. For example, a missing view_pager gives
    // package:id/view_pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

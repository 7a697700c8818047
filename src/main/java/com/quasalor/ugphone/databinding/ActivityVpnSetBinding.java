/*
 * Gives typed access to the views of the activity_vpn_set layout so callers avoid repeated
 * lookups. Both inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included title view in its own binding, and
 * builds the instance through the private constructor. All fields are final and set once, so an
 * instance stays tied to one inflated tree. If the root lacks any listed child, no binding is
 * returned; bind throws a NullPointerException naming the first missing id.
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
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;

public final class ActivityVpnSetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout btnMoreRoute;

  @NonNull
  public final ImageView btnOpenOrClose;

  /**
   * Holds a binding for the included title layout rather than its root view, so the included views
   * are reached through this object.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llVpnTimeHint;

  @NonNull
  public final TextView tvBtnOpenOrClose;

  @NonNull
  public final TextView tvCurrentDataStr;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvVpnExplain;

  @NonNull
  public final TextView tvVpnHint;

  @NonNull
  public final TextView tvVpnTime;

  private ActivityVpnSetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeFrameLayout btnMoreRoute, @NonNull ImageView btnOpenOrClose,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llVpnTimeHint,
      @NonNull TextView tvBtnOpenOrClose, @NonNull TextView tvCurrentDataStr,
      @NonNull TextView tvRouteName, @NonNull TextView tvVpnExplain, @NonNull TextView tvVpnHint,
      @NonNull TextView tvVpnTime) {
    this.rootView = rootView;
    this.btnMoreRoute = btnMoreRoute;
    this.btnOpenOrClose = btnOpenOrClose;
    this.includeTitle = includeTitle;
    this.llVpnTimeHint = llVpnTimeHint;
    this.tvBtnOpenOrClose = tvBtnOpenOrClose;
    this.tvCurrentDataStr = tvCurrentDataStr;
    this.tvRouteName = tvRouteName;
    this.tvVpnExplain = tvVpnExplain;
    this.tvVpnHint = tvVpnHint;
    this.tvVpnTime = tvVpnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached; the caller must add getRoot() to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams for it.
    // Attaching is done by the addView below, so the view handed to bind is always the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vpn_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_more_route;
      // The lookups run in this fixed order, so when several views are missing only the first is
      // reported; for example, if btn_more_route and tv_vpn_time are both absent, the message
      // names btn_more_route.
      ShapeFrameLayout btnMoreRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreRoute == null) {
        break missingId;
      }

      id = R.id.btn_open_or_close;
      ImageView btnOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOrClose == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, and the constructor receives that
      // binding, not the raw view.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.ll_vpn_time_hint;
      LinearLayout llVpnTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (llVpnTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_btn_open_or_close;
      TextView tvBtnOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpenOrClose == null) {
        break missingId;
      }

      id = R.id.tv_current_data_str;
      TextView tvCurrentDataStr = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDataStr == null) {
        break missingId;
      }

      id = R.id.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      id = R.id.tv_vpn_explain;
      TextView tvVpnExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnExplain == null) {
        break missingId;
      }

      id = R.id.tv_vpn_hint;
      TextView tvVpnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnHint == null) {
        break missingId;
      }

      id = R.id.tv_vpn_time;
      TextView tvVpnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The cast requires the layout's root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityVpnSetBinding((LinearLayout) rootView, btnMoreRoute, btnOpenOrClose,
          binding_includeTitle, llVpnTimeHint, tvBtnOpenOrClose, tvCurrentDataStr, tvRouteName,
          tvVpnExplain, tvVpnHint, tvVpnTime);
    }
    // Reached only through a break. The label and this local can both be named missingId because
    // Java keeps labels and variables in separate namespaces. getResourceName turns the numeric id
    // into a name of the form package:id/tv_vpn_time, so the message shows the layout entry
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

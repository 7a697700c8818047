/*
 * Binds the activity_order layout to a holder with a title binding, an image view, two
 * RecyclerViews and a text view under a LinearLayout root. inflate creates the tree and hands it
 * to bind. bind checks include_title, iv_null_pic, rv, rv_order_type and tv_null in that order and
 * stops at the first miss. A holder is returned only when all five lookups succeed, so its public
 * fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed IncludeTitleLine6Binding, not the IncludeTitleLineBinding held by the more and notice
   * list holders in this package.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final ImageView ivNullPic;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvOrderType;

  @NonNull
  public final TextView tvNull;

  /**
   * rv and rvOrderType share the RecyclerView type, so swapping them here or at the call in bind
   * still compiles but exchanges the two lists.
   */
  private ActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLine6Binding includeTitle, @NonNull ImageView ivNullPic,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvOrderType, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivNullPic = ivNullPic;
    this.rv = rv;
    this.rvOrderType = rvOrderType;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so bind receives root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.iv_null_pic;
      ImageView ivNullPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNullPic == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_order_type;
      RecyclerView rvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderType == null) {
        break missingId;
      }

      // If tv_null and iv_null_pic were both missing, the exception would name iv_null_pic,
      // because it is checked earlier.
      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the only remaining failure is the
      // cast, when the root is not a LinearLayout.
      return new ActivityOrderBinding((LinearLayout) rootView, binding_includeTitle, ivNullPic, rv,
          rvOrderType, tvNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

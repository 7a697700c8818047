/*
 * Binds the views of the layout_ttl_time layout to typed fields. inflate builds the tree and hands
 * its root to bind. bind takes the root itself as cslAll and looks up nine children by id: two
 * ImageViews, a ShapeConstraintLayout, three ShapeTextViews and three TextViews. bind throws on
 * the first child that is missing, so every field is non-null on a returned binding. The root must
 * be a ConstraintLayout, because it is cast both for cslAll and for the constructor.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class LayoutTtlTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout cslAll;

  @NonNull
  public final ImageView ivExpiringIcon;

  @NonNull
  public final ImageView ivSsl;

  @NonNull
  public final ShapeConstraintLayout sclExpire;

  /**
   * The desc fields are typed ShapeTextView while the matching title fields are plain TextView.
   * The view behind each id must match its declared class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView stvHourDesc;

  @NonNull
  public final TextView stvHourTitle;

  @NonNull
  public final ShapeTextView stvMinDesc;

  @NonNull
  public final TextView stvMinTitle;

  @NonNull
  public final ShapeTextView stvSDesc;

  @NonNull
  public final TextView stvSTitle;

  /**
   * Receives the root twice, once as rootView and once as cslAll, and stores both as given.
   */
  private LayoutTtlTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslAll, @NonNull ImageView ivExpiringIcon,
      @NonNull ImageView ivSsl, @NonNull ShapeConstraintLayout sclExpire,
      @NonNull ShapeTextView stvHourDesc, @NonNull TextView stvHourTitle,
      @NonNull ShapeTextView stvMinDesc, @NonNull TextView stvMinTitle,
      @NonNull ShapeTextView stvSDesc, @NonNull TextView stvSTitle) {
    this.rootView = rootView;
    this.cslAll = cslAll;
    this.ivExpiringIcon = ivExpiringIcon;
    this.ivSsl = ivSsl;
    this.sclExpire = sclExpire;
    this.stvHourDesc = stvHourDesc;
    this.stvHourTitle = stvHourTitle;
    this.stvMinDesc = stvMinDesc;
    this.stvMinTitle = stvMinTitle;
    this.stvSDesc = stvSDesc;
    this.stvSTitle = stvSTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTtlTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then attaches with addView only when attachToParent is true.
   * bind therefore always gets the layout's root, never the parent.
   */
  @NonNull
  public static LayoutTtlTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ttl_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTtlTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // No lookup is needed here, because the root is itself cslAll. It cannot be missing, but the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cslAll = (ConstraintLayout) rootView;

      // From here, lookups go in declaration order from iv_expiring_icon to stv_s_title. If iv_ssl
      // and stv_min_desc were both absent, only iv_ssl would be named.
      id = R.id.iv_expiring_icon;
      ImageView ivExpiringIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiringIcon == null) {
        break missingId;
      }

      id = R.id.iv_ssl;
      ImageView ivSsl = ViewBindings.findChildViewById(rootView, id);
      if (ivSsl == null) {
        break missingId;
      }

      id = R.id.scl_expire;
      ShapeConstraintLayout sclExpire = ViewBindings.findChildViewById(rootView, id);
      if (sclExpire == null) {
        break missingId;
      }

      id = R.id.stv_hour_desc;
      ShapeTextView stvHourDesc = ViewBindings.findChildViewById(rootView, id);
      if (stvHourDesc == null) {
        break missingId;
      }

      id = R.id.stv_hour_title;
      TextView stvHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvHourTitle == null) {
        break missingId;
      }

      id = R.id.stv_min_desc;
      ShapeTextView stvMinDesc = ViewBindings.findChildViewById(rootView, id);
      if (stvMinDesc == null) {
        break missingId;
      }

      id = R.id.stv_min_title;
      TextView stvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvMinTitle == null) {
        break missingId;
      }

      id = R.id.stv_s_desc;
      ShapeTextView stvSDesc = ViewBindings.findChildViewById(rootView, id);
      if (stvSDesc == null) {
        break missingId;
      }

      id = R.id.stv_s_title;
      TextView stvSTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvSTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. rootView and cslAll come from the same
      // cast, so getRoot and cslAll return one object.
      return new LayoutTtlTimeBinding((ConstraintLayout) rootView, cslAll, ivExpiringIcon, ivSsl,
          sclExpire, stvHourDesc, stvHourTitle, stvMinDesc, stvMinTitle, stvSDesc, stvSTitle);
    }
    // id holds the last lookup attempted, which is the one that failed. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

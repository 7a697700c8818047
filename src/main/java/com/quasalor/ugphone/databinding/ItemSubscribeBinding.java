/*
 * Binds the item_subscribe layout, whose root is a ShapeConstraintLayout, to eight typed fields:
 * seven children plus the root itself exposed as item. Inflation through either overload ends in
 * bind, which also accepts a root inflated elsewhere. bind looks up the children one by one and
 * throws on the first missing ID, so a returned holder has every field set.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icDeviceType;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final ShapeConstraintLayout item;

  @NonNull
  public final ShapeTextView tvCommit;

  @NonNull
  public final ShapeTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvDeviceDesc;

  @NonNull
  public final ShapeTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceTime;

  @NonNull
  public final TextView tvLine;

  private ItemSubscribeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView icDeviceType, @NonNull ShapeConstraintLayout item,
      @NonNull ShapeTextView tvCommit, @NonNull ShapeTextView tvDeviceArea,
      @NonNull AppCompatTextView tvDeviceDesc, @NonNull ShapeTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceTime, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.icDeviceType = icDeviceType;
    this.item = item;
    this.tvCommit = tvCommit;
    this.tvDeviceArea = tvDeviceArea;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTime = tvDeviceTime;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view unattached and drops layout parameters declared on its root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent afterwards only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so with both ic_device_type and tv_line missing, only
      // ic_device_type appears in the message.
      id = R.id.ic_device_type;
      AppCompatImageView icDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (icDeviceType == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, after ic_device_type was
      // found but before the other lookups.
      ShapeConstraintLayout item = (ShapeConstraintLayout) rootView;

      id = R.id.tv_commit;
      ShapeTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      ShapeTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_device_desc;
      AppCompatTextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      ShapeTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_time;
      AppCompatTextView tvDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTime == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // Root and item are passed as the same object, so changes through either field affect one
      // view.
      return new ItemSubscribeBinding((ShapeConstraintLayout) rootView, icDeviceType, item,
          tvCommit, tvDeviceArea, tvDeviceDesc, tvDeviceName, tvDeviceTime, tvLine);
    }
    // id holds the failing lookup, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

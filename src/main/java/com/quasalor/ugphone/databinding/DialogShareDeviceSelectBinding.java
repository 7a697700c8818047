/*
 * Binds the dialog_share_device_select layout, whose root is a ShapeLinearLayout, to seven
 * required children: an ImageView, a CheckBox, a RecyclerView, two ShapeTextViews and two
 * TextViews. inflate produces the tree, and bind resolves each id in declaration order, building
 * the binding only once all seven are found. The first absent id ends the lookups and becomes a
 * NullPointerException whose message carries its resource name.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogShareDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final ShapeTextView sure;

  @NonNull
  public final TextView tvCb;

  @NonNull
  public final TextView tvTitleText;

  private DialogShareDeviceSelectBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView cancel, @NonNull CheckBox cb, @NonNull RecyclerView rv,
      @NonNull ShapeTextView stvTopLine, @NonNull ShapeTextView sure, @NonNull TextView tvCb,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cb = cb;
    this.rv = rv;
    this.stvTopLine = stvTopLine;
    this.sure = sure;
    this.tvCb = tvCb;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, while attachment is left to the check below;
    // passing attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_share_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDeviceSelectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      // sure and stvTopLine share the ShapeTextView type, so swapping their ids in the layout
      // would still bind without any error.
      id = R.id.sure;
      ShapeTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_cb;
      TextView tvCb = ViewBindings.findChildViewById(rootView, id);
      if (tvCb == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Casting to ShapeLinearLayout requires the inflated root to be that class or a subclass of
      // it.
      return new DialogShareDeviceSelectBinding((ShapeLinearLayout) rootView, cancel, cb, rv,
          stvTopLine, sure, tvCb, tvTitleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_paste layout, a LinearLayout root, also exposed as llPaste, holding a name
 * TextView and a plain View. inflate builds the tree, and bind casts the root, then finds the two
 * children, throwing NullPointerException with the resource name when one is absent.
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

public final class ItemPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout llPaste;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemPasteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPaste,
      @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llPaste = llPaste;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the XML root produce no LayoutParams and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasteBinding bind(@NonNull View rootView) {
    LinearLayout llPaste = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // viewLine is looked up as a plain View, so any view class with this ID passes the check.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPasteBinding((LinearLayout) rootView, llPaste, tvName, viewLine);
    }
    // Reached only by a break; id still holds tv_name or view_line, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_language row, a ConstraintLayout with a selection image, a divider-like text view
 * and a name text, as typed fields. inflate creates the root and passes it to bind. bind checks
 * the three children in order and fails on the first one missing. The root is exposed both through
 * getRoot and as llLanguage.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The same object as rootView, because the root carries this ID.
   */
  @NonNull
  public final ConstraintLayout llLanguage;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvName;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ConstraintLayout llLanguage, @NonNull TextView tvLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llLanguage = llLanguage;
    this.tvLine = tvLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so that bind receives the row. Attaching to the parent is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // On break, id holds the ID of the required view that was not found.
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the view that was just searched for.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root holds this ID, and findChildViewById searches only below it, so the value comes
      // from a cast rather than a lookup.
      ConstraintLayout llLanguage = (ConstraintLayout) rootView;

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, ivSelect, llLanguage, tvLine,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_select and tv_line are present but tv_name is missing, id is
    // R.id.tv_name, and the exception message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

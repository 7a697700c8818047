/*
 * Inflates the dialog_group_setting layout and holds typed references to ten of its descendant
 * views, plus the ShapeConstraintLayout at its root. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each required id in a fixed order. It either builds the
 * binding or throws when the first id is absent. Callers then read the public final fields, and
 * they take the root from getRoot to show or attach it.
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
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogGroupSettingBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it as a ShapeConstraintLayout rather than
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Called only from bind, and only after every lookup has returned a view, so no field of a built
   * binding is null.
   */
  private DialogGroupSettingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRename, @NonNull ImageView ivTrash,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit, @NonNull LinearLayout llRename,
      @NonNull ShapeTextView stvTopLine, @NonNull TextView tvTag, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRename = ivRename;
    this.ivTrash = ivTrash;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llRename = llRename;
    this.stvTopLine = stvTopLine;
    this.tvTag = tvTag;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params while
    // keeping root as the layout's own root view, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.dialog_group_setting, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching and breaks out of this labeled block on null, so
    // checking stops at the first absent view in the order written; a layout lacking both
    // iv_rename and tv_tag fails on iv_rename.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ShapeConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogGroupSettingBinding((ShapeConstraintLayout) rootView, ivClose, ivRename,
          ivTrash, llDelete, llEdit, llRename, stvTopLine, tvTag, viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.quasalor.ugphone:id/iv_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

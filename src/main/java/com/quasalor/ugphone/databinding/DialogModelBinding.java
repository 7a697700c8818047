/*
 * Inflates the dialog_model layout under a ShapeConstraintLayout root and binds ten descendants to
 * typed fields. Four of them are CheckBoxes, three are LinearLayouts, and the rest are an
 * ImageView, a ShapeTextView and a TextView. inflate builds the tree and passes it to bind. bind
 * resolves every id in a set order before calling the private constructor, so callers either get a
 * binding with every field set or an exception naming the first absent view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class DialogModelBinding implements ViewBinding {
  /**
   * Returned through getRoot typed as ShapeConstraintLayout, narrower than the View the
   * ViewBinding interface declares.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CheckBox cbGridMode;

  @NonNull
  public final CheckBox cbGridModeBg;

  @NonNull
  public final CheckBox cbPreviewMode;

  @NonNull
  public final CheckBox cbPreviewModeBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGridMode;

  @NonNull
  public final LinearLayout llGroupMode;

  @NonNull
  public final LinearLayout llPreviewMode;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvTag;

  /**
   * Called from bind only after all ten lookups return views, so none of the public fields can be
   * null.
   */
  private DialogModelBinding(@NonNull ShapeConstraintLayout rootView, @NonNull CheckBox cbGridMode,
      @NonNull CheckBox cbGridModeBg, @NonNull CheckBox cbPreviewMode,
      @NonNull CheckBox cbPreviewModeBg, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGridMode, @NonNull LinearLayout llGroupMode,
      @NonNull LinearLayout llPreviewMode, @NonNull ShapeTextView stvTopLine,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cbGridMode = cbGridMode;
    this.cbGridModeBg = cbGridModeBg;
    this.cbPreviewMode = cbPreviewMode;
    this.cbPreviewModeBg = cbPreviewModeBg;
    this.ivClose = ivClose;
    this.llGridMode = llGridMode;
    this.llGroupMode = llGroupMode;
    this.llPreviewMode = llPreviewMode;
    this.stvTopLine = stvTopLine;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root, so sizes on the layout's root
    // element take effect only once it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a non-null
    // parent still contributes layout params.
    View root = inflater.inflate(R.layout.dialog_model, parent, false);
    // With attachToParent true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every step records its id and breaks out of this block on a null result, so the first absent
    // view in the written order decides the message; with cb_grid_mode_bg and ll_group_mode both
    // gone, cb_grid_mode_bg is reported.
    missingId: {
      id = R.id.cb_grid_mode;
      // findChildViewById looks through the root's descendants but not the root itself.
      CheckBox cbGridMode = ViewBindings.findChildViewById(rootView, id);
      if (cbGridMode == null) {
        break missingId;
      }

      id = R.id.cb_grid_mode_bg;
      CheckBox cbGridModeBg = ViewBindings.findChildViewById(rootView, id);
      if (cbGridModeBg == null) {
        break missingId;
      }

      id = R.id.cb_preview_mode;
      CheckBox cbPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewMode == null) {
        break missingId;
      }

      id = R.id.cb_preview_mode_bg;
      CheckBox cbPreviewModeBg = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviewModeBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_grid_mode;
      LinearLayout llGridMode = ViewBindings.findChildViewById(rootView, id);
      if (llGridMode == null) {
        break missingId;
      }

      id = R.id.ll_group_mode;
      LinearLayout llGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMode == null) {
        break missingId;
      }

      id = R.id.ll_preview_mode;
      LinearLayout llPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewMode == null) {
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

      // Casting fails with ClassCastException if the bound root is not a ShapeConstraintLayout,
      // even when every child is found.
      return new DialogModelBinding((ShapeConstraintLayout) rootView, cbGridMode, cbGridModeBg,
          cbPreviewMode, cbPreviewModeBg, ivClose, llGridMode, llGroupMode, llPreviewMode,
          stvTopLine, tvTag);
    }
    // Reached only via a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

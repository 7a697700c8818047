/*
 * Holds typed references to the views of the dialog_comm_close_text layout. inflate builds the
 * tree and passes its root to bind. bind looks up seven children by id in order and throws on the
 * first one it cannot find. btnFlOutBackground is not looked up: bind reuses the root view for it,
 * so that field and getRoot return the same FrameLayout.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogCommCloseTextBinding implements ViewBinding {
  /**
   * The view given to bind; the same object also fills btnFlOutBackground.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnCommTextNo;

  @NonNull
  public final AppCompatTextView btnCommTextYes;

  /**
   * The root view itself, not a child, so listeners or backgrounds set through this field apply to
   * the whole root.
   */
  @NonNull
  public final FrameLayout btnFlOutBackground;

  @NonNull
  public final CheckBox cbNoPrompt;

  @NonNull
  public final LinearLayoutCompat llCentent;

  @NonNull
  public final AppCompatTextView tvCommTextContent;

  @NonNull
  public final AppCompatTextView tvCommTextTitle;

  /**
   * Private and reached only from bind after every lookup succeeded, so no field is null.
   */
  private DialogCommCloseTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnCommTextNo, @NonNull AppCompatTextView btnCommTextYes,
      @NonNull FrameLayout btnFlOutBackground, @NonNull CheckBox cbNoPrompt,
      @NonNull LinearLayoutCompat llCentent, @NonNull AppCompatTextView tvCommTextContent,
      @NonNull AppCompatTextView tvCommTextTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCommTextNo = btnCommTextNo;
    this.btnCommTextYes = btnCommTextYes;
    this.btnFlOutBackground = btnFlOutBackground;
    this.cbNoPrompt = cbNoPrompt;
    this.llCentent = llCentent;
    this.tvCommTextContent = tvCommTextContent;
    this.tvCommTextTitle = tvCommTextTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommCloseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommCloseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the new root here; when a parent is given it supplies layout
    // params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_comm_close_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommCloseTextBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order; the first missing id ends the scan, so later ids are
      // never checked and only that first id is reported.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_comm_text_no;
      AppCompatTextView btnCommTextNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCommTextNo == null) {
        break missingId;
      }

      id = R.id.btn_comm_text_yes;
      AppCompatTextView btnCommTextYes = ViewBindings.findChildViewById(rootView, id);
      if (btnCommTextYes == null) {
        break missingId;
      }

      // There is no lookup and id does not change, so this step cannot break out. A root that is
      // not a FrameLayout throws ClassCastException here, before cb_no_prompt is searched.
      FrameLayout btnFlOutBackground = (FrameLayout) rootView;

      id = R.id.cb_no_prompt;
      CheckBox cbNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPrompt == null) {
        break missingId;
      }

      id = R.id.ll_centent;
      LinearLayoutCompat llCentent = ViewBindings.findChildViewById(rootView, id);
      if (llCentent == null) {
        break missingId;
      }

      id = R.id.tv_comm_text_content;
      AppCompatTextView tvCommTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommTextContent == null) {
        break missingId;
      }

      id = R.id.tv_comm_text_title;
      AppCompatTextView tvCommTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommTextTitle == null) {
        break missingId;
      }

      return new DialogCommCloseTextBinding((FrameLayout) rootView, btnClose, btnCommTextNo,
          btnCommTextYes, btnFlOutBackground, cbNoPrompt, llCentent, tvCommTextContent,
          tvCommTextTitle);
    }
    // Reached only on a failed lookup; id still holds that lookup's id, which getResourceName
    // turns into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

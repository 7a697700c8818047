/*
 * Holds typed references to the views of the dialog_comm_text_3 layout. inflate builds the tree
 * and calls bind on its root. bind looks up seven children by id in a fixed order and assigns the
 * root itself to btnFlOutBackground. It either constructs the binding or throws with the name of
 * the first id it cannot find. Here ivClose is an AppCompatTextView, so the iv_close element of
 * this layout must be a text view class.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogCommText3Binding implements ViewBinding {
  /**
   * The view given to bind; the same object also serves as btnFlOutBackground.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCommTextNo;

  @NonNull
  public final AppCompatTextView btnCommTextYes;

  /**
   * The root itself rather than a child, so listeners or backgrounds set through this field apply
   * to the whole root.
   */
  @NonNull
  public final FrameLayout btnFlOutBackground;

  @NonNull
  public final CheckBox cbNoPrompt;

  /**
   * An AppCompatTextView despite the iv prefix; a view of another class under iv_close makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivClose;

  @NonNull
  public final LinearLayoutCompat llCentent;

  @NonNull
  public final AppCompatTextView tvCommTextContent;

  @NonNull
  public final AppCompatTextView tvCommTextTitle;

  /**
   * Reached only from bind after every lookup succeeded, so all fields are non-null.
   */
  private DialogCommText3Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCommTextNo, @NonNull AppCompatTextView btnCommTextYes,
      @NonNull FrameLayout btnFlOutBackground, @NonNull CheckBox cbNoPrompt,
      @NonNull AppCompatTextView ivClose, @NonNull LinearLayoutCompat llCentent,
      @NonNull AppCompatTextView tvCommTextContent, @NonNull AppCompatTextView tvCommTextTitle) {
    this.rootView = rootView;
    this.btnCommTextNo = btnCommTextNo;
    this.btnCommTextYes = btnCommTextYes;
    this.btnFlOutBackground = btnFlOutBackground;
    this.cbNoPrompt = cbNoPrompt;
    this.ivClose = ivClose;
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
  public static DialogCommText3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommText3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_comm_text_3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommText3Binding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The first missing id in this order ends the scan, so with btn_comm_text_no absent, nothing
      // after it is checked.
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

      // No lookup and no change to id, so this cannot break out; a non-FrameLayout root throws
      // ClassCastException here, before cb_no_prompt is searched.
      FrameLayout btnFlOutBackground = (FrameLayout) rootView;

      id = R.id.cb_no_prompt;
      CheckBox cbNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPrompt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatTextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      return new DialogCommText3Binding((FrameLayout) rootView, btnCommTextNo, btnCommTextYes,
          btnFlOutBackground, cbNoPrompt, ivClose, llCentent, tvCommTextContent, tvCommTextTitle);
    }
    // getResourceName expands the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

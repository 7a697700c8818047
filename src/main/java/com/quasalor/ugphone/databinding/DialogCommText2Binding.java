/*
 * Holds typed references to the views of the dialog_comm_text_2 layout. Both inflate overloads
 * build the tree and call bind on its root. bind checks seven children by id in a fixed order,
 * reuses the root itself as btnFlOutBackground, and either constructs the binding or throws with
 * the name of the first id it cannot find. ivClose is an AppCompatImageView here, while the close
 * view in the other text dialogs has another type.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogCommText2Binding implements ViewBinding {
  /**
   * The view given to bind; btnFlOutBackground refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCommTextNo;

  @NonNull
  public final AppCompatTextView btnCommTextYes;

  /**
   * Not a child: bind assigns the root view here, so changes made through this field act on the
   * whole dialog root.
   */
  @NonNull
  public final FrameLayout btnFlOutBackground;

  @NonNull
  public final CheckBox cbNoPrompt;

  /**
   * Typed AppCompatImageView; the view under iv_close must be that class or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llCentent;

  @NonNull
  public final AppCompatTextView tvCommTextContent;

  @NonNull
  public final AppCompatTextView tvCommTextTitle;

  /**
   * Private and called only after every lookup succeeded, so no field is null.
   */
  private DialogCommText2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCommTextNo, @NonNull AppCompatTextView btnCommTextYes,
      @NonNull FrameLayout btnFlOutBackground, @NonNull CheckBox cbNoPrompt,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llCentent,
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
  public static DialogCommText2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always this layout's root, never the
    // parent.
    View root = inflater.inflate(R.layout.dialog_comm_text_2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommText2Binding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order; when several ids are missing, only the earliest is reported,
      // for example cb_no_prompt ahead of iv_close.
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

      // This step neither looks anything up nor changes id, so it never breaks out; a root that is
      // not a FrameLayout throws ClassCastException here, before the remaining lookups.
      FrameLayout btnFlOutBackground = (FrameLayout) rootView;

      id = R.id.cb_no_prompt;
      CheckBox cbNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPrompt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogCommText2Binding((FrameLayout) rootView, btnCommTextNo, btnCommTextYes,
          btnFlOutBackground, cbNoPrompt, ivClose, llCentent, tvCommTextContent, tvCommTextTitle);
    }
    // Runs only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

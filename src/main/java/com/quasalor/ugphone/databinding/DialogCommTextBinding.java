/*
 * Holds typed references to the views of the dialog_comm_text layout so callers can reach them
 * without their own findViewById calls. Both inflate methods end in bind, and bind can also be
 * called on a root that is already inflated. bind looks up the required children in a fixed order
 * and passes them to the private constructor, so an instance exists only when every view was
 * found. If a child is missing, bind throws instead of returning a partial binding.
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

/**
 * 文字对话框
 */
public final class DialogCommTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as btnFlOutBackground, because bind passes the root
   * view for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCommTextNo;

  @NonNull
  public final AppCompatTextView btnCommTextYes;

  /**
   * This is not a child view: bind stores the root itself here, so a background or listener set
   * through this field applies to the whole dialog root.
   */
  @NonNull
  public final FrameLayout btnFlOutBackground;

  @NonNull
  public final CheckBox cbNoPrompt;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llCentent;

  @NonNull
  public final AppCompatTextView tvCommTextContent;

  @NonNull
  public final AppCompatTextView tvCommTextTitle;

  private DialogCommTextBinding(@NonNull FrameLayout rootView,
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
  public static DialogCommTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Layout params on the XML root therefore are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added by addView
    // below, so bind always gets the layout's own root while parent still supplies layout params.
    // parent must be non-null in that case, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_comm_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names the missing view. For example, if cb_no_prompt is absent, both buttons are found first
    // and the exception reports cb_no_prompt.
    missingId: {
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

      // The root fills this field by cast rather than by a child search. If the root is not a
      // FrameLayout, the cast throws ClassCastException.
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

      // Reached only after all seven child lookups return non-null views.
      return new DialogCommTextBinding((FrameLayout) rootView, btnCommTextNo, btnCommTextYes,
          btnFlOutBackground, cbNoPrompt, ivClose, llCentent, tvCommTextContent, tvCommTextTitle);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

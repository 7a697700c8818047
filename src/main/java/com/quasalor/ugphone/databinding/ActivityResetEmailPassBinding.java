/*
 * Binds the fifteen required views of the activity_reset_email_pass layout to final typed fields:
 * edit fields, image views, hint texts and an included title under a ConstraintLayout root.
 * Construction goes inflate, then bind, then the private constructor, while bind alone serves a
 * root inflated by other means. A missing view stops bind at the first absent id in its check
 * order and raises a NullPointerException naming it, so a binding with null fields is never
 * returned.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityResetEmailPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnImagePass;

  @NonNull
  public final ImageView btnImageSurePass;

  /**
   * Named like a button but declared as a TextView, so only TextView methods are available without
   * a cast.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final ShapeTextView btnSure;

  /**
   * The four EditText fields are independent views; nothing here links the password field to its
   * confirmation field, so any comparison between them belongs to the caller.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etSurePass;

  @NonNull
  public final FrameLayout flPass;

  @NonNull
  public final FrameLayout flSurePass;

  /**
   * A nested binding whose inner title views are resolved by IncludeTitleLineBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llPass;

  @NonNull
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvPassOneHint;

  @NonNull
  public final TextView tvSureTextHint;

  /**
   * Private, so every instance comes from bind with all fifteen views already found.
   */
  private ActivityResetEmailPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnImagePass, @NonNull ImageView btnImageSurePass,
      @NonNull TextView btnSendCode, @NonNull ShapeTextView btnSure, @NonNull EditText etCode,
      @NonNull EditText etEmail, @NonNull EditText etPass, @NonNull EditText etSurePass,
      @NonNull FrameLayout flPass, @NonNull FrameLayout flSurePass,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llPass,
      @NonNull TextView tvCodeHint, @NonNull TextView tvPassOneHint,
      @NonNull TextView tvSureTextHint) {
    this.rootView = rootView;
    this.btnImagePass = btnImagePass;
    this.btnImageSurePass = btnImageSurePass;
    this.btnSendCode = btnSendCode;
    this.btnSure = btnSure;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.etSurePass = etSurePass;
    this.flPass = flPass;
    this.flSurePass = flSurePass;
    this.includeTitle = includeTitle;
    this.llPass = llPass;
    this.tvCodeHint = tvCodeHint;
    this.tvPassOneHint = tvPassOneHint;
    this.tvSureTextHint = tvSureTextHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetEmailPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped; pass a parent to the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetEmailPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching yields layout params for that parent while returning the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_reset_email_pass, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetEmailPassBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // Ids are checked in alphabetical order of their names, so if et_pass and fl_pass were both
    // missing, the exception would name et_pass, because the block exits at the first null.
    missingId: {
      id = R.id.btn_image_pass;
      ImageView btnImagePass = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePass == null) {
        break missingId;
      }

      id = R.id.btn_image_sure_pass;
      ImageView btnImageSurePass = ViewBindings.findChildViewById(rootView, id);
      if (btnImageSurePass == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_sure_pass;
      EditText etSurePass = ViewBindings.findChildViewById(rootView, id);
      if (etSurePass == null) {
        break missingId;
      }

      id = R.id.fl_pass;
      FrameLayout flPass = ViewBindings.findChildViewById(rootView, id);
      if (flPass == null) {
        break missingId;
      }

      id = R.id.fl_sure_pass;
      FrameLayout flSurePass = ViewBindings.findChildViewById(rootView, id);
      if (flSurePass == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the include only after its root was found keeps a missing include reported by its
      // own id rather than failing inside the nested bind.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.ll_pass;
      LinearLayout llPass = ViewBindings.findChildViewById(rootView, id);
      if (llPass == null) {
        break missingId;
      }

      id = R.id.tv_code_hint;
      TextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_pass_one_hint;
      TextView tvPassOneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPassOneHint == null) {
        break missingId;
      }

      id = R.id.tv_sure_text_hint;
      TextView tvSureTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTextHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityResetEmailPassBinding((ConstraintLayout) rootView, btnImagePass,
          btnImageSurePass, btnSendCode, btnSure, etCode, etEmail, etPass, etSurePass, flPass,
          flSurePass, binding_includeTitle, llPass, tvCodeHint, tvPassOneHint, tvSureTextHint);
    }
    // id is still the one whose lookup returned null; its resource name makes the message name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reset password layout, giving typed fields for the two password EditTexts, their hint
 * TextViews, the confirm button and a nested binding for the included title. Both inflate
 * overloads end in bind, which checks each required view in order and throws a
 * NullPointerException naming the first absent id. Two fields differ from plain lookups.
 * includeTitle is itself a binding, built by IncludeTitleLine6Binding.bind from the included view.
 * llResetPass is the root view under a second name, so it and getRoot return the same object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentResetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etSurePass;

  /**
   * A child binding rather than a View, so the included views are reached through that object's
   * own fields.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final LinearLayout llPass;

  /**
   * Same object as rootView, set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout llResetPass;

  @NonNull
  public final TextView tvPassHint;

  @NonNull
  public final TextView tvPassOneHint;

  @NonNull
  public final TextView tvSurePassHint;

  @NonNull
  public final TextView tvSureTextHint;

  private FragmentResetPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnSure, @NonNull EditText etPass, @NonNull EditText etSurePass,
      @NonNull IncludeTitleLine6Binding includeTitle, @NonNull LinearLayout llPass,
      @NonNull ConstraintLayout llResetPass, @NonNull TextView tvPassHint,
      @NonNull TextView tvPassOneHint, @NonNull TextView tvSurePassHint,
      @NonNull TextView tvSureTextHint) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etPass = etPass;
    this.etSurePass = etSurePass;
    this.includeTitle = includeTitle;
    this.llPass = llPass;
    this.llResetPass = llResetPass;
    this.tvPassHint = tvPassHint;
    this.tvPassOneHint = tvPassOneHint;
    this.tvSurePassHint = tvSurePassHint;
    this.tvSureTextHint = tvSureTextHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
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

      // The included view is found and null-checked here; building its nested binding is left to
      // IncludeTitleLine6Binding.bind.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.ll_pass;
      LinearLayout llPass = ViewBindings.findChildViewById(rootView, id);
      if (llPass == null) {
        break missingId;
      }

      // No lookup or null check is needed because this field is the root itself. A root that is
      // not a ConstraintLayout fails this cast with ClassCastException before the remaining hint
      // lookups run.
      ConstraintLayout llResetPass = (ConstraintLayout) rootView;

      id = R.id.tv_pass_hint;
      TextView tvPassHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPassHint == null) {
        break missingId;
      }

      // Example: if tv_pass_one_hint is absent, id holds R.id.tv_pass_one_hint when the break
      // fires, the two later hint lookups are skipped, and the message names tv_pass_one_hint.
      id = R.id.tv_pass_one_hint;
      TextView tvPassOneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPassOneHint == null) {
        break missingId;
      }

      id = R.id.tv_sure_pass_hint;
      TextView tvSurePassHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSurePassHint == null) {
        break missingId;
      }

      id = R.id.tv_sure_text_hint;
      TextView tvSureTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTextHint == null) {
        break missingId;
      }

      return new FragmentResetPassBinding((ConstraintLayout) rootView, btnSure, etPass, etSurePass,
          binding_includeTitle, llPass, llResetPass, tvPassHint, tvPassOneHint, tvSurePassHint,
          tvSureTextHint);
    }
    // Turns the numeric id back into its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

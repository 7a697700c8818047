/*
 * Binds the views of one layout resource to typed fields so callers reach them without repeated ID
 * lookups. Either inflate overload ends in bind, and a caller can also call bind directly on a
 * root that is already inflated. bind finds each view by ID under the root, wraps the included
 * title row in its own binding, and builds the instance. If any required view is absent, bind
 * throws instead of returning a partly filled binding. getRoot hands back the root so the caller
 * can place or show the whole layout.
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

public final class ActivityResetPhonePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etRegisterEmail;

  @NonNull
  public final EditText etSurePass;

  /**
   * Holds a nested binding rather than a View, built by IncludeTitleLineBinding.bind from the
   * included layout's root.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llPass;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvPassOneHint;

  @NonNull
  public final TextView tvSureTextHint;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityResetPhonePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendCode, @NonNull ShapeTextView btnSure, @NonNull EditText etCode,
      @NonNull EditText etPass, @NonNull EditText etRegisterEmail, @NonNull EditText etSurePass,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llPass,
      @NonNull TextView tvArea, @NonNull TextView tvCodeHint, @NonNull TextView tvPassOneHint,
      @NonNull TextView tvSureTextHint) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnSure = btnSure;
    this.etCode = etCode;
    this.etPass = etPass;
    this.etRegisterEmail = etRegisterEmail;
    this.etSurePass = etSurePass;
    this.includeTitle = includeTitle;
    this.llPass = llPass;
    this.tvArea = tvArea;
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
  public static ActivityResetPhonePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPhonePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when a parent is given it still supplies layout
    // parameters, and attaching happens below by hand. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_reset_phone_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPhonePassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing ID,
    // so only a complete set of views reaches the return inside it.
    missingId: {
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

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      EditText etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_sure_pass;
      EditText etSurePass = ViewBindings.findChildViewById(rootView, id);
      if (etSurePass == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Fetched as a plain View because the include's root is wrapped by its own binding class on
      // the next step rather than stored directly.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.ll_pass;
      LinearLayout llPass = ViewBindings.findChildViewById(rootView, id);
      if (llPass == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // would fail here with a ClassCastException.
      return new ActivityResetPhonePassBinding((ConstraintLayout) rootView, btnSendCode, btnSure,
          etCode, etPass, etRegisterEmail, etSurePass, binding_includeTitle, llPass, tvArea,
          tvCodeHint, tvPassOneHint, tvSureTextHint);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing tv_area
    // gives a message ending in id/tv_area instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

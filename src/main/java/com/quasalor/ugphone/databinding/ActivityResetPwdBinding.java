/*
 * Gives typed access to the views in the activity_reset_pwd layout, so callers never look them up
 * by id themselves. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each id in a fixed order, wraps the included title in its own IncludeTitleLine6Binding, and
 * hands everything to the private constructor. Every field is final and set once, so a binding
 * stays tied to the one tree it was built from. If any required id is absent, bind throws instead
 * of returning a partly filled binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityResetPwdBinding implements ViewBinding {
  /**
   * The layout's top view, reached from outside only through getRoot; bind supplies it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCodeReset;

  @NonNull
  public final ConstraintLayout clResetPwd;

  @NonNull
  public final ConstraintLayout clUnbind;

  @NonNull
  public final EditText etAgainNewPwd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCodeAgainNewPwd;

  @NonNull
  public final EditText etCodeNewPwd;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  /**
   * Unlike the other fields this is not a view but a nested binding built from the included title
   * view, so the title row's children are reached through its fields.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final ShapeConstraintLayout sllAgainNewPwd;

  @NonNull
  public final ShapeConstraintLayout sllCodeAgainNewPwd;

  @NonNull
  public final ShapeConstraintLayout sllCodeBg;

  @NonNull
  public final ShapeConstraintLayout sllCodeNewPwd;

  @NonNull
  public final ShapeLinearLayout sllEmailBg;

  @NonNull
  public final ShapeConstraintLayout sllNewPwd;

  @NonNull
  public final ShapeLinearLayout sllOldPwdBg;

  @NonNull
  public final ShapeTextView stvGetCode;

  @NonNull
  public final TextView tvAgainNewPwdTitle;

  @NonNull
  public final TextView tvCodeAgainNewPwdTitle;

  @NonNull
  public final ShapeTextView tvCodeConfirm;

  @NonNull
  public final CheckBox tvCodeConfirmPwdBtn;

  @NonNull
  public final CheckBox tvCodeNewPwdBtn;

  @NonNull
  public final TextView tvCodeNewPwdTitle;

  @NonNull
  public final TextView tvCodePwdTips;

  @NonNull
  public final TextView tvCodePwdTitle;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final ShapeTextView tvConfirmChange;

  @NonNull
  public final CheckBox tvConfirmPwdBtn;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final CheckBox tvNewPwdBtn;

  @NonNull
  public final TextView tvNewPwdTitle;

  @NonNull
  public final TextView tvOldPwdTitle;

  @NonNull
  public final TextView tvPwdTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyEmail;

  private ActivityResetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCodeReset, @NonNull ConstraintLayout clResetPwd,
      @NonNull ConstraintLayout clUnbind, @NonNull EditText etAgainNewPwd, @NonNull EditText etCode,
      @NonNull EditText etCodeAgainNewPwd, @NonNull EditText etCodeNewPwd,
      @NonNull EditText etEmail, @NonNull EditText etNewPwd, @NonNull EditText etOldPwd,
      @NonNull IncludeTitleLine6Binding includeTitle,
      @NonNull ShapeConstraintLayout sllAgainNewPwd,
      @NonNull ShapeConstraintLayout sllCodeAgainNewPwd, @NonNull ShapeConstraintLayout sllCodeBg,
      @NonNull ShapeConstraintLayout sllCodeNewPwd, @NonNull ShapeLinearLayout sllEmailBg,
      @NonNull ShapeConstraintLayout sllNewPwd, @NonNull ShapeLinearLayout sllOldPwdBg,
      @NonNull ShapeTextView stvGetCode, @NonNull TextView tvAgainNewPwdTitle,
      @NonNull TextView tvCodeAgainNewPwdTitle, @NonNull ShapeTextView tvCodeConfirm,
      @NonNull CheckBox tvCodeConfirmPwdBtn, @NonNull CheckBox tvCodeNewPwdBtn,
      @NonNull TextView tvCodeNewPwdTitle, @NonNull TextView tvCodePwdTips,
      @NonNull TextView tvCodePwdTitle, @NonNull TextView tvCodeTitle,
      @NonNull ShapeTextView tvConfirm, @NonNull ShapeTextView tvConfirmChange,
      @NonNull CheckBox tvConfirmPwdBtn, @NonNull TextView tvErrorTips,
      @NonNull TextView tvForgetPwd, @NonNull CheckBox tvNewPwdBtn,
      @NonNull TextView tvNewPwdTitle, @NonNull TextView tvOldPwdTitle,
      @NonNull TextView tvPwdTips, @NonNull TextView tvTitle, @NonNull TextView tvVerifyEmail) {
    // Plain assignments with no checks, because bind has done all the validation before calling.
    this.rootView = rootView;
    this.clCodeReset = clCodeReset;
    this.clResetPwd = clResetPwd;
    this.clUnbind = clUnbind;
    this.etAgainNewPwd = etAgainNewPwd;
    this.etCode = etCode;
    this.etCodeAgainNewPwd = etCodeAgainNewPwd;
    this.etCodeNewPwd = etCodeNewPwd;
    this.etEmail = etEmail;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.includeTitle = includeTitle;
    this.sllAgainNewPwd = sllAgainNewPwd;
    this.sllCodeAgainNewPwd = sllCodeAgainNewPwd;
    this.sllCodeBg = sllCodeBg;
    this.sllCodeNewPwd = sllCodeNewPwd;
    this.sllEmailBg = sllEmailBg;
    this.sllNewPwd = sllNewPwd;
    this.sllOldPwdBg = sllOldPwdBg;
    this.stvGetCode = stvGetCode;
    this.tvAgainNewPwdTitle = tvAgainNewPwdTitle;
    this.tvCodeAgainNewPwdTitle = tvCodeAgainNewPwdTitle;
    this.tvCodeConfirm = tvCodeConfirm;
    this.tvCodeConfirmPwdBtn = tvCodeConfirmPwdBtn;
    this.tvCodeNewPwdBtn = tvCodeNewPwdBtn;
    this.tvCodeNewPwdTitle = tvCodeNewPwdTitle;
    this.tvCodePwdTips = tvCodePwdTips;
    this.tvCodePwdTitle = tvCodePwdTitle;
    this.tvCodeTitle = tvCodeTitle;
    this.tvConfirm = tvConfirm;
    this.tvConfirmChange = tvConfirmChange;
    this.tvConfirmPwdBtn = tvConfirmPwdBtn;
    this.tvErrorTips = tvErrorTips;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNewPwdBtn = tvNewPwdBtn;
    this.tvNewPwdTitle = tvNewPwdTitle;
    this.tvOldPwdTitle = tvOldPwdTitle;
    this.tvPwdTips = tvPwdTips;
    this.tvTitle = tvTitle;
    this.tvVerifyEmail = tvVerifyEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind; after inflate with attachToParent false, the caller
    // must still add it or set it as content.
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // attachment is kept false so the inflated layout itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it here.
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which is turned into a name below.
    int id;
    // Each step sets id first and then breaks out of this block on null. When every view is found,
    // the method returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.cl_code_reset;
      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported; a layout lacking both cl_unbind and tv_title fails naming cl_unbind.
      ConstraintLayout clCodeReset = ViewBindings.findChildViewById(rootView, id);
      if (clCodeReset == null) {
        break missingId;
      }

      id = R.id.cl_reset_pwd;
      ConstraintLayout clResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (clResetPwd == null) {
        break missingId;
      }

      id = R.id.cl_unbind;
      ConstraintLayout clUnbind = ViewBindings.findChildViewById(rootView, id);
      if (clUnbind == null) {
        break missingId;
      }

      id = R.id.et_again_new_pwd;
      EditText etAgainNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etAgainNewPwd == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_code_again_new_pwd;
      EditText etCodeAgainNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCodeAgainNewPwd == null) {
        break missingId;
      }

      id = R.id.et_code_new_pwd;
      EditText etCodeNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCodeNewPwd == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Fetched as a plain View because the include's root is handed to the nested binding rather
      // than stored directly.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so if it throws, that happens before
      // sll_again_new_pwd and later ids are checked.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.sll_again_new_pwd;
      ShapeConstraintLayout sllAgainNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (sllAgainNewPwd == null) {
        break missingId;
      }

      id = R.id.sll_code_again_new_pwd;
      ShapeConstraintLayout sllCodeAgainNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (sllCodeAgainNewPwd == null) {
        break missingId;
      }

      id = R.id.sll_code_bg;
      ShapeConstraintLayout sllCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (sllCodeBg == null) {
        break missingId;
      }

      id = R.id.sll_code_new_pwd;
      ShapeConstraintLayout sllCodeNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (sllCodeNewPwd == null) {
        break missingId;
      }

      id = R.id.sll_email_bg;
      ShapeLinearLayout sllEmailBg = ViewBindings.findChildViewById(rootView, id);
      if (sllEmailBg == null) {
        break missingId;
      }

      id = R.id.sll_new_pwd;
      ShapeConstraintLayout sllNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (sllNewPwd == null) {
        break missingId;
      }

      id = R.id.sll_old_pwd_bg;
      ShapeLinearLayout sllOldPwdBg = ViewBindings.findChildViewById(rootView, id);
      if (sllOldPwdBg == null) {
        break missingId;
      }

      id = R.id.stv_get_code;
      ShapeTextView stvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (stvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_again_new_pwd_title;
      TextView tvAgainNewPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainNewPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_again_new_pwd_title;
      TextView tvCodeAgainNewPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeAgainNewPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_confirm;
      ShapeTextView tvCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_code_confirm_pwd_btn;
      // The field type is CheckBox despite the tv prefix; the lookup's result is cast to the
      // assigned type, so a view of another class with this id throws ClassCastException here.
      CheckBox tvCodeConfirmPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeConfirmPwdBtn == null) {
        break missingId;
      }

      id = R.id.tv_code_new_pwd_btn;
      CheckBox tvCodeNewPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNewPwdBtn == null) {
        break missingId;
      }

      id = R.id.tv_code_new_pwd_title;
      TextView tvCodeNewPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNewPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_pwd_tips;
      TextView tvCodePwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodePwdTips == null) {
        break missingId;
      }

      id = R.id.tv_code_pwd_title;
      TextView tvCodePwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodePwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_change;
      ShapeTextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pwd_btn;
      CheckBox tvConfirmPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdBtn == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_new_pwd_btn;
      CheckBox tvNewPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdBtn == null) {
        break missingId;
      }

      id = R.id.tv_new_pwd_title;
      TextView tvNewPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_old_pwd_title;
      TextView tvOldPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tips;
      TextView tvPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_email;
      // This is the last lookup; once it succeeds, every earlier lookup has succeeded too, so the
      // constructor receives no null.
      TextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other class throws
      // ClassCastException here rather than the missing-view exception below.
      return new ActivityResetPwdBinding((ConstraintLayout) rootView, clCodeReset, clResetPwd,
          clUnbind, etAgainNewPwd, etCode, etCodeAgainNewPwd, etCodeNewPwd, etEmail, etNewPwd,
          etOldPwd, binding_includeTitle, sllAgainNewPwd, sllCodeAgainNewPwd, sllCodeBg,
          sllCodeNewPwd, sllEmailBg, sllNewPwd, sllOldPwdBg, stvGetCode, tvAgainNewPwdTitle,
          tvCodeAgainNewPwdTitle, tvCodeConfirm, tvCodeConfirmPwdBtn, tvCodeNewPwdBtn,
          tvCodeNewPwdTitle, tvCodePwdTips, tvCodePwdTitle, tvCodeTitle, tvConfirm, tvConfirmChange,
          tvConfirmPwdBtn, tvErrorTips, tvForgetPwd, tvNewPwdBtn, tvNewPwdTitle, tvOldPwdTitle,
          tvPwdTips, tvTitle, tvVerifyEmail);
    }
    // Reached only through a break. getResourceName turns the failing integer id into its full
    // resource name for the message, and throws Resources.NotFoundException itself if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate get no compile-time prompt
    // to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_login layout to typed references for its views. A caller gets an instance
 * in one of two ways: inflate builds the layout and hands its root to bind, or bind is called
 * directly on a view tree that already exists. bind looks up each required view by id in a fixed
 * order. It throws at the first view it cannot find; otherwise it passes every view to the private
 * constructor. All fields are final and are set once, so the object keeps the views as bind found
 * them and never looks them up again.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Only bind creates instances, because the constructor is private, and each field is assigned
 * exactly once there.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind also stores this same object in llLogin.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForgetPass;

  @NonNull
  public final ImageView btnImagePass;

  @NonNull
  public final ShapeTextView btnRegister;

  @NonNull
  public final ShapeFrameLayout btnRegisterFacebook;

  @NonNull
  public final ShapeFrameLayout btnRegisterGoogle;

  @NonNull
  public final ShapeFrameLayout btnRegisterVk;

  @NonNull
  public final CheckBox cbSavePass;

  @NonNull
  public final ConstraintLayout clLoginPage;

  @NonNull
  public final ConstraintLayout clRegisterPage;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackLogin;

  /**
   * Declared as AppCompatTextView, so callers get text-view methods on it, not image-view ones.
   */
  @NonNull
  public final AppCompatTextView ivDown;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llLanguage;

  /**
   * Not found by id. bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final LinearLayout llLoginOr;

  @NonNull
  public final FrameLayout llOther;

  @NonNull
  public final LinearLayout llSavePass;

  @NonNull
  public final RadioButton rbAccountLogin;

  @NonNull
  public final RadioButton rbPhoneLogin;

  @NonNull
  public final RadioGroup rgLoginType;

  @NonNull
  public final ShapeFrameLayout sflPassword;

  @NonNull
  public final ShapeLinearLayout sllPhone;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final StatusView statusView1;

  @NonNull
  public final AppCompatCheckBox tvAgreement;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final ShapeFrameLayout tvPhoneLogin;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * The argument order must match the call in bind exactly. Several parameters share a type, such
   * as the five ShapeFrameLayout ones, so a swapped argument would still compile and put a view in
   * the wrong field.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnForgetPass,
      @NonNull ImageView btnImagePass, @NonNull ShapeTextView btnRegister,
      @NonNull ShapeFrameLayout btnRegisterFacebook, @NonNull ShapeFrameLayout btnRegisterGoogle,
      @NonNull ShapeFrameLayout btnRegisterVk, @NonNull CheckBox cbSavePass,
      @NonNull ConstraintLayout clLoginPage, @NonNull ConstraintLayout clRegisterPage,
      @NonNull EditText etAccount, @NonNull EditText etPass, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackLogin, @NonNull AppCompatTextView ivDown,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llLanguage,
      @NonNull ConstraintLayout llLogin, @NonNull LinearLayout llLoginOr,
      @NonNull FrameLayout llOther, @NonNull LinearLayout llSavePass,
      @NonNull RadioButton rbAccountLogin, @NonNull RadioButton rbPhoneLogin,
      @NonNull RadioGroup rgLoginType, @NonNull ShapeFrameLayout sflPassword,
      @NonNull ShapeLinearLayout sllPhone, @NonNull StatusView statusView,
      @NonNull StatusView statusView1, @NonNull AppCompatCheckBox tvAgreement,
      @NonNull TextView tvArea, @NonNull ShapeFrameLayout tvPhoneLogin,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.btnForgetPass = btnForgetPass;
    this.btnImagePass = btnImagePass;
    this.btnRegister = btnRegister;
    this.btnRegisterFacebook = btnRegisterFacebook;
    this.btnRegisterGoogle = btnRegisterGoogle;
    this.btnRegisterVk = btnRegisterVk;
    this.cbSavePass = cbSavePass;
    this.clLoginPage = clLoginPage;
    this.clRegisterPage = clRegisterPage;
    this.etAccount = etAccount;
    this.etPass = etPass;
    this.ivBack = ivBack;
    this.ivBackLogin = ivBackLogin;
    this.ivDown = ivDown;
    this.ivLogo = ivLogo;
    this.llLanguage = llLanguage;
    this.llLogin = llLogin;
    this.llLoginOr = llLoginOr;
    this.llOther = llOther;
    this.llSavePass = llSavePass;
    this.rbAccountLogin = rbAccountLogin;
    this.rbPhoneLogin = rbPhoneLogin;
    this.rgLoginType = rgLoginType;
    this.sflPassword = sflPassword;
    this.sllPhone = sllPhone;
    this.statusView = statusView;
    this.statusView1 = statusView1;
    this.tvAgreement = tvAgreement;
    this.tvArea = tvArea;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always tells the inflater not to attach, so the parent can still
    // supply layout params while the flag below decides attachment. The root is added before bind
    // runs, so if bind then throws, the root stays in the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so when a break leaves this block, id
    // holds the id of the missing view. The checks run in a fixed order, and only the first
    // missing view is reported. For example, if btn_register and tv_version are both absent, id
    // ends as R.id.btn_register and the later lookups never run.
    missingId: {
      id = R.id.btn_forget_pass;
      TextView btnForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPass == null) {
        break missingId;
      }

      id = R.id.btn_image_pass;
      ImageView btnImagePass = ViewBindings.findChildViewById(rootView, id);
      if (btnImagePass == null) {
        break missingId;
      }

      id = R.id.btn_register;
      ShapeTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_register_facebook;
      ShapeFrameLayout btnRegisterFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterFacebook == null) {
        break missingId;
      }

      id = R.id.btn_register_google;
      ShapeFrameLayout btnRegisterGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterGoogle == null) {
        break missingId;
      }

      id = R.id.btn_register_vk;
      ShapeFrameLayout btnRegisterVk = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterVk == null) {
        break missingId;
      }

      id = R.id.cb_save_pass;
      CheckBox cbSavePass = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePass == null) {
        break missingId;
      }

      id = R.id.cl_login_page;
      ConstraintLayout clLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPage == null) {
        break missingId;
      }

      id = R.id.cl_register_page;
      ConstraintLayout clRegisterPage = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterPage == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_login;
      AppCompatImageView ivBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLogin == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatTextView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      // The root view itself is used here rather than a child, so no lookup or null check is
      // needed.
      ConstraintLayout llLogin = (ConstraintLayout) rootView;

      id = R.id.ll_login_or;
      LinearLayout llLoginOr = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOr == null) {
        break missingId;
      }

      id = R.id.ll_other;
      FrameLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_save_pass;
      LinearLayout llSavePass = ViewBindings.findChildViewById(rootView, id);
      if (llSavePass == null) {
        break missingId;
      }

      id = R.id.rb_account_login;
      RadioButton rbAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbAccountLogin == null) {
        break missingId;
      }

      id = R.id.rb_phone_login;
      RadioButton rbPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneLogin == null) {
        break missingId;
      }

      id = R.id.rg_login_type;
      RadioGroup rgLoginType = ViewBindings.findChildViewById(rootView, id);
      if (rgLoginType == null) {
        break missingId;
      }

      id = R.id.sfl_password;
      ShapeFrameLayout sflPassword = ViewBindings.findChildViewById(rootView, id);
      if (sflPassword == null) {
        break missingId;
      }

      id = R.id.sll_phone;
      ShapeLinearLayout sllPhone = ViewBindings.findChildViewById(rootView, id);
      if (sllPhone == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.statusView1;
      StatusView statusView1 = ViewBindings.findChildViewById(rootView, id);
      if (statusView1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatCheckBox tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      ShapeFrameLayout tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each @NonNull field receives a real
      // view.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnForgetPass, btnImagePass,
          btnRegister, btnRegisterFacebook, btnRegisterGoogle, btnRegisterVk, cbSavePass,
          clLoginPage, clRegisterPage, etAccount, etPass, ivBack, ivBackLogin, ivDown, ivLogo,
          llLanguage, llLogin, llLoginOr, llOther, llSavePass, rbAccountLogin, rbPhoneLogin,
          rgLoginType, sflPassword, sllPhone, statusView, statusView1, tvAgreement, tvArea,
          tvPhoneLogin, tvVersion);
    }
    // Turns the numeric id left by the failed step into its full package:type/entry resource name,
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

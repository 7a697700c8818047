/*
 * Binds the views of the activity_exchange_device layout to typed final fields, so callers reach
 * them without looking each one up. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind, and both paths end in bind. bind looks
 * up all twenty-seven required ids in a fixed order and builds the nested title binding from the
 * included view. Only after every id is found does it call the private constructor, so every field
 * of a returned instance is non-null. A missing id ends the call with an exception instead of a
 * partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Instances are immutable holders. Every field is final and set once in the private constructor,
 * and the only way to get an instance is through bind, either directly or through inflate.
 */
public final class ActivityExchangeDeviceBinding implements ViewBinding {

  /**
   * Root of the layout. It is kept private and handed out through getRoot, and bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageButton btnSelectDevice;

  @NonNull public final ConstraintLayout clDuration;

  @NonNull public final ConstraintLayout clNewPhone;

  @NonNull public final ConstraintLayout clSelectDevice;

  @NonNull public final ConstraintLayout clSelectType;

  @NonNull public final EditText etCode;

  @NonNull public final Guideline guidelineDurationText;

  @NonNull public final Guideline guidelineNewPhoneText;

  /**
   * Holds a binding object rather than a view. bind builds it by passing the view found under
   * R.id.include_title to IncludeTitleLine6Binding.bind, so the children of the included layout
   * are read through this nested object.
   */
  @NonNull public final IncludeTitleLine6Binding includeTitle;

  @NonNull public final LinearLayout llInputCode;

  @NonNull public final LinearLayout llSelectDesc;

  @NonNull public final ShapeLinearLayout sllCodeBg;

  @NonNull public final ShapeConstraintLayout sllSelectDevice;

  @NonNull public final ShapeTextView tvConfirm;

  @NonNull public final AppCompatTextView tvDeviceDesc;

  @NonNull public final AppCompatTextView tvDeviceName;

  @NonNull public final AppCompatTextView tvDurationMachine;

  @NonNull public final AppCompatTextView tvDurationSeeMore;

  @NonNull public final TextView tvEnterCode;

  @NonNull public final AppCompatTextView tvErrorTips;

  @NonNull public final AppCompatTextView tvExchangeRule;

  @NonNull public final AppCompatTextView tvNewPhone;

  @NonNull public final AppCompatTextView tvNullDevice;

  @NonNull public final AppCompatTextView tvPhoneSeeMore;

  @NonNull public final AppCompatTextView tvRule;

  @NonNull public final AppCompatTextView tvSelectDevice;

  @NonNull public final AppCompatTextView tvService;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument was found. It stores the arguments without any checks of its own.
   */
  private ActivityExchangeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnSelectDevice, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clNewPhone, @NonNull ConstraintLayout clSelectDevice,
      @NonNull ConstraintLayout clSelectType, @NonNull EditText etCode,
      @NonNull Guideline guidelineDurationText, @NonNull Guideline guidelineNewPhoneText,
      @NonNull IncludeTitleLine6Binding includeTitle, @NonNull LinearLayout llInputCode,
      @NonNull LinearLayout llSelectDesc, @NonNull ShapeLinearLayout sllCodeBg,
      @NonNull ShapeConstraintLayout sllSelectDevice, @NonNull ShapeTextView tvConfirm,
      @NonNull AppCompatTextView tvDeviceDesc, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDurationMachine, @NonNull AppCompatTextView tvDurationSeeMore,
      @NonNull TextView tvEnterCode, @NonNull AppCompatTextView tvErrorTips,
      @NonNull AppCompatTextView tvExchangeRule, @NonNull AppCompatTextView tvNewPhone,
      @NonNull AppCompatTextView tvNullDevice, @NonNull AppCompatTextView tvPhoneSeeMore,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvSelectDevice,
      @NonNull AppCompatTextView tvService) {
    this.rootView = rootView;
    this.btnSelectDevice = btnSelectDevice;
    this.clDuration = clDuration;
    this.clNewPhone = clNewPhone;
    this.clSelectDevice = clSelectDevice;
    this.clSelectType = clSelectType;
    this.etCode = etCode;
    this.guidelineDurationText = guidelineDurationText;
    this.guidelineNewPhoneText = guidelineNewPhoneText;
    this.includeTitle = includeTitle;
    this.llInputCode = llInputCode;
    this.llSelectDesc = llSelectDesc;
    this.sllCodeBg = sllCodeBg;
    this.sllSelectDevice = sllSelectDevice;
    this.tvConfirm = tvConfirm;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvDurationMachine = tvDurationMachine;
    this.tvDurationSeeMore = tvDurationSeeMore;
    this.tvEnterCode = tvEnterCode;
    this.tvErrorTips = tvErrorTips;
    this.tvExchangeRule = tvExchangeRule;
    this.tvNewPhone = tvNewPhone;
    this.tvNullDevice = tvNullDevice;
    this.tvPhoneSeeMore = tvPhoneSeeMore;
    this.tvRule = tvRule;
    this.tvSelectDevice = tvSelectDevice;
    this.tvService = tvService;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to ConstraintLayout and returns the same view
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root has no parent and gets no layout
   * params from one.
   */
  @NonNull
  public static ActivityExchangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, lets the inflater use parent only to
    // build the root's layout params. The attach then happens once, in the addView below, and root
    // stays the layout's own root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_exchange_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. A null parent fails with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so the same id checks apply whether the layout was inflated
    // here or by the caller.
    return bind(root);
  }

  /**
   * Checks the ids one after another under rootView with ViewBindings.findChildViewById and fails
   * on the first one that is absent. The order of the checks below therefore decides which id is
   * named when several are missing. For example, if both et_code and tv_service are absent, the
   * checks stop at et_code and only that id appears in the message.
   */
  @NonNull
  public static ActivityExchangeDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup jumps past the constructor call to the error code, with id still set to
    // the id just tried. The block ends in a return, so control reaches the code after it only
    // through a break.
    missingId: {
      id = R.id.btn_select_device;
      AppCompatImageButton btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.cl_duration;
      ConstraintLayout clDuration = ViewBindings.findChildViewById(rootView, id);
      if (clDuration == null) {
        break missingId;
      }

      id = R.id.cl_new_phone;
      ConstraintLayout clNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (clNewPhone == null) {
        break missingId;
      }

      id = R.id.cl_select_device;
      ConstraintLayout clSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (clSelectDevice == null) {
        break missingId;
      }

      id = R.id.cl_select_type;
      ConstraintLayout clSelectType = ViewBindings.findChildViewById(rootView, id);
      if (clSelectType == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.guideline_duration_text;
      Guideline guidelineDurationText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDurationText == null) {
        break missingId;
      }

      id = R.id.guideline_new_phone_text;
      Guideline guidelineNewPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNewPhoneText == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included layout is fetched as a plain View, because its own children are bound by
      // IncludeTitleLine6Binding and not here.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs after the null check, so the nested bind only ever receives a non-null view.
      // Anything it throws propagates out of this method, and the lookups after it do not run.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.ll_input_code;
      LinearLayout llInputCode = ViewBindings.findChildViewById(rootView, id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_select_desc;
      LinearLayout llSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDesc == null) {
        break missingId;
      }

      id = R.id.sll_code_bg;
      ShapeLinearLayout sllCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (sllCodeBg == null) {
        break missingId;
      }

      id = R.id.sll_select_device;
      ShapeConstraintLayout sllSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (sllSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_device_desc;
      AppCompatTextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_duration_machine;
      AppCompatTextView tvDurationMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationMachine == null) {
        break missingId;
      }

      id = R.id.tv_duration_see_more;
      AppCompatTextView tvDurationSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_enter_code;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      AppCompatTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rule;
      AppCompatTextView tvExchangeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRule == null) {
        break missingId;
      }

      id = R.id.tv_new_phone;
      AppCompatTextView tvNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPhone == null) {
        break missingId;
      }

      id = R.id.tv_null_device;
      AppCompatTextView tvNullDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNullDevice == null) {
        break missingId;
      }

      id = R.id.tv_phone_see_more;
      AppCompatTextView tvPhoneSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      AppCompatTextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root whose class is not
      // ConstraintLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new ActivityExchangeDeviceBinding((ConstraintLayout) rootView, btnSelectDevice,
          clDuration, clNewPhone, clSelectDevice, clSelectType, etCode, guidelineDurationText,
          guidelineNewPhoneText, binding_includeTitle, llInputCode, llSelectDesc, sllCodeBg,
          sllSelectDevice, tvConfirm, tvDeviceDesc, tvDeviceName, tvDurationMachine,
          tvDurationSeeMore, tvEnterCode, tvErrorTips, tvExchangeRule, tvNewPhone, tvNullDevice,
          tvPhoneSeeMore, tvRule, tvSelectDevice, tvService);
    }
    // getResourceName expands the numeric id into its full package:type/entry name. For example, a
    // missing tv_service gives a message ending in :id/tv_service, which can be matched against
    // the layout directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

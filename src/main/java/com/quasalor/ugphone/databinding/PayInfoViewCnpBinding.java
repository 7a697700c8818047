/*
 * Binds pay_info_view_cnp, a LinearLayout form of eight EditText fields covering address, city,
 * email, first and last name, phone, state and zip code. The two inflate overloads both end in
 * bind, which finds each field by ID in declaration order and builds the binding only when all
 * eight exist. A missing field aborts binding with a NullPointerException whose message carries
 * that ID's resource name. The public final fields then let a caller fill or read the form without
 * further lookups.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class PayInfoViewCnpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etZipCode;

  /**
   * Private; each argument has been null-checked by bind before this runs.
   */
  private PayInfoViewCnpBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etCity, @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull EditText etPhone, @NonNull EditText etState,
      @NonNull EditText etZipCode) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etState = etState;
    this.etZipCode = etZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayInfoViewCnpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent there are no container layout params, and the
    // caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayInfoViewCnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches by hand below; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pay_info_view_cnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayInfoViewCnpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Eight guarded lookups run in order, and the first failure breaks out with id naming that
    // field. If et_city and et_zip_code are both missing, only et_city appears in the message.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PayInfoViewCnpBinding((LinearLayout) rootView, etAddress, etCity, etEmail,
          etFirstName, etLastName, etPhone, etState, etZipCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

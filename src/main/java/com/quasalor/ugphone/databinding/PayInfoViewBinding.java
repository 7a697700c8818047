/*
 * Binds pay_info_view, a LinearLayout form with four EditText fields for document, email, name and
 * phone. inflate builds the tree and hands it to bind, which resolves the four fields in that
 * order and only then creates the binding. The first ID not found is reported by name in a
 * NullPointerException. Callers then read and write the field contents through the public
 * references.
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

public final class PayInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDocument;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Only bind calls this, after every field has been found, so none of the stored views is null.
   */
  private PayInfoViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etDocument,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.etDocument = etDocument;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent the root has no container layout params and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_info_view, parent, false);
    // Attaching here rather than in inflate means a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Lookup order decides which ID is named when several are missing: with et_email and et_phone
    // both absent, the error names et_email.
    missingId: {
      id = R.id.et_document;
      EditText etDocument = ViewBindings.findChildViewById(rootView, id);
      if (etDocument == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      return new PayInfoViewBinding((LinearLayout) rootView, etDocument, etEmail, etName, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_bind_phone layout to typed fields for its buttons, input fields and
 * containers. inflate inflates the layout and calls bind; bind can also take a root inflated
 * elsewhere. bind resolves each child ID in order, throwing on the first one missing, and one
 * field is the root itself rather than a looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvArea;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendCode,
      @NonNull TextView btnSkip, @NonNull TextView btnSure, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull LinearLayout llBindPhone, @NonNull LinearLayout llCode,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnSkip = btnSkip;
    this.btnSure = btnSure;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llBindPhone = llBindPhone;
    this.llCode = llCode;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires; a
    // given parent only provides layout params here.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block with id still naming the view that was not found.
    missingId: {
      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, since findChildViewById never matches
      // the root; llBindPhone and the root field end up as the same object.
      LinearLayout llBindPhone = (LinearLayout) rootView;

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnSendCode, btnSkip, btnSure,
          etCode, etPhone, llBindPhone, llCode, tvArea);
    }
    // Only the first absent ID is reported; its resource name is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_bay_result layout into typed references that callers use instead of looking
 * views up by hand. Either inflate overload inflates the layout and passes its root to bind, or
 * bind can be called on a root inflated elsewhere. bind resolves each required child by ID in a
 * fixed order and creates the instance only if all eight are found. getRoot then hands back the
 * LinearLayout at the top of the layout.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityBayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnBack;

  @NonNull
  public final LinearLayout btnBindFacebook;

  @NonNull
  public final LinearLayout btnBindGoogle;

  @NonNull
  public final TextView btnConnectService;

  @NonNull
  public final ShapeTextView btnGoLook;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvExchangeSuccessTag;

  @NonNull
  public final TextView tvResultHint;

  private ActivityBayResultBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnBack,
      @NonNull LinearLayout btnBindFacebook, @NonNull LinearLayout btnBindGoogle,
      @NonNull TextView btnConnectService, @NonNull ShapeTextView btnGoLook,
      @NonNull TextView tvBindHint, @NonNull TextView tvExchangeSuccessTag,
      @NonNull TextView tvResultHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBindFacebook = btnBindFacebook;
    this.btnBindGoogle = btnBindGoogle;
    this.btnConnectService = btnConnectService;
    this.btnGoLook = btnGoLook;
    this.tvBindHint = tvBindHint;
    this.tvExchangeSuccessTag = tvExchangeSuccessTag;
    this.tvResultHint = tvResultHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from
    // any parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_bay_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBayResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // and the code after the block reports it.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById looks only among the root's children and their descendants, not at the
      // root, and yields null when nothing has the ID.
      ShapeTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bind_facebook;
      LinearLayout btnBindFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnBindFacebook == null) {
        break missingId;
      }

      id = R.id.btn_bind_google;
      LinearLayout btnBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnBindGoogle == null) {
        break missingId;
      }

      id = R.id.btn_connect_service;
      TextView btnConnectService = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectService == null) {
        break missingId;
      }

      id = R.id.btn_go_look;
      ShapeTextView btnGoLook = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLook == null) {
        break missingId;
      }

      id = R.id.tv_bind_hint;
      TextView tvBindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHint == null) {
        break missingId;
      }

      id = R.id.tv_exchange_success_tag;
      TextView tvExchangeSuccessTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeSuccessTag == null) {
        break missingId;
      }

      id = R.id.tv_result_hint;
      TextView tvResultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHint == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ActivityBayResultBinding((LinearLayout) rootView, btnBack, btnBindFacebook,
          btnBindGoogle, btnConnectService, btnGoLook, tvBindHint, tvExchangeSuccessTag,
          tvResultHint);
    }
    // Only the first missing ID is ever reported, since the block stops at the first null; the
    // numeric ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_bind_three_account layout to typed fields, among them an included title bar
 * held as its own binding. inflate inflates the layout and passes the root to bind, which may also
 * be called directly. bind looks up each child ID in a fixed order and builds the instance only if
 * all are found. On the first missing ID it throws with that ID's resource name, so callers never
 * receive a binding with null fields.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityBindThreeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBindFacebook;

  @NonNull
  public final LinearLayout btnBindGoogle;

  @NonNull
  public final LinearLayout btnBindVk;

  @NonNull
  public final TextView btnConnectService;

  @NonNull
  public final ImageView img;

  @NonNull
  public final IncludeTitleLine3Binding includeTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVerifyErrorHint;

  private ActivityBindThreeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBindFacebook, @NonNull LinearLayout btnBindGoogle,
      @NonNull LinearLayout btnBindVk, @NonNull TextView btnConnectService, @NonNull ImageView img,
      @NonNull IncludeTitleLine3Binding includeTitle, @NonNull TextView tvName,
      @NonNull TextView tvVerifyErrorHint) {
    this.rootView = rootView;
    this.btnBindFacebook = btnBindFacebook;
    this.btnBindGoogle = btnBindGoogle;
    this.btnBindVk = btnBindVk;
    this.btnConnectService = btnConnectService;
    this.img = img;
    this.includeTitle = includeTitle;
    this.tvName = tvName;
    this.tvVerifyErrorHint = tvVerifyErrorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindThreeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindThreeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind, whether or not
    // attaching follows.
    View root = inflater.inflate(R.layout.activity_bind_three_account, parent, false);
    // A null parent combined with attachToParent true fails here, as addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindThreeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block keeps in id the ID whose lookup returned null.
    missingId: {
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

      id = R.id.btn_bind_vk;
      LinearLayout btnBindVk = ViewBindings.findChildViewById(rootView, id);
      if (btnBindVk == null) {
        break missingId;
      }

      id = R.id.btn_connect_service;
      TextView btnConnectService = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectService == null) {
        break missingId;
      }

      id = R.id.img;
      // Lookups only search below the root, so an ID set on the root itself would not be found.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is found as a generic View first, because its type is that of the included
      // layout's root.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, which resolves the title bar's children
      // separately.
      IncludeTitleLine3Binding binding_includeTitle = IncludeTitleLine3Binding.bind(includeTitle);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verify_error_hint;
      TextView tvVerifyErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyErrorHint == null) {
        break missingId;
      }

      // All eight lookups succeeded; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ActivityBindThreeAccountBinding((LinearLayout) rootView, btnBindFacebook,
          btnBindGoogle, btnBindVk, btnConnectService, img, binding_includeTitle, tvName,
          tvVerifyErrorHint);
    }
    // Only the ID that stopped the block is named; any views after it in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

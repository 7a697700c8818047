/*
 * Binds pup_device_preview_mode, a LinearLayout root carrying two TextViews exposed as
 * btnGroupModel and btnPreviewMode. Both inflate paths end in bind, which finds btn_group_model,
 * then btn_preview_mode, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException with the missing ID's name.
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

public final class PupDevicePreviewModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGroupModel;

  @NonNull
  public final TextView btnPreviewMode;

  /**
   * Private; bind supplies both views already checked for null.
   */
  private PupDevicePreviewModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGroupModel, @NonNull TextView btnPreviewMode) {
    this.rootView = rootView;
    this.btnGroupModel = btnGroupModel;
    this.btnPreviewMode = btnPreviewMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupDevicePreviewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and lacks container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupDevicePreviewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pup_device_preview_mode, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupDevicePreviewModeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // With both IDs absent, the error names btn_group_model, the first one checked.
    missingId: {
      id = R.id.btn_group_model;
      TextView btnGroupModel = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupModel == null) {
        break missingId;
      }

      id = R.id.btn_preview_mode;
      TextView btnPreviewMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewMode == null) {
        break missingId;
      }

      return new PupDevicePreviewModeBinding((LinearLayout) rootView, btnGroupModel,
          btnPreviewMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

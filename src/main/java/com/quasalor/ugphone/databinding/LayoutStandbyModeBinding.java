/*
 * Binds the views of the layout_standby_mode layout to typed fields. inflate builds the tree from
 * that layout and hands its root to bind. bind looks up two TextViews and two FrameLayouts by id
 * and throws naming the first that is missing. Because bind alone calls the private constructor,
 * each field is non-null on any binding returned. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutStandbyModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain TextView; bind requires the view with id btn_desterilize to be a TextView or
   * subclass.
   */
  @NonNull
  public final TextView btnDesterilize;

  @NonNull
  public final TextView btnExitDevice;

  @NonNull
  public final FrameLayout llAwait;

  @NonNull
  public final FrameLayout llButton;

  private LayoutStandbyModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDesterilize, @NonNull TextView btnExitDevice,
      @NonNull FrameLayout llAwait, @NonNull FrameLayout llButton) {
    this.rootView = rootView;
    this.btnDesterilize = btnDesterilize;
    this.btnExitDevice = btnExitDevice;
    this.llAwait = llAwait;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandbyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. Attaching, when requested, is a separate addView
   * call, so bind always sees the layout's root.
   */
  @NonNull
  public static LayoutStandbyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_standby_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandbyModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order of checks: btn_desterilize, btn_exit_device, ll_await, ll_button. With ll_await and
    // ll_button both absent, the message names ll_await.
    missingId: {
      id = R.id.btn_desterilize;
      TextView btnDesterilize = ViewBindings.findChildViewById(rootView, id);
      if (btnDesterilize == null) {
        break missingId;
      }

      id = R.id.btn_exit_device;
      TextView btnExitDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnExitDevice == null) {
        break missingId;
      }

      id = R.id.ll_await;
      FrameLayout llAwait = ViewBindings.findChildViewById(rootView, id);
      if (llAwait == null) {
        break missingId;
      }

      id = R.id.ll_button;
      FrameLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // Constructed only after all four lookups found views; a root that is not a ConstraintLayout
      // fails the cast here.
      return new LayoutStandbyModeBinding((ConstraintLayout) rootView, btnDesterilize,
          btnExitDevice, llAwait, llButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

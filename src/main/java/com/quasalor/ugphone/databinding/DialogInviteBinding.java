/*
 * Inflates the dialog_invite layout, whose root is a FrameLayout, and exposes six of its
 * descendants as typed fields. These include a CountDownClock, a LinearLayout that holds it by
 * name, and an AppCompatCheckBox. Creation always goes through bind, either directly on an
 * existing view or after inflate has built the tree. bind resolves every id before the private
 * constructor runs, so a built binding has all its views.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.fliptimeview.CountDownClock;

public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivInvite;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final CountDownClock timerCountdown;

  @NonNull
  public final AppCompatCheckBox tvAgreement;

  @NonNull
  public final TextView tvTimeTip;

  /**
   * Reached only from bind once all six lookups are non-null.
   */
  private DialogInviteBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivInvite, @NonNull LinearLayout llCountDown,
      @NonNull CountDownClock timerCountdown, @NonNull AppCompatCheckBox tvAgreement,
      @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInvite = ivInvite;
    this.llCountDown = llCountDown;
    this.timerCountdown = timerCountdown;
    this.tvAgreement = tvAgreement;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params, so sizes on the layout's
    // root element apply only after it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout root itself; parent, when given,
    // only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks straight to the error path with id still set to that lookup;
    // if both ll_count_down and tv_time_tip are absent, ll_count_down is the one reported, since
    // it is checked first.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      AppCompatImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.timerCountdown;
      CountDownClock timerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (timerCountdown == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatCheckBox tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout, even though every child
      // lookup succeeded.
      return new DialogInviteBinding((FrameLayout) rootView, ivClose, ivInvite, llCountDown,
          timerCountdown, tvAgreement, tvTimeTip);
    }
    // Only reached by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

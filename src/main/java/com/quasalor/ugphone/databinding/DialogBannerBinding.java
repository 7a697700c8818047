/*
 * Gives typed access to dialog_banner, a FrameLayout root holding two AppCompatImageViews. inflate
 * creates the layout detached, attaches it only on request and calls bind. bind reuses the root as
 * flParent, then looks up iv_close and iv_invite in that order. The first missing one ends the
 * labelled block, and its id becomes the resource name in the thrown exception.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivInvite;

  private DialogBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivInvite) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivClose = ivClose;
    this.ivInvite = ivInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-id exception.
      FrameLayout flParent = (FrameLayout) rootView;

      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id = R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      // Checked only after iv_close is found, so when both views are missing the message names
      // iv_close.
      AppCompatImageView ivInvite = ViewBindings.findChildViewById(rootView, id = R.id.iv_invite);
      if (ivInvite == null) {
        break missingId;
      }

      return new DialogBannerBinding((FrameLayout) rootView, flParent, ivClose, ivInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five views with ids in activity_authorization, four TextViews and
 * one RecyclerView, under a LinearLayout root. inflate builds the tree and passes the root to
 * bind. bind looks up each id in field order and either returns the holder or throws with the
 * resource name of the first id not found. No included header is wrapped here, so every field is a
 * direct view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, not Button; any click behaviour comes from a listener the caller sets.
   */
  @NonNull
  public final TextView btnAuthorization;

  @NonNull
  public final TextView btnCancel;

  /**
   * bind only finds this list; its adapter and layout manager are the caller's to set.
   */
  @NonNull
  public final RecyclerView rvUserId;

  @NonNull
  public final TextView tvCurrentSelectUser;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ActivityAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAuthorization, @NonNull TextView btnCancel,
      @NonNull RecyclerView rvUserId, @NonNull TextView tvCurrentSelectUser,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAuthorization = btnAuthorization;
    this.btnCancel = btnCancel;
    this.rvUserId = rvUserId;
    this.tvCurrentSelectUser = tvCurrentSelectUser;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; with attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view; for
    // example, with tv_name absent, the first four lookups pass and the fifth breaks out.
    missingId: {
      id = R.id.btn_authorization;
      TextView btnAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorization == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_user_id;
      RecyclerView rvUserId = ViewBindings.findChildViewById(rootView, id);
      if (rvUserId == null) {
        break missingId;
      }

      id = R.id.tv_current_select_user;
      TextView tvCurrentSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAuthorizationBinding((LinearLayout) rootView, btnAuthorization, btnCancel,
          rvUserId, tvCurrentSelectUser, tvName);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the feedback screen's eight child views, so callers reach them
 * without repeated lookups. Both inflate overloads funnel into bind. bind finds each view by ID,
 * wraps the included title in its own binding, and builds the object through the private
 * constructor. bind can also be called on a layout that was inflated elsewhere. Every field is
 * final, so the references stay fixed for the life of the binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnButten;

  @NonNull
  public final FrameLayout btnEmail;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final TextView tvEmail;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field holds a real view once built.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnButten,
      @NonNull FrameLayout btnEmail, @NonNull TextView btnSure, @NonNull EditText etAccount,
      @NonNull EditText etContent, @NonNull EditText etOther,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnButten = btnButten;
    this.btnEmail = btnEmail;
    this.btnSure = btnSure;
    this.etAccount = etAccount;
    this.etContent = etContent;
    this.etOther = etOther;
    this.includeTitle = includeTitle;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and left unattached
    // for the caller to place on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind can cast it. A given parent only supplies layout params until addView
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump straight to the error path below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.btn_butten;
      LinearLayout btnButten = ViewBindings.findChildViewById(rootView, id);
      if (btnButten == null) {
        break missingId;
      }

      id = R.id.btn_email;
      FrameLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_other;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title is wrapped only after its null check, so IncludeTitleLineBinding.bind is never
      // handed null.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnButten, btnEmail, btnSure,
          etAccount, etContent, etOther, binding_includeTitle, tvEmail);
    }
    // getResourceName returns the package:type/entry form of the ID. So if btn_sure and tv_email
    // were both absent, the break at btn_sure leaves its ID here, and only a name ending in
    // id/btn_sure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

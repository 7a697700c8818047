/*
 * Binds the activity_sub_instruacion layout to a nested title-line binding and four TextViews,
 * under a ConstraintLayout root. inflate creates the view without attaching it, then relies on
 * bind. bind looks up the five ids in order and stops at the first one that is missing. The
 * binding is only built when every view is found, so each public field is non-null and fixed for
 * the life of the object.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * Two of the four TextViews hold instruction text and two hold description text. Their field names
 * keep the spelling of their layout ids, for example tvGooleDesc from tv_goole_desc.
 */
public final class ActivitySubInstruacionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final TextView tvGoogleInstruction;

  @NonNull
  public final TextView tvGooleDesc;

  @NonNull
  public final TextView tvWalletDesc;

  @NonNull
  public final TextView tvWalletInstruction;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it checks every
   * view before calling this.
   */
  private ActivitySubInstruacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull TextView tvGoogleInstruction,
      @NonNull TextView tvGooleDesc, @NonNull TextView tvWalletDesc,
      @NonNull TextView tvWalletInstruction) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvGoogleInstruction = tvGoogleInstruction;
    this.tvGooleDesc = tvGooleDesc;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletInstruction = tvWalletInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubInstruacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubInstruacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens during inflation; the parent just provides layout params. Attaching is
    // done below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_instruacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubInstruacionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The include is resolved first. A layout with no title therefore reports include_title even
      // when the text views are also missing.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title root gets its own binding here, so any inner view it needs is resolved
      // before the text lookups.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.tv_google_instruction;
      TextView tvGoogleInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleInstruction == null) {
        break missingId;
      }

      // The id is spelled tv_goole_desc. Renaming it in the layout without changing it here would
      // make this lookup fail.
      id = R.id.tv_goole_desc;
      TextView tvGooleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGooleDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_desc;
      TextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_instruction;
      TextView tvWalletInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInstruction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type that
      // getRoot returns.
      return new ActivitySubInstruacionBinding((ConstraintLayout) rootView, binding_includeTitle,
          tvGoogleInstruction, tvGooleDesc, tvWalletDesc, tvWalletInstruction);
    }
    // id keeps the lookup that failed. For example, with only tv_wallet_instruction absent, the
    // message ends in package:id/tv_wallet_instruction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

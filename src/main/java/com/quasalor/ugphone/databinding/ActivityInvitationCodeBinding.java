/*
 * Binds the invitation code screen's layout to three typed fields. inflate builds
 * R.layout.activity_invitation_code and passes the root to bind. bind checks the button, the text
 * field and the included title bar, in that order, and throws with the resource name of the first
 * one missing. The included title is kept as an IncludeTitleLine3Binding rather than a raw view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final IncludeTitleLine3Binding includeTitle;

  private ActivityInvitationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnSure, @NonNull EditText etInvitationCode,
      @NonNull IncludeTitleLine3Binding includeTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etInvitationCode = etInvitationCode;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so the code after the block can name whichever view was
    // absent; for example, if only et_invitationCode is missing, id holds R.id.et_invitationCode
    // when the break leaves the block.
    missingId: {
      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_invitationCode;
      EditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A missing view inside the included title is reported by IncludeTitleLine3Binding.bind, not
      // by this method.
      IncludeTitleLine3Binding binding_includeTitle = IncludeTitleLine3Binding.bind(includeTitle);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityInvitationCodeBinding((ConstraintLayout) rootView, btnSure,
          etInvitationCode, binding_includeTitle);
    }
    // Runs only after a break; the thrown NullPointerException carries the full resource name
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

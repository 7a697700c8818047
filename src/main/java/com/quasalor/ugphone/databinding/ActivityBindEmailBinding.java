/*
 * Binds the activity_bind_email layout, a ConstraintLayout root, to typed fields, including a
 * nested binding for an included title bar. Callers get an instance from inflate, which inflates
 * the layout and calls bind, or from bind on a root they already have. bind checks fifteen child
 * IDs one after another and builds the object only when all resolve. If one is absent it throws at
 * once, naming that ID, so no partly filled binding ever exists.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * All fields are final and assigned once in the private constructor, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBind;

  @NonNull
  public final ConstraintLayout clUnbind;

  @NonNull
  public final EditText etAlreadyBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  /**
   * Holds a binding object rather than a view; its own root is the included view found under
   * include_title.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final ShapeLinearLayout sllAlreadyBindBg;

  @NonNull
  public final ShapeConstraintLayout sllCodeBg;

  @NonNull
  public final ShapeLinearLayout sllEmailBg;

  @NonNull
  public final ShapeTextView stvChange;

  @NonNull
  public final ShapeTextView stvGetCode;

  @NonNull
  public final TextView tvAlreadyBind;

  @NonNull
  public final TextView tvBindEmail;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final ShapeTextView tvConfirm;

  private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBind, @NonNull ConstraintLayout clUnbind,
      @NonNull EditText etAlreadyBind, @NonNull EditText etCode, @NonNull EditText etEmail,
      @NonNull IncludeTitleLine6Binding includeTitle,
      @NonNull ShapeLinearLayout sllAlreadyBindBg, @NonNull ShapeConstraintLayout sllCodeBg,
      @NonNull ShapeLinearLayout sllEmailBg, @NonNull ShapeTextView stvChange,
      @NonNull ShapeTextView stvGetCode, @NonNull TextView tvAlreadyBind,
      @NonNull TextView tvBindEmail, @NonNull TextView tvCodeTitle,
      @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.clBind = clBind;
    this.clUnbind = clUnbind;
    this.etAlreadyBind = etAlreadyBind;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.includeTitle = includeTitle;
    this.sllAlreadyBindBg = sllAlreadyBindBg;
    this.sllCodeBg = sllCodeBg;
    this.sllEmailBg = sllEmailBg;
    this.stvChange = stvChange;
    this.stvGetCode = stvGetCode;
    this.tvAlreadyBind = tvAlreadyBind;
    this.tvBindEmail = tvBindEmail;
    this.tvCodeTitle = tvCodeTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root; attaching, if asked
    // for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    // A true attachToParent with a null parent fails on addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the rest of this block with id set to the missing view's ID.
    missingId: {
      id = R.id.cl_bind;
      // The search covers the root's children and their descendants but not the root itself.
      ConstraintLayout clBind = ViewBindings.findChildViewById(rootView, id);
      if (clBind == null) {
        break missingId;
      }

      id = R.id.cl_unbind;
      ConstraintLayout clUnbind = ViewBindings.findChildViewById(rootView, id);
      if (clUnbind == null) {
        break missingId;
      }

      id = R.id.et_already_bind;
      EditText etAlreadyBind = ViewBindings.findChildViewById(rootView, id);
      if (etAlreadyBind == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because the ID marks an included layout, which is then wrapped
      // by its own binding class.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the include is found; the included root's own lookups happen inside
      // IncludeTitleLine6Binding.bind.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.sll_already_bind_bg;
      ShapeLinearLayout sllAlreadyBindBg = ViewBindings.findChildViewById(rootView, id);
      if (sllAlreadyBindBg == null) {
        break missingId;
      }

      id = R.id.sll_code_bg;
      ShapeConstraintLayout sllCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (sllCodeBg == null) {
        break missingId;
      }

      id = R.id.sll_email_bg;
      ShapeLinearLayout sllEmailBg = ViewBindings.findChildViewById(rootView, id);
      if (sllEmailBg == null) {
        break missingId;
      }

      id = R.id.stv_change;
      ShapeTextView stvChange = ViewBindings.findChildViewById(rootView, id);
      if (stvChange == null) {
        break missingId;
      }

      id = R.id.stv_get_code;
      ShapeTextView stvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (stvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_already_bind;
      TextView tvAlreadyBind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      TextView tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every view was found; the cast fails with ClassCastException if the root given to bind is
      // not a ConstraintLayout.
      return new ActivityBindEmailBinding((ConstraintLayout) rootView, clBind, clUnbind,
          etAlreadyBind, etCode, etEmail, binding_includeTitle, sllAlreadyBindBg, sllCodeBg,
          sllEmailBg, stvChange, stvGetCode, tvAlreadyBind, tvBindEmail, tvCodeTitle, tvConfirm);
    }
    // Converts the ID of the first missing view into its resource name and throws
    // NullPointerException with it; later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

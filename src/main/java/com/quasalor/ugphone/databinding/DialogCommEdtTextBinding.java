/*
 * Gives typed access to the four required views of the dialog_comm_edt_text layout: two
 * ShapeTextView buttons, an AppCompatEditText and a TextView title. inflate creates the tree and
 * passes its root to bind. bind looks the views up by id in order and either builds the binding or
 * throws with the name of the first id it cannot find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogCommEdtTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView btnCommTextNo;

  @NonNull
  public final ShapeTextView btnCommTextYes;

  /**
   * Typed as the editable AppCompatEditText despite the tv prefix; the element under
   * tv_comm_text_content must be of that class.
   */
  @NonNull
  public final AppCompatEditText tvCommTextContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all four lookups succeeded, so every field is non-null.
   */
  private DialogCommEdtTextBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView btnCommTextNo, @NonNull ShapeTextView btnCommTextYes,
      @NonNull AppCompatEditText tvCommTextContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommTextNo = btnCommTextNo;
    this.btnCommTextYes = btnCommTextYes;
    this.tvCommTextContent = tvCommTextContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommEdtTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommEdtTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_comm_edt_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommEdtTextBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_comm_text_no;
      // The result is cast to ShapeTextView on assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      ShapeTextView btnCommTextNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCommTextNo == null) {
        break missingId;
      }

      id = R.id.btn_comm_text_yes;
      ShapeTextView btnCommTextYes = ViewBindings.findChildViewById(rootView, id);
      if (btnCommTextYes == null) {
        break missingId;
      }

      id = R.id.tv_comm_text_content;
      AppCompatEditText tvCommTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommTextContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after all
      // lookups passed.
      return new DialogCommEdtTextBinding((FrameLayout) rootView, btnCommTextNo, btnCommTextYes,
          tvCommTextContent, tvTitle);
    }
    // The message names the first id not found, for example the resource name of tv_title if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

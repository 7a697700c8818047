/*
 * Gives typed access to the two text views of the adapter_empty_view layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind requires both ids to resolve under that root,
 * casts the root to LinearLayout, and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class AdapterEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adapterEmptyText;

  @NonNull
  public final TextView adapterEmptyTextView;

  private AdapterEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adapterEmptyText, @NonNull TextView adapterEmptyTextView) {
    this.rootView = rootView;
    this.adapterEmptyText = adapterEmptyText;
    this.adapterEmptyTextView = adapterEmptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens through addView, so bind always
    // receives the layout root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.adapter_empty_text;
      // Looked up first, so if both text views are absent the error names adapter_empty_text.
      TextView adapterEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (adapterEmptyText == null) {
        break missingId;
      }

      id = R.id.adapter_empty_text_view;
      TextView adapterEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterEmptyTextView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new AdapterEmptyViewBinding((LinearLayout) rootView, adapterEmptyText,
          adapterEmptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

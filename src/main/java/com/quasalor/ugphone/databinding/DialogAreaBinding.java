/*
 * Gives typed access to dialog_area, a FrameLayout root containing one RecyclerView. inflate
 * creates the layout detached, adds it to parent only when attachToParent is true, and passes the
 * root to bind. bind finds the list by id and builds the holder, or throws with the list id's
 * resource name when it is absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private DialogAreaBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so when the labelled block is left early id is R.id.rv.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id = R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, and a root of another class throws
      // ClassCastException.
      return new DialogAreaBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

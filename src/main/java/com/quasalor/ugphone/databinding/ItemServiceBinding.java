/*
 * Binds the item_service layout, exposing a service name and a ping value, both shaped text views,
 * inside a FrameLayout root. Both inflate overloads send the new view to bind. Bind finds
 * tv_service_name and then tv_service_ping, and throws naming whichever is missing first.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Typed view holder for one service row. Instances are built only by bind, so both text fields are
 * always non-null.
 */
public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView tvServiceName;

  @NonNull
  public final ShapeTextView tvServicePing;

  private ItemServiceBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvServiceName,
      @NonNull ShapeTextView tvServicePing) {
    this.rootView = rootView;
    this.tvServiceName = tvServiceName;
    this.tvServicePing = tvServicePing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this row's root rather than the parent. The
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // With attachToParent true, parent has to be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path below report exactly the view that was
      // not found.
      id = R.id.tv_service_name;
      ShapeTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_ping;
      ShapeTextView tvServicePing = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePing == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemServiceBinding((FrameLayout) rootView, tvServiceName, tvServicePing);
    }
    // For example, a missing tv_service_ping yields a message ending in id/tv_service_ping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_str layout, a LinearLayout root holding one text view, to typed fields; both
 * inflate overloads end in bind, which throws with the missing view's name if tv_item_str is
 * absent.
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

public final class ItemStrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemStr;

  private ItemStrBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemStr) {
    this.rootView = rootView;
    this.tvItemStr = tvItemStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; with attachToParent true the view is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_item_str;
      TextView tvItemStr = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStr == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, since the cast follows a
      // successful lookup.
      return new ItemStrBinding((LinearLayout) rootView, tvItemStr);
    }
    // The only ID that can reach here is tv_item_str.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

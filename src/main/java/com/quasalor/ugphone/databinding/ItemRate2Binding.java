/*
 * Wraps the item_rate_2 layout, exposing one TextView under a FrameLayout root. Both inflate
 * overloads end in bind, which finds the text view or throws naming its ID.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemRate2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemHangTime;

  private ItemRate2Binding(@NonNull FrameLayout rootView, @NonNull TextView tvItemHangTime) {
    this.rootView = rootView;
    this.tvItemHangTime = tvItemHangTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, the addView below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rate_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRate2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_hang_time;
      // The lookup searches descendants of the root, so the text view must sit below it, not be
      // the root.
      TextView tvItemHangTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHangTime == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing text view is reported before a wrong
      // root type.
      return new ItemRate2Binding((FrameLayout) rootView, tvItemHangTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

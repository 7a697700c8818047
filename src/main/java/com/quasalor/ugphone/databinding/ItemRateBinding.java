/*
 * Has the same shape as ItemRate2Binding, but inflates item_rate. It exposes one TextView under a
 * FrameLayout root and throws if that view is absent.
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

public final class ItemRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemHangTime;

  private ItemRateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItemHangTime) {
    this.rootView = rootView;
    this.tvItemHangTime = tvItemHangTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent supplies layout params without attaching. An attach request needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_hang_time;
      // A null here means the inflated tree has no descendant with tv_item_hang_time, and control
      // goes to the error path.
      TextView tvItemHangTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHangTime == null) {
        break missingId;
      }

      return new ItemRateBinding((FrameLayout) rootView, tvItemHangTime);
    }
    // getResourceName turns the failed numeric ID into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the widget_tips_toast layout, a FrameLayout root that must contain a TextView with ID
 * tip_toast_txt; inflation runs through bind, which returns both views together or throws naming
 * the absent ID.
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

public final class WidgetTipsToastBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a FrameLayout or binding throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipToastTxt;

  private WidgetTipsToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tipToastTxt) {
    this.rootView = rootView;
    this.tipToastTxt = tipToastTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; if attachToParent is true it must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.widget_tips_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipsToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip_toast_txt;
      TextView tipToastTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipToastTxt == null) {
        break missingId;
      }

      return new WidgetTipsToastBinding((FrameLayout) rootView, tipToastTxt);
    }
    // Only the tip_toast_txt lookup can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

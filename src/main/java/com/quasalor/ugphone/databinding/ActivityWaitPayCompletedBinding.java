/*
 * Gives typed access to the three views of the activity_wait_pay_completed layout. The inflate
 * overloads inflate the layout and hand the root to bind. bind requires each of the three ids to
 * be present before it builds the binding, and it fails with the first missing id otherwise.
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

public final class ActivityWaitPayCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackHome;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvOrderCode;

  private ActivityWaitPayCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackHome, @NonNull TextView tvConnectService,
      @NonNull TextView tvOrderCode) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.tvConnectService = tvConnectService;
    this.tvOrderCode = tvOrderCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitPayCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitPayCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for LayoutParams and attaches manually, so the root passed
    // to bind is the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wait_pay_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitPayCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_back_home;
      // Checked first, so if this view and tv_order_code are both absent, only btn_back_home
      // appears in the error.
      TextView btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.tv_connect_service;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class fails here with
      // ClassCastException after all three lookups succeeded.
      return new ActivityWaitPayCompletedBinding((LinearLayout) rootView, btnBackHome,
          tvConnectService, tvOrderCode);
    }
    // The numeric id left by the break is resolved to its resource name so the exception text
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_ag_device_desc layout, giving typed access to a Button, a LinearLayout and two
 * TextViews found by ID under the root LinearLayout. bind resolves the four children in order and
 * throws, naming the first absent one, so every field of a returned instance is non-null. Both
 * inflate overloads end in bind.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemAgDeviceDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnItemGo;

  @NonNull
  public final LinearLayout llBtnGo;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ItemAgDeviceDescBinding(@NonNull LinearLayout rootView, @NonNull Button btnItemGo,
      @NonNull LinearLayout llBtnGo, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.btnItemGo = btnItemGo;
    this.llBtnGo = llBtnGo;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgDeviceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgDeviceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; letting it attach would return parent,
    // not the item's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_ag_device_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgDeviceDescBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // Checks run btn_item_go, ll_btn_go, tv_device_id, then tv_device_status; if only
    // tv_device_status is absent, three lookups succeed and the message names tv_device_status.
    missingId: {
      id = R.id.btn_item_go;
      Button btnItemGo = ViewBindings.findChildViewById(rootView, id);
      if (btnItemGo == null) {
        break missingId;
      }

      id = R.id.ll_btn_go;
      LinearLayout llBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGo == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      return new ItemAgDeviceDescBinding((LinearLayout) rootView, btnItemGo, llBtnGo, tvDeviceId,
          tvDeviceStatus);
    }
    // Reached only through a break; getResourceName renders id as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

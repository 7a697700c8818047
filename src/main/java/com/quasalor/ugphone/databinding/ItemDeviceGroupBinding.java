/*
 * Binds the item_device_group layout, whose root is a LinearLayout, to typed fields: the root
 * itself plus three children found by id. inflate creates the layout and passes its root to bind.
 * bind fills the fields or throws NullPointerException naming the first id it could not find, so
 * every constructed binding has all four fields set.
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

public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child: bind casts rootView into it, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout btnItemDeviceGroup;

  /**
   * Declared as plain View, so any view class under button_view_line is accepted by bind.
   */
  @NonNull
  public final View buttonViewLine;

  @NonNull
  public final View topViewLine;

  @NonNull
  public final TextView tvDeviceGroupName;

  private ItemDeviceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemDeviceGroup, @NonNull View buttonViewLine,
      @NonNull View topViewLine, @NonNull TextView tvDeviceGroupName) {
    this.rootView = rootView;
    this.btnItemDeviceGroup = btnItemDeviceGroup;
    this.buttonViewLine = buttonViewLine;
    this.topViewLine = topViewLine;
    this.tvDeviceGroupName = tvDeviceGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked.
      LinearLayout btnItemDeviceGroup = (LinearLayout) rootView;

      id = R.id.button_view_line;
      View buttonViewLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewLine == null) {
        break missingId;
      }

      id = R.id.top_view_line;
      View topViewLine = ViewBindings.findChildViewById(rootView, id);
      if (topViewLine == null) {
        break missingId;
      }

      id = R.id.tv_device_group_name;
      TextView tvDeviceGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceGroupName == null) {
        break missingId;
      }

      return new ItemDeviceGroupBinding((LinearLayout) rootView, btnItemDeviceGroup,
          buttonViewLine, topViewLine, tvDeviceGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

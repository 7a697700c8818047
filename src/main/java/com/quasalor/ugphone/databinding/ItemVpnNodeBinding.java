/*
 * Connects the item_vpn_node layout to typed fields. inflate builds the view tree and bind
 * resolves the required CheckBox and name TextView under a ShapeFrameLayout root. It throws on the
 * first one that is absent. flItemVpnNode is the root itself, so it and getRoot() refer to one
 * view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;

public final class ItemVpnNodeBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final CheckBox cbVpn;

  @NonNull
  public final ShapeFrameLayout flItemVpnNode;

  @NonNull
  public final TextView tvVpnName;

  private ItemVpnNodeBinding(@NonNull ShapeFrameLayout rootView, @NonNull CheckBox cbVpn,
      @NonNull ShapeFrameLayout flItemVpnNode, @NonNull TextView tvVpnName) {
    this.rootView = rootView;
    this.cbVpn = cbVpn;
    this.flItemVpnNode = flItemVpnNode;
    this.tvVpnName = tvVpnName;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters on the root. The
    // manual addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vpn_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnNodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run cb_vpn first, then tv_vpn_name, and id is set before each. If both are
    // missing, the error names cb_vpn.
    missingId: {
      id = R.id.cb_vpn;
      CheckBox cbVpn = ViewBindings.findChildViewById(rootView, id);
      if (cbVpn == null) {
        break missingId;
      }

      // This is not a search: the root is reused as the item container field. A root of another
      // type fails this cast with ClassCastException.
      ShapeFrameLayout flItemVpnNode = (ShapeFrameLayout) rootView;

      id = R.id.tv_vpn_name;
      TextView tvVpnName = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnName == null) {
        break missingId;
      }

      return new ItemVpnNodeBinding((ShapeFrameLayout) rootView, cbVpn, flItemVpnNode, tvVpnName);
    }
    // This runs only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

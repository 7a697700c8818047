/*
 * Binds the views of the dialog_select_device layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding the root and both children or throws, naming the first id it could not
 * find. Callers use getRoot as the view to show, and the public fields to reach the close control
 * and the RecyclerView.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivCloseDialog;

  @NonNull
  public final RecyclerView rvOwnedDeviceList;

  private DialogSelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivCloseDialog, @NonNull RecyclerView rvOwnedDeviceList) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rvOwnedDeviceList = rvOwnedDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for root from it, while false keeps
    // the inflater from attaching. Attaching happens below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeviceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      RelativeLayout ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rv_owned_device_list;
      RecyclerView rvOwnedDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvOwnedDeviceList == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root class fails
      // here with ClassCastException.
      return new DialogSelectDeviceBinding((LinearLayout) rootView, ivCloseDialog,
          rvOwnedDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

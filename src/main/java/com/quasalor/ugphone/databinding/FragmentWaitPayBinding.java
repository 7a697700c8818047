/*
 * Binds the wait-pay layout, a LinearLayout root whose only required child is the order list
 * RecyclerView. Both inflate overloads end in bind, which throws a NullPointerException naming
 * rv_order_list if that child is absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FragmentWaitPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrderList;

  /**
   * Private; instances come only from bind, after the list view has been found.
   */
  private FragmentWaitPayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOrderList) {
    this.rootView = rootView;
    this.rvOrderList = rvOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind casts the right object.
    View root = inflater.inflate(R.layout.fragment_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_order_list;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      return new FragmentWaitPayBinding((LinearLayout) rootView, rvOrderList);
    }
    // Reached only when the lookup returned null, so id is always R.id.rv_order_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

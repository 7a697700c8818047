/*
 * Holds the fragment_left_cloud_hang layout's LinearLayout root and four children: two TextViews,
 * a plain View and a RecyclerView. Each inflate overload inflates the layout and then calls bind.
 * bind looks up the children in a fixed order and throws on the first absent ID instead of
 * returning a partial binding.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FragmentLeftCloudHangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelHang;

  /**
   * Declared as View, so a view of any class with the ID left_back is accepted.
   */
  @NonNull
  public final View leftBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLeftTime;

  private FragmentLeftCloudHangBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelHang, @NonNull View leftBack, @NonNull RecyclerView rv,
      @NonNull TextView tvLeftTime) {
    this.rootView = rootView;
    this.btnCancelHang = btnCancelHang;
    this.leftBack = leftBack;
    this.rv = rv;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftCloudHangBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftCloudHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_left_cloud_hang, parent, false);
    // The add is done after inflation so that bind receives the layout root; a null parent with a
    // true flag throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftCloudHangBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the code after this block, where id is the ID just tried.
    missingId: {
      id = R.id.btn_cancel_hang;
      TextView btnCancelHang = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelHang == null) {
        break missingId;
      }

      id = R.id.left_back;
      View leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      // rv is the first view with that ID found below rootView; it must be a RecyclerView or the
      // assignment throws ClassCastException.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      return new FragmentLeftCloudHangBinding((LinearLayout) rootView, btnCancelHang, leftBack, rv,
          tvLeftTime);
    }
    // A missing btn_cancel_hang yields a message ending in id/btn_cancel_hang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

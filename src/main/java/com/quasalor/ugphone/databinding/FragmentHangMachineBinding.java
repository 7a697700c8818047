/*
 * Binds the fragment_hang_machine layout to nine typed view fields plus a ShapeConstraintLayout
 * root. Either inflate overload loads the layout and forwards its root to bind. bind looks up
 * every child by ID and throws at the first one that is absent; otherwise it builds the instance
 * through the private constructor. The fields are final, so a new tree needs a new bind call.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentHangMachineBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ShapeConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnHang;

  @NonNull
  public final ShapeTextView btnNoOpen;

  @NonNull
  public final ShapeLinearLayout llAvailableTime;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvCloudDownHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeDesc;

  private FragmentHangMachineBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnHang, @NonNull ShapeTextView btnNoOpen,
      @NonNull ShapeLinearLayout llAvailableTime, @NonNull RecyclerView rv,
      @NonNull ShapeTextView stvTopLine, @NonNull TextView tvAvailableTime,
      @NonNull TextView tvCloudDownHint, @NonNull TextView tvName, @NonNull TextView tvTimeDesc) {
    this.rootView = rootView;
    this.btnHang = btnHang;
    this.btnNoOpen = btnNoOpen;
    this.llAvailableTime = llAvailableTime;
    this.rv = rv;
    this.stvTopLine = stvTopLine;
    this.tvAvailableTime = tvAvailableTime;
    this.tvCloudDownHint = tvCloudDownHint;
    this.tvName = tvName;
    this.tvTimeDesc = tvTimeDesc;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHangMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the returned
    // root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHangMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing true would make it return parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_hang_machine, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHangMachineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return and leaves id set to the ID that found no view.
    missingId: {
      id = R.id.btn_hang;
      ShapeTextView btnHang = ViewBindings.findChildViewById(rootView, id);
      if (btnHang == null) {
        break missingId;
      }

      id = R.id.btn_no_open;
      ShapeTextView btnNoOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnNoOpen == null) {
        break missingId;
      }

      id = R.id.ll_available_time;
      ShapeLinearLayout llAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableTime == null) {
        break missingId;
      }

      // The first view with the ID rv found anywhere below rootView is used, even one nested
      // deeper in the tree.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      TextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_cloud_down_hint;
      TextView tvCloudDownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDownHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      // Built only after all nine lookups passed; the cast fails if rootView is not a
      // ShapeConstraintLayout.
      return new FragmentHangMachineBinding((ShapeConstraintLayout) rootView, btnHang, btnNoOpen,
          llAvailableTime, rv, stvTopLine, tvAvailableTime, tvCloudDownHint, tvName, tvTimeDesc);
    }
    // For an absent tv_time_desc, the exception text ends in id/tv_time_desc, the entry name
    // resolved from the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

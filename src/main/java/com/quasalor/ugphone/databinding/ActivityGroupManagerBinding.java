/*
 * Binds the group-management screen under a LinearLayout root. The screen holds a confirm button,
 * a title bar, a RecyclerView, an ImageView and a TextView. inflate builds the view tree and hands
 * it to bind. bind checks five children in order, wraps the title in its own binding, and builds
 * the object. The first missing child triggers a NullPointerException carrying its resource name.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSelectDeviceSure;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final ImageView ivNullBg;

  @NonNull
  public final RecyclerView rvGroupManager;

  @NonNull
  public final TextView tvNullGroup;

  /**
   * Called only from bind, once all five lookups have succeeded, so every field holds a non-null
   * view.
   */
  private ActivityGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnSelectDeviceSure, @NonNull IncludeTitleLineBinding includeTitle,
      @NonNull ImageView ivNullBg, @NonNull RecyclerView rvGroupManager,
      @NonNull TextView tvNullGroup) {
    this.rootView = rootView;
    this.btnSelectDeviceSure = btnSelectDeviceSure;
    this.includeTitle = includeTitle;
    this.ivNullBg = ivNullBg;
    this.rvGroupManager = rvGroupManager;
    this.tvNullGroup = tvNullGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts to
    // LinearLayout. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This button is checked first, so if it and any later view are both missing,
      // btn_select_device_sure is the ID reported.
      id = R.id.btn_select_device_sure;
      ShapeTextView btnSelectDeviceSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDeviceSure == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title binding is built only after its null check, so IncludeTitleLineBinding.bind is
      // never given null.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.iv_null_bg;
      ImageView ivNullBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNullBg == null) {
        break missingId;
      }

      id = R.id.rv_group_manager;
      RecyclerView rvGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupManager == null) {
        break missingId;
      }

      id = R.id.tv_null_group;
      TextView tvNullGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNullGroup == null) {
        break missingId;
      }

      return new ActivityGroupManagerBinding((LinearLayout) rootView, btnSelectDeviceSure,
          binding_includeTitle, ivNullBg, rvGroupManager, tvNullGroup);
    }
    // getResourceName yields the package:type/entry form of the ID, so a missing list would report
    // a name ending in id/rv_group_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

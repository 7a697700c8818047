/*
 * Holds direct references to the views of the one-click change-device layout, so callers need not
 * look them up again. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind on a view already inflated from that layout. bind resolves
 * every required child by id and only then builds the immutable holder. The first missing child
 * stops construction with a NullPointerException naming its id, and a root that is not a
 * ShapeLinearLayout fails the cast in bind.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentOneClickChangeDeviceBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the same object passed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btnChangeDevice;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final RecyclerView rvChangeReason;

  @NonNull
  public final TextView tvAttentionMsg;

  @NonNull
  public final TextView tvTextTotal;

  @NonNull
  public final TextView tvTitleAttention;

  @NonNull
  public final TextView tvTitleReplaceReason;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOneClickChangeDeviceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btnChangeDevice, @NonNull EditText etOtherReason,
      @NonNull RecyclerView rvChangeReason, @NonNull TextView tvAttentionMsg,
      @NonNull TextView tvTextTotal, @NonNull TextView tvTitleAttention,
      @NonNull TextView tvTitleReplaceReason) {
    this.rootView = rootView;
    this.btnChangeDevice = btnChangeDevice;
    this.etOtherReason = etOtherReason;
    this.rvChangeReason = rvChangeReason;
    this.tvAttentionMsg = tvAttentionMsg;
    this.tvTextTotal = tvTextTotal;
    this.tvTitleAttention = tvTitleAttention;
    this.tvTitleReplaceReason = tvTitleReplaceReason;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneClickChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentOneClickChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching with false lets the parent supply layout parameters, and
    // inflate returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_one_click_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneClickChangeDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below with id still holding the
    // id that failed, so the error names exactly that view.
    missingId: {
      id = R.id.btn_change_device;
      // findChildViewById searches beneath rootView; null means this layout has no view with that
      // id.
      ShapeTextView btnChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDevice == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.rv_change_reason;
      RecyclerView rvChangeReason = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeReason == null) {
        break missingId;
      }

      id = R.id.tv_attention_msg;
      TextView tvAttentionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionMsg == null) {
        break missingId;
      }

      // Example: if tv_text_total is absent, the first four lookups succeed, id is then
      // R.id.tv_text_total, the break skips the two remaining checks, and the message ends with
      // that view's resource name.
      id = R.id.tv_text_total;
      TextView tvTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTotal == null) {
        break missingId;
      }

      id = R.id.tv_title_attention;
      TextView tvTitleAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAttention == null) {
        break missingId;
      }

      id = R.id.tv_title_replace_reason;
      TextView tvTitleReplaceReason = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReplaceReason == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root of any other type throws
      // ClassCastException here.
      return new FragmentOneClickChangeDeviceBinding((ShapeLinearLayout) rootView, btnChangeDevice,
          etOtherReason, rvChangeReason, tvAttentionMsg, tvTextTotal, tvTitleAttention,
          tvTitleReplaceReason);
    }
    // getResourceName turns the int id back into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

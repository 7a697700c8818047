/*
 * Gives typed references to the views of the fragment_me layout. The inflate methods load that
 * layout and pass its root to bind. bind looks up seven child views by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDiamond;

  @NonNull
  public final ImageView btnNotice;

  @NonNull
  public final LinearLayout llMeHead;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvMeId;

  @NonNull
  public final TextView tvMePhone;

  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnDiamond,
      @NonNull ImageView btnNotice, @NonNull LinearLayout llMeHead, @NonNull RecyclerView rv,
      @NonNull TextView tvDiamond, @NonNull TextView tvMeId, @NonNull TextView tvMePhone) {
    this.rootView = rootView;
    this.btnDiamond = btnDiamond;
    this.btnNotice = btnNotice;
    this.llMeHead = llMeHead;
    this.rv = rv;
    this.tvDiamond = tvDiamond;
    this.tvMeId = tvMeId;
    this.tvMePhone = tvMePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view separately, so the returned root is the
    // layout's own root rather than parent. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor. Lookups run in
    // field order, so if both btn_diamond and tv_me_id are missing, the error names btn_diamond.
    missingId: {
      id = R.id.btn_diamond;
      FrameLayout btnDiamond = ViewBindings.findChildViewById(rootView, id);
      if (btnDiamond == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      ImageView btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.ll_me_head;
      LinearLayout llMeHead = ViewBindings.findChildViewById(rootView, id);
      if (llMeHead == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_me_id;
      TextView tvMeId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeId == null) {
        break missingId;
      }

      id = R.id.tv_me_phone;
      TextView tvMePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMePhone == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, btnDiamond, btnNotice, llMeHead, rv,
          tvDiamond, tvMeId, tvMePhone);
    }
    // getResourceName turns the failing int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the fragment_function_menu layout. Both inflate
 * overloads load that layout and pass the new tree to bind. bind finds all eleven required
 * children by ID before it calls the private constructor, and code that already holds an inflated
 * tree can call bind directly. Every field points into the one tree that getRoot returns.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentFunctionMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot with the narrowed ShapeLinearLayout
   * type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ConstraintLayout llExpiringText;

  @NonNull
  public final RecyclerView rvFunctionMenu;

  @NonNull
  public final ShapeConstraintLayout sclExpireIcon;

  @NonNull
  public final ShapeTextView stvExpiredTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final TextView tvSerialNum;

  @NonNull
  public final TextView tvTitleSerialNum;

  /**
   * Private, so bind is the only way in, and bind has already found every argument; nothing is
   * checked again here.
   */
  private FragmentFunctionMenuBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivPhone, @NonNull ImageView ivRename, @NonNull ConstraintLayout llExpiringText,
      @NonNull RecyclerView rvFunctionMenu, @NonNull ShapeConstraintLayout sclExpireIcon,
      @NonNull ShapeTextView stvExpiredTime, @NonNull TextView tvDesc,
      @NonNull TextView tvFunctionTitle, @NonNull TextView tvSerialNum,
      @NonNull TextView tvTitleSerialNum) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivPhone = ivPhone;
    this.ivRename = ivRename;
    this.llExpiringText = llExpiringText;
    this.rvFunctionMenu = rvFunctionMenu;
    this.sclExpireIcon = sclExpireIcon;
    this.stvExpiredTime = stvExpiredTime;
    this.tvDesc = tvDesc;
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvSerialNum = tvSerialNum;
    this.tvTitleSerialNum = tvTitleSerialNum;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to build LayoutParams
    // from; use the three-argument form when they must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent build LayoutParams for the root. It also keeps
    // the returned view as the layout root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_function_menu, parent, false);
    // If attachToParent is true, parent must not be null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block early with id still holding the ID that was just
    // missed, and the code after the block reports that ID.
    missingId: {
      // Check order decides the report: with both iv_phone and tv_desc absent, the break fires at
      // iv_phone and tv_desc is never looked up.
      id = R.id.iv_copy;
      // The search covers views below rootView; a match whose type differs from the declared
      // variable fails with ClassCastException at this assignment.
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ll_expiring_text;
      ConstraintLayout llExpiringText = ViewBindings.findChildViewById(rootView, id);
      if (llExpiringText == null) {
        break missingId;
      }

      id = R.id.rv_function_menu;
      RecyclerView rvFunctionMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctionMenu == null) {
        break missingId;
      }

      id = R.id.scl_expire_icon;
      ShapeConstraintLayout sclExpireIcon = ViewBindings.findChildViewById(rootView, id);
      if (sclExpireIcon == null) {
        break missingId;
      }

      id = R.id.stv_expired_time;
      ShapeTextView stvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (stvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextView tvFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_serial_num;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      id = R.id.tv_title_serial_num;
      TextView tvTitleSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSerialNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires rootView to be the
      // layout's top ShapeLinearLayout.
      return new FragmentFunctionMenuBinding((ShapeLinearLayout) rootView, ivCopy, ivPhone,
          ivRename, llExpiringText, rvFunctionMenu, sclExpireIcon, stvExpiredTime, tvDesc,
          tvFunctionTitle, tvSerialNum, tvTitleSerialNum);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in id/iv_rename
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the item_vip_rv layout to typed fields, with a ShapeConstraintLayout root. inflate
 * builds the tree from the resource and hands it to bind. bind takes the root as clItemVipRv and
 * then looks up four required children in order: logo image, inner LinearLayout, selection
 * ShapeView and a VipTabTextView. It throws as soon as one is missing. Since the root doubles as
 * clItemVipRv, getRoot() and that field are the same view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeView;
import com.quasalor.ugphone.utils.view.VipTabTextView;

public final class ItemVipRvBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clItemVipRv;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final LinearLayout llItemVipRv;

  @NonNull
  public final ShapeView svSelectLine;

  @NonNull
  public final VipTabTextView tvVipName;

  private ItemVipRvBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clItemVipRv, @NonNull ImageView ivVipLogo,
      @NonNull LinearLayout llItemVipRv, @NonNull ShapeView svSelectLine,
      @NonNull VipTabTextView tvVipName) {
    this.rootView = rootView;
    this.clItemVipRv = clItemVipRv;
    this.ivVipLogo = ivVipLogo;
    this.llItemVipRv = llItemVipRv;
    this.svSelectLine = svSelectLine;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters resolve against it, while
    // attachToParent false defers attaching to the explicit addView below. That call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vip_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the four lookups, so when the block is left early it holds
    // the ID that failed. For example, a layout lacking both sv_select_line and tv_vip_name
    // reports sv_select_line, because that check comes first.
    missingId: {
      // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException before
      // any child is checked.
      ShapeConstraintLayout clItemVipRv = (ShapeConstraintLayout) rootView;

      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.ll_item_vip_rv;
      LinearLayout llItemVipRv = ViewBindings.findChildViewById(rootView, id);
      if (llItemVipRv == null) {
        break missingId;
      }

      id = R.id.sv_select_line;
      ShapeView svSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (svSelectLine == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      VipTabTextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views, which is what lets
      // every field be marked non-null.
      return new ItemVipRvBinding((ShapeConstraintLayout) rootView, clItemVipRv, ivVipLogo,
          llItemVipRv, svSelectLine, tvVipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

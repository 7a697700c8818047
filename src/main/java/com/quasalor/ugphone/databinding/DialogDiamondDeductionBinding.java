/*
 * Binds the dialog_diamond_deduction layout to typed fields: a ShapeConstraintLayout root, a
 * confirm ShapeTextView, a close image, a RecyclerView, a second ShapeTextView and two TextViews.
 * Callers get an instance from either inflate method, which inflates and then calls bind, or from
 * bind on an existing root. bind searches for the six children in the order their fields are
 * declared. It calls the private constructor only when all six are found, so every public field of
 * a returned binding is non-null.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogDiamondDeductionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * btnSure and stvTopLine share the ShapeTextView type. Each comes from its own id, btn_sure and
   * stv_top_line, so swapping them in the layout would bind the wrong view without any error.
   */
  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvTitleText;

  private DialogDiamondDeductionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnSure, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull ShapeTextView stvTopLine, @NonNull TextView tvDiamondBalance,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.rv = rv;
    this.stvTopLine = stvTopLine;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens below with addView, and bind
    // always gets the inflated root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_diamond_deduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondDeductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup and left unchanged on break, which lets the code after
    // this block report exactly the view that was not found. For example, a layout that has
    // btn_sure and iv_close but no rv fails here with rv's name.
    missingId: {
      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Reached after six successful lookups. The root cast throws ClassCastException unless the
      // layout root is a ShapeConstraintLayout.
      return new DialogDiamondDeductionBinding((ShapeConstraintLayout) rootView, btnSure, ivClose,
          rv, stvTopLine, tvDiamondBalance, tvTitleText);
    }
    // getResourceName turns the int id into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

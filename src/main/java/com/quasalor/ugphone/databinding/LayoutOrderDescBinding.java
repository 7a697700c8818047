/*
 * Binds the views of the layout_order_desc layout to typed fields. The two inflate methods build
 * the view tree from that layout, and bind then looks up twelve required children by id: four
 * LinearLayoutCompat rows and eight TextViews. bind throws on the first one it cannot find, so a
 * binding only exists when all twelve are present. Every field is final and is set once in the
 * private constructor, which only bind calls. The root itself must be a LinearLayoutCompat,
 * because bind casts it.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutOrderDescBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, after it is cast; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llFirst;

  @NonNull
  public final LinearLayoutCompat llFour;

  @NonNull
  public final LinearLayoutCompat llSecond;

  @NonNull
  public final LinearLayoutCompat llThird;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationDesc;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityDesc;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvSpecificationDesc;

  private LayoutOrderDescBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llFirst, @NonNull LinearLayoutCompat llFour,
      @NonNull LinearLayoutCompat llSecond, @NonNull LinearLayoutCompat llThird,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationDesc,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityDesc,
      @NonNull TextView tvSpecification, @NonNull TextView tvSpecificationDesc) {
    this.rootView = rootView;
    this.llFirst = llFirst;
    this.llFour = llFour;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.tvDuration = tvDuration;
    this.tvDurationDesc = tvDurationDesc;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftTitle = tvGiftTitle;
    this.tvQuantity = tvQuantity;
    this.tvQuantityDesc = tvQuantityDesc;
    this.tvSpecification = tvSpecification;
    this.tvSpecificationDesc = tvSpecificationDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching to the three-argument form, so the caller must place the
   * returned root in a container itself.
   */
  @NonNull
  public static LayoutOrderDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only shapes the root's
   * layout parameters. Attaching happens separately below, and only when attachToParent is true.
   */
  @NonNull
  public static LayoutOrderDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in both cases, so bind always receives the layout's own root
    // view rather than the parent.
    View root = inflater.inflate(R.layout.layout_order_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the declaration order: first the rows ll_first, ll_four, ll_second and
    // ll_third, then the text views. If ll_second and tv_quantity were both absent, the loop would
    // stop at ll_second, and only ll_second would appear in the message.
    missingId: {
      id = R.id.ll_first;
      LinearLayoutCompat llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayoutCompat llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayoutCompat llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayoutCompat llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_desc;
      TextView tvDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_desc;
      TextView tvQuantityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityDesc == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_specification_desc;
      TextView tvSpecificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationDesc == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast makes a root of any type
      // other than LinearLayoutCompat fail here with ClassCastException.
      return new LayoutOrderDescBinding((LinearLayoutCompat) rootView, llFirst, llFour, llSecond,
          llThird, tvDuration, tvDurationDesc, tvGiftDesc, tvGiftTitle, tvQuantity,
          tvQuantityDesc, tvSpecification, tvSpecificationDesc);
    }
    // Runs only after a break. At that point id still holds the lookup that failed, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

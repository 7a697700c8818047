/*
 * Connects the item_wait_pay layout to three typed TextViews for duration, quantity and
 * specification text under a LinearLayout root. inflate creates the tree from the layout resource
 * and passes its root to bind, which checks all three IDs in turn and wraps them with the root. No
 * field here aliases the root.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemWaitPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDurationDesc;

  @NonNull
  public final TextView tvQuantityDesc;

  @NonNull
  public final TextView tvSpecificationDesc;

  private ItemWaitPayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDurationDesc,
      @NonNull TextView tvQuantityDesc, @NonNull TextView tvSpecificationDesc) {
    this.rootView = rootView;
    this.tvDurationDesc = tvDurationDesc;
    this.tvQuantityDesc = tvQuantityDesc;
    this.tvSpecificationDesc = tvSpecificationDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is a separate addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go duration, quantity, then specification, and id is updated before each. Leaving
    // the block early therefore keeps the first missing ID; for example, with only
    // tv_quantity_desc absent the duration check passes and the message names tv_quantity_desc.
    missingId: {
      id = R.id.tv_duration_desc;
      TextView tvDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDesc == null) {
        break missingId;
      }

      id = R.id.tv_quantity_desc;
      TextView tvQuantityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityDesc == null) {
        break missingId;
      }

      id = R.id.tv_specification_desc;
      TextView tvSpecificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificationDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child check has passed. A wrong
      // root type therefore surfaces as ClassCastException only when all three children were
      // found.
      return new ItemWaitPayBinding((LinearLayout) rootView, tvDurationDesc, tvQuantityDesc,
          tvSpecificationDesc);
    }
    // The failing ID is resolved to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_root_white_list layout. inflate builds the tree from that layout
 * and passes it to bind, which finds five required children by id in a fixed order, wraps
 * include_title in an IncludeTitleLineBinding, and hands them to the private constructor. The
 * first absent child stops the lookups and is reported by resource name in a NullPointerException.
 * The root must be a LinearLayout for the final cast.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityRootWhiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ShapeTextView btnSure;

  @NonNull
  public final EditText etSearch;

  /**
   * Holds the nested binding built from the include_title view, not the view itself.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final RecyclerView recycler;

  private ActivityRootWhiteListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSearch, @NonNull ShapeTextView btnSure, @NonNull EditText etSearch,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSure = btnSure;
    this.etSearch = etSearch;
    this.includeTitle = includeTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, which bind needs, while
    // the parent still supplies its layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_root_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootWhiteListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built before recycler is looked up, so an exception from the nested bind surfaces before a
      // missing recycler could be reported.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityRootWhiteListBinding((LinearLayout) rootView, btnSearch, btnSure, etSearch,
          binding_includeTitle, recycler);
    }
    // If both et_search and recycler were absent, only et_search is reported, since the break
    // happens at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_title_line_5 layout. bind looks up three children by ID, and the root
 * LinearLayout is exposed both through getRoot and as llTitleLine5. The inflate overloads inflate
 * the layout and pass its root to bind, which throws if btn_skip, title_left_img or title_tv
 * cannot be found.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class IncludeTitleLine5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout llTitleLine5;

  @NonNull
  public final ImageButton titleLeftImg;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind, which passes rootView for both the root and the llTitleLine5
   * parameters.
   */
  private IncludeTitleLine5Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull LinearLayout llTitleLine5, @NonNull ImageButton titleLeftImg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.llTitleLine5 = llTitleLine5;
    this.titleLeftImg = titleLeftImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleLine5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLine5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is not allowed to attach, since that would
    // make it return parent. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.include_title_line_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLine5Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the child search never examines rootView itself;
      // a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llTitleLine5 = (LinearLayout) rootView;

      id = R.id.title_left_img;
      ImageButton titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new IncludeTitleLine5Binding((LinearLayout) rootView, btnSkip, llTitleLine5,
          titleLeftImg, titleTv);
    }
    // id still holds the first ID whose lookup returned null; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

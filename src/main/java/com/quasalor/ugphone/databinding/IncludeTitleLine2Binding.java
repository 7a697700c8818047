/*
 * Binds the include_title_line_2 layout, exposing its root LinearLayout, an ImageButton and a
 * TextView as non-null fields. Construction goes from inflate to bind, which checks both children
 * and throws, naming the first one it cannot find.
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

public final class IncludeTitleLine2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton appLeftIcon;

  @NonNull
  public final TextView appTitle;

  private IncludeTitleLine2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton appLeftIcon, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.appLeftIcon = appLeftIcon;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, because an
    // attaching inflate returns parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.include_title_line_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLine2Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that child, so the
    // code after the block knows which one was missing; success returns from inside and never
    // reaches the throw.
    missingId: {
      id = R.id.app_left_icon;
      ImageButton appLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (appLeftIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      return new IncludeTitleLine2Binding((LinearLayout) rootView, appLeftIcon, appTitle);
    }
    // getResourceName yields the package:type/entry form of the ID, giving a readable name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_countdown_clock_digit layout: a FrameLayout root, four FrameLayout panels named
 * front and back, upper and lower, one AlignedTextView paired by name with each panel, and a
 * divider view. Both inflate overloads hand the inflated root to bind, which checks the nine IDs
 * one by one and throws on the first absent ID. Every field of a returned binding is therefore
 * set.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.fliptimeview.AlignedTextView;

public final class ViewCountdownClockDigitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backLower;

  @NonNull
  public final AlignedTextView backLowerText;

  @NonNull
  public final FrameLayout backUpper;

  @NonNull
  public final AlignedTextView backUpperText;

  /**
   * Typed as a plain View, so the divider lookup succeeds for any view class carrying the
   * digitDivider ID; only the panels and texts require specific types.
   */
  @NonNull
  public final View digitDivider;

  @NonNull
  public final FrameLayout frontLower;

  @NonNull
  public final AlignedTextView frontLowerText;

  @NonNull
  public final FrameLayout frontUpper;

  @NonNull
  public final AlignedTextView frontUpperText;

  private ViewCountdownClockDigitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backLower, @NonNull AlignedTextView backLowerText,
      @NonNull FrameLayout backUpper, @NonNull AlignedTextView backUpperText,
      @NonNull View digitDivider, @NonNull FrameLayout frontLower,
      @NonNull AlignedTextView frontLowerText, @NonNull FrameLayout frontUpper,
      @NonNull AlignedTextView frontUpperText) {
    this.rootView = rootView;
    this.backLower = backLower;
    this.backLowerText = backLowerText;
    this.backUpper = backUpper;
    this.backUpperText = backUpperText;
    this.digitDivider = digitDivider;
    this.frontLower = frontLower;
    this.frontLowerText = frontLowerText;
    this.frontUpper = frontUpper;
    this.frontUpperText = frontUpperText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached by the inflater, so
    // bind receives the FrameLayout root. When attachToParent is true, the root is then added to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_countdown_clock_digit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownClockDigitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backLower, backLowerText, backUpper, backUpperText, digitDivider, frontLower,
    // frontLowerText, frontUpper, frontUpperText. Because id is updated before each lookup, when
    // both frontLower and frontUpper are absent the exception names only frontLower, the first one
    // reached.
    missingId: {
      id = R.id.backLower;
      FrameLayout backLower = ViewBindings.findChildViewById(rootView, id);
      if (backLower == null) {
        break missingId;
      }

      id = R.id.backLowerText;
      AlignedTextView backLowerText = ViewBindings.findChildViewById(rootView, id);
      if (backLowerText == null) {
        break missingId;
      }

      id = R.id.backUpper;
      FrameLayout backUpper = ViewBindings.findChildViewById(rootView, id);
      if (backUpper == null) {
        break missingId;
      }

      id = R.id.backUpperText;
      AlignedTextView backUpperText = ViewBindings.findChildViewById(rootView, id);
      if (backUpperText == null) {
        break missingId;
      }

      id = R.id.digitDivider;
      View digitDivider = ViewBindings.findChildViewById(rootView, id);
      if (digitDivider == null) {
        break missingId;
      }

      id = R.id.frontLower;
      FrameLayout frontLower = ViewBindings.findChildViewById(rootView, id);
      if (frontLower == null) {
        break missingId;
      }

      id = R.id.frontLowerText;
      AlignedTextView frontLowerText = ViewBindings.findChildViewById(rootView, id);
      if (frontLowerText == null) {
        break missingId;
      }

      id = R.id.frontUpper;
      FrameLayout frontUpper = ViewBindings.findChildViewById(rootView, id);
      if (frontUpper == null) {
        break missingId;
      }

      id = R.id.frontUpperText;
      AlignedTextView frontUpperText = ViewBindings.findChildViewById(rootView, id);
      if (frontUpperText == null) {
        break missingId;
      }

      // All nine children are non-null at this point; the root must itself be a FrameLayout or the
      // cast throws ClassCastException.
      return new ViewCountdownClockDigitBinding((FrameLayout) rootView, backLower, backLowerText,
          backUpper, backUpperText, digitDivider, frontLower, frontLowerText, frontUpper,
          frontUpperText);
    }
    // Turns the failing ID into its printable resource name for the message; getResourceName
    // itself throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

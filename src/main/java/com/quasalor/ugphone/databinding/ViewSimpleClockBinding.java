/*
 * Binds the view_simple_clock layout: a LinearLayout root containing six CountDownDigit views, a
 * first and a second digit for each of hours, minutes and seconds. Both inflate overloads pass the
 * inflated root to bind, which resolves the six IDs in order and throws on the first absent one. A
 * returned binding always holds all six digits, and callers reach each one through its public
 * final field.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.fliptimeview.CountDownDigit;

public final class ViewSimpleClockBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so binding a differently
   * typed root fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownDigit firstDigitHours;

  @NonNull
  public final CountDownDigit firstDigitMinute;

  @NonNull
  public final CountDownDigit firstDigitSecond;

  @NonNull
  public final CountDownDigit secondDigitHours;

  @NonNull
  public final CountDownDigit secondDigitMinute;

  @NonNull
  public final CountDownDigit secondDigitSecond;

  private ViewSimpleClockBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownDigit firstDigitHours, @NonNull CountDownDigit firstDigitMinute,
      @NonNull CountDownDigit firstDigitSecond, @NonNull CountDownDigit secondDigitHours,
      @NonNull CountDownDigit secondDigitMinute, @NonNull CountDownDigit secondDigitSecond) {
    this.rootView = rootView;
    this.firstDigitHours = firstDigitHours;
    this.firstDigitMinute = firstDigitMinute;
    this.firstDigitSecond = firstDigitSecond;
    this.secondDigitHours = secondDigitHours;
    this.secondDigitMinute = secondDigitMinute;
    this.secondDigitSecond = secondDigitSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleClockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind needs.
    // Attaching happens below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_simple_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleClockBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that breaking out leaves it on the failing ID; with
    // firstDigitHours present and firstDigitMinute absent, the message carries the resource name
    // of R.id.firstDigitMinute.
    missingId: {
      id = R.id.firstDigitHours;
      CountDownDigit firstDigitHours = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitHours == null) {
        break missingId;
      }

      id = R.id.firstDigitMinute;
      CountDownDigit firstDigitMinute = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitMinute == null) {
        break missingId;
      }

      id = R.id.firstDigitSecond;
      CountDownDigit firstDigitSecond = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitSecond == null) {
        break missingId;
      }

      id = R.id.secondDigitHours;
      CountDownDigit secondDigitHours = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitHours == null) {
        break missingId;
      }

      id = R.id.secondDigitMinute;
      CountDownDigit secondDigitMinute = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitMinute == null) {
        break missingId;
      }

      id = R.id.secondDigitSecond;
      CountDownDigit secondDigitSecond = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitSecond == null) {
        break missingId;
      }

      // Reached only after all six digit lookups return non-null views.
      return new ViewSimpleClockBinding((LinearLayout) rootView, firstDigitHours,
          firstDigitMinute, firstDigitSecond, secondDigitHours, secondDigitMinute,
          secondDigitSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the captcha dialog layout. Both inflate paths end in bind, which looks up the one required
 * child and wraps it with the FrameLayout root, or throws naming the missing id.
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

import com.quasalor.captcha.Captcha;
import com.quasalor.ugphone.R;

/**
 * Holds the captcha dialog layout, whose only bound child is the slider captcha.
 */
public final class FragmentDialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Captcha captcha;

  private FragmentDialogCaptchaBinding(@NonNull FrameLayout rootView, @NonNull Captcha captcha) {
    this.rootView = rootView;
    this.captcha = captcha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params. The root is added
    // afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before the lookup so the throw below can name the view that was absent.
      Captcha captcha = ViewBindings.findChildViewById(rootView, id = R.id.captcha);
      if (captcha == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws.
      return new FragmentDialogCaptchaBinding((FrameLayout) rootView, captcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

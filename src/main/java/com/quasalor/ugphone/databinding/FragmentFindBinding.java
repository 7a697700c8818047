/*
 * Binds the find tab layout, whose FrameLayout root holds the error page with its retry button and
 * the WebView. Both inflate paths delegate to bind, which looks up each child in a fixed order and
 * either builds the binding or throws.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Binds R.layout.fragment_find: the find tab's WebView and the error page with its retry button,
 * under a FrameLayout root.
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llErrorPage;

  @NonNull
  public final ShapeTextView stvRetry;

  @NonNull
  public final WebView webView;

  private FragmentFindBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llErrorPage,
      @NonNull ShapeTextView stvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llErrorPage = llErrorPage;
    this.stvRetry = stvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params. Attaching with a
    // null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When any lookup comes back null, the break
    // leaves the block and the message names that first missing view; later views are then not
    // looked up.
    int id;
    missingId: {
      id = R.id.ll_error_page;
      LinearLayout llErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (llErrorPage == null) {
        break missingId;
      }

      id = R.id.stv_retry;
      ShapeTextView stvRetry = ViewBindings.findChildViewById(rootView, id);
      if (stvRetry == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root is cast to FrameLayout, which
      // throws if the layout root is another type.
      return new FragmentFindBinding((FrameLayout) rootView, llErrorPage, stvRetry, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

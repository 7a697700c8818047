/*
 * Binds the LaXin variant of the web-page screen. It uses an IncludeTitleLine4Binding title rather
 * than IncludeTitleLineBinding, and it has no StatusView or separate root field. inflate builds
 * the tree, and bind checks four children in order and then builds the binding. A missing child
 * raises NullPointerException naming its resource.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityGeneralWebviewNewLaXinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the binding for the included title layout, typed IncludeTitleLine4Binding, so the
   * title's own views are reached through it.
   */
  @NonNull
  public final IncludeTitleLine4Binding includeTitle;

  @NonNull
  public final LinearLayout llErrorPage;

  @NonNull
  public final ShapeTextView stvRetry;

  @NonNull
  public final WebView webView;

  private ActivityGeneralWebviewNewLaXinBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLine4Binding includeTitle, @NonNull LinearLayout llErrorPage,
      @NonNull ShapeTextView stvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.llErrorPage = llErrorPage;
    this.stvRetry = stvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralWebviewNewLaXinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralWebviewNewLaXinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent comes back for bind.
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_general_webview_new_la_xin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralWebviewNewLaXinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_title;
      // The title is looked up as a plain View and wrapped only after the null check, so the title
      // binding never receives null.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLine4Binding binding_includeTitle = IncludeTitleLine4Binding.bind(includeTitle);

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

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all four children were found.
      return new ActivityGeneralWebviewNewLaXinBinding((LinearLayout) rootView,
          binding_includeTitle, llErrorPage, stvRetry, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

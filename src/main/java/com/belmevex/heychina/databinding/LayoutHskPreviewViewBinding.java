/*
 * Binds a layout whose NestedScrollView root contains one required LinearLayout, lnContent; both
 * inflate overloads end in bind, which checks that view exists before building the object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class LayoutHskPreviewViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout lnContent;

  private LayoutHskPreviewViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout lnContent) {
    this.rootView = rootView;
    this.lnContent = lnContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHskPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHskPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false on inflate; attachToParent true then calls addView on parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_hsk_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHskPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lnContent;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a NestedScrollView throws
      // ClassCastException.
      return new LayoutHskPreviewViewBinding((NestedScrollView) rootView, lnContent);
    }
    // Reached only when lnContent is absent; the message then names
    // com.belmevex.heychina:id/lnContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_read_sentence_and_write_paragraph layout: a FrameLayout, the included
 * explanation layout, a LinearLayout and the root itself. Both inflate overloads lead to bind,
 * which makes three ID lookups in order. bind throws naming the first view that is absent;
 * otherwise every field of the returned binding is set.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadSentenceAndWriteParagraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * This field is the cast root itself, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * The binding made from the included layout's root, so that layout's views are reached through
   * it.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentReadSentenceAndWriteParagraphBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout layoutContent,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.layoutContent = layoutContent;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceAndWriteParagraphBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceAndWriteParagraphBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root instead of the parent; attaching is done
    // below only when asked.
    View root = inflater.inflate(R.layout.fragment_read_sentence_and_write_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceAndWriteParagraphBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Cast after frame_container has been found, so a missing frame_container is reported by ID
      // even if the root has another class.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Created before view_touch is searched, right after the include's root is found.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentReadSentenceAndWriteParagraphBinding((RelativeLayout) rootView, frameContainer,
          layoutContent, binding_viewIncludeLayoutExplain, viewTouch);
    }
    // id holds the ID that was not found. For example, if only view_touch is missing, the first
    // two lookups pass and the message names view_touch's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

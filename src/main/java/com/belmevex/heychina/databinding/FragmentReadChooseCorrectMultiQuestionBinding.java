/*
 * Binds the views of the fragment_read_choose_correct_multi_question layout, including an included
 * explanation layout, to typed fields. Both inflate overloads end in bind, which looks up six
 * children by ID in a fixed order. bind throws, naming the first child that is absent, so every
 * field of a returned binding is filled. The included layout is kept as its own
 * LayoutExplainBinding rather than as a plain View.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadChooseCorrectMultiQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTitle;

  /**
   * This view is not looked up by ID: bind stores the root itself here, so this field and
   * getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView rvChoose;

  /**
   * Holds the binding built from the included layout's root, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTouch;

  @NonNull
  public final WebView webView;

  private FragmentReadChooseCorrectMultiQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTitle, @NonNull RelativeLayout layoutContent,
      @NonNull RecyclerView rvChoose, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull View viewLine, @NonNull LinearLayout viewTouch, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.layoutContent = layoutContent;
    this.rvChoose = rvChoose;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewLine = viewLine;
    this.viewTouch = viewTouch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadChooseCorrectMultiQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadChooseCorrectMultiQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout's root rather than the parent,
    // which is the view bind needs. Attaching is done below only when requested.
    View root = inflater.inflate(R.layout.fragment_read_choose_correct_multi_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadChooseCorrectMultiQuestionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root is cast only after card_title has been found, so a missing card_title is reported
      // by its ID even when the root has the wrong class.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Built as soon as the include is found, before the remaining lookups run. The field stores
      // this binding, not the raw view.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentReadChooseCorrectMultiQuestionBinding((RelativeLayout) rootView, cardTitle,
          layoutContent, rvChoose, binding_viewIncludeLayoutExplain, viewLine, viewTouch, webView);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing view
    // in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

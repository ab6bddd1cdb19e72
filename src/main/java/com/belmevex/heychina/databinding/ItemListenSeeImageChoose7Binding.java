/*
 * Wraps an inflated item_listen_see_image_choose_7 tree: a RelativeLayout root with fifteen
 * required child views. They are five FrameLayouts, their five text labels, two cards, a result
 * image, a speaker container and a WebView. Both inflate overloads end in bind, which checks every
 * ID in turn and constructs the binding only when all fifteen are found. If any is missing, a
 * NullPointerException names the first one in lookup order, and no binding is returned.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for item_listen_see_image_choose_7: the sentence shown in webviewTitle above five
 * options, btn1..btn5 each holding its label tv1..tv5.
 */
public final class ItemListenSeeImageChoose7Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn1 through btn5 and tv1 through tv5 are separate fields with no array. Code that handles the
   * options by index has to map each index to its field itself.
   */
  @NonNull
  public final FrameLayout btn1;

  @NonNull
  public final FrameLayout btn2;

  @NonNull
  public final FrameLayout btn3;

  @NonNull
  public final FrameLayout btn4;

  @NonNull
  public final FrameLayout btn5;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardHead;

  /**
   * Declared as AppCompatImageView, so iv_result must be that class or a subclass in the layout,
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final RelativeLayout relativeSpeaker;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final MaterialTextView tv3;

  @NonNull
  public final MaterialTextView tv4;

  @NonNull
  public final MaterialTextView tv5;

  /**
   * A plain android.webkit.WebView. The binding only finds it and does no WebView setup such as
   * settings or content loading.
   */
  @NonNull
  public final WebView webviewTitle;

  /**
   * Private, so bind is the only caller. It receives all sixteen references in field order and
   * stores them without further checks.
   */
  private ItemListenSeeImageChoose7Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull FrameLayout btn5, @NonNull CardView cardBottom,
      @NonNull CardView cardHead, @NonNull AppCompatImageView ivResult,
      @NonNull RelativeLayout relativeSpeaker, @NonNull MaterialTextView tv1,
      @NonNull MaterialTextView tv2, @NonNull MaterialTextView tv3, @NonNull MaterialTextView tv4,
      @NonNull MaterialTextView tv5, @NonNull WebView webviewTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.cardBottom = cardBottom;
    this.cardHead = cardHead;
    this.ivResult = ivResult;
    this.relativeSpeaker = relativeSpeaker;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenSeeImageChoose7Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root that parent's layout params even when attachToParent is
   * false. A true value also appends the root as the parent's last child.
   */
  @NonNull
  public static ItemListenSeeImageChoose7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_listen_see_image_choose_7, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenSeeImageChoose7Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // Lookups go in alphabetical field order: buttons, cards, ivResult, relativeSpeaker, labels,
    // then the WebView. With btn_3 and tv_3 both missing, the message names btn_3.
    missingId: {
      id = R.id.btn_1;
      // findChildViewById is generic, so the FrameLayout type is checked at this assignment. A
      // btn_1 of another class throws ClassCastException rather than breaking out.
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      FrameLayout btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_head;
      CardView cardHead = ViewBindings.findChildViewById(rootView, id);
      if (cardHead == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.relative_speaker;
      RelativeLayout relativeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (relativeSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      MaterialTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      MaterialTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      MaterialTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      MaterialTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.webview_title;
      // Checked last, so a layout missing only the WebView still runs fourteen successful lookups
      // before failing.
      WebView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException only after all fifteen children were found.
      return new ItemListenSeeImageChoose7Binding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          btn5, cardBottom, cardHead, ivResult, relativeSpeaker, tv1, tv2, tv3, tv4, tv5,
          webviewTitle);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

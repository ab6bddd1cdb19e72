/*
 * Wraps one inflated item_listen_see_image_choose layout and holds typed references to seventeen
 * of its views, so callers reach them without repeated lookups. Either inflate overload creates
 * the view tree and hands it to bind. bind resolves every child id and then passes the results to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The root
 * must be a RelativeLayout and all sixteen child ids must be present, otherwise bind throws and no
 * binding is created. Fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.hsk.FuriganaTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemListenSeeImageChooseBinding implements ViewBinding {
  /**
   * The inflated tree's top view, kept private and exposed through getRoot as the concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final FuriganaTextView frTitle;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivSpeaker;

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
   * Private so instances come only from bind, which has already found every argument and checked
   * that none is null.
   */
  private ItemListenSeeImageChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull FrameLayout btn5, @NonNull CardView cardBottom,
      @NonNull CardView cardHead, @NonNull FuriganaTextView frTitle,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivSpeaker,
      @NonNull RelativeLayout relativeSpeaker, @NonNull MaterialTextView tv1,
      @NonNull MaterialTextView tv2, @NonNull MaterialTextView tv3, @NonNull MaterialTextView tv4,
      @NonNull MaterialTextView tv5) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.cardBottom = cardBottom;
    this.cardHead = cardHead;
    this.frTitle = frTitle;
    this.ivResult = ivResult;
    this.ivSpeaker = ivSpeaker;
    this.relativeSpeaker = relativeSpeaker;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the covariant RelativeLayout type, so callers need no cast to use layout-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static ItemListenSeeImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so whoever later adds this view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenSeeImageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, whatever attachToParent says, so inflate returns the layout's own
    // root rather than parent and bind inspects the right tree. parent only shapes the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_listen_see_image_choose, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenSeeImageChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both btn_3 and tv_1
    // are absent, id still holds btn_3 when the block is left, so only btn_3 is named in the
    // message.
    missingId: {
      id = R.id.btn_1;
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

      id = R.id.fr_title;
      FuriganaTextView frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout, and the root type is checked only here, after the children.
      return new ItemListenSeeImageChooseBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          btn5, cardBottom, cardHead, frTitle, ivResult, ivSpeaker, relativeSpeaker, tv1, tv2, tv3,
          tv4, tv5);
    }
    // Only reached by a break, so id holds the first missing view. getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

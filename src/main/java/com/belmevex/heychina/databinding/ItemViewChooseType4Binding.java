/*
 * Collects the twenty-one child views of the item_view_choose_type_4 layout under a RelativeLayout
 * root. These are the FrameLayouts btn_1 to btn_5, the MaterialTextViews tv_1 to tv_5, and four
 * AppCompatImageViews (btn_ahead, btn_play_audio, btn_skip, iv_result). They also include the
 * CardViews card_head and card_bottom, the RelativeLayout layout_audio, the SeekBar seek_audio,
 * the text views tv_current and tv_duration, and the WebView webview_title. inflate creates the
 * layout and passes its root to bind, which checks each id in a fixed order and returns an
 * instance holding all of them or throws on the first one absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is final and set once in the private constructor from views that bind has
 * already found, so callers never see a null field.
 */
public final class ItemViewChooseType4Binding implements ViewBinding {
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
  public final AppCompatImageView btnAhead;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  @NonNull
  public final AppCompatImageView btnSkip;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardHead;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final SeekBar seekAudio;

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

  @NonNull
  public final MaterialTextView tvCurrent;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final WebView webviewTitle;

  /**
   * Arguments are positional and many share a type: five FrameLayouts, four AppCompatImageViews
   * and seven MaterialTextViews. A reordered call still compiles but would put, for example, the
   * btn_2 view into btn1, so this order must match the call at the end of bind.
   */
  private ItemViewChooseType4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btn1,
      @NonNull FrameLayout btn2, @NonNull FrameLayout btn3, @NonNull FrameLayout btn4,
      @NonNull FrameLayout btn5, @NonNull AppCompatImageView btnAhead,
      @NonNull AppCompatImageView btnPlayAudio, @NonNull AppCompatImageView btnSkip,
      @NonNull CardView cardBottom, @NonNull CardView cardHead, @NonNull AppCompatImageView ivResult,
      @NonNull RelativeLayout layoutAudio, @NonNull SeekBar seekAudio,
      @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv2, @NonNull MaterialTextView tv3,
      @NonNull MaterialTextView tv4, @NonNull MaterialTextView tv5,
      @NonNull MaterialTextView tvCurrent, @NonNull MaterialTextView tvDuration,
      @NonNull WebView webviewTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnAhead = btnAhead;
    this.btnPlayAudio = btnPlayAudio;
    this.btnSkip = btnSkip;
    this.cardBottom = cardBottom;
    this.cardHead = cardHead;
    this.ivResult = ivResult;
    this.layoutAudio = layoutAudio;
    this.seekAudio = seekAudio;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, so getRoot and every field refer to one inflated
    // tree.
    return rootView;
  }

  @NonNull
  public static ItemViewChooseType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The result is detached, and the LayoutParams
    // written on the layout's root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChooseType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the layout's own RelativeLayout root. With true, LayoutInflater
    // would return parent instead, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.item_view_choose_type_4, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChooseType4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Ids are checked in field order, btn_1 first and webview_title last. With btn_1 through btn_5
    // present but btn_ahead absent, the sixth lookup breaks and the later ids are never searched.
    missingId: {
      id = R.id.btn_1;
      // findChildViewById takes its return type from the assignment. A view that has this id but
      // belongs to another class therefore fails here with ClassCastException instead of producing
      // null.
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

      id = R.id.btn_ahead;
      AppCompatImageView btnAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnAhead == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      AppCompatImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.seek_audio;
      SeekBar seekAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekAudio == null) {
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

      id = R.id.tv_current;
      MaterialTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // webview_title is the last id checked, so it can be reported only after all twenty other
      // children were found.
      id = R.id.webview_title;
      WebView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // The root cast comes after all twenty-one lookups. A wrongly typed root with a missing
      // child still reports the missing id first, while a complete tree under a non-RelativeLayout
      // root throws ClassCastException here.
      return new ItemViewChooseType4Binding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          btnAhead, btnPlayAudio, btnSkip, cardBottom, cardHead, ivResult, layoutAudio, seekAudio,
          tv1, tv2, tv3, tv4, tv5, tvCurrent, tvDuration, webviewTitle);
    }
    // id holds the last lookup attempted, which is the missing one, e.g.
    // "com.belmevex.heychina:id/seek_audio". An id unknown to these resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

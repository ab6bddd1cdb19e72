/*
 * Holds the twenty-four child views of the item_view_choose_vertical_13 layout with its
 * RelativeLayout root. These are five numbered sets (btn_1 to btn_5, relative_1 to relative_5,
 * tv_1 to tv_5, tv_content_1 to tv_content_5) plus card_bottom, card_head, fr_title and
 * relative_speaker. inflate creates the layout and hands its root to bind. bind resolves every id
 * in a fixed order and returns an instance only when all are present, otherwise throwing for the
 * first absent one, and callers then use the public final fields.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Uses the same id names as ItemViewChooseType4Binding for btn_1 to btn_5, card_bottom, card_head
 * and tv_1 to tv_5. Lookups stay inside the root passed to bind, so each binding resolves these
 * ids within its own tree.
 */
public final class ItemViewChooseVertical13Binding implements ViewBinding {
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

  /**
   * frTitle is declared as MaterialTextView, so the view carrying fr_title must be that class or a
   * subclass for bind to accept it.
   */
  @NonNull
  public final MaterialTextView frTitle;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  @NonNull
  public final RelativeLayout relative5;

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

  @NonNull
  public final MaterialTextView tvContent1;

  @NonNull
  public final MaterialTextView tvContent2;

  @NonNull
  public final MaterialTextView tvContent3;

  @NonNull
  public final MaterialTextView tvContent4;

  @NonNull
  public final MaterialTextView tvContent5;

  /**
   * Parameters are positional: eleven MaterialTextViews, seven RelativeLayouts counting the root,
   * and five FrameLayouts. Swapping two of the same type compiles but binds the wrong view, so
   * this order must match the call at the end of bind.
   */
  private ItemViewChooseVertical13Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3,
      @NonNull FrameLayout btn4, @NonNull FrameLayout btn5, @NonNull CardView cardBottom,
      @NonNull CardView cardHead, @NonNull MaterialTextView frTitle,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull RelativeLayout relative4,
      @NonNull RelativeLayout relative5, @NonNull RelativeLayout relativeSpeaker,
      @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv2, @NonNull MaterialTextView tv3,
      @NonNull MaterialTextView tv4, @NonNull MaterialTextView tv5,
      @NonNull MaterialTextView tvContent1, @NonNull MaterialTextView tvContent2,
      @NonNull MaterialTextView tvContent3, @NonNull MaterialTextView tvContent4,
      @NonNull MaterialTextView tvContent5) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.cardBottom = cardBottom;
    this.cardHead = cardHead;
    this.frTitle = frTitle;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relative5 = relative5;
    this.relativeSpeaker = relativeSpeaker;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind received, so the root and all fields belong to one inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemViewChooseVertical13Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The returned view is detached, and the LayoutParams
    // on the layout's root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChooseVertical13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own RelativeLayout. Attaching here with true
    // would make LayoutInflater return parent instead, which bind would then search and cast.
    View root = inflater.inflate(R.layout.item_view_choose_vertical_13, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChooseVertical13Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups follow field order: buttons, cards, fr_title, the relative views, then tv_1 to tv_5
    // and tv_content_1 to tv_content_5. If only tv_content_5 is absent, all twenty-three earlier
    // lookups run before the break.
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
      MaterialTextView frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.relative_1;
      // A view with id relative_1 that is not a RelativeLayout throws ClassCastException at this
      // assignment, not the NullPointerException below.
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative_3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative_4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.relative_5;
      RelativeLayout relative5 = ViewBindings.findChildViewById(rootView, id);
      if (relative5 == null) {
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

      id = R.id.tv_content_1;
      // All tv_n ids are checked before any tv_content_n id. When tv_3 and tv_content_1 are both
      // absent, the break happens at tv_3, and tv_3 is the one reported.
      MaterialTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      MaterialTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      MaterialTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      MaterialTextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      MaterialTextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four children are found, so a missing child is
      // reported before any ClassCastException from a root that is not a RelativeLayout.
      return new ItemViewChooseVertical13Binding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          btn5, cardBottom, cardHead, frTitle, relative1, relative2, relative3, relative4,
          relative5, relativeSpeaker, tv1, tv2, tv3, tv4, tv5, tvContent1, tvContent2, tvContent3,
          tvContent4, tvContent5);
    }
    // The String reuses the label's name, which Java allows because labels and variables are
    // separate namespaces. id is the last lookup tried, so this names the missing view, e.g.
    // "com.belmevex.heychina:id/relative_speaker".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

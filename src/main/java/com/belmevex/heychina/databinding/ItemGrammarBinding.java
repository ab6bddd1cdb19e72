/*
 * Binds the item_grammar layout, exposing a CardView root and eleven required child views,
 * including a FlowLayout, a FuriganaView and several text and image views. cardGram is not looked
 * up: bind reuses the root for it, so cardGram and the root are the same object. inflate creates
 * the layout and hands the root to bind, which resolves the remaining ten IDs in order. bind
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.FuriganaView;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemGrammarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments. Changes made through
   * cardGram therefore apply to the root card.
   */
  @NonNull
  public final CardView cardGram;

  @NonNull
  public final FlowLayout flValue;

  @NonNull
  public final AppCompatImageView imaMoreDown;

  @NonNull
  public final AppCompatImageView imgSave;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final LinearLayout lineMoreDown;

  @NonNull
  public final RelativeLayout relaFlValue;

  @NonNull
  public final RelativeLayout relaGrama;

  @NonNull
  public final MaterialTextView txtExplainGrammar;

  @NonNull
  public final MaterialTextView txtHanzi;

  @NonNull
  public final MaterialTextView txtPinyin;

  /**
   * Typed as FuriganaView, unlike the other txt fields, which are MaterialTextView.
   */
  @NonNull
  public final FuriganaView txtVietsub;

  /**
   * Receives the root twice in effect: once as rootView and once as cardGram.
   */
  private ItemGrammarBinding(@NonNull CardView rootView, @NonNull CardView cardGram,
      @NonNull FlowLayout flValue, @NonNull AppCompatImageView imaMoreDown,
      @NonNull AppCompatImageView imgSave, @NonNull RelativeLayout layoutBackground,
      @NonNull LinearLayout lineMoreDown, @NonNull RelativeLayout relaFlValue,
      @NonNull RelativeLayout relaGrama, @NonNull MaterialTextView txtExplainGrammar,
      @NonNull MaterialTextView txtHanzi, @NonNull MaterialTextView txtPinyin,
      @NonNull FuriganaView txtVietsub) {
    this.rootView = rootView;
    this.cardGram = cardGram;
    this.flValue = flValue;
    this.imaMoreDown = imaMoreDown;
    this.imgSave = imgSave;
    this.layoutBackground = layoutBackground;
    this.lineMoreDown = lineMoreDown;
    this.relaFlValue = relaFlValue;
    this.relaGrama = relaGrama;
    this.txtExplainGrammar = txtExplainGrammar;
    this.txtHanzi = txtHanzi;
    this.txtPinyin = txtPinyin;
    this.txtVietsub = txtVietsub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root itself for bind. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name it.
    int id;
    // The cast below runs before any lookup, so a non-CardView root fails with ClassCastException
    // before any ID is checked.
    missingId: {
      // The root card itself is also exposed as cardGram
      CardView cardGram = (CardView) rootView;

      // The root needs no lookup, since findChildViewById searches only beneath rootView and could
      // not return the root itself. flValue is therefore the first ID resolved.
      id = R.id.fl_value;
      FlowLayout flValue = ViewBindings.findChildViewById(rootView, id);
      if (flValue == null) {
        break missingId;
      }

      id = R.id.ima_more_down;
      AppCompatImageView imaMoreDown = ViewBindings.findChildViewById(rootView, id);
      if (imaMoreDown == null) {
        break missingId;
      }

      id = R.id.img_save;
      AppCompatImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layout_background;
      RelativeLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.line_more_down;
      LinearLayout lineMoreDown = ViewBindings.findChildViewById(rootView, id);
      if (lineMoreDown == null) {
        break missingId;
      }

      id = R.id.rela_fl_value;
      RelativeLayout relaFlValue = ViewBindings.findChildViewById(rootView, id);
      if (relaFlValue == null) {
        break missingId;
      }

      id = R.id.rela_grama;
      RelativeLayout relaGrama = ViewBindings.findChildViewById(rootView, id);
      if (relaGrama == null) {
        break missingId;
      }

      id = R.id.txt_explain_grammar;
      MaterialTextView txtExplainGrammar = ViewBindings.findChildViewById(rootView, id);
      if (txtExplainGrammar == null) {
        break missingId;
      }

      id = R.id.txt_hanzi;
      MaterialTextView txtHanzi = ViewBindings.findChildViewById(rootView, id);
      if (txtHanzi == null) {
        break missingId;
      }

      id = R.id.txt_pinyin;
      MaterialTextView txtPinyin = ViewBindings.findChildViewById(rootView, id);
      if (txtPinyin == null) {
        break missingId;
      }

      id = R.id.txt_vietsub;
      FuriganaView txtVietsub = ViewBindings.findChildViewById(rootView, id);
      if (txtVietsub == null) {
        break missingId;
      }

      // rootView and cardGram are passed as the same instance.
      return new ItemGrammarBinding((CardView) rootView, cardGram, flValue, imaMoreDown, imgSave,
          layoutBackground, lineMoreDown, relaFlValue, relaGrama, txtExplainGrammar, txtHanzi,
          txtPinyin, txtVietsub);
    }
    // getResourceName maps the integer ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

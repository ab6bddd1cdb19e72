/*
 * Exposes the root CardView of the item_vocabulary layout plus twenty-three required children:
 * image views, linear and relative layouts, text views and two plain views. Each inflate overload
 * builds the tree and passes it to bind. bind looks the children up one by one, in alphabetical
 * order of their IDs, and throws a NullPointerException naming the first one missing. The private
 * constructor receives the views in that same order, and cardVoca is the root itself rather than a
 * child.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemVocabularyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind sets it to the root card, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView cardVoca;

  @NonNull
  public final ImageView imaSave;

  @NonNull
  public final ImageView imaSpeaker;

  @NonNull
  public final ImageView imaSpeaker3;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout lineDot;

  @NonNull
  public final LinearLayout lineExample;

  /**
   * Declared as RelativeLayout, unlike lineDot, lineExample and the two lineSpeaker rows. The view
   * under line_hira must be of that type, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout lineHira;

  @NonNull
  public final LinearLayout lineSpeaker2;

  @NonNull
  public final LinearLayout lineSpeaker3;

  @NonNull
  public final RelativeLayout relaContent;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeNote;

  @NonNull
  public final TextView txtExample;

  @NonNull
  public final TextView txtExamplePinyin;

  @NonNull
  public final TextView txtExampleWord;

  @NonNull
  public final TextView txtExplain;

  @NonNull
  public final TextView txtNotes;

  @NonNull
  public final TextView txtPinyin;

  @NonNull
  public final TextView txtShowExample;

  @NonNull
  public final TextView txtValueWord;

  @NonNull
  public final TextView txtVietsub;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewLine;

  /**
   * Arguments arrive in the order bind finds them. With this many parameters of the same type,
   * swapping two TextViews would still compile, so the order here and in bind's constructor call
   * must match the fields.
   */
  private ItemVocabularyBinding(@NonNull CardView rootView, @NonNull CardView cardVoca,
      @NonNull ImageView imaSave, @NonNull ImageView imaSpeaker, @NonNull ImageView imaSpeaker3,
      @NonNull ImageView imgMore, @NonNull LinearLayout lineDot, @NonNull LinearLayout lineExample,
      @NonNull RelativeLayout lineHira, @NonNull LinearLayout lineSpeaker2,
      @NonNull LinearLayout lineSpeaker3, @NonNull RelativeLayout relaContent,
      @NonNull RelativeLayout relativeContent, @NonNull RelativeLayout relativeNote,
      @NonNull TextView txtExample, @NonNull TextView txtExamplePinyin,
      @NonNull TextView txtExampleWord, @NonNull TextView txtExplain, @NonNull TextView txtNotes,
      @NonNull TextView txtPinyin, @NonNull TextView txtShowExample, @NonNull TextView txtValueWord,
      @NonNull TextView txtVietsub, @NonNull View viewDot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cardVoca = cardVoca;
    this.imaSave = imaSave;
    this.imaSpeaker = imaSpeaker;
    this.imaSpeaker3 = imaSpeaker3;
    this.imgMore = imgMore;
    this.lineDot = lineDot;
    this.lineExample = lineExample;
    this.lineHira = lineHira;
    this.lineSpeaker2 = lineSpeaker2;
    this.lineSpeaker3 = lineSpeaker3;
    this.relaContent = relaContent;
    this.relativeContent = relativeContent;
    this.relativeNote = relativeNote;
    this.txtExample = txtExample;
    this.txtExamplePinyin = txtExamplePinyin;
    this.txtExampleWord = txtExampleWord;
    this.txtExplain = txtExplain;
    this.txtNotes = txtNotes;
    this.txtPinyin = txtPinyin;
    this.txtShowExample = txtShowExample;
    this.txtValueWord = txtValueWord;
    this.txtVietsub = txtVietsub;
    this.viewDot = viewDot;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because with attach it would return the parent instead
    // of the layout root and bind would search the wrong view. addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabularyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a CardView throws ClassCastException before any
      // missing child could be reported.
      CardView cardVoca = (CardView) rootView;

      // Each step sets id before its lookup, so at any break id names the view that was not found.
      id = R.id.ima_save;
      ImageView imaSave = ViewBindings.findChildViewById(rootView, id);
      if (imaSave == null) {
        break missingId;
      }

      id = R.id.ima_speaker;
      ImageView imaSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imaSpeaker == null) {
        break missingId;
      }

      id = R.id.ima_speaker3;
      ImageView imaSpeaker3 = ViewBindings.findChildViewById(rootView, id);
      if (imaSpeaker3 == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.line_dot;
      LinearLayout lineDot = ViewBindings.findChildViewById(rootView, id);
      if (lineDot == null) {
        break missingId;
      }

      id = R.id.line_example;
      LinearLayout lineExample = ViewBindings.findChildViewById(rootView, id);
      if (lineExample == null) {
        break missingId;
      }

      id = R.id.line_hira;
      RelativeLayout lineHira = ViewBindings.findChildViewById(rootView, id);
      if (lineHira == null) {
        break missingId;
      }

      id = R.id.line_speaker2;
      LinearLayout lineSpeaker2 = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeaker2 == null) {
        break missingId;
      }

      id = R.id.line_speaker3;
      LinearLayout lineSpeaker3 = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeaker3 == null) {
        break missingId;
      }

      // rela_content and relative_content are distinct IDs, both required, and each is looked up
      // separately.
      id = R.id.rela_content;
      RelativeLayout relaContent = ViewBindings.findChildViewById(rootView, id);
      if (relaContent == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.relative_note;
      RelativeLayout relativeNote = ViewBindings.findChildViewById(rootView, id);
      if (relativeNote == null) {
        break missingId;
      }

      // If txt_example and txt_notes are both missing, only txt_example is reported, because the
      // block exits at the first failure.
      id = R.id.txt_example;
      TextView txtExample = ViewBindings.findChildViewById(rootView, id);
      if (txtExample == null) {
        break missingId;
      }

      id = R.id.txt_example_pinyin;
      TextView txtExamplePinyin = ViewBindings.findChildViewById(rootView, id);
      if (txtExamplePinyin == null) {
        break missingId;
      }

      id = R.id.txt_example_word;
      TextView txtExampleWord = ViewBindings.findChildViewById(rootView, id);
      if (txtExampleWord == null) {
        break missingId;
      }

      id = R.id.txt_explain;
      TextView txtExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtExplain == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_pinyin;
      TextView txtPinyin = ViewBindings.findChildViewById(rootView, id);
      if (txtPinyin == null) {
        break missingId;
      }

      id = R.id.txt_show_example;
      TextView txtShowExample = ViewBindings.findChildViewById(rootView, id);
      if (txtShowExample == null) {
        break missingId;
      }

      id = R.id.txt_value_word;
      TextView txtValueWord = ViewBindings.findChildViewById(rootView, id);
      if (txtValueWord == null) {
        break missingId;
      }

      id = R.id.txt_vietsub;
      TextView txtVietsub = ViewBindings.findChildViewById(rootView, id);
      if (txtVietsub == null) {
        break missingId;
      }

      // The last two lookups are plain Views, so any view type under view_dot or view_line
      // satisfies them.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. rootView is cast again for
      // the root field, the same object as cardVoca.
      return new ItemVocabularyBinding((CardView) rootView, cardVoca, imaSave, imaSpeaker,
          imaSpeaker3, imgMore, lineDot, lineExample, lineHira, lineSpeaker2, lineSpeaker3,
          relaContent, relativeContent, relativeNote, txtExample, txtExamplePinyin, txtExampleWord,
          txtExplain, txtNotes, txtPinyin, txtShowExample, txtValueWord, txtVietsub, viewDot,
          viewLine);
    }
    // For example, with only relative_note absent, id is R.id.relative_note. getResourceName
    // returns a package:id/relative_note name, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

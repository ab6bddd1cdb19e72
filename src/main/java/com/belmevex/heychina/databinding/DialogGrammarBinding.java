/*
 * Holds typed references to the views of the dialog_grammar layout: a WebView for the explanation,
 * two text views, a save image, an OK card and layout containers. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing root to bind. Both routes end
 * in bind, which looks each view up by id in a fixed order and stops at the first one that is
 * absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogGrammarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final AppCompatImageView imgSave;

  /**
   * Not a separate child: bind fills this with the root itself, so lineContent and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lineContent;

  @NonNull
  public final RelativeLayout realaContent;

  @NonNull
  public final WebView tvExplain;

  @NonNull
  public final MaterialTextView tvGrammar;

  @NonNull
  public final MaterialTextView tvWord;

  @NonNull
  public final View viewLine;

  private DialogGrammarBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnOk,
      @NonNull AppCompatImageView imgSave, @NonNull RelativeLayout lineContent,
      @NonNull RelativeLayout realaContent, @NonNull WebView tvExplain,
      @NonNull MaterialTextView tvGrammar, @NonNull MaterialTextView tvWord,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgSave = imgSave;
    this.lineContent = lineContent;
    this.realaContent = realaContent;
    this.tvExplain = tvExplain;
    this.tvGrammar = tvGrammar;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it, and the inflater
    // never attaches. With attachToParent true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrammarBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_save;
      AppCompatImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast, so id still holds img_save, which does no harm
      // because no break follows. A root that is not a RelativeLayout throws ClassCastException
      // instead of the missing-view exception.
      RelativeLayout lineContent = (RelativeLayout) rootView;

      id = R.id.reala_content;
      RelativeLayout realaContent = ViewBindings.findChildViewById(rootView, id);
      if (realaContent == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      WebView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_grammar;
      MaterialTextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_word;
      MaterialTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogGrammarBinding((RelativeLayout) rootView, btnOk, imgSave, lineContent,
          realaContent, tvExplain, tvGrammar, tvWord, viewLine);
    }
    // Reached only through a break, so id is the first failed lookup. For example, with both
    // tv_explain and tv_word absent, the message names tv_explain as a full resource name in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

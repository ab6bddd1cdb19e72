/*
 * Binds the item_theory_save layout, a CardView root holding a RecyclerView, several TextViews and
 * plain Views, to final fields. The inflate overloads produce the tree and pass it to bind, which
 * runs ten id lookups below the root and takes the root itself as card5. Only when all lookups
 * succeed does it construct the binding; otherwise it throws with the first failing id. The
 * binding keeps the views for its whole lifetime and adds no behaviour of its own.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTheorySaveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnGrammar;

  @NonNull
  public final TextView btnVoca;

  /**
   * Refers to the same CardView as rootView: bind assigns it by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final CardView card5;

  @NonNull
  public final RecyclerView recyclerTheory;

  @NonNull
  public final RelativeLayout relativeTabLayoutVoca;

  @NonNull
  public final TextView tvListVocabulary;

  @NonNull
  public final TextView tvMoreTheory;

  @NonNull
  public final TextView tvNotTheory;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewUnderGrammar;

  @NonNull
  public final View viewUnderVoca;

  private ItemTheorySaveBinding(@NonNull CardView rootView, @NonNull TextView btnGrammar,
      @NonNull TextView btnVoca, @NonNull CardView card5, @NonNull RecyclerView recyclerTheory,
      @NonNull RelativeLayout relativeTabLayoutVoca, @NonNull TextView tvListVocabulary,
      @NonNull TextView tvMoreTheory, @NonNull TextView tvNotTheory, @NonNull View viewCenter,
      @NonNull View viewUnderGrammar, @NonNull View viewUnderVoca) {
    this.rootView = rootView;
    this.btnGrammar = btnGrammar;
    this.btnVoca = btnVoca;
    this.card5 = card5;
    this.recyclerTheory = recyclerTheory;
    this.relativeTabLayoutVoca = relativeTabLayoutVoca;
    this.tvListVocabulary = tvListVocabulary;
    this.tvMoreTheory = tvMoreTheory;
    this.tvNotTheory = tvNotTheory;
    this.viewCenter = viewCenter;
    this.viewUnderGrammar = viewUnderGrammar;
    this.viewUnderVoca = viewUnderVoca;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheorySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheorySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but defers attachment, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_theory_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheorySaveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_grammar;
      TextView btnGrammar = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammar == null) {
        break missingId;
      }

      id = R.id.btn_voca;
      TextView btnVoca = ViewBindings.findChildViewById(rootView, id);
      if (btnVoca == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, never the root itself, so the root is
      // taken directly and card5 can never be reported missing. If btn_grammar and btn_voca are
      // found but the root is not a CardView, this cast throws ClassCastException before the
      // remaining lookups run.
      CardView card5 = (CardView) rootView;

      // Each failed lookup leaves id on the view just searched. For example, a layout lacking only
      // view_center reports view_center after seven successful lookups.
      id = R.id.recycler_theory;
      RecyclerView recyclerTheory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTheory == null) {
        break missingId;
      }

      id = R.id.relative_tab_layout_voca;
      RelativeLayout relativeTabLayoutVoca = ViewBindings.findChildViewById(rootView, id);
      if (relativeTabLayoutVoca == null) {
        break missingId;
      }

      id = R.id.tv_list_vocabulary;
      TextView tvListVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (tvListVocabulary == null) {
        break missingId;
      }

      id = R.id.tv_more_theory;
      TextView tvMoreTheory = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTheory == null) {
        break missingId;
      }

      id = R.id.tv_not_theory;
      TextView tvNotTheory = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTheory == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_under_grammar;
      View viewUnderGrammar = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderGrammar == null) {
        break missingId;
      }

      id = R.id.view_under_voca;
      View viewUnderVoca = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderVoca == null) {
        break missingId;
      }

      return new ItemTheorySaveBinding((CardView) rootView, btnGrammar, btnVoca, card5,
          recyclerTheory, relativeTabLayoutVoca, tvListVocabulary, tvMoreTheory, tvNotTheory,
          viewCenter, viewUnderGrammar, viewUnderVoca);
    }
    // Reached only through a break, and each break follows an assignment to id, so id always holds
    // the id that was searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

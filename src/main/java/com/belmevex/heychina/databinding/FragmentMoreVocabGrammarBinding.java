/*
 * Gives typed access to the eight views of the fragment_more_vocab_grammar layout, so callers look
 * each one up only once. Both inflate overloads end in bind, which resolves seven children by id
 * and either builds the binding or throws on the first id that is absent. The root RelativeLayout
 * is held twice, as the private rootView that getRoot returns and as the public relativeContent,
 * and both name the same object. Every field is set once, in the private constructor.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMoreVocabGrammarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView cardFlash;

  @NonNull
  public final RecyclerView recyclerMore;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentMoreVocabGrammarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView btnBack,
      @NonNull CardView cardFlash, @NonNull RecyclerView recyclerMore,
      @NonNull RelativeLayout relativeContent, @NonNull SearchView searchView,
      @NonNull Toolbar toolBar, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.cardFlash = cardFlash;
    this.recyclerMore = recyclerMore;
    this.relativeContent = relativeContent;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentMoreVocabGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets layout params that suit that
   * container. Attaching is never left to the inflater and is done by addView when attachToParent
   * is true. A null parent therefore works only when attachToParent is false.
   */
  @NonNull
  public static FragmentMoreVocabGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_vocab_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: app_bar, btn_back, card_flash, recycler_more, search_view,
   * tool_bar, tv_title. A view found under an id but of another class fails at its assignment with
   * ClassCastException.
   */
  @NonNull
  public static FragmentMoreVocabGrammarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_flash;
      CardView cardFlash = ViewBindings.findChildViewById(rootView, id);
      if (cardFlash == null) {
        break missingId;
      }

      id = R.id.recycler_more;
      RecyclerView recyclerMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMore == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed, so a missing app_bar is
      // reported before a root of the wrong type.
      RelativeLayout relativeContent = (RelativeLayout) rootView;

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMoreVocabGrammarBinding((RelativeLayout) rootView, appBar, btnBack,
          cardFlash, recyclerMore, relativeContent, searchView, toolBar, tvTitle);
    }
    // For example, if card_flash is absent, id still holds R.id.card_flash, and the message ends
    // with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven views of the fragment_note_book layout. Both inflate overloads
 * pass the new root to bind. bind looks up ten children by id in a fixed order, stops at the first
 * one that is missing, and reports it by resource name, so a layout edit that drops or renames any
 * of these ids fails as soon as the binding is made. The RelativeLayout root is stored both as the
 * private rootView and as the public relaContent, so the two are one object. No field changes
 * after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNoteBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView imgBag;

  @NonNull
  public final NestedScrollView nestedContent;

  /**
   * Same object as getRoot(): bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout relaContent;

  @NonNull
  public final RelativeLayout relaNoData;

  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvNotebook;

  @NonNull
  public final MaterialTextView txt1;

  /**
   * Declared as plain View, so whatever view carries the view1 id is accepted with no class check.
   */
  @NonNull
  public final View view1;

  private FragmentNoteBookBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView imgBag,
      @NonNull NestedScrollView nestedContent, @NonNull RelativeLayout relaContent,
      @NonNull RelativeLayout relaNoData, @NonNull RecyclerView rvLesson,
      @NonNull SearchView searchView, @NonNull Toolbar toolBar, @NonNull MaterialTextView tvNotebook,
      @NonNull MaterialTextView txt1, @NonNull View view1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgBag = imgBag;
    this.nestedContent = nestedContent;
    this.relaContent = relaContent;
    this.relaNoData = relaNoData;
    this.rvLesson = rvLesson;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.tvNotebook = tvNotebook;
    this.txt1 = txt1;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the parent is passed only so the root gets matching layout
   * params. The root is added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_back, img_bag, nested_content, rela_no_data, rv_lesson, search_view,
   * tool_bar, tv_notebook, txt1, view1. Each typed assignment can throw ClassCastException if the
   * view under that id is of another class. The first lookup that returns null sends control to
   * the throw below.
   */
  @NonNull
  public static FragmentNoteBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_bag;
      AppCompatImageView imgBag = ViewBindings.findChildViewById(rootView, id);
      if (imgBag == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      // Cast after three lookups have succeeded, so any of those ids being absent is reported
      // before a root of the wrong type.
      RelativeLayout relaContent = (RelativeLayout) rootView;

      id = R.id.rela_no_data;
      RelativeLayout relaNoData = ViewBindings.findChildViewById(rootView, id);
      if (relaNoData == null) {
        break missingId;
      }

      id = R.id.rv_lesson;
      RecyclerView rvLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvLesson == null) {
        break missingId;
      }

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

      id = R.id.tv_notebook;
      MaterialTextView tvNotebook = ViewBindings.findChildViewById(rootView, id);
      if (tvNotebook == null) {
        break missingId;
      }

      id = R.id.txt1;
      MaterialTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new FragmentNoteBookBinding((RelativeLayout) rootView, btnBack, imgBag, nestedContent,
          relaContent, relaNoData, rvLesson, searchView, toolBar, tvNotebook, txt1, view1);
    }
    // id holds the last id tried. For example, if img_bag is missing, the message names
    // R.id.img_bag, and btn_back has already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

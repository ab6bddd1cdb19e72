/*
 * Builds a typed holder for the layout R.layout.fragment_hsk_example: inflate creates the view
 * tree, and bind locates fifteen child views by id beneath the ConstraintLayout root and passes
 * them with the root to the private constructor. The lookups run in a fixed order and stop at the
 * first one that returns null, turning it into a NullPointerException that names the missing id.
 * Because the constructor is reachable only through bind, every public field of a returned
 * instance refers to a view that was found.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHskExampleBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, and the object getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circleLoading;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintToolbar;

  @NonNull
  public final LinearLayout lnPlaceHolder;

  @NonNull
  public final RecyclerView rvHSK1;

  @NonNull
  public final RecyclerView rvHSK2;

  @NonNull
  public final RecyclerView rvHSK3;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialTextView tvHSK;

  @NonNull
  public final MaterialTextView tvHSK1;

  @NonNull
  public final MaterialTextView tvHSK2;

  @NonNull
  public final MaterialTextView tvHSK3;

  @NonNull
  public final MaterialTextView tvPlaceHolder;

  @NonNull
  public final MaterialTextView tvPlaceHolderAction;

  /**
   * Only bind calls this, after checking all fifteen children, so no argument reaches it as null.
   */
  private FragmentHskExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circleLoading,
      @NonNull ConstraintLayout constraintContent, @NonNull ConstraintLayout constraintToolbar,
      @NonNull LinearLayout lnPlaceHolder, @NonNull RecyclerView rvHSK1,
      @NonNull RecyclerView rvHSK2, @NonNull RecyclerView rvHSK3,
      @NonNull NestedScrollView svContent, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull MaterialTextView tvHSK, @NonNull MaterialTextView tvHSK1,
      @NonNull MaterialTextView tvHSK2, @NonNull MaterialTextView tvHSK3,
      @NonNull MaterialTextView tvPlaceHolder, @NonNull MaterialTextView tvPlaceHolderAction) {
    this.rootView = rootView;
    this.circleLoading = circleLoading;
    this.constraintContent = constraintContent;
    this.constraintToolbar = constraintToolbar;
    this.lnPlaceHolder = lnPlaceHolder;
    this.rvHSK1 = rvHSK1;
    this.rvHSK2 = rvHSK2;
    this.rvHSK3 = rvHSK3;
    this.svContent = svContent;
    this.swipeToRefresh = swipeToRefresh;
    this.tvHSK = tvHSK;
    this.tvHSK1 = tvHSK1;
    this.tvHSK2 = tvHSK2;
    this.tvHSK3 = tvHSK3;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvPlaceHolderAction = tvPlaceHolderAction;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so layout-specific methods
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached root: no parent is passed, so the root's layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static FragmentHskExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHskExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false; parent is used only to generate layout params,
    // and actual attachment happens through addView.
    View root = inflater.inflate(R.layout.fragment_hsk_example, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up circle_loading first and tvPlaceHolderAction last; if several ids are absent, only
   * the earliest in this order is reported. The ids mix snake_case and camelCase exactly as the
   * R.id constants are named.
   */
  @NonNull
  public static FragmentHskExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A successful binding returns from inside this block; every break skips that return and lands
    // on the error path, with id left at the failing lookup.
    missingId: {
      id = R.id.circle_loading;
      CircularProgressIndicator circleLoading = ViewBindings.findChildViewById(rootView, id);
      if (circleLoading == null) {
        break missingId;
      }

      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.constraintToolbar;
      ConstraintLayout constraintToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintToolbar == null) {
        break missingId;
      }

      id = R.id.lnPlaceHolder;
      LinearLayout lnPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (lnPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rvHSK1;
      RecyclerView rvHSK1 = ViewBindings.findChildViewById(rootView, id);
      if (rvHSK1 == null) {
        break missingId;
      }

      id = R.id.rvHSK2;
      RecyclerView rvHSK2 = ViewBindings.findChildViewById(rootView, id);
      if (rvHSK2 == null) {
        break missingId;
      }

      id = R.id.rvHSK3;
      RecyclerView rvHSK3 = ViewBindings.findChildViewById(rootView, id);
      if (rvHSK3 == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvHSK;
      MaterialTextView tvHSK = ViewBindings.findChildViewById(rootView, id);
      if (tvHSK == null) {
        break missingId;
      }

      id = R.id.tvHSK1;
      MaterialTextView tvHSK1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHSK1 == null) {
        break missingId;
      }

      id = R.id.tvHSK2;
      MaterialTextView tvHSK2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHSK2 == null) {
        break missingId;
      }

      id = R.id.tvHSK3;
      MaterialTextView tvHSK3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHSK3 == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolder;
      MaterialTextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderAction;
      MaterialTextView tvPlaceHolderAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderAction == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the root passed to bind is
      // another view type.
      return new FragmentHskExampleBinding((ConstraintLayout) rootView, circleLoading,
          constraintContent, constraintToolbar, lnPlaceHolder, rvHSK1, rvHSK2, rvHSK3, svContent,
          swipeToRefresh, tvHSK, tvHSK1, tvHSK2, tvHSK3, tvPlaceHolder, tvPlaceHolderAction);
    }
    // Example: without rvHSK2 in the tree, lookups succeed up to rvHSK1, id becomes R.id.rvHSK2,
    // and the exception message ends with the resource name package:id/rvHSK2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

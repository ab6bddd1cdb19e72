/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and wraps the ad
 * container in a nested binding. It throws, naming the first id it cannot find, so any instance it
 * returns has every field filled.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ContainerAdViewBinding containerAdView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewMain;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayoutCompat viewContainer;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContainerAdViewBinding containerAdView,
      @NonNull FragmentContainerView fragmentContainerViewMain,
      @NonNull LinearLayoutCompat viewContainer) {
    this.rootView = rootView;
    this.containerAdView = containerAdView;
    this.fragmentContainerViewMain = fragmentContainerViewMain;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root's
    // layout_* attributes, while the returned View stays the inflated root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so any break out of this labeled block leaves it holding the
    // id that failed, and the code after the block reports that id.
    missingId: {
      id = R.id.container_ad_view;
      View containerAdView = ViewBindings.findChildViewById(rootView, id);
      if (containerAdView == null) {
        break missingId;
      }
      // The ad container is exposed as a nested binding built from the found child, not as a plain
      // View.
      ContainerAdViewBinding binding_containerAdView = ContainerAdViewBinding.bind(containerAdView);

      id = R.id.fragmentContainerViewMain;
      FragmentContainerView fragmentContainerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewMain == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so a view that is the root itself is taken
      // by casting; a root of another type throws ClassCastException here.
      LinearLayoutCompat viewContainer = (LinearLayoutCompat) rootView;

      return new ActivityMainBinding((LinearLayoutCompat) rootView, binding_containerAdView,
          fragmentContainerViewMain, viewContainer);
    }
    // getResourceName turns the numeric id into a readable name, e.g.
    // com.belmevex.heychina:id/fragmentContainerViewMain, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

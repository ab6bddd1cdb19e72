package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * One related-app tile: its icon and its title.
 */
public final class ItemSettingRelatedAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgRelated;

  @NonNull
  public final MaterialTextView tvRelated;

  private ItemSettingRelatedAppsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgRelated, @NonNull MaterialTextView tvRelated) {
    this.rootView = rootView;
    this.imgRelated = imgRelated;
    this.tvRelated = tvRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingRelatedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingRelatedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_setting_related_apps, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingRelatedAppsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    missingId: {
      id = R.id.img_related;
      AppCompatImageView imgRelated = ViewBindings.findChildViewById(rootView, id);
      if (imgRelated == null) {
        break missingId;
      }

      id = R.id.tv_related;
      MaterialTextView tvRelated = ViewBindings.findChildViewById(rootView, id);
      if (tvRelated == null) {
        break missingId;
      }

      return new ItemSettingRelatedAppsBinding((LinearLayout) rootView, imgRelated, tvRelated);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

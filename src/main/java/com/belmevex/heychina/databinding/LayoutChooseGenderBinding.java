/*
 * Binds the gender-choice layout to typed fields: a CardView root and two MaterialRadioButton
 * views. The inflate overloads create the view tree and pass it to bind, which finds both buttons
 * by id and builds the object, or throws if either is absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LayoutChooseGenderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final MaterialRadioButton rdFemale;

  @NonNull
  public final MaterialRadioButton rdMale;

  @NonNull
  public final CardView rootView;

  private LayoutChooseGenderBinding(@NonNull CardView rootView_,
      @NonNull MaterialRadioButton rdFemale, @NonNull MaterialRadioButton rdMale,
      @NonNull CardView rootView) {
    this.rootView_ = rootView_;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout parameters; attaching happens
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseGenderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first absent view's id, which
    // the code after the block turns into a name.
    missingId: {
      id = R.id.rd_female;
      MaterialRadioButton rdFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdFemale == null) {
        break missingId;
      }

      id = R.id.rd_male;
      MaterialRadioButton rdMale = ViewBindings.findChildViewById(rootView, id);
      if (rdMale == null) {
        break missingId;
      }

      CardView rootView1 = (CardView) rootView;

      return new LayoutChooseGenderBinding((CardView) rootView, rdFemale, rdMale, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

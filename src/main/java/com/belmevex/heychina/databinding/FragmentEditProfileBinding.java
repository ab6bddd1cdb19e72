/*
 * Binds the fragment_edit_profile layout, rooted in a CoordinatorLayout, to typed fields. These
 * cover seven text inputs (one of them auto-complete), a CountryCodePicker, an update button, a
 * back image button, a circular progress indicator and a NestedScrollView. Both inflate overloads
 * create the views and pass the root to bind. bind checks every required id in turn and then calls
 * the private constructor. If any id is absent it throws, naming the first one it could not find,
 * so a constructed binding always has all twelve views.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hbb20.CountryCodePicker;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final CircularProgressIndicator circleLoading;

  @NonNull
  public final CountryCodePicker countryCodePickerCountry;

  @NonNull
  public final AppCompatEditText edtCountry;

  @NonNull
  public final AppCompatEditText edtDob;

  @NonNull
  public final AppCompatEditText edtEmail;

  /**
   * edtLanguage's type differs from the other edt fields, so the layout must use
   * AppCompatAutoCompleteTextView or a subclass for edt_language, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edtLanguage;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final AppCompatEditText edtSex;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * Twelve child views plus the root, which bind supplies in this order only after each has been
   * found non-null.
   */
  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull CircularProgressIndicator circleLoading,
      @NonNull CountryCodePicker countryCodePickerCountry, @NonNull AppCompatEditText edtCountry,
      @NonNull AppCompatEditText edtDob, @NonNull AppCompatEditText edtEmail,
      @NonNull AppCompatAutoCompleteTextView edtLanguage, @NonNull AppCompatEditText edtName,
      @NonNull AppCompatEditText edtPhone, @NonNull AppCompatEditText edtSex,
      @NonNull AppCompatImageButton ibBack, @NonNull NestedScrollView nestedScrollView2) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.circleLoading = circleLoading;
    this.countryCodePickerCountry = countryCodePickerCountry;
    this.edtCountry = edtCountry;
    this.edtDob = edtDob;
    this.edtEmail = edtEmail;
    this.edtLanguage = edtLanguage;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtSex = edtSex;
    this.ibBack = ibBack;
    this.nestedScrollView2 = nestedScrollView2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's root, not parent. Attaching
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labelled block jumps to the throw after it, with id left at the lookup
    // that returned null. Views after that one are never looked up.
    missingId: {
      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.circle_loading;
      CircularProgressIndicator circleLoading = ViewBindings.findChildViewById(rootView, id);
      if (circleLoading == null) {
        break missingId;
      }

      id = R.id.country_code_picker_country;
      // The generic lookup infers CountryCodePicker from the assignment, so the view under this id
      // must be that type or a subclass.
      CountryCodePicker countryCodePickerCountry = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePickerCountry == null) {
        break missingId;
      }

      id = R.id.edt_country;
      AppCompatEditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edt_dob;
      AppCompatEditText edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_language;
      AppCompatAutoCompleteTextView edtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      AppCompatEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_sex;
      AppCompatEditText edtSex = ViewBindings.findChildViewById(rootView, id);
      if (edtSex == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. Any other root throws ClassCastException, even
      // if every child id was found.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, btnUpdate, circleLoading,
          countryCodePickerCountry, edtCountry, edtDob, edtEmail, edtLanguage, edtName, edtPhone,
          edtSex, ibBack, nestedScrollView2);
    }
    // For a missing edt_dob, getResourceName yields com.belmevex.heychina:id/edt_dob, which the
    // exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

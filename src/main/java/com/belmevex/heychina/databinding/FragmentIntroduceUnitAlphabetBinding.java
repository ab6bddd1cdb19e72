/*
 * Inflates the fragment_introduce_unit_alphabet layout and holds typed references to its
 * NestedScrollView root and to each named child view, three of which are wrapped in their own
 * nested binding objects. Both inflate overloads create the view tree and pass it to bind, which
 * looks up every child by resource id in a fixed order and then feeds the results to the private
 * constructor. Because bind stops at the first absent id, an instance exists only when every field
 * was found, so callers can use the public final fields without null checks. Instances share no
 * state, and each call builds a new object over the views it was given.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentIntroduceUnitAlphabetBinding implements ViewBinding {
  /**
   * The view that bind received, kept private and exposed only through getRoot; it is the same
   * object bind cast, not a copy.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView btnStart;

  @NonNull
  public final FlowLayout flItemFinal;

  @NonNull
  public final FlowLayout flItemFinal2;

  @NonNull
  public final FlowLayout flItemInitial;

  @NonNull
  public final FlowLayout flItemInitial2;

  @NonNull
  public final AppCompatImageButton ibButtonBack;

  /**
   * Nested binding built from the child with id item_1, so that child's own sub-views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemIntroduceUnitAlphabetOtherBinding item1;

  /**
   * item2 and item3 are two separate instances of the same binding class, each bound to a
   * different child view (item_2 and item_3).
   */
  @NonNull
  public final ItemIntroduceUnitAlphabetOtherType2Binding item2;

  @NonNull
  public final ItemIntroduceUnitAlphabetOtherType2Binding item3;

  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final ConstraintLayout lyContentType1;

  @NonNull
  public final ConstraintLayout lyContentType2;

  @NonNull
  public final ConstraintLayout lyContentType3;

  @NonNull
  public final RecyclerView rvIntroduce;

  @NonNull
  public final RecyclerView rvIntroduce2;

  @NonNull
  public final RecyclerView rvIntroduce3;

  @NonNull
  public final MaterialTextView tvContent1;

  @NonNull
  public final MaterialTextView tvContent2;

  @NonNull
  public final MaterialTextView tvContent3;

  @NonNull
  public final MaterialTextView tvContent31;

  @NonNull
  public final MaterialTextView tvContent32;

  @NonNull
  public final MaterialTextView tvContent33;

  @NonNull
  public final MaterialTextView tvContent34;

  @NonNull
  public final MaterialTextView tvContent35;

  @NonNull
  public final MaterialTextView tvContent4;

  @NonNull
  public final MaterialTextView tvDesFinal;

  @NonNull
  public final MaterialTextView tvHeaderContent;

  @NonNull
  public final MaterialTextView tvHeaderContent3;

  @NonNull
  public final MaterialTextView tvHeaderContent31;

  @NonNull
  public final MaterialTextView tvHeaderContent32;

  @NonNull
  public final MaterialTextView tvHeaderType2;

  @NonNull
  public final MaterialTextView tvSloganBottom;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; it stores the references and does no other work.
   */
  private FragmentIntroduceUnitAlphabetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView btnStart,
      @NonNull FlowLayout flItemFinal, @NonNull FlowLayout flItemFinal2,
      @NonNull FlowLayout flItemInitial, @NonNull FlowLayout flItemInitial2,
      @NonNull AppCompatImageButton ibButtonBack,
      @NonNull ItemIntroduceUnitAlphabetOtherBinding item1,
      @NonNull ItemIntroduceUnitAlphabetOtherType2Binding item2,
      @NonNull ItemIntroduceUnitAlphabetOtherType2Binding item3,
      @NonNull ConstraintLayout lyContent, @NonNull ConstraintLayout lyContentType1,
      @NonNull ConstraintLayout lyContentType2, @NonNull ConstraintLayout lyContentType3,
      @NonNull RecyclerView rvIntroduce, @NonNull RecyclerView rvIntroduce2,
      @NonNull RecyclerView rvIntroduce3, @NonNull MaterialTextView tvContent1,
      @NonNull MaterialTextView tvContent2, @NonNull MaterialTextView tvContent3,
      @NonNull MaterialTextView tvContent31, @NonNull MaterialTextView tvContent32,
      @NonNull MaterialTextView tvContent33, @NonNull MaterialTextView tvContent34,
      @NonNull MaterialTextView tvContent35, @NonNull MaterialTextView tvContent4,
      @NonNull MaterialTextView tvDesFinal, @NonNull MaterialTextView tvHeaderContent,
      @NonNull MaterialTextView tvHeaderContent3, @NonNull MaterialTextView tvHeaderContent31,
      @NonNull MaterialTextView tvHeaderContent32, @NonNull MaterialTextView tvHeaderType2,
      @NonNull MaterialTextView tvSloganBottom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnStart = btnStart;
    this.flItemFinal = flItemFinal;
    this.flItemFinal2 = flItemFinal2;
    this.flItemInitial = flItemInitial;
    this.flItemInitial2 = flItemInitial2;
    this.ibButtonBack = ibButtonBack;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.lyContent = lyContent;
    this.lyContentType1 = lyContentType1;
    this.lyContentType2 = lyContentType2;
    this.lyContentType3 = lyContentType3;
    this.rvIntroduce = rvIntroduce;
    this.rvIntroduce2 = rvIntroduce2;
    this.rvIntroduce3 = rvIntroduce3;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent31 = tvContent31;
    this.tvContent32 = tvContent32;
    this.tvContent33 = tvContent33;
    this.tvContent34 = tvContent34;
    this.tvContent35 = tvContent35;
    this.tvContent4 = tvContent4;
    this.tvDesFinal = tvDesFinal;
    this.tvHeaderContent = tvHeaderContent;
    this.tvHeaderContent3 = tvHeaderContent3;
    this.tvHeaderContent31 = tvHeaderContent31;
    this.tvHeaderContent32 = tvHeaderContent32;
    this.tvHeaderType2 = tvHeaderType2;
    this.tvSloganBottom = tvSloganBottom;
  }

  /**
   * Returns the same root view that was passed to bind; the narrower return type lets callers use
   * it as a NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentIntroduceUnitAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used during inflation only to produce matching layout params, and
   * attaching is done separately below. If attachToParent is true, parent must be non-null,
   * because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentIntroduceUnitAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so it returns the layout's own root
    // rather than the parent; bind needs that root, since it casts it to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_introduce_unit_alphabet, parent, false);
    // Adding after inflation gives the same return value for either flag; only the attachment
    // differs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id under rootView and throws if any is absent; rootView must be a
   * NestedScrollView or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentIntroduceUnitAlphabetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and the message below can name it.
    int id;
    // Each step assigns id first, then breaks out of this block on null. The block ends in a
    // return, so reaching the code after it always means a view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both app_bar and
      // tv_slogan_bottom were absent, only app_bar would be reported. A view that exists but has a
      // different class throws ClassCastException at the assignment instead, because the generic
      // return type is checked there.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialCardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.fl_item_final;
      FlowLayout flItemFinal = ViewBindings.findChildViewById(rootView, id);
      if (flItemFinal == null) {
        break missingId;
      }

      id = R.id.fl_item_final_2;
      FlowLayout flItemFinal2 = ViewBindings.findChildViewById(rootView, id);
      if (flItemFinal2 == null) {
        break missingId;
      }

      id = R.id.fl_item_initial;
      FlowLayout flItemInitial = ViewBindings.findChildViewById(rootView, id);
      if (flItemInitial == null) {
        break missingId;
      }

      id = R.id.fl_item_initial_2;
      FlowLayout flItemInitial2 = ViewBindings.findChildViewById(rootView, id);
      if (flItemInitial2 == null) {
        break missingId;
      }

      id = R.id.ib_button_back;
      AppCompatImageButton ibButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ibButtonBack == null) {
        break missingId;
      }

      // For included layouts, the plain View is found and null-checked first, and only then passed
      // to the nested binding's bind, which therefore never receives null from here.
      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      ItemIntroduceUnitAlphabetOtherBinding item1Binding = ItemIntroduceUnitAlphabetOtherBinding.bind(item1);

      id = R.id.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemIntroduceUnitAlphabetOtherType2Binding item2Binding = ItemIntroduceUnitAlphabetOtherType2Binding.bind(item2);

      id = R.id.item_3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemIntroduceUnitAlphabetOtherType2Binding item3Binding = ItemIntroduceUnitAlphabetOtherType2Binding.bind(item3);

      id = R.id.ly_content;
      ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_content_type_1;
      ConstraintLayout lyContentType1 = ViewBindings.findChildViewById(rootView, id);
      if (lyContentType1 == null) {
        break missingId;
      }

      id = R.id.ly_content_type_2;
      ConstraintLayout lyContentType2 = ViewBindings.findChildViewById(rootView, id);
      if (lyContentType2 == null) {
        break missingId;
      }

      id = R.id.ly_content_type_3;
      ConstraintLayout lyContentType3 = ViewBindings.findChildViewById(rootView, id);
      if (lyContentType3 == null) {
        break missingId;
      }

      // The RecyclerViews are only located here; no adapter is set on them, so the caller must
      // supply one before they can show items.
      id = R.id.rv_introduce;
      RecyclerView rvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduce == null) {
        break missingId;
      }

      id = R.id.rv_introduce_2;
      RecyclerView rvIntroduce2 = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduce2 == null) {
        break missingId;
      }

      id = R.id.rv_introduce_3;
      RecyclerView rvIntroduce3 = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduce3 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      MaterialTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      MaterialTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      MaterialTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_3_1;
      MaterialTextView tvContent31 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent31 == null) {
        break missingId;
      }

      id = R.id.tv_content_3_2;
      MaterialTextView tvContent32 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent32 == null) {
        break missingId;
      }

      id = R.id.tv_content_3_3;
      MaterialTextView tvContent33 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent33 == null) {
        break missingId;
      }

      id = R.id.tv_content_3_4;
      MaterialTextView tvContent34 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent34 == null) {
        break missingId;
      }

      id = R.id.tv_content_3_5;
      MaterialTextView tvContent35 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent35 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      MaterialTextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_des_final;
      MaterialTextView tvDesFinal = ViewBindings.findChildViewById(rootView, id);
      if (tvDesFinal == null) {
        break missingId;
      }

      id = R.id.tv_header_content;
      MaterialTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      id = R.id.tv_header_content_3;
      MaterialTextView tvHeaderContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent3 == null) {
        break missingId;
      }

      id = R.id.tv_header_content_3_1;
      MaterialTextView tvHeaderContent31 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent31 == null) {
        break missingId;
      }

      id = R.id.tv_header_content_3_2;
      MaterialTextView tvHeaderContent32 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent32 == null) {
        break missingId;
      }

      id = R.id.tv_header_type_2;
      MaterialTextView tvHeaderType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderType2 == null) {
        break missingId;
      }

      id = R.id.tv_slogan_bottom;
      MaterialTextView tvSloganBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSloganBottom == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments must follow the constructor's
      // parameter order, since many neighbouring parameters share a type and a swap would still
      // compile.
      return new FragmentIntroduceUnitAlphabetBinding((NestedScrollView) rootView, appBar, btnStart,
          flItemFinal, flItemFinal2, flItemInitial, flItemInitial2, ibButtonBack, item1Binding,
          item2Binding, item3Binding, lyContent, lyContentType1, lyContentType2, lyContentType3,
          rvIntroduce, rvIntroduce2, rvIntroduce3, tvContent1, tvContent2, tvContent3, tvContent31,
          tvContent32, tvContent33, tvContent34, tvContent35, tvContent4, tvDesFinal,
          tvHeaderContent, tvHeaderContent3, tvHeaderContent31, tvHeaderContent32, tvHeaderType2,
          tvSloganBottom);
    }
    // getResourceName turns the numeric id back into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

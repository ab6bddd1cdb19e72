/*
 * Wraps one inflated item_user_process_week layout and keeps direct references to its 27 named
 * descendant views plus the RelativeLayout root, so callers read fields instead of searching the
 * tree again. Callers get an instance only through inflate, which inflates the layout and hands
 * the tree to bind, or through bind on a tree they already have. bind looks up every view in a
 * fixed order. It either passes all of them to the private constructor or throws on the first one
 * that is absent. Every field is final and assigned once, so the references stay tied to that
 * single tree.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.AppellationDetailItemView;
import com.belmevex.heychina.ui.widgets.AppellationItemView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from inflate or bind.
 */
public final class ItemUserProcessWeekBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once bind has returned, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout btnMoreAppellation;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final CardView layoutProcess;

  /**
   * pbProgress and pbProgressDetail are two separate ProgressBars. The pb_progress id is also
   * bound in item_user_trophy_going, but each binding resolves it only within its own tree.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbProgressDetail;

  @NonNull
  public final RecyclerView rcViewDay;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvExpToday;

  @NonNull
  public final TextView tvMoreAppellation;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  /**
   * The AppellationItemView fields and the AppellationDetailItemView fields come in matching name
   * pairs, such as viewDaiTa and viewDetailDaiTa. They are distinct views found by distinct ids.
   */
  @NonNull
  public final AppellationItemView viewBinhNhat;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final AppellationItemView viewDaiTa;

  @NonNull
  public final AppellationItemView viewDaiTuong;

  @NonNull
  public final AppellationItemView viewDaiUy;

  @NonNull
  public final AppellationDetailItemView viewDetailBinhNhat;

  @NonNull
  public final AppellationDetailItemView viewDetailDaiTa;

  @NonNull
  public final AppellationDetailItemView viewDetailDaiTuong;

  @NonNull
  public final AppellationDetailItemView viewDetailDaiUy;

  @NonNull
  public final AppellationDetailItemView viewDetailTanBinh;

  @NonNull
  public final AppellationDetailItemView viewDetailThuongSi;

  /**
   * Found by id like the other views, and separate from the RelativeLayout root even though both
   * have that type.
   */
  @NonNull
  public final RelativeLayout viewProcessAppellationDetail;

  @NonNull
  public final AppellationItemView viewTanBinh;

  @NonNull
  public final AppellationItemView viewThuongSi;

  /**
   * Only bind calls this, after all 27 lookups have succeeded. Each argument is stored unchanged
   * in the field of the same name. Many parameters share a type, so the argument order in bind
   * must match this list exactly, because a swap would still compile.
   */
  private ItemUserProcessWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnMoreAppellation, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutLevel, @NonNull CardView layoutProcess,
      @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbProgressDetail,
      @NonNull RecyclerView rcViewDay, @NonNull TextView tvCorrect, @NonNull TextView tvExpToday,
      @NonNull TextView tvMoreAppellation, @NonNull TextView tvPercent, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull AppellationItemView viewBinhNhat, @NonNull View viewCenter,
      @NonNull AppellationItemView viewDaiTa, @NonNull AppellationItemView viewDaiTuong,
      @NonNull AppellationItemView viewDaiUy, @NonNull AppellationDetailItemView viewDetailBinhNhat,
      @NonNull AppellationDetailItemView viewDetailDaiTa,
      @NonNull AppellationDetailItemView viewDetailDaiTuong,
      @NonNull AppellationDetailItemView viewDetailDaiUy,
      @NonNull AppellationDetailItemView viewDetailTanBinh,
      @NonNull AppellationDetailItemView viewDetailThuongSi,
      @NonNull RelativeLayout viewProcessAppellationDetail,
      @NonNull AppellationItemView viewTanBinh, @NonNull AppellationItemView viewThuongSi) {
    this.rootView = rootView;
    this.btnMoreAppellation = btnMoreAppellation;
    this.ivArrow = ivArrow;
    this.layoutLevel = layoutLevel;
    this.layoutProcess = layoutProcess;
    this.pbProgress = pbProgress;
    this.pbProgressDetail = pbProgressDetail;
    this.rcViewDay = rcViewDay;
    this.tvCorrect = tvCorrect;
    this.tvExpToday = tvExpToday;
    this.tvMoreAppellation = tvMoreAppellation;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.viewBinhNhat = viewBinhNhat;
    this.viewCenter = viewCenter;
    this.viewDaiTa = viewDaiTa;
    this.viewDaiTuong = viewDaiTuong;
    this.viewDaiUy = viewDaiUy;
    this.viewDetailBinhNhat = viewDetailBinhNhat;
    this.viewDetailDaiTa = viewDetailDaiTa;
    this.viewDetailDaiTuong = viewDetailDaiTuong;
    this.viewDetailDaiUy = viewDetailDaiUy;
    this.viewDetailTanBinh = viewDetailTanBinh;
    this.viewDetailThuongSi = viewDetailThuongSi;
    this.viewProcessAppellationDetail = viewProcessAppellationDetail;
    this.viewTanBinh = viewTanBinh;
    this.viewThuongSi = viewThuongSi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemUserProcessWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ItemUserProcessWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. A given parent still supplies layout params. Adding the root by hand
    // afterwards means bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.item_user_process_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must have a RelativeLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemUserProcessWeekBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step assigns id first and then searches. A null result breaks out of the block, which
    // skips the constructor and falls through to the error path. Lookups stop at the first absent
    // view, so only that one is reported.
    missingId: {
      id = R.id.btn_more_appellation;
      // findChildViewById searches each direct child of rootView in turn, not rootView itself, and
      // returns the first match. If the root is not a ViewGroup, every lookup returns null.
      LinearLayout btnMoreAppellation = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreAppellation == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_process;
      CardView layoutProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcess == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_progress_detail;
      ProgressBar pbProgressDetail = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressDetail == null) {
        break missingId;
      }

      id = R.id.rc_view_day;
      RecyclerView rcViewDay = ViewBindings.findChildViewById(rootView, id);
      if (rcViewDay == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_exp_today;
      TextView tvExpToday = ViewBindings.findChildViewById(rootView, id);
      if (tvExpToday == null) {
        break missingId;
      }

      id = R.id.tv_more_appellation;
      TextView tvMoreAppellation = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAppellation == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.view_binh_nhat;
      AppellationItemView viewBinhNhat = ViewBindings.findChildViewById(rootView, id);
      if (viewBinhNhat == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_dai_ta;
      AppellationItemView viewDaiTa = ViewBindings.findChildViewById(rootView, id);
      if (viewDaiTa == null) {
        break missingId;
      }

      id = R.id.view_dai_tuong;
      AppellationItemView viewDaiTuong = ViewBindings.findChildViewById(rootView, id);
      if (viewDaiTuong == null) {
        break missingId;
      }

      id = R.id.view_dai_uy;
      AppellationItemView viewDaiUy = ViewBindings.findChildViewById(rootView, id);
      if (viewDaiUy == null) {
        break missingId;
      }

      id = R.id.view_detail_binh_nhat;
      AppellationDetailItemView viewDetailBinhNhat = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailBinhNhat == null) {
        break missingId;
      }

      id = R.id.view_detail_dai_ta;
      AppellationDetailItemView viewDetailDaiTa = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailDaiTa == null) {
        break missingId;
      }

      id = R.id.view_detail_dai_tuong;
      AppellationDetailItemView viewDetailDaiTuong = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailDaiTuong == null) {
        break missingId;
      }

      id = R.id.view_detail_dai_uy;
      AppellationDetailItemView viewDetailDaiUy = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailDaiUy == null) {
        break missingId;
      }

      id = R.id.view_detail_tan_binh;
      AppellationDetailItemView viewDetailTanBinh = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTanBinh == null) {
        break missingId;
      }

      id = R.id.view_detail_thuong_si;
      AppellationDetailItemView viewDetailThuongSi = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailThuongSi == null) {
        break missingId;
      }

      id = R.id.view_process_appellation_detail;
      RelativeLayout viewProcessAppellationDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewProcessAppellationDetail == null) {
        break missingId;
      }

      id = R.id.view_tan_binh;
      AppellationItemView viewTanBinh = ViewBindings.findChildViewById(rootView, id);
      if (viewTanBinh == null) {
        break missingId;
      }

      id = R.id.view_thuong_si;
      AppellationItemView viewThuongSi = ViewBindings.findChildViewById(rootView, id);
      if (viewThuongSi == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ItemUserProcessWeekBinding((RelativeLayout) rootView, btnMoreAppellation, ivArrow,
          layoutLevel, layoutProcess, pbProgress, pbProgressDetail, rcViewDay, tvCorrect,
          tvExpToday, tvMoreAppellation, tvPercent, tvTitle, tvToday, viewBinhNhat, viewCenter,
          viewDaiTa, viewDaiTuong, viewDaiUy, viewDetailBinhNhat, viewDetailDaiTa,
          viewDetailDaiTuong, viewDetailDaiUy, viewDetailTanBinh, viewDetailThuongSi,
          viewProcessAppellationDetail, viewTanBinh, viewThuongSi);
    }
    // For example, if btn_more_appellation and iv_arrow are found but layout_level is absent, id
    // holds R.id.layout_level here. getResourceName then yields its package:type/entry form,
    // com.belmevex.heychina:id/layout_level, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

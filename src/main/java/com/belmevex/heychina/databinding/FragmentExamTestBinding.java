/*
 * Holds typed references to the views of the exam test layout so callers reach them through fields
 * instead of repeated lookups. Callers get an instance in one of two ways: inflate the layout
 * through an inflate overload, or pass an already inflated root to bind. Both paths end in bind,
 * which resolves each id and hands the views to the private constructor. A missing view stops
 * construction with an exception naming the first absent id. A binding that is returned therefore
 * has all nineteen child fields and the root set.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * field is final and set once in the constructor, so a binding never points at a different view
 * tree after creation.
 */
public final class FragmentExamTestBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout
     * because bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final MaterialTextView btnExplain;

    @NonNull
    public final AppCompatImageView btnPause;

    @NonNull
    public final MaterialTextView btnReload;

    @NonNull
    public final AppCompatImageView btnReport;

    @NonNull
    public final AppCompatImageView btnSetting;

    @NonNull
    public final MaterialTextView btnSubmit;

    @NonNull
    public final AppCompatImageView btnView;

    @NonNull
    public final RelativeLayout layoutToolBar;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final ProgressBar pbUpdateData;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final MaterialTextView tvError;

    @NonNull
    public final MaterialTextView tvHistory;

    @NonNull
    public final MaterialTextView tvQuestion;

    @NonNull
    public final MaterialTextView tvTime;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Typed as the project's CustomViewPager because bind reads the view_pager id with that type.
     * A layout that puts another class under this id fails with a ClassCastException when the
     * lookup result is assigned.
     */
    @NonNull
    public final CustomViewPager viewPager;

    private FragmentExamTestBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView btnBack, @NonNull MaterialTextView btnExplain,
            @NonNull AppCompatImageView btnPause, @NonNull MaterialTextView btnReload,
            @NonNull AppCompatImageView btnReport, @NonNull AppCompatImageView btnSetting,
            @NonNull MaterialTextView btnSubmit, @NonNull AppCompatImageView btnView,
            @NonNull RelativeLayout layoutToolBar, @NonNull ProgressBar pbProgress,
            @NonNull ProgressBar pbUpdateData, @NonNull Toolbar toolBar, @NonNull MaterialTextView tvError,
            @NonNull MaterialTextView tvHistory, @NonNull MaterialTextView tvQuestion,
            @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnExplain = btnExplain;
        this.btnPause = btnPause;
        this.btnReload = btnReload;
        this.btnReport = btnReport;
        this.btnSetting = btnSetting;
        this.btnSubmit = btnSubmit;
        this.btnView = btnView;
        this.layoutToolBar = layoutToolBar;
        this.pbProgress = pbProgress;
        this.pbUpdateData = pbUpdateData;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvHistory = tvHistory;
        this.tvQuestion = tvQuestion;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root's layout parameters from
     * the layout file are not resolved against any container, and the root stays detached.
     */
    @NonNull
    public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExamTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout parameters for the root that suit
        // that container. Attaching is always left to the step below because an inflater asked to
        // attach returns the parent rather than the inflated root.
        View root = inflater.inflate(R.layout.fragment_exam_test, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. The root is added before bind runs, so bind sees the same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExamTestBinding bind(@NonNull View rootView) {
        // Declared outside the block so the id of the failing lookup survives the break. It is
        // reassigned before each lookup, so it always names the last id tried.
        int id;
        missingId: {
            // Example: if app_bar and btn_back are found but btn_explain is absent, id is
            // R.id.btn_explain at the break and the message names that id. The views after it are
            // never looked up.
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

            id = R.id.btn_explain;
            MaterialTextView btnExplain = ViewBindings.findChildViewById(rootView, id);
            if (btnExplain == null) {
                break missingId;
            }

            id = R.id.btn_pause;
            AppCompatImageView btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btn_reload;
            MaterialTextView btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.btn_report;
            AppCompatImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            MaterialTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btn_view;
            AppCompatImageView btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.pb_update_data;
            ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
            if (pbUpdateData == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_error;
            MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_history;
            MaterialTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_question;
            MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a root that is not a
            // RelativeLayout fails here with a ClassCastException instead of the missing-view
            // exception.
            return new FragmentExamTestBinding((RelativeLayout) rootView, appBar, btnBack, btnExplain,
                    btnPause, btnReload, btnReport, btnSetting, btnSubmit, btnView, layoutToolBar, pbProgress,
                    pbUpdateData, toolBar, tvError, tvHistory, tvQuestion, tvTime, tvTitle, viewPager);
        }
        // getResourceName returns the full name in package:type/entry form, so the message reads
        // like com.belmevex.heychina:id/btn_explain instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

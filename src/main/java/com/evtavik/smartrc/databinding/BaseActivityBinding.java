/*
 * Collects the base activity layout's views into final fields, so a screen can reach its app bar,
 * collapsing toolbar, loading overlay, bottom area and top button without looking them up. Two
 * fields are nested bindings, for the coupon point notice and the top menu container, so the views
 * inside them are reached through those objects. A subclass builds the instance with every view
 * already found, and a BaseActivity can be attached through setBaseActivity.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evtavik.smartrc.base.BaseActivity;

public abstract class BaseActivityBinding extends ViewDataBinding {

    protected BaseActivityBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , AppBarLayout appBar
            , ImageView baseLoading
            , RelativeLayout baseLoadingContainer
            , FrameLayout baseRoot
            , RelativeLayout baseRootBody
            , RelativeLayout bottomBg
            , LinearLayout bottomContainer
            , CollapsingToolbarLayout collapsingToolbar
            , CouponPointBottomNotiBinding couponPointNoti
            , RelativeLayout layoutBase
            , CoordinatorLayout rootContainer
            , RelativeLayout statusBarGradationBg
            , ImageView topButton
            , TopMenuContainerBinding topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.baseLoading = baseLoading;
        this.baseLoadingContainer = baseLoadingContainer;
        this.baseRoot = baseRoot;
        this.baseRootBody = baseRootBody;
        this.bottomBg = bottomBg;
        this.bottomContainer = bottomContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.couponPointNoti = couponPointNoti;
        this.layoutBase = layoutBase;
        this.rootContainer = rootContainer;
        this.statusBarGradationBg = statusBarGradationBg;
        this.topButton = topButton;
        this.topContainer = topContainer;
    }

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView baseLoading;
    @NonNull
    public final RelativeLayout baseLoadingContainer;
    @NonNull
    public final FrameLayout baseRoot;
    @NonNull
    public final RelativeLayout baseRootBody;
    @NonNull
    public final RelativeLayout bottomBg;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A nested binding object rather than a view, so the notice views are reached through it.
     */
    @NonNull
    public final CouponPointBottomNotiBinding couponPointNoti;
    @NonNull
    public final RelativeLayout layoutBase;
    @NonNull
    public final CoordinatorLayout rootContainer;
    @NonNull
    public final RelativeLayout statusBarGradationBg;
    @NonNull
    public final ImageView topButton;
    /**
     * Also a nested binding, for the top menu container.
     */
    @NonNull
    public final TopMenuContainerBinding topContainer;

    /**
     * Assigned only by the subclass's setBaseActivity, which accepts null.
     */
    @Bindable protected BaseActivity baseActivity;
    public abstract void setBaseActivity(@Nullable BaseActivity baseActivity);


}

/*
 * Abstract data-binding holder for a popup layout built from a paging view, an indicator area (a
 * container, a progress bar, and start and end labels) and two text actions. A concrete subclass
 * inflates the layout and passes the views up, and callers then reach them through these public
 * final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class BannerPopupBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final LinearLayout llBannerPopupIndicatorContainer;

    @NonNull
    public final ProgressBar pbIndicator;

    @NonNull
    public final TextView tvBannerPopupConfirm;

    @NonNull
    public final TextView tvBannerPopupRemindLater;

    @NonNull
    public final TextView tvIndicatorEnd;

    @NonNull
    public final TextView tvIndicatorStart;

    @NonNull
    public final ViewPager vpBannerPopup;

    protected BannerPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, LinearLayout llBannerPopupIndicatorContainer, ProgressBar pbIndicator, TextView tvBannerPopupConfirm, TextView tvBannerPopupRemindLater, TextView tvIndicatorEnd, TextView tvIndicatorStart, ViewPager vpBannerPopup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.llBannerPopupIndicatorContainer = llBannerPopupIndicatorContainer;
        this.pbIndicator = pbIndicator;
        this.tvBannerPopupConfirm = tvBannerPopupConfirm;
        this.tvBannerPopupRemindLater = tvBannerPopupRemindLater;
        this.tvIndicatorEnd = tvIndicatorEnd;
        this.tvIndicatorStart = tvIndicatorStart;
        this.vpBannerPopup = vpBannerPopup;
    }
}

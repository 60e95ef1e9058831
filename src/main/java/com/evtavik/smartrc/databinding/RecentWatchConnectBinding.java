/*
 * Declares the views and the view model slot for bindings of the recent-watch layout, leaving the
 * binding logic to a concrete subclass. A subclass constructor passes each view in, and this class
 * keeps them as final fields. setViewModel is left for the subclass to implement against
 * mViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView;
import com.evtavik.smartrc.ui.TabletImageView;

public abstract class RecentWatchConnectBinding extends ViewDataBinding {

    // Variable
    @Bindable
    protected com.evtavik.smartrc.my.subfragment.MyRecentWatchSubFragment mViewModel;

    // Bindable View
    @NonNull
    public final View emptyView;
    @NonNull
    public final View ivRecentWatchConnectBtvImage;
    @NonNull
    public final View layoutConnectBtv;
    @NonNull
    public final View layoutZemEmpty;
    /**
     * This is the only view field allowed to be null, so code that uses it must check first; every
     * other view field is marked non-null.
     */
    @Nullable
    public final TabletImageView ivZemEmpty;
    @NonNull
    public final View myRecentVodContainer;
    @NonNull
    public final MyRecentWatchRecyclerView myRecentWatchList;
    @NonNull
    public final View tvMoveConnectBtv;
    @NonNull
    public final View tvMoveZem;
    @NonNull
    public final View tvMyRecentEmpty;
    @NonNull
    public final View tvRecentWatchConnectBtvGuide;
    @NonNull
    public final View vLeftSpace;
    @NonNull
    public final View vRightSpace;

    /**
     * The parameter order differs from the field order: ivZemEmpty comes third, after
     * ivRecentWatchConnectBtvImage, so subclasses must pass views in this order. _localFieldCount
     * tells ViewDataBinding how many observable fields to track.
     */
    protected RecentWatchConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        View emptyView, View ivRecentWatchConnectBtvImage, TabletImageView ivZemEmpty,
                                        View layoutConnectBtv, View layoutZemEmpty, View myRecentVodContainer,
                                        MyRecentWatchRecyclerView myRecentWatchList, View tvMoveConnectBtv, View tvMoveZem,
                                        View tvMyRecentEmpty, View tvRecentWatchConnectBtvGuide, View vLeftSpace, View vRightSpace) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyView = emptyView;
        this.ivRecentWatchConnectBtvImage = ivRecentWatchConnectBtvImage;
        this.ivZemEmpty = ivZemEmpty;
        this.layoutConnectBtv = layoutConnectBtv;
        this.layoutZemEmpty = layoutZemEmpty;
        this.myRecentVodContainer = myRecentVodContainer;
        this.myRecentWatchList = myRecentWatchList;
        this.tvMoveConnectBtv = tvMoveConnectBtv;
        this.tvMoveZem = tvMoveZem;
        this.tvMyRecentEmpty = tvMyRecentEmpty;
        this.tvRecentWatchConnectBtvGuide = tvRecentWatchConnectBtvGuide;
        this.vLeftSpace = vLeftSpace;
        this.vRightSpace = vRightSpace;
    }

    // Getter Setter Method.
    public abstract void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyRecentWatchSubFragment variable);
}

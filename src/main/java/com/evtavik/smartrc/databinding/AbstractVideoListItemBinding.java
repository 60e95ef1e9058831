/*
 * Holds typed references to the twelve views of a video list item layout so code can reach them
 * directly. The class is abstract, so a subclass finds the views and passes them to the
 * constructor, which only stores them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoListItemBinding extends ViewDataBinding {
    @NonNull
    public final View clRoot;
    @NonNull
    public final View clThumbnail;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View ivCaptionFlag;
    @NonNull
    public final View ivPlay;
    @NonNull
    public final View ivPpmBadge;
    @NonNull
    public final View ivThumbnail;
    @NonNull
    public final View pbBar;
    @NonNull
    public final View rlTitle;
    @NonNull
    public final View tvDetailTitle;
    @NonNull
    public final View tvPrice;
    @NonNull
    public final View tvTitle;

    protected AbstractVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View clRoot,
            View clThumbnail, View emptyView, View ivCaptionFlag, View ivPlay, View ivPpmBadge, View ivThumbnail,
            View pbBar, View rlTitle, View tvDetailTitle, View tvPrice, View tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clThumbnail = clThumbnail;
        this.emptyView = emptyView;
        this.ivCaptionFlag = ivCaptionFlag;
        this.ivPlay = ivPlay;
        this.ivPpmBadge = ivPpmBadge;
        this.ivThumbnail = ivThumbnail;
        this.pbBar = pbBar;
        this.rlTitle = rlTitle;
        this.tvDetailTitle = tvDetailTitle;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }
}

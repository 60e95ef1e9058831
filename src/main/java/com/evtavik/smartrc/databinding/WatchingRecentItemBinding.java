/*
 * Abstract binding holding seven views as public final fields, all typed as plain View, so callers
 * must cast them to use widget methods. The protected @Bindable WatchingRecentFragment field gives
 * subclasses a place to store the item variable. The constructor only passes the component, root
 * and observed-field count up, and stores the views in the order received.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

// 최근 시청
public abstract class WatchingRecentItemBinding extends ViewDataBinding {
    @NonNull
    public final View ivCaptionFlag;
    @NonNull
    public final View ivThumbnail;
    @NonNull
    public final View ivThumbnailPlay;
    @NonNull
    public final View layoutThumbnail;
    @NonNull
    public final View pbProgress;
    @NonNull
    public final View tvSubTitle;
    @NonNull
    public final View tvTitle;
    @Bindable
    protected com.evtavik.smartrc.zemkids.my.watchingrecent.WatchingRecentFragment mWatchingRecentItem;
    protected WatchingRecentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivCaptionFlag
        , View ivThumbnail
        , View ivThumbnailPlay
        , View layoutThumbnail
        , View pbProgress
        , View tvSubTitle
        , View tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCaptionFlag = ivCaptionFlag;
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnailPlay = ivThumbnailPlay;
        this.layoutThumbnail = layoutThumbnail;
        this.pbProgress = pbProgress;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }
}

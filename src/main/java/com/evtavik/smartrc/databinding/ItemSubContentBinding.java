/*
 * Abstract base binding for an item with main and sub sections. It holds fifteen views, all typed
 * as View, plus one bindable NotiAdapter.ContentHolder reference. Subclasses pass the views by
 * position to the constructor, which stores them in public final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubContentBinding extends ViewDataBinding {
    @NonNull
    public final View imgNew;
    @NonNull
    public final View imgSubNew;
    @NonNull
    public final View imgSubPoster;
    @NonNull
    public final View imgSubType;
    @NonNull
    public final View imgType;
    @NonNull
    public final View layoutDetail;
    @NonNull
    public final View layoutMain;
    @NonNull
    public final View layoutSub;
    @NonNull
    public final View layoutSubDetail;
    @NonNull
    public final View tvContent;
    @NonNull
    public final View tvSubContent;
    @NonNull
    public final View tvSubTime;
    @NonNull
    public final View tvSubTitle;
    @NonNull
    public final View tvTime;
    @NonNull
    public final View tvTitle;
    @Bindable
    protected com.evtavik.smartrc.my.adapter.NotiAdapter.ContentHolder mItem;

    /**
     * The parameters follow the field names in alphabetical order, from imgNew to tvTitle. Because
     * each one is a View, a swapped pair still compiles and silently mislabels the views.
     */
    protected ItemSubContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View view_imgNew,
            View view_imgSubNew, View view_imgSubPoster, View view_imgSubType, View view_imgType, View view_layoutDetail,
            View view_layoutMain, View view_layoutSub, View view_layoutSubDetail, View view_tvContent,
            View view_tvSubContent, View view_tvSubTime, View view_tvSubTitle, View view_tvTime, View view_tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNew = view_imgNew;
        this.imgSubNew = view_imgSubNew;
        this.imgSubPoster = view_imgSubPoster;
        this.imgSubType = view_imgSubType;
        this.imgType = view_imgType;
        this.layoutDetail = view_layoutDetail;
        this.layoutMain = view_layoutMain;
        this.layoutSub = view_layoutSub;
        this.layoutSubDetail = view_layoutSubDetail;
        this.tvContent = view_tvContent;
        this.tvSubContent = view_tvSubContent;
        this.tvSubTime = view_tvSubTime;
        this.tvSubTitle = view_tvSubTitle;
        this.tvTime = view_tvTime;
        this.tvTitle = view_tvTitle;
    }
}

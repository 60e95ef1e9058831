/*
 * Holds five views as plain View references: btViewAll, recyclerView, rlTitle, tvCount and
 * tvTitle. A subclass passes them in once through the constructor. The class binds no variables
 * and adds no behaviour beyond ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListSectionBinding extends ViewDataBinding {
    @NonNull
    public final View btViewAll;
    @NonNull
    public final View recyclerView;
    @NonNull
    public final View rlTitle;
    @NonNull
    public final View tvCount;
    @NonNull
    public final View tvTitle;

    protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View btViewAll
        , View recyclerView
        , View rlTitle
        , View tvCount
        , View tvTitle
    ) {
        // The local field count tells ViewDataBinding how many observable fields a subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btViewAll = btViewAll;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

}

/*
 * Abstract holder for four views of a layout: an empty view, a body RelativeLayout, a
 * MyFavoriteVodRecyclerView and a no-contents view. A subclass constructor passes them in already
 * found, and they are stored once as final fields.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.recyclerview.MyFavoriteVodRecyclerView;
import com.evtavik.smartrc.my.subfragment.MyFavoriteFragment;

public abstract class MyFavoriteVodBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final RelativeLayout layoutBody;
    @NonNull
    public final MyFavoriteVodRecyclerView rvMyFavoriteVod;
    @NonNull
    public final View tvMyFavoriteNoContents;

    @Bindable
    protected MyFavoriteFragment viewModel;

    protected MyFavoriteVodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyView, RelativeLayout layoutBody, MyFavoriteVodRecyclerView rvMyFavoriteVod
        , View tvMyFavoriteNoContents
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.layoutBody = layoutBody;
        this.rvMyFavoriteVod = rvMyFavoriteVod;
        this.tvMyFavoriteNoContents = tvMyFavoriteNoContents;
    }

}

/*
 * Holds direct references to a close button and a center-selection recycler view inside one
 * inflated layout, plus a bindable ZemCenterSelectionView variable whose setter a concrete
 * subclass must supply. The constructor only hands the binding component, root and local field
 * count to ViewDataBinding and then stores the two views, so all binding work happens in a
 * subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView;

public abstract class CenterSelectionBinding3 extends ViewDataBinding {

    @Bindable
    protected ZemCenterSelectionView mSelectionView;
    @NonNull
    public final android.widget.Button btnClose;
    @NonNull
    public final com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionRecyclerView centerSelectionRecyclerView;

    protected CenterSelectionBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClose
        , com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionRecyclerView centerSelectionRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.centerSelectionRecyclerView = centerSelectionRecyclerView;
    }
    public abstract void setSelectionView(@Nullable ZemCenterSelectionView SelectionView);

}

/*
 * Concrete binding for a layout with a close button and a ZemCenterSelectionRecyclerView; clicking
 * the button hides the attached ZemCenterSelectionView. Two dirty bits hold its state:
 * setSelectionView sets 0x1 and invalidateAll sets 0x2. executeBindings attaches the shared click
 * callback only when 0x2 is set. The click handler reads mSelectionView at click time, so a new
 * selection view takes effect without any view being rebound.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CenterSelectionBinding4 extends CenterSelectionBinding3 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    /**
     * Both are null because mapBindings finds the two views through their binding tags alone;
     * there are no included layouts and no id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // state
    private long dirtyFlags = -1L;

    /**
     * The layout has several root views, and mapBindings scans all of them for 2 bound slots:
     * index 0 is cast to Button and index 1 to the recycler view.
     */
    public CenterSelectionBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private CenterSelectionBinding4(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (android.widget.Button) bindings[0]
                , (com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionRecyclerView) bindings[1]
                );
        // Clearing the lookup tags leaves the views' tags free once their binding slots are
        // filled.
        this.btnClose.setTag(null);
        this.centerSelectionRecyclerView.setTag(null);
        setRootTag(roots);
        // The adapter forwards clicks to onViewClicked with source id 1. It is
        // built before invalidateAll, so the first pass installs it.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. executeBindings tests only 0x2, so a pending 0x1 bit would
        // change nothing anyway.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setSelectionView((com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionView(@Nullable com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView SelectionView) {
        // executeBindings tests only bit 0x2, so the rebind requested here updates no view. The
        // new value is picked up by onViewClicked on the next click.
        this.mSelectionView = SelectionView;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made while this pass runs sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction the flags are 0x2, so the listener is attached. After a later
        // setSelectionView alone the flags are 0x1, and 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView selectionViewJavaLangObjectNull = this.mSelectionView;
        boolean selectionViewJavaLangObjectNullBoolean = (selectionViewJavaLangObjectNull) != (null);
        if (selectionViewJavaLangObjectNullBoolean) {
            selectionViewJavaLangObjectNull.hide();
        }
    }
    /* flag mapping
        flag 0 (0x1L): selectionView
        flag 1 (0x2L): null
    flag mapping end*/
}

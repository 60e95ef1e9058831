/*
 * Binds a close Button and a ZemCenterSelectionRecyclerView, inherited as btnClose and
 * centerSelectionRecyclerView, from a layout that has several top-level views. The close button
 * gets a SourceClickAdapter that routes clicks to onViewClicked. onViewClicked calls hide() on the
 * ZemCenterSelectionView set through setVariable with id 18 or through setSelectionView. Two dirty
 * bits are used: 0x1 marks the selection view as changed, and 0x2, set by invalidateAll, makes
 * executeBindings attach the click listener. Every read and write of dirtyFlags happens under
 * synchronized(this).
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ZemCenterSelectionBinding extends CenterSelectionBinding3 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * A single listener is built in the constructor and reused on every binding pass. Source id 1
     * is passed to onViewClicked, which does not branch on it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long dirtyFlags = -1L;

    public ZemCenterSelectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {

        // roots holds the layout's top-level views. mapBindings fills two slots: 0 for the close
        // button and 1 for the recycler view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ZemCenterSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {

        super(bindingComponent, roots[0], 0
                , (android.widget.Button) bindings[0]
                , (com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionRecyclerView) bindings[1]
                );
        this.btnClose.setTag(null);
        this.centerSelectionRecyclerView.setTag(null);
        // roots[0] is the root handed to the superclass, while setRootTag(roots) tags each
        // top-level view with this binding.
        setRootTag(roots);

        // The listener is created before invalidateAll, so it already exists when the first
        // executeBindings installs it.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 without 0x1 because installing the listener does not need the selection
                // view; the callback reads mSelectionView only when a click arrives.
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

        // Variable id 18 is the same id setSelectionView reports through notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false.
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
        this.mSelectionView = SelectionView;
        synchronized(this) {
            // ORs in 0x1, so a pending 0x2 survives. For example, after invalidateAll and
            // setSelectionView the flags are 0x3.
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
        // Copies the flags and clears them in one locked step, so a setter running during this
        // pass marks a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2. After setSelectionView alone the flags are 0x1, this branch
        // is skipped, and the listener already attached stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {

        // mSelectionView is read at click time, so a view set after the listener was attached is
        // still used. While it is null, a click does nothing.
        com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView selectionViewJavaLangObjectNull = this.mSelectionView;
        boolean selectionViewJavaLangObjectNullBoolean = (selectionViewJavaLangObjectNull) != (null);
        if (selectionViewJavaLangObjectNullBoolean) {
            selectionViewJavaLangObjectNull.hide();
        }
    }

}

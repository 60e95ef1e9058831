/*
 * Binds a layout with a close button and a RecyclerView to a PlayOptionDialog held in mSynopsis.
 * The constructor maps three slots, creates one SourceClickAdapter with source id 1 and calls
 * invalidateAll. The resulting dirty bit 0x2 makes executeBindings attach that listener to
 * btnClose. A click comes back through onViewClicked, which calls onClickClose on whatever dialog
 * mSynopsis holds at that moment, so setSynopsis never needs to reattach the listener.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SynopsisListBinding extends SynopsisDialogBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only recycler_view is found by id; the root (slot 0) and btnClose (slot 1) are located
        // through binding tags that the constructor later clears.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public SynopsisListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * With a single listener the source id is not checked; a null mSynopsis at click time makes
     * the click do nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // synopsis
        com.evtavik.smartrc.media.synopsis.PlayOptionDialog synopsis = mSynopsis;

        boolean synopsisJavaLangObjectNull = false;

        synopsisJavaLangObjectNull = (synopsis) != (null);
        if (synopsisJavaLangObjectNull) {
            synopsis.onClickClose();
        }
    }

    /**
     * Sets bit 0x1, notifies property id 18 and requests a rebind, which attaches nothing since
     * executeBindings looks only at bit 0x2.
     */
    @Override
    public void setSynopsis(@Nullable com.evtavik.smartrc.media.synopsis.PlayOptionDialog synopsis) {
        this.mSynopsis = synopsis;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached once after construction and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            btnClose.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setSynopsis((com.evtavik.smartrc.media.synopsis.PlayOptionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SynopsisListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.btnClose.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        // Runs after the adapter is created, so the rebind it requests finds a listener to attach.
        invalidateAll();
    }

}

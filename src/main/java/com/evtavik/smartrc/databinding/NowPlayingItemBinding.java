/*
 * Concrete binding for a track item layout that maps five id'd views and the tagged root into the
 * parent's fields, and binds no variables. The constructor maps the views, then invalidateAll sets
 * a dirty bit and schedules a rebind. executeBindings only clears that bit, so hasPendingBindings
 * is true after construction or after invalidateAll, and false once the rebind has run.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class NowPlayingItemBinding extends ItemTrackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is the view's slot in the array that mapBindings returns; slot 0 is the
        // tagged root, so the array is sized 6.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.playing_frame, 2);
        sViewsWithIds.put(R.id.non_playing_frame, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_seq, 5);
    }

    private long mDirtyFlags = -1L;

    public NowPlayingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NowPlayingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed out of order: slot 3 (non_playing_frame) comes before slot 2, and slot
        // 5 (tv_seq) before slot 4; keep this pairing if the layout ids change.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]);
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}

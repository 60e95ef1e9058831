/*
 * Binds the kids watch-list layout, which has no variables. It finds six views by id, hands them
 * to KidsWatchlistBinding, and keeps the root TabletLinearLayout itself. Its passes only clear the
 * dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class WatchListBinding extends KidsWatchlistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to slots 1 to 6; slot 0 is the root, which is why the count passed to
        // mapBindings is 7.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.recent_vod_alert, 2);
        sViewsWithIds.put(R.id.recent_vod_alert_text, 3);
        sViewsWithIds.put(R.id.ll_btn_kids_watch_list, 4);
        sViewsWithIds.put(R.id.tv_btn_delete_all, 5);
        sViewsWithIds.put(R.id.ll_btv_watching_guide, 6);
    }


    @NonNull
    private final TabletLinearLayout linearLayout;

    public WatchListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WatchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[5]
        );
        this.linearLayout = (TabletLinearLayout) bindings[0];
        // The root's binding tag is cleared once the view has been found.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The sole flag bit; it marks the full pass that requestRebind schedules.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds the views of a recent-VOD alert layout and hands six of them to KidsWatchlistBinding,
 * keeping the root LinearLayout privately as rootLayout4. There are no variables or expressions,
 * so the dirty flag only marks a requested rebind, which executeBindings clears.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class RecentVodAlertBinding3 extends KidsWatchlistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // root_layout is an inner view in slot 1, separate from the actual root in slot 0.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.recent_vod_alert, 2);
        sViewsWithIds.put(R.id.recent_vod_alert_text, 3);
        sViewsWithIds.put(R.id.ll_btn_kids_watch_list, 4);
        sViewsWithIds.put(R.id.tv_btn_delete_all, 5);
        sViewsWithIds.put(R.id.ll_btv_watching_guide, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout4;
    /**
     * All bits set until the constructor's invalidateAll assigns 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecentVodAlertBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecentVodAlertBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, starting with
        // ll_btn_kids_watch_list (4) and ending with tv_btn_delete_all (5).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[5]
        );
        this.rootLayout4 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a list item from an 8-slot array that ViewDataBinding.mapBindings fills. The root
 * RelativeLayout is kept in a private field and the other seven views go to the superclass. One
 * variable, selected by id 19, is accepted and stored. A dirty-flag word guarded by the binding's
 * lock records pending work; invalidateAll sets it and executeBindings clears it without touching
 * any view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class RecentWatchItemBinding extends WatchingRecentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout layoutRoot;

    static {
        // The local variable and sViewsWithIds are the same object, so the first put through the
        // local lands in the shared table.
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_thumbnail, 1);
        sViewsWithIds.put(R.id.iv_thumbnail, 2);
        sViewsWithIds.put(R.id.iv_caption_flag, 3);
        sViewsWithIds.put(R.id.iv_thumbnail_play, 4);
        sViewsWithIds.put(R.id.pb_progress, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_sub_title, 7);
    }

    public RecentWatchItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecentWatchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 4, 1, 5, 7 and 6 follow the alphabetical order of their ids, from
        // iv_caption_flag to tv_title; slot 0 goes to layoutRoot instead.
        super(bindingComponent, root, 0, (android.view.View) bindings[3], (android.view.View) bindings[2], (android.view.View) bindings[4], (android.view.View) bindings[1], (android.view.View) bindings[5], (android.view.View) bindings[7], (android.view.View) bindings[6]);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings stays true until executeBindings sets the word
            // to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 19 returns false. A non-null argument that is not a
        // WatchingRecentFragment throws ClassCastException.
        if (19 == variableId) {
            setRecentWatchHolder((com.evtavik.smartrc.zemkids.my.watchingrecent.WatchingRecentFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecentWatchHolder(@Nullable com.evtavik.smartrc.zemkids.my.watchingrecent.WatchingRecentFragment RecentWatchHolder) {
        // Only the reference is stored; no flag is set and no rebind is requested.
        this.mWatchingRecentItem = RecentWatchHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * -1 sets all 64 bits; the constructor's invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1;
}

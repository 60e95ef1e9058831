/*
 * Binds a recommendation list row made of three text views under a LinearLayout root. mapBindings
 * collects four slots. The private constructor passes the three text views to the
 * RecommendInfoBinding base and keeps the root in its own field. No values are bound, so the flag
 * methods only track whether a pass is outstanding.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class RecommendItemBinding extends RecommendInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_recommend_date, 1);
        sViewsWithIds.put(R.id.tv_recommend_work, 2);
        sViewsWithIds.put(R.id.tv_recommend_point, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Every bit starts set, so pending work is reported until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public RecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the rows' views; the pass only resets the flag under the lock.
            mDirtyFlags = 0;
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
        synchronized(this) {
            // Sets one bit and schedules the pass that will clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private RecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in the order 1, 3, 2, so the order of the base's parameters differs
        // from the id order; each slot must hold a TextView or the cast throws.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

/*
 * Binds a tablet title-and-list layout with no variables. The constructor maps 5 slots, passes
 * four views to the base class, keeps the TabletConstraintLayout root privately and schedules a
 * pass. The dirty flag moves from -1 at creation, to 1 on invalidateAll, to 0 in executeBindings,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class TabletTitleRecyclerBinding3 extends TabletTitleRecyclerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids take slots 1 to 4. Slot 0 is the root, so mapBindings is told 5.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.bt_view_all, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * The root from slot 0, stored here instead of in the base class.
     */
    @NonNull
    private final TabletConstraintLayout mRootLayout;

    /**
     * -1 marks everything pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public TabletTitleRecyclerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, a pass has nothing to set, so it only clears the flag.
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
        synchronized (this) {
            // Set before requestRebind so that the scheduled pass is not treated as having nothing
            // to do.
            mDirtyFlags = 1;
        }
        requestRebind();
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

    private TabletTitleRecyclerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets bt_view_all from slot 3 first, then the recycler view, the title
        // container and the title. All are cast only to View.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        // If the root in the inflated layout is not a TabletConstraintLayout, this cast throws
        // ClassCastException.
        this.mRootLayout = (com.evtavik.smartrc.ui.TabletConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root only after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

}

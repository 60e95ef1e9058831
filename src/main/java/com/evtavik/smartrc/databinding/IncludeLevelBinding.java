/*
 * Binds the profile level layout to ProfileLevelBinding: nine mapped views, a TabletRelativeLayout
 * root and one settable variable. setVariable sends id 8 to setIdeaGraph, which keeps the
 * ZemMyMainFragment in mLevelItem, and refuses every other id with false. executeBindings only
 * clears the dirty bits, so the bound fragment is never written to any view here.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class IncludeLevelBinding extends ProfileLevelBinding  {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_lvl_line_4, 1);
        sViewsWithIds.put(R.id.v_lvl_line_3, 2);
        sViewsWithIds.put(R.id.v_lvl_line_2, 3);
        sViewsWithIds.put(R.id.v_lvl_line_1, 4);
        sViewsWithIds.put(R.id.v_lvl_line_0, 5);
        sViewsWithIds.put(R.id.v_lvl_guide, 6);
        sViewsWithIds.put(R.id.iv_lvl_child, 7);
        sViewsWithIds.put(R.id.iv_lvl_parent, 8);
        sViewsWithIds.put(R.id.tv_lvl_title, 9);
    }
    // views
    @NonNull
    private final TabletRelativeLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1L;
    /**
     * Only assigns mLevelItem; it sets no dirty bit and requests no rebind, so hasPendingBindings
     * is unchanged.
     */
    public void setIdeaGraph(@Nullable ZemMyMainFragment IdeaGraph) {
        this.mLevelItem = IdeaGraph;
    }
    public IncludeLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and the nine ids above at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order: slots 7, 8 and 9 (the level images and title)
        // come first, then guide slot 6, then the lines from v_lvl_line_0 at slot 5 down to
        // v_lvl_line_4 at slot 1.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[6]
                , (View) bindings[5]
                , (View) bindings[4]
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[1]
                );
        this.rootLayout = (TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 here; any nonzero value keeps hasPendingBindings true until
                // executeBindings writes zero.
                mDirtyFlags = 0x2L;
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
        // For example, setVariable(8, fragment) stores the fragment and returns true, while
        // setVariable(3, x) returns false and leaves mLevelItem unchanged.
        if (8 == variableId) {
            setIdeaGraph((ZemMyMainFragment) variable);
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
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a level indicator layout with a RelativeLayout root and nine id-mapped views into
 * ProfileLevelBinding. There are no included layouts and no observed fields. setVariable accepts
 * only variable id 8 and stores a ZemMyMainFragment in mLevelItem through setIdeaGraph. Storing it
 * sets no dirty flag and requests no rebind, and executeBindings writes nothing to any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class LevelIndicatorBindingImpl extends ProfileLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the level lines from 4 down to 0. The guide, the two images and the
        // title follow in slots 6 to 9.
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
    private final RelativeLayout mboundView0;

    public LevelIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root and slots 1 to 9 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LevelIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. Arguments follow the superclass parameter order: slots 7, 8
        // and 9 first, then 6 down to 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets. Nothing here sets bit 0.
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
        // Variable id 8 is the only one accepted. A non-matching object type fails the cast with
        // ClassCastException, and any other id returns false.
        if (8 == variableId) {
            setIdeaGraph((com.evtavik.smartrc.zemkids.my.ZemMyMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIdeaGraph(@Nullable com.evtavik.smartrc.zemkids.my.ZemMyMainFragment ideaGraph) {
        // Only assigns the field. It does not mark the binding dirty or schedule a rebind.
        this.mLevelItem = ideaGraph;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the mask.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

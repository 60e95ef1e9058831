/*
 * Binds the category screen's layout to a CategoryRecyclerBinding. The public constructor has
 * mapBindings fill a 12-slot array, using the static table for slots 1–11. The private constructor
 * hands those slots to the superclass and keeps slot 0 as its own root container. The view model
 * is stored for the layout, but no expression reads it, so executeBindings only clears the dirty
 * flags that invalidateAll raised.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class CategoryBinding extends CategoryRecyclerBinding  {

    /**
     * Null, because this layout includes no other binding layouts, so mapBindings gets nothing to
     * expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is not in this table; mapBindings finds the root by the tag the layout gives it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_induce_container,1);
        sViewsWithIds.put(R.id.category_b_cash_charging,2);
        sViewsWithIds.put(R.id.iv_b_icon,3);
        sViewsWithIds.put(R.id.tv_b_title,4);
        sViewsWithIds.put(R.id.category_left_btn,5);
        sViewsWithIds.put(R.id.iv_left_icon,6);
        sViewsWithIds.put(R.id.tv_left_title,7);
        sViewsWithIds.put(R.id.category_right_btn,8);
        sViewsWithIds.put(R.id.iv_right_icon,9);
        sViewsWithIds.put(R.id.tv_right_title,10);
        sViewsWithIds.put(R.id.recycler_view,11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CategoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot index, 11 for recycler_view, so every mapped view
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (com.evtavik.smartrc.main.list.OrientationAwareRecyclerView) bindings[11]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[10]
        );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag once the root is held in a field, so it does not stay on the view;
        // setRootTag then lets this binding be found again from root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.main.MainBlockFragment model) {
        // Only stores the model: no dirty bit is set and no rebind is requested, since no
        // expression depends on it.
        this.mModel = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are bound, so a field change can never mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock that hasPendingBindings reads with, so it
            // reports false once a pass has run.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class ever sets; hasPendingBindings stays true until
            // executeBindings resets it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is handled; any other id returns false, telling the caller this layout has no
        // such variable.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.main.MainBlockFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}

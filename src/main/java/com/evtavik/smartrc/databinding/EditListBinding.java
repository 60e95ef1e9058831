/*
 * Binds a layout whose root is a TabletRelativeLayout to the view fields held by
 * PurchaseListBinding, and keeps a MyPurchaseFragment as its one variable. The public constructor
 * asks ViewDataBinding.mapBindings for 16 views, looked up through the id table built in the
 * static block. The private constructor then casts each slot and hands it to the parent. The only
 * mutable state is dirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it. No expressions are bound, so a rebind only resets
 * the flags.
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

public class EditListBinding extends PurchaseListBinding {
    /**
     * Maps each view id in the layout to its slot in the array returned by mapBindings; slot 0 is
     * kept for the root view.
     */
    @Nullable

    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll replaces it with 2. Every read and write takes the instance lock.
     */
    private long dirtyFlags = -1;
    @NonNull

    private final TabletRelativeLayout rootLayout;

    /**
     * 16 is the array size: slot 0 for the root plus the 15 ids in viewIdMap, so a new mapped id
     * needs this count raised too.
     */
    public EditListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    /**
     * Only stores the reference in the inherited field; it sets no dirty bit and requests no
     * rebind.
     */
    public  void setViewModel(@Nullable com.evtavik.smartrc.my.subfragment.MyPurchaseFragment viewModel) {
        this.viewModel = viewModel;
    }
    /**
     * Clears the flags under the lock; with no binding expressions there is nothing else to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Routes variable id 22 to setViewModel and returns true; any other id is ignored and false
     * tells the caller this layout does not take it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.evtavik.smartrc.my.subfragment.MyPurchaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private EditListBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Passes 0 observable local fields, then the views in the order the parent constructor
        // expects rather than slot order. For example, cb_selected was mapped to 11, so
        // bindings[11] is cast to CheckBox and passed first.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[11]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[13]
                , (androidx.viewpager2.widget.ViewPager2) bindings[8]
                );
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // Clears the tag mapBindings found on the root, then setRootTag attaches this binding to
        // the root view so it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind once every field is assigned.
        invalidateAll();
    }

    /**
     * No observable fields are registered (the count passed above is 0), so there is never a
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Null because this layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
       includedLayouts = null;
       viewIdMap = new SparseIntArray();
       viewIdMap.put(R.id.tab_layout, 1);
       viewIdMap.put(R.id.v_line, 2);
       viewIdMap.put(R.id.rl_edit_rental_list, 3);
       viewIdMap.put(R.id.v_space, 4);
       viewIdMap.put(R.id.ll_edit_purchase_list, 5);
       viewIdMap.put(R.id.iv_purchase_list, 6);
       viewIdMap.put(R.id.tv_edit_rental_list, 7);
       viewIdMap.put(R.id.view_pager, 8);
       viewIdMap.put(R.id.rl_deleted_option, 9);
       viewIdMap.put(R.id.ll_btn_all_select, 10);
       viewIdMap.put(R.id.cb_selected, 11);
       viewIdMap.put(R.id.tv_all_selected, 12);
       viewIdMap.put(R.id.v_space2, 13);
       viewIdMap.put(R.id.tv_selected_delete, 14);
       viewIdMap.put(R.id.iv_topButton, 15);
    }
}

/*
 * Binds the cash-bag card layout. The public constructor has mapBindings collect the views into a
 * 13-slot array, and the private constructor hands them to OkcashbagCardBinding and schedules a
 * first pass. State lives in one dirtyFlags word guarded by synchronized(this): invalidateAll sets
 * it, hasPendingBindings reports it, and executeBindings clears it. No bound variables are
 * declared, so no view is ever written from data.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class CashBagBinding extends OkcashbagCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is not listed because
     * mapBindings fills it from the root's layout tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.layout_cashbag, 1);
        VIEW_ID_MAP.put(R.id.iv_badge, 2);
        VIEW_ID_MAP.put(R.id.tv_title, 3);
        VIEW_ID_MAP.put(R.id.tv_point, 4);
        VIEW_ID_MAP.put(R.id.iv_check_point, 5);
        VIEW_ID_MAP.put(R.id.layout_card_num, 6);
        VIEW_ID_MAP.put(R.id.tv_number1, 7);
        VIEW_ID_MAP.put(R.id.tv_number2, 8);
        VIEW_ID_MAP.put(R.id.view_shadow, 9);
        VIEW_ID_MAP.put(R.id.layout_card_empty, 10);
        VIEW_ID_MAP.put(R.id.tv_empty, 11);
        VIEW_ID_MAP.put(R.id.iv_regist, 12);
    }

    public CashBagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the highest index in VIEW_ID_MAP (12, iv_regist) plus one, so every
        // mapped view and the root get a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private CashBagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Clears the tag that was used to find this view, and setRootTag then records this binding
        // on the root.
        this.cashbagContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with 0x1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings; the read holds
            // the same lock the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no variables there is nothing to copy into views.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

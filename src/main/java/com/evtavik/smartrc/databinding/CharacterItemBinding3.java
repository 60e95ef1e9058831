/*
 * Binds one character list item to its layout: the public constructor runs mapBindings once over
 * the inflated tree, hands three child views to the superclass and tags the root. mDirtyFlags only
 * records that a rebind is pending, and executeBindings just clears it. setVariable accepts a
 * single variable id and stores its value in the inherited item field.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.adapter.CharacterAdapter;

public class CharacterItemBinding3 extends CharacterSelectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to a slot in the array mapBindings fills; slot 0 is kept for the root,
     * so the size passed below is the highest slot plus one, 3 + 1 = 4.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_character, 1);
        viewIdMap.put(R.id.view_focus, 2);
        viewIdMap.put(R.id.iv_check, 3);
    }
    /**
     * All bits set at first, then replaced by 0x2L when the constructor calls invalidateAll; any
     * nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CharacterItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private CharacterItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments are not in slot order: bindings[1] (iv_character), then bindings[3]
        // (iv_check), then bindings[2] (view_focus), so renumbering the map above means reordering
        // this call too.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is only needed while mapBindings walks the tree; setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (variableId) {
            case 7 :
                setHolder((com.evtavik.smartrc.zemkids.adapter.CharacterAdapter) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable CharacterAdapter holder) {
        this.item = holder;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

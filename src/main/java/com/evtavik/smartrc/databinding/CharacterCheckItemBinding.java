/*
 * Binds a RelativeLayout-rooted item to CharacterSelectItemBinding. It maps three child views by
 * id and stores a CharacterAdapter passed in as variable 7 in the inherited item field. Storing
 * the adapter does not touch the dirty flags or request a rebind, and executeBindings evaluates
 * nothing. The flags therefore only reflect the initial invalidateAll until the first pass clears
 * them.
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

public class CharacterCheckItemBinding extends CharacterSelectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // These slot numbers fix the argument order below: slot 1 goes first, slot 3 second and
        // slot 2 third to the parent constructor.
        viewIdMap.put(R.id.iv_character, 1);
        viewIdMap.put(R.id.view_focus, 2);
        viewIdMap.put(R.id.iv_check, 3);
    }
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public CharacterCheckItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Four slots are mapped: the three children listed above plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private CharacterCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];

        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // The value is 0x2 rather than 0x1, but hasPendingBindings and executeBindings
                // only compare the whole value against 0, so the bit chosen makes no difference
                // here.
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

                // The cast throws ClassCastException for a value of another type; any id other
                // than 7 makes setVariable return false.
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

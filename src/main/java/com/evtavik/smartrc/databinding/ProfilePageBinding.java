/*
 * Binding for a profile item layout with an image, a lock icon, a name and a description, none of
 * which are bound to data. The constructor maps five slots, passes them to the superclass and
 * schedules one pass. executeBindings only clears the pending flag, and setVariable accepts every
 * id without storing anything.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ProfilePageBinding extends ProfileItemBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 4 come from these ids; slot 0 is the root.
        viewIdMap.put(R.id.iv_profile, 1);
        viewIdMap.put(R.id.iv_profile_lock, 2);
        viewIdMap.put(R.id.tv_profile_name, 3);
        viewIdMap.put(R.id.tv_profile_desc, 4);
    }
    /**
     * All bits are set at the start so the binding reads as pending; invalidateAll narrows this to
     * 1.
     */
    private long pendingFlags = -1L;

    public ProfilePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ProfilePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the description, is passed before slot 3, the name, so the superclass parameters
        // follow their own order rather than slot order.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[3]
        );
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, so callers see every variable as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; a pass only marks the binding clean.
            pendingFlags = 0;
        }
    }
}

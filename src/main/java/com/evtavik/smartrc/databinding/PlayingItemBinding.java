/*
 * Binds a current-playing item layout that has no variables. The constructor casts the seven
 * located views into CurrentPlayingBinding, clears the body's tag and tags the root, and binding
 * passes only clear the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PlayingItemBinding extends CurrentPlayingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // All six child views are found by id at slots 1 to 6, which leaves slot 0 for the root
        // ConstraintLayout passed as the first view.
        sparseIds.put(R.id.group_current_playing, 1);
        sparseIds.put(R.id.iv_image, 2);
        sparseIds.put(R.id.play_icon, 3);
        sparseIds.put(R.id.selected_border, 4);
        sparseIds.put(R.id.tv_duration, 5);
        sparseIds.put(R.id.tv_sub_title, 6);
    }

    public PlayingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers the root plus the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sparseIds));
    }

    private PlayingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (Group) bindings[1],
                (ImageView) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set root view tag
        this.body.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);

        // invalidate all properties
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just clears the flag that invalidateAll set.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 replaces the constructor's -1 and marks the pending first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled without storing anything, because this binding has no
        // variables.
        return true;
    }
}

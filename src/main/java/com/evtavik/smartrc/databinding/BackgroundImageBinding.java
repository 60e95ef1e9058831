/*
 * Binds a layout whose root is a ConstraintLayout holding one background ImageView, and binds no
 * data to it. The public constructor maps the inflated tree into a two-slot array. The private
 * constructor gives slot 1 to the ImageOnlyBaseBinding parent and keeps slot 0 as the root.
 * executeBindings only clears the dirty flag, so the binding serves as a holder of view
 * references.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class BackgroundImageBinding extends ImageOnlyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings; the
     * constructor's invalidateAll then replaces the value with 1.
     */
    private long dirtyFlags = -1L;

    public BackgroundImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-element array: slot 0 is the root, and the view with id iv_bg
        // lands in slot 1 through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, yet stores nothing.
        return true;
    }

    private BackgroundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag the root carried during mapping; setRootTag then links the root
        // view back to this binding.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 1 is the index the private constructor casts to ImageView, so this entry and that
        // cast must change together.
        viewIdMap.put(R.id.iv_bg, 1);

    }
}

/*
 * Binds a person row to the views held by ContentPersonBinding: the root ConstraintLayout, an
 * image and two text views. The public constructor fills a four-slot array from the inflated tree,
 * and the private one passes the slots into the superclass fields, clears the root tag, registers
 * this binding on the root and marks it dirty. No variable is read and executeBindings only clears
 * pendingFlags, so after the first rebind hasPendingBindings reports false until invalidateAll
 * runs again.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PersonItemBinding extends ContentPersonBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_person_name, 2);
        sViewsWithIds.put(R.id.tv_content_name, 3);
    }

    public PersonItemBinding(@Nullable
                                     DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private PersonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (content name) is passed before slot 2 (person name); the superclass parameter
        // positions, not the slot numbers, decide which field each TextView fills.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        body.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private long pendingFlags = -1;

}

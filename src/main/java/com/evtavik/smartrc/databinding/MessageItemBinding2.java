/*
 * Binds a message row layout to the icon and message-text views held by MessageIconBinding. The
 * public constructor maps the inflated hierarchy into an array, the private constructor picks the
 * views out by index, tags the root and marks everything dirty. A later rebind runs
 * executeBindings, which only clears the dirty flag because no view values are written;
 * pendingFlags, read and written under a lock on this, is the state shared by the invalidate,
 * query and execute methods.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class MessageItemBinding2 extends MessageIconBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are indexes in the array mapBindings returns; slot 0 holds the root
        // layout, so the icon takes 1 and the message text 2.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
    }
    // views
    private final @NonNull
    ConstraintLayout rootLayout;

    public MessageItemBinding2(@Nullable
                                       DataBindingComponent bindingComponent, @NonNull
                                       View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (View) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Starts at -1 with all bits set, but the constructor body runs after this initializer and its
     * invalidateAll call replaces it with 1.
     */
    private long pendingFlags = -1;

}

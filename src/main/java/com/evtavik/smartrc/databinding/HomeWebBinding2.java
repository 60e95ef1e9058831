/*
 * Binds a layout holding one HomeWebView and no variables, so nothing in it changes after
 * construction. The constructor maps the view tree into a one-slot array, clears the web view's
 * tag and calls invalidateAll. That sets a dirty bit and requests a rebind. executeBindings then
 * only clears the bits, which makes hasPendingBindings false again.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.home.HomeWebView;

/**
 * Binding for a layout whose only view is webView. It has no variables and binds nothing.
 */
public class HomeWebBinding2 extends HomeWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1 (all bits set). The field initializer runs right after the super call, so the
     * constructor's invalidateAll replaces it with 0x1 before anything reads it.
     */
    private long mDirtyFlags = -1L;


    public HomeWebBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeWebBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HomeWebView) bindings[0]
            );
        // mapBindings has already placed this view in bindings[0], so its tag is no longer needed
        // for lookup and is cleared.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every variableId and stores nothing.
     */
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
            mDirtyFlags = 0;
        }
    }
}

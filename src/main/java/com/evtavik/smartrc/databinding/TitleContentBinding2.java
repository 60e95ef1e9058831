/*
 * Binds a content banner layout with an image, a title and a subtitle, and it has no data
 * variables. The private constructor passes slot 1 as the ImageView, slot 0 as a
 * TabletRelativeLayout, and slots 3 and 2 as subtitle and title, in the superclass order.
 * executeBindings has nothing to set and only clears the pending flag that invalidateAll raises.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TitleContentBinding2 extends ContentBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new android.util.SparseIntArray();
        // These indices fix the slots the private constructor reads. The root, not listed here,
        // fills slot 0.
        VIEW_ID_MAP.put(R.id.iv_content, 1);
        VIEW_ID_MAP.put(R.id.tv_title, 2);
        VIEW_ID_MAP.put(R.id.tv_sub_title, 3);
    }

    public TitleContentBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {

        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {

        boolean variableSet = true;
        return variableSet;
    }
    private TitleContentBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        // Slot 0 is cast to TabletRelativeLayout, so the root of the inflated layout must be that
        // type.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]
        );
        // Clears the binding marker on the inherited buttonArea view so that its tag is free for
        // other use.
        this.buttonArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}

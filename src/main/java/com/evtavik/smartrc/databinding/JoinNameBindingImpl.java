/*
 * Binds a header layout that holds a join-name row and its text, and stores one JoinNameHolder set
 * through setVariable. Construction collects the three views, clears the root's tag, registers
 * this binding on the root and requests a first rebind. executeBindings only clears the dirty
 * flags, so the stored holder is not read during a rebind.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class JoinNameBindingImpl extends  JoinNameBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Two ids fill slots 1 and 2 after the root in slot 0, which is why mapBindings is asked
        // for 3 slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_join_name_layout, 1);
        sViewIds.put(R.id.tv_oksusu_join_name, 2);
    }
    private long mDirtyFlags = -1L;

    public JoinNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private JoinNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        // headerLayout is the root taken from slot 0. Its tag is cleared after the views have been
        // mapped.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets the flags.
                mDirtyFlags = 2;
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
        // Only id 7 is accepted. The value must be a JoinNameHolder or null, or the cast throws.
        if (7 == variableId) {
            setJoinNameHolder((com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the holder into joinItem without setting a dirty flag or requesting a rebind.
     */
    public void setJoinNameHolder(@Nullable com.evtavik.smartrc.my.adapter.OksusuPurchasedVodAdapter.JoinNameHolder Holder) {
        this.joinItem = Holder;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

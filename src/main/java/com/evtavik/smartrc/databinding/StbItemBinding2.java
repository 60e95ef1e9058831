/*
 * Binds a set-top-box list item: a TabletLinearLayout root with an image, two text views and a
 * selection background, none tied to a variable. Construction maps them into a five-slot array,
 * passes them to the parent and calls invalidateAll. executeBindings only clears the dirty bits,
 * so after one pass hasPendingBindings reports false.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletImageView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;
import com.evtavik.smartrc.ui.TabletView;

public class StbItemBinding2 extends StbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from these ids. Slot 0 is the root, which is passed to the parent as a
        // TabletLinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_stb_image, 1);
        sViewsWithIds.put(R.id.tv_stb_nickname, 2);
        sViewsWithIds.put(R.id.tv_stb_mac, 3);
        sViewsWithIds.put(R.id.v_selected_bg, 4);
    }


    public StbItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StbItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects. If the layout's view at that id has a
        // different class, construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (TabletImageView) bindings[1]
            , (TabletLinearLayout) bindings[0]
            , (TabletTextView) bindings[3]
            , (TabletTextView) bindings[2]
            , (TabletView) bindings[4]
            );
        this.llItemContainer.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after the super call, so this 0x1 replaces its
        // all-ones start value.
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
     * Returns true for any id and stores nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a search-result title item by passing the root (slot 0) and six views found by id to
 * SearchResultItemBinding2. One variable can be set, a SearchViewModel, through setVariable or
 * setViewModel. The layout has no binding expressions, so executeBindings only clears the dirty
 * bits that the constructor's invalidateAll set. Setting the view model only stores it in the
 * inherited field. It marks no dirty bit and requests no rebind.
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
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class ChannelTitleBinding extends SearchResultItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_view_root, 1);
        sViewsWithIds.put(R.id.title_root, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.channel_name, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.running_time, 6);
    }

    public ChannelTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root plus slots 1 to 6 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChannelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order. For
        // example, channel_name from slot 4 comes first, and the root from slot 0 is second to
        // last. Keep both in step when the layout changes.
        super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[5], (TextView) bindings[6],
                (TextView) bindings[3], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit used here, and executeBindings clears it without touching
            // any view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only id 23 is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (23 == variableId) {
            setViewModel((SearchViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}

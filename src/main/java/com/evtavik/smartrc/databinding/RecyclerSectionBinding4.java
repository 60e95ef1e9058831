/*
 * Binds a titled list section that reads no data variables. The constructor collects five views
 * through the id map, gives the four children to the parent binding, keeps the root, and queues
 * one rebind. Each binding pass only clears the dirty flag, so hasPendingBindings is true only
 * between an invalidateAll and the pass that follows it.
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

public class RecyclerSectionBinding4 extends ViewAllRecyclerBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These ids fill slots 1 to 4, and slot 0 holds the root, which is why 5 slots are
        // requested.
        viewIdMap.put(R.id.rl_title, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.bt_view_all, 3);
        viewIdMap.put(R.id.recycler_view, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public RecyclerSectionBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it, because no binding here reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RecyclerSectionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order. The parent receives slots 3, 4, 1 and 2,
        // that is bt_view_all, recycler_view, rl_title and tv_title.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[1]
                , (View) bindings[2]
        );
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

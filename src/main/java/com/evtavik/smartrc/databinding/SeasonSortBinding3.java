/*
 * Binds a layout of ten views: a RadioGroup with two RadioButtons, a Group, several TextViews and
 * ConstraintLayouts, and plain views. mapBindings finds nine of the views by id and the root by
 * its binding tag, and the constructor casts each one to the type the base constructor expects.
 * There are no variables or expressions, so executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SeasonSortBinding3 extends SeasonSortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Each value is the view's slot in the array. For example, season_visibility sits in slot
        // 1 and is later cast to a Group.
        viewIds.put(R.id.season_visibility, 1);
        viewIds.put(R.id.top, 2);
        viewIds.put(R.id.tv_series_count, 3);
        viewIds.put(R.id.btn_season, 4);
        viewIds.put(R.id.tv_season_name, 5);
        viewIds.put(R.id.down_arrow, 6);
        viewIds.put(R.id.rg_sort, 7);
        viewIds.put(R.id.rb_desc, 8);
        viewIds.put(R.id.rb_asc, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SeasonSortBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering the root in slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private SeasonSortBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order rather than slot order: 0,
        // 4, 6, 9, 8, 7, 1, 2, 5, 3. For example, rb_asc in slot 9 is passed before rb_desc in
        // slot 8.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[6]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[7]
            , (Group) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Clears the root's binding tag. setRootTag then stores this binding on the root view.
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses, replacing the initial all-ones value so
                // that hasPendingBindings reports true until the first pass runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The method stores nothing and returns true for any id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock, which is all that a bind pass does here.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

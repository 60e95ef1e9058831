/*
 * Concrete PeopleInfoBindingBase that locates four views by resource id and takes the root from
 * slot 0, then hands them to the base fields. The view model comes in through setVariable with id
 * 22 or through setViewModel. Either way it is only stored, and no dirty flag changes.
 * invalidateAll sets the flag word, hasPendingBindings tests it and executeBindings clears it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.people.viewmodel.PeopleViewModel;

public class PeopleItemBinding extends PeopleInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Maps each resource id to its slot in the array from mapBindings: people_info_root 1,
        // image_root 2, image 3 and adult 4. Slot 0 is the root, so 5 slots are requested.
        viewIds = new SparseIntArray();

        viewIds.put(R.id.people_info_root, 1);
        viewIds.put(R.id.image_root, 2);
        viewIds.put(R.id.image, 3);
        viewIds.put(R.id.adult, 4);
    }

    public PeopleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private PeopleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The base order is adult, filmographyRoot, image, imageRoot, peopleInfoRoot, so the slots
        // are 4, 0, 3, 2, 1. The root therefore becomes filmographyRoot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Only the root's tag is cleared here, because the other views were found by id.
        this.filmographyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // 0x2 replaces the all-ones start value, leaving one bit pending after
                // construction.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 is the only one accepted, and any other id returns false. A value that is not a
        // PeopleViewModel throws ClassCastException, while null passes.
        if (22 == variableId) {
            setViewModel((PeopleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PeopleViewModel View) {
        // Only stores the model for getViewModel; no dirty bit is set and no rebind is requested.
        this.mPeopleViewModel = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the word in one locked step, so a bit set afterwards waits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set, the same as -1. Java runs this initializer after the superclass constructor
     * and before the constructor body, so invalidateAll's 0x2 overwrites it.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

}

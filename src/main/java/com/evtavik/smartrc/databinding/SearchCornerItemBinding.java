/*
 * Maps the search corner item layout onto the views declared by SearchItemBinding3 and accepts a
 * SearchViewModel through setVariable or setViewModel. mapBindings fills five slots: the root at 0
 * and the four ids below at 1 to 4. setViewModel only stores the model; it sets no dirty bit and
 * requests no rebind. executeBindings writes nothing to the views and only clears the flag.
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
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class SearchCornerItemBinding extends SearchItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the indexes read in the private constructor.
        sViewsWithIds.put(R.id.corner_image_root, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.adult, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    private long mDirtyFlags = -1L;

    public SearchCornerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchCornerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, fills the superclass's cornerRoot, and slot 1,
        // corner_image_root, fills the field passed second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // cornerRoot is the root from slot 0; its binding tag is cleared after mapping.
        this.cornerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used, and any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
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
        // 23 is the generated id for the SearchViewModel variable of this layout; other ids return
        // false.
        if (23 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Only stores the model in mViewModel: no dirty bit, no notifyPropertyChanged and no
        // rebind request, so no view changes on its own.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass; the stored view model is not read here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Maps the search VOD item layout onto the views declared by VodItemBindingBase and accepts a
 * SearchViewModel. mapBindings fills eight slots: the root at 0 and the seven ids below at 1 to 7.
 * The constructor passes these to the superclass in its parameter order. setViewModel stores the
 * model without marking anything dirty, and executeBindings only clears the flag.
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

public class SearchVodItemBinding2 extends VodItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the indexes in the private constructor; the root view itself
        // takes slot 0.
        sViewsWithIds.put(R.id.vod_view_root, 1);
        sViewsWithIds.put(R.id.image_root, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.commingsoon, 4);
        sViewsWithIds.put(R.id.adult, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.badge, 7);
    }
    private long mDirtyFlags = -1L;

    public SearchVodItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchVodItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the superclass's rootLayout, passed seventh. vod_view_root,
        // slot 1, is passed last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the binding tag on the root once it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used; any nonzero value makes hasPendingBindings true.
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
        // This layout's SearchViewModel variable has id 22, unlike the 23 used by
        // SearchCornerItemBinding, so callers setting it by id must use the matching constant.
        if (22 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Writes the superclass's viewModel field directly, with no dirty bit, no
        // notifyPropertyChanged and no rebind request.
        this.viewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass; the view model is not read here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

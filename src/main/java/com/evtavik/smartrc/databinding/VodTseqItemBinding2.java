/*
 * Binds a VOD item in search results: an image with its frame, a title and an info text inside
 * ConstraintLayout containers. It uses the view fields of VodTseqBinding. The public constructor
 * maps six slots by id. The private constructor passes all six to the parent, including the root
 * in slot 0. A SearchViewModel can be given under variable id 23 and is stored in the inherited
 * field, while executeBindings only clears the dirty flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public class VodTseqItemBinding2 extends VodTseqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;

    public VodTseqItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, and 1–5 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Only assigns the inherited field; no flag is set and no rebind is requested.
        searchViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 for a full invalidation; executeBindings zeroes all bits, whatever was
            // set.
            dirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 23 and returns false otherwise. A value that is not a SearchViewModel
        // fails the cast.
        if (23 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private VodTseqItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order: slot 2 (image), 5 (info), 4 (title), 3 (image frame), 1 (image root), 0
        // (layout root).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the tag left from mapping before the root is tagged with this binding.
        this.vodTseqRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vod_tseq_image_root, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.vod_tseq_image_frame, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.info, 5);

    }
}

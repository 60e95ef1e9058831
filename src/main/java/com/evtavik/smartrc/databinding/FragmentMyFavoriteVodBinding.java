/*
 * Binding for the favorite-VOD fragment layout. The constructor collects the root RelativeLayout,
 * a recycler view, an empty view and a no-contents view into a four-slot array, then hands them to
 * the superclass in that class's own parameter order. The only variable it accepts is the
 * fragment, which it stores in the inherited viewModel field. executeBindings writes nothing to
 * the views, so a rebind only clears the dirty flags that invalidateAll sets.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.recyclerview.MyFavoriteVodRecyclerView;
import com.evtavik.smartrc.my.subfragment.MyFavoriteFragment;

public class FragmentMyFavoriteVodBinding extends MyFavoriteVodBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        // Each id maps to a mapBindings slot. Index 0 is kept for the root, so these ids take 1 to
        // 3, and the array size of 4 passed in the constructor must cover the highest index.
        sparseIncludes.put(R.id.rv_my_favorite_vod, 1);
        sparseIncludes.put(R.id.empty_view, 2);
        sparseIncludes.put(R.id.tv_my_favorite_no_contents, 3);
    }

    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll runs in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public FragmentMyFavoriteVodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIncludes));
    }
    private FragmentMyFavoriteVodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass takes the views in a different order than their slots: slot 2 (the empty
        // view) first, then the root from slot 0, the recycler from slot 1 and the no-contents
        // view from slot 3.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (RelativeLayout) bindings[0]
            , (MyFavoriteVodRecyclerView) bindings[1]
            , (View) bindings[3]
            );
        this.layoutBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it.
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

        // Id 22 is the only variable handled here. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (22 == variableId) {
            setFragment((MyFavoriteFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable MyFavoriteFragment Fragment) {
        this.viewModel = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

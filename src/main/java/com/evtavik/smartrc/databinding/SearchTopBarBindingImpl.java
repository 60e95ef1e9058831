/*
 * Binds the search top bar. It holds a back button area, the search field with its auto-complete
 * list, remove, search and voice buttons, and a guide image and title. mapBindings fills fourteen
 * slots, with the root ConstraintLayout in slot 0 and the ids from idIndexMap in slots 1 to 13,
 * and all fourteen go to SearchBarBinding. Two variables are accepted, a SearchRecommendFragment
 * under id 22 and a SearchViewModel under id 23. Both setters only store the reference, and
 * executeBindings only resets dirtyFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.search.android.ui.fragment.SearchRecommendFragment;
import com.evtavik.smartrc.zemkids.search.android.viewmodel.SearchViewModel;

public class SearchTopBarBindingImpl extends SearchBarBinding {

    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    /**
     * Starts with all bits set, so a pending binding is reported until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.top_back_root, 1);
        idIndexMap.put(R.id.top_back, 2);
        idIndexMap.put(R.id.top_search_bar_root, 3);
        idIndexMap.put(R.id.top_search_bar, 4);
        idIndexMap.put(R.id.top_search_bar_auto_complete_root, 5);
        idIndexMap.put(R.id.top_search_bar_divider, 6);
        idIndexMap.put(R.id.top_search_bar_auto_complete, 7);
        idIndexMap.put(R.id.top_search_remove, 8);
        idIndexMap.put(R.id.top_search_icon, 9);
        idIndexMap.put(R.id.top_voice_search_root, 10);
        idIndexMap.put(R.id.top_voice_search, 11);
        idIndexMap.put(R.id.guide_image, 12);
        idIndexMap.put(R.id.guide_title, 13);
    }

    public SearchTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, idIndexMap));
    }

    private SearchTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in as the third argument. The others follow the name order of
        // their ids, which is why top_back (slot 2) comes before top_back_root (slot 1).
        super(bindingComponent, root, 0,
                (ImageView) bindings[12],
                (TextView) bindings[13],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[2],
                (ConstraintLayout) bindings[1],
                (EditText) bindings[4],
                (RecyclerView) bindings[7],
                (ConstraintLayout) bindings[5],
                (View) bindings[6],
                (ConstraintLayout) bindings[3],
            (android.widget.ImageButton) bindings[9],
            (android.widget.ImageButton) bindings[8],
            (android.widget.ImageButton) bindings[11],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );

        // rootLayout is not declared in this class, so it is inherited. Clearing its tag removes
        // the marker left for mapBindings before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the fragment; no dirty bit is set and no rebind is requested.
     */
    public void setFragment(@Nullable SearchRecommendFragment view) {
        this.fragment = view;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings answers true until the rebind scheduled by
            // requestRebind runs executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable;
        // Ids 22 and 23 each map to one setter, and each casts the value, so an object of the
        // wrong type throws ClassCastException; every other id returns false.
        if (22 == variableId) {
            setFragment((SearchRecommendFragment) variables);
            variable = true;
        } else if (23 == variableId) {
            setViewModel((SearchViewModel) variables);
            variable = true;
        } else {
            variable = false;
        }
        return variable;
    }

}

/*
 * Binds the search top bar: the back button, the text field, the autocomplete list, the remove,
 * search and voice buttons, and the guide image and title. The constructor maps fourteen view
 * slots from the tree and passes them to the parent in the parent's parameter order, not in slot
 * order. setVariable accepts two variables: id 22 goes to setFragment and id 23 to setViewModel,
 * and each stores a reference in a field of the parent. dirtyFlags tracks pending rebinds under
 * the instance lock. invalidateAll sets it and calls requestRebind, and executeBindings clears it.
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

public class SearchTopBarBinding extends SearchBarBinding {

    @Nullable
    private static final IncludedLayouts includes;

    /**
     * Gives each view id its slot, with slot 0 for the root. For instance, R.id.top_search_bar
     * maps to 4, and bindings[4] is cast to EditText as the sixth constructor argument.
     */
    @Nullable
    private static final SparseIntArray idIndexMap;

    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll;
     * any nonzero value means work is due.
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

    public SearchTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 14 slots: the root at 0 and the thirteen mapped ids at 1 through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, idIndexMap));
    }

    private SearchTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is the third argument. The four trailing ImageButton and
        // ConstraintLayout slots follow the parent's order (9, 8, 11, 10). A casting mix-up
        // between views of the same type would pass the casts unnoticed.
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

        // Clears the tag on the parent's rootLayout view; setRootTag then lets the binding be
        // found from the root view later.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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

            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable;

        // Any id other than 22 or 23 returns false, so the caller learns the variable is not part
        // of this layout. A non-null value of the wrong type fails at the cast.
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

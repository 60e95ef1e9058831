/*
 * Binds a recommendation section made of a title text, a guide text, a change button and a content
 * RecyclerView, mapped at indexes 1 to 4 under a ConstraintLayout root at index 0. The static
 * block at the bottom of the class fills the id map during class initialization, before any
 * constructor runs. A ForYouViewModel can be set under variable id 23, but the setter only stores
 * it. Dirty flags move only between invalidateAll (2) and executeBindings (0), and no view is
 * updated in code here.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.foryou.viewmodel.ForYouViewModel;

public class ForYouRecommendBinding3 extends ForYouTodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ForYouRecommendBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Size 5 is the root plus the four mapped ids; includedLayouts is null because nothing is
        // included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable ForYouViewModel viewModel) {
        // Stores the model without marking a dirty bit or requesting a rebind.
        forYouViewModel = viewModel;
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

            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings.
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

        // Only id 23 is handled; other ids return false.
        if (23 == variableId) {
            setViewModel((ForYouViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ForYouRecommendBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the superclass parameter order rather than slot order: the button at
        // slot 3 first, then the list at slot 4, then the guide text at slot 2 and the title text
        // at slot 1. Reordering these would put a view in the wrong field or fail a cast.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag and then calling setRootTag stores this binding on the root view, so
        // later lookups of that view return this object.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    static {
        // Static initializers run in textual order when the class is initialized, so these
        // assignments complete before the constructors read the map, even though they appear last.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_for_you_recommend_today_title, 1);
        viewIdMap.put(R.id.tv_for_you_recommend_today_guide, 2);
        viewIdMap.put(R.id.btn_for_you_recommend_today_change, 3);
        viewIdMap.put(R.id.rv_for_you_recommend_today_contents, 4);

    }
}

/*
 * Binds the "recommended for you today" section: a title, a guide text, a change button and a
 * RecyclerView inside a ConstraintLayout root. The public constructor maps the view tree into five
 * slots by id. The private constructor passes slots 1–4 to the ForYouTodayBinding parent in the
 * order button, list, guide, title. A ForYouViewModel arrives through setVariable under id 23, or
 * through setViewModel directly. executeBindings only resets the dirty flag, so no view is filled
 * from the model here.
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

public class ForYouRecommendTodayBinding extends ForYouTodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ForYouRecommendTodayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, and 1–4 are filled from viewIdMap by view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable ForYouViewModel viewModel) {
        // Only stores the model in the inherited field; no dirty flag is set and no rebind is
        // requested.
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
            // Sets bit 0x2 rather than 0x1; executeBindings clears every bit regardless, so the
            // specific bit does not change what happens.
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
        // Id 23 is the only variable accepted; any other id returns false so the caller knows the
        // variable was not applied. A value that is not a ForYouViewModel fails the cast.
        if (23 == variableId) {
            setViewModel((ForYouViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ForYouRecommendTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: slot 3 (button), 4 (RecyclerView),
        // 2 (guide), 1 (title).
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers here must agree with the indexes cast in the private constructor; for
        // example, the title id maps to 1, which is cast to TextView.
        viewIdMap.put(R.id.tv_for_you_recommend_today_title, 1);
        viewIdMap.put(R.id.tv_for_you_recommend_today_guide, 2);
        viewIdMap.put(R.id.btn_for_you_recommend_today_change, 3);
        viewIdMap.put(R.id.rv_for_you_recommend_today_contents, 4);

    }
}

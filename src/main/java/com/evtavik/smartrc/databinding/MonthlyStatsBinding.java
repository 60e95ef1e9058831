/*
 * Binds a monthly learning-statistics layout that embeds an area-selector binding. The constructor
 * maps sixteen views, including the nested SelectorBinding in slot 2, links that binding as
 * contained and requests a rebind. Dirty state lives in two places, this binding's flag word and
 * the nested binding. For that reason invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each also forward to reportSelector. Variable id 10 carries a
 * ZemMyMainFragment holder.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.BR;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

public class MonthlyStatsBinding extends MonthlyReportBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the 16 binding slots. The setIncludes call records that the view in slot 1
        // wraps an include of layout_zem_area_selector, whose binding goes into slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(1, new String[]{"layout_zem_area_selector"},
                new int[]{2}, new int[]{R.layout.layout_zem_area_selector});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_monthly_date, 3);
        VIEW_IDS.put(R.id.tv_monthly_time_title, 4);
        VIEW_IDS.put(R.id.tv_monthly_learning_mm, 5);
        VIEW_IDS.put(R.id.tv_monthly_recommend_mm, 6);
        VIEW_IDS.put(R.id.v_monthly_time_bg, 7);
        VIEW_IDS.put(R.id.iv_monthly_time_value, 8);
        VIEW_IDS.put(R.id.iv_monthly_time_char_img, 9);
        VIEW_IDS.put(R.id.tv_monthly_count_title, 10);
        VIEW_IDS.put(R.id.tv_monthly_learning_cnt, 11);
        VIEW_IDS.put(R.id.tv_monthly_recommend_cnt, 12);
        VIEW_IDS.put(R.id.v_monthly_chapter_bg, 13);
        VIEW_IDS.put(R.id.iv_monthly_chapter_value, 14);
        VIEW_IDS.put(R.id.iv_monthly_chapter_char_img, 15);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView1;

    public MonthlyStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private MonthlyStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed field, the selector, which
        // onFieldChange receives as local id 0.
        super(bindingComponent, root, 1
                , (View) bindings[15]
                , (View) bindings[14]
                , (View) bindings[9]
                , (View) bindings[8]
                , (View) bindings[0]
                , (SelectorBinding) bindings[2]
                , (View) bindings[10]
                , (View) bindings[3]
                , (View) bindings[11]
                , (View) bindings[5]
                , (View) bindings[12]
                , (View) bindings[6]
                , (View) bindings[4]
                , (View) bindings[13]
                , (View) bindings[7]
        );

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.monthlyReportLayout.setTag(null);
        // Links the nested selector to this binding. It must run after the superclass constructor
        // has assigned reportSelector.
        setContainedBinding(this.reportSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind, and the nested binding is invalidated as
            // well so that both parts refresh together.
            mDirtyFlags = 4;
        }
        reportSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as pending when either this flag word or the nested selector has work.
        if (reportSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 must carry a ZemMyMainFragment, or a non-null value of another type makes the cast
        // throw. Any other id returns false.
        if (10 == variableId) {
            setMonthlyHolder((ZemMyMainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMonthlyHolder(@Nullable ZemMyMainFragment Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onAreaSelectorChanged((SelectorBinding) object, fieldId);
            } default: {
                return false;
            }
        }
    }

    /**
     * Only a whole-object change (BR._all) marks the layout dirty. For example, flags of 0 become
     * 0x1 and the method returns true. A single-property change returns false and leaves the flags
     * unchanged.
     */
    private boolean onAreaSelectorChanged(SelectorBinding AreaSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reportSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the selector's pending bindings after this layout's flags are cleared, so one
        // executeBindings call refreshes both.
        ViewDataBinding.executeBindingsOn(reportSelector);
    }
}

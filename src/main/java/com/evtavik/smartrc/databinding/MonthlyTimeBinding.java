/*
 * A concrete MonthlyReportBinding2 over 16 slots: the root in slot 0, a LinearLayout in slot 1
 * that holds the included area selector in slot 2, and thirteen id-mapped views in slots 3 to 15.
 * Variable id 10 stores the holder fragment. Selector changes reach onFieldChange as local field 0
 * and set bit 0x1. invalidateAll sets bit 0x4, and executeBindings clears the flags and then
 * rebinds the selector.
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

public class MonthlyTimeBinding extends MonthlyReportBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {

        INCLUDES = new ViewDataBinding.IncludedLayouts(16);

        // The include is declared inside slot 1, not the root, so mapBindings looks for
        // layout_zem_area_selector under that LinearLayout.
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

    /**
     * -1 reports pending bindings until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView1;

    public MonthlyTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private MonthlyTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Local field count 1 covers the selector. Views are matched to fields by position, so
        // slot 15 (iv_monthly_chapter_char_img) becomes ivProfilePic and slot 0, the root, becomes
        // monthlyReportLayout.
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

        // Holds the LinearLayout that contains the included selector, since the superclass exposes
        // no field for it.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.monthlyReportLayout.setTag(null);
        setContainedBinding(this.reportSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Assigning 4 replaces any other bits, so an earlier selector bit 0x1 is also
            // overwritten.
            mDirtyFlags = 4;
        }

        // Invalidation is passed down so the selector also rebinds fully.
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

        if (reportSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only id 10 is accepted; any other id returns false.
        if (10 == variableId) {
            setMonthlyHolder((ZemMyMainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMonthlyHolder(@Nullable ZemMyMainFragment Holder) {

        // Only stores the reference; no dirty bit is set and no rebind is requested.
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

    private boolean onAreaSelectorChanged(SelectorBinding AreaSelector, int fieldId) {

        // Only a whole-object change, BR._all, marks bit 0x1; other field ids return false.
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

        // The selector gets the same lifecycle owner, so both bindings observe under one
        // lifecycle.
        reportSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {

            mDirtyFlags = 0;
        }

        // No views of this binding depend on flags, so the rebind only runs the selector's pending
        // bindings.
        ViewDataBinding.executeBindingsOn(reportSelector);
    }
}

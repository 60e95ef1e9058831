/*
 * Binds a layout made of a TabLayout, a ViewPager2, a CheckBox and several text and plain views.
 * mapBindings fills a 16-slot array using the ID-to-slot table, with slot 0 holding the root
 * RelativeLayout, and the private constructor hands the other fifteen views to the superclass.
 * setVariable with ID 22 stores a MyPurchaseFragment in the inherited viewModel field.
 * executeBindings only clears the dirty flags and pushes nothing into the views.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.subfragment.MyPurchaseFragment;

public class MyEditListBinding extends PurchaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each ID maps to its slot in the array that mapBindings returns; slot 0 is left for the
        // root layout.
        viewIdIndex.put(R.id.tab_layout, 1);
        viewIdIndex.put(R.id.v_line, 2);
        viewIdIndex.put(R.id.rl_edit_rental_list, 3);
        viewIdIndex.put(R.id.v_space, 4);
        viewIdIndex.put(R.id.ll_edit_purchase_list, 5);
        viewIdIndex.put(R.id.iv_purchase_list, 6);
        viewIdIndex.put(R.id.tv_edit_rental_list, 7);
        viewIdIndex.put(R.id.view_pager, 8);
        viewIdIndex.put(R.id.rl_deleted_option, 9);
        viewIdIndex.put(R.id.ll_btn_all_select, 10);
        viewIdIndex.put(R.id.cb_selected, 11);
        viewIdIndex.put(R.id.tv_all_selected, 12);
        viewIdIndex.put(R.id.v_space2, 13);
        viewIdIndex.put(R.id.tv_selected_delete, 14);
        viewIdIndex.put(R.id.iv_topButton, 15);
    }

    public MyEditListBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts,
                viewIdIndex));
    }

    private MyEditListBinding(DataBindingComponent bindingComponent, View root,
                              Object[] views) {
        // The arguments follow the superclass parameter order, not slot order (slot 11, the
        // CheckBox, comes first). Moving a view to another slot therefore means changing both the
        // static table and this list.
        super(bindingComponent, root, 0, ((CheckBox) views[11]), ((View) views[6]),
                ((View) views[15]), ((View) views[10]), ((View) views[5]),
                ((View) views[9]), ((View) views[3]), ((TabLayout) views[1]),
                ((TextView) views[12]), ((TextView) views[7]), ((TextView) views[14]),
                ((View) views[2]), ((View) views[4]), ((View) views[13]),
                ((ViewPager2) views[8]));
        dirtyFlags = -1;
        this.rootLayout = ((RelativeLayout) views[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the fragment: it sets no dirty flag and requests no rebind.
     */
    public void setEditView(@Nullable MyPurchaseFragment view) {
        this.viewModel = view;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 22 is the only variable accepted, and any other ID returns false. A value that is not
        // a MyPurchaseFragment fails the cast.
        if (22 == variableId) {
            setEditView((MyPurchaseFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

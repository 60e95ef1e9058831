/*
 * Binds the purchase or rental list layout, with its tabs, pager, edit bar and delete options, to
 * PurchaseListBinding. Fifteen child views are located by id into a sixteen-slot array, cast to
 * their widget types and passed to the superclass; the root RelativeLayout is kept here. Its
 * single variable, id 22, is the purchase fragment stored as viewModel. That stores no dirty bit,
 * and executeBindings writes nothing to the views.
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

public class EditRentalListBinding extends PurchaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Holds the Java default of 0 while the superclass constructor runs; the constructor then sets
     * it to -1.
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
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

    public EditRentalListBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {

        // Fifteen ids plus the root need sixteen slots, so adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts,
                viewIdIndex));
    }

    private EditRentalListBinding(DataBindingComponent bindingComponent, View root,
                              Object[] views) {

        // Views go to PurchaseListBinding in its parameter order: cb_selected is slot 11, so
        // views[11] is cast to CheckBox and passed first; tab_layout (slot 1) becomes the
        // TabLayout and view_pager (slot 8) the ViewPager2.
        super(bindingComponent, root, 0, ((CheckBox) views[11]), ((View) views[6]),
                ((View) views[15]), ((View) views[10]), ((View) views[5]),
                ((View) views[9]), ((View) views[3]), ((TabLayout) views[1]),
                ((TextView) views[12]), ((TextView) views[7]), ((TextView) views[14]),
                ((View) views[2]), ((View) views[4]), ((View) views[13]),
                ((ViewPager2) views[8]));
        // Marks every bit dirty before invalidateAll narrows the value to 0x2.
        dirtyFlags = -1;

        this.rootLayout = ((RelativeLayout) views[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setEditView(@Nullable MyPurchaseFragment view) {

        // Stores the fragment in the inherited viewModel; no dirty bit is set and no rebind is
        // requested.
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

            // Sets bit 0x2; executeBindings clears every bit at once.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Under id 22 the value is cast to MyPurchaseFragment, so a different type throws
        // ClassCastException; every other id returns false.
        if (22 == variableId) {
            setEditView((MyPurchaseFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

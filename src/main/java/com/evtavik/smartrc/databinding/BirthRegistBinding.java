/*
 * Binds the birth-registration layout, whose root is a ScrollView. The static table maps sixteen
 * view ids to slots 1–16 of the array that mapBindings fills, and slot 0 holds the root. The
 * private constructor hands slots 1–16 to the base class in that class's own parameter order. An
 * owner dialog can be set through setVariable, but executeBindings only clears the dirty flags, so
 * no view is updated from it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.popup.ProfileRegisterDialog;

public class BirthRegistBinding extends BirthRegistBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        // No included layouts here; every view is found by its id.
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.tv_title, 1);
        sparseIncludes.put(R.id.tv_regist_guide, 2);
        sparseIncludes.put(R.id.v_line, 3);
        sparseIncludes.put(R.id.middle_layout, 4);
        sparseIncludes.put(R.id.iv_profile, 5);
        sparseIncludes.put(R.id.tv_nick, 6);
        sparseIncludes.put(R.id.edt_nick, 7);
        sparseIncludes.put(R.id.tv_birth, 8);
        sparseIncludes.put(R.id.layout_birth, 9);
        sparseIncludes.put(R.id.tv_year, 10);
        sparseIncludes.put(R.id.tv_month, 11);
        sparseIncludes.put(R.id.rl_popup_remind, 12);
        sparseIncludes.put(R.id.cb_selected, 13);
        sparseIncludes.put(R.id.tv_banner_popup_remind_later, 14);
        sparseIncludes.put(R.id.bt_left, 15);
        sparseIncludes.put(R.id.bt_right, 16);
    }
    // views
    @NonNull
    private final ScrollView rootLayout;

    private long dirtyFlags = -1;

    public BirthRegistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the view tree under root and fills an array of 17 slots: index 0 for
        // the root and 1–16 for the ids listed above, so the size has to be larger than the
        // biggest slot number, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, sparseIncludes));
    }
    private BirthRegistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the base constructor's parameter order, not in slot order; for example,
        // the first argument is slot 15 (bt_left) and the last is slot 3 (v_line). A local field
        // count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[13]
            , (View) bindings[7]
            , (View) bindings[5]
            , (View) bindings[9]
            , (View) bindings[4]
            , (View) bindings[12]
            , (View) bindings[14]
            , (View) bindings[8]
            , (View) bindings[11]
            , (View) bindings[6]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[10]
            , (View) bindings[3]
            );
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the layout tag that was used to find the root. setRootTag then links the root
        // view back to this binding, and invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 18 is accepted. A value that is not a ProfileRegisterDialog makes the
        // cast throw ClassCastException.
        if (18 == variableId) {
            setOwner((ProfileRegisterDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOwner(@Nullable ProfileRegisterDialog Owner) {
        // Only stores the dialog. No dirty bit is set and executeBindings never reads owner, so no
        // rebind follows.
        this.owner = Owner;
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

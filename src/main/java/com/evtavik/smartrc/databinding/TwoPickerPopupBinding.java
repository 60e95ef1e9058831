/*
 * Binding for a two-number picker popup that maps the picker and a right button and holds a
 * TwoNumberPickerPopup as a variable without binding anything from it. Construction maps three
 * slots, hands them to the superclass and schedules one pass; executeBindings only clears the
 * pending flag.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.zemkids.popup.TwoNumberPickerPopup;
import com.evtavik.smartrc.zemkids.ui.picker.TwoPicker;

public class TwoPickerPopupBinding extends PopupTwoPickerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 1 is the picker and slot 2 the right button; slot 0 is the root.
        viewIdMap.put(R.id.twoPicker, 1);
        viewIdMap.put(R.id.bt_right, 2);
    }
    @NonNull
    private final TabletLinearLayout rootLayout;
    private long pendingFlags = -1L;

    public TwoPickerPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private TwoPickerPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first, then a null fills the second view parameter, which has no slot in
        // this layout, then the picker from slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , null
            , (TwoPicker) bindings[1]
        );
        this.rootLayout = (TabletLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh; no other bit is set, since setPopup raises none.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted and cast to the popup type; any other id returns false.
        if (38 == variableId) {
            setPopup((TwoNumberPickerPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPopup(@Nullable TwoNumberPickerPopup Popup) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.popup = Popup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only marks the binding clean, since no view reads from popup.
            pendingFlags = 0;
        }
    }
}

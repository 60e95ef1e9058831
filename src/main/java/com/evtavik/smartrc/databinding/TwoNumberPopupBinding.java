/*
 * Binding for a popup with a two-value picker and a right button, rooted in a TabletLinearLayout
 * and filling PopupTwoPickerBinding's view fields. The constructor collects views by id, passes
 * null for the base class's second view slot, clears the root tag and tags the root with this
 * binding. Its single variable is a TwoNumberPickerPopup, accepted through setVariable with id 38,
 * and it is only stored. executeBindings writes nothing to the views.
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

public class TwoNumberPopupBinding extends PopupTwoPickerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.twoPicker, 1);
        viewIdMap.put(R.id.bt_right, 2);
    }
    @NonNull
    private final TabletLinearLayout rootLayout;
    private long pendingFlags = -1L;

    public TwoNumberPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private TwoNumberPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second view argument is null, so that field of the base binding is always null for
        // this layout and must not be dereferenced.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , null
            , (TwoPicker) bindings[1]
        );
        // The root must be a TabletLinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (TabletLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

        if (38 == variableId) {
            setPopup((TwoNumberPickerPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested, so storing a popup changes no view.
     */
    public void setPopup(@Nullable TwoNumberPickerPopup Popup) {
        this.popup = Popup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}

/*
 * Binds a layout that declares no variables. The constructor maps nine views, passes eight into
 * NumberInputDialogBinding, keeps the root LinearLayout itself and then marks the binding dirty.
 * Because nothing is bound, executeBindings only clears the flag, so all behaviour for the input
 * field, the digit images, the error text and the buttons has to be wired outside this class.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PinEntryBinding extends NumberInputDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 8 are found by id; slot 0 is the root, located by its tag, which the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.et_num, 1);
        viewIdMap.put(R.id.img_num1, 2);
        viewIdMap.put(R.id.img_num2, 3);
        viewIdMap.put(R.id.img_num3, 4);
        viewIdMap.put(R.id.img_num4, 5);
        viewIdMap.put(R.id.tv_error, 6);
        viewIdMap.put(R.id.bt_left, 7);
        viewIdMap.put(R.id.bt_right, 8);
    }

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 0x1, and executeBindings then
     * resets it to 0.
     */
    private long dirtyFlags = -1;
    /**
     * Kept in this class because the superclass constructor takes only the eight inner views.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public PinEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array for slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));    }

    private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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

    // The layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there is no observed field that could
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there are no view writes. Clearing the flag is the whole pass, and it
        // makes hasPendingBindings return false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds a PIN entry layout rooted in a LinearLayout. It has an EditText at slot 1, four digit
 * image views at slots 2–5, an alert text at 6, and left and right buttons at 7 and 8, all handed
 * to NumberInputBinding in its parameter order. There are no variables or expressions. After the
 * constructor schedules the first bind, executeBindings only zeroes the dirty flag, and
 * hasPendingBindings then reports false.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtavik.smartrc.R;

public class PinInputBinding extends NumberInputBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIncludes;
    static {
        includedLayouts = null;
        sparseIncludes = new SparseIntArray();
        sparseIncludes.put(R.id.et_num, 1);
        sparseIncludes.put(R.id.img_num1, 2);
        sparseIncludes.put(R.id.img_num2, 3);
        sparseIncludes.put(R.id.img_num3, 4);
        sparseIncludes.put(R.id.img_num4, 5);
        sparseIncludes.put(R.id.tv_alert, 6);
        sparseIncludes.put(R.id.bt_left, 7);
        sparseIncludes.put(R.id.bt_right, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public PinInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above at 1–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIncludes));
    }
    private PinInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: the two buttons (slots 7 and 8) come first
        // and the EditText (slot 1) third.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind; until it runs, hasPendingBindings returns true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, as this binding has no variables.
            return variableSet;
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

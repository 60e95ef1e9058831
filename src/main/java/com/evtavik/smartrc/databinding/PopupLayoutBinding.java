/*
 * Binds a popup layout to a BottomMenuDialog and wires its cancel view to that dialog. The
 * constructor keeps the RelativeLayout root from slot 0, creates one click adapter and marks the
 * listener bit dirty, so the next pass sets the listener on btnCancel. A click calls selectCancel
 * on whichever dialog is set at that moment. mDirtyFlags is the shared state, and it is changed
 * only under the lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PopupLayoutBinding extends PopupBaseBinding
    implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 2 is found through this table; slots 0 and 1 are not.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout popupRoot;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public PopupLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.btnCancel.setTag(null);
        this.popupRoot = (android.widget.RelativeLayout) bindings[0];
        this.popupRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit, dropping any pending popup bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is taken; other ids return false.
        if (18 == variableId) {
            setPopup((com.evtavik.smartrc.my.popup.BottomMenuDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopup(@Nullable com.evtavik.smartrc.my.popup.BottomMenuDialog Popup) {
        this.popup = Popup;
        synchronized(this) {
            // executeBindings never reads bit 0, so this updates no view; the click handler reads
            // this.popup itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int __internalId, android.view.View view) {
        // Listener Stub Implementations
        // popup
        com.evtavik.smartrc.my.popup.BottomMenuDialog popup = null;
        // popup != null
        boolean popupJavaLangObjectNull = false;


        popup = this.popup;
        // popup != null
        popupJavaLangObjectNull = (popup) != (null);
        // A click with no popup set is ignored.
        if (popupJavaLangObjectNull) {


            popup.selectCancel();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 1 is set on the first pass and after each invalidateAll. The cast throws
        // ClassCastException unless btnCancel is a LinearLayout.
        if ((dirtyFlags & 0x2L) != 0) {

            ((LinearLayout) this.btnCancel).setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popup
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binding for a bottom menu popup that holds a recycler and a cancel control. A SourceClickAdapter
 * built in the constructor calls back into onViewClicked, which cancels the current
 * BottomMenuDialog if one is set. setPopup stores the dialog, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings attaches the click listener to btnCancel only
 * on a pass that sees bit 0x2.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.my.popup.BottomMenuDialog;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

/**
 * Binds the popup that holds a recycler. The popup root is the click target, and a click on it is
 * routed to onViewClicked.
 */
public class RecyclerPopupBinding extends PopupBaseBinding implements SourceClickAdapter.SourceClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 2 is the recycler found by id; slots 0 and 1 are not in this map and come from
        // tagged views, with slot 0 read as the root.
        viewIdMap.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final TabletRelativeLayout tabletRoot;
    @Nullable
    private final View.OnClickListener rootClickListener;
    /**
     * All bits are set at the start; invalidateAll narrows this to 0x2.
     */
    private long pendingFlags = -1L;

    public RecyclerPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private RecyclerPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
        );
        btnCancel.setTag(null);
        this.tabletRoot = (TabletRelativeLayout) bindings[0];
        this.tabletRoot.setTag(null);
        setRootTag(root);
        // Created once and reused for every pass. The 1 here is the sourceId that onViewClicked
        // receives.
        rootClickListener = new SourceClickAdapter(this, 1);
        // Must come after the listener is created, since the pass it schedules reads
        // rootClickListener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit that makes executeBindings attach the listener.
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
        // Only id 18 is accepted and passed to setPopup; any other id returns false.
        if (18 == variableId) {
            setPopup((BottomMenuDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the listener is attached; a later
        // setPopup leaves only 0x1, so the listener is not reattached, which still works because
        // onViewClicked reads the popup at click time. The cast throws ClassCastException unless
        // btnCancel is a TabletLinearLayout.
        if ((dirtyFlags & 0x2L) != 0) {
            ((TabletLinearLayout) this.btnCancel).setOnClickListener(rootClickListener);
        }
    }
    // Clicking the popup root cancels the popup
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // The field is read once into a local so the null test and the call use the same
        // reference; with no popup set, the click does nothing. sourceId is not checked because
        // this binding creates only one adapter.
        BottomMenuDialog popup = this.popup;
        boolean popupJavaLangObjectNull = false;

        popupJavaLangObjectNull = (popup) != (null);
        if (popupJavaLangObjectNull) {
            popup.selectCancel();
        }
    }
    @Override
    public void setPopup(@Nullable BottomMenuDialog Popup) {
        this.popup = Popup;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so the pass this requests only clears it.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}

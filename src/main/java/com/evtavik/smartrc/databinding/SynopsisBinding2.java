/*
 * Binds a synopsis sheet whose close button calls onClickClose on a BottomChooserDialog. The
 * constructor builds one SourceClickAdapter with source id 1 that routes clicks back to
 * onViewClicked. setSynopsis stores the dialog and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings attaches the callback only on a 0x2 pass. onViewClicked reads the synopsis field
 * at click time, so later setSynopsis calls take effect without re-attaching anything.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class SynopsisBinding2 extends SynopsisBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, in slot 2. Slot 0 is the root and slot 1 is the
        // close button.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * The root layout from slot 0. It is kept only so that its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mRootLayout;

    public SynopsisBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SynopsisBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both slots are passed as plain View. btnClose is cast to Button later, when the callback
        // is attached.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.btnClose.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in onViewClicked. The callback is final, created once
        // and set before the first bind is requested.
        mCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 18 (the synopsis dialog) is accepted. Any other id returns false.
        if (18 == variableId) {
            setSynopsis((com.evtavik.smartrc.media.synopsis.BottomChooserDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSynopsis(@Nullable com.evtavik.smartrc.media.synopsis.BottomChooserDialog Synopsis) {
        this.synopsis = Synopsis;
        synchronized(this) {
            // Bit 0x1 does not meet the 0x2 test in executeBindings, so a new synopsis does not
            // reattach the listener.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The callback object never changes, so attaching it on the full-invalidate pass is
        // enough. For example, flags 0x1 give 0x1 & 0x2 = 0, and the listener is left untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            ((Button) this.btnClose).setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // synopsis != null
        boolean synopsisJavaLangObjectNull = false;
        // synopsis
        com.evtavik.smartrc.media.synopsis.BottomChooserDialog synopsis = this.synopsis;



        // Uses the local copy taken above. With no synopsis set, a click does nothing.
        synopsisJavaLangObjectNull = (synopsis) != (null);
        if (synopsisJavaLangObjectNull) {


            // Tells the dialog that close was pressed.
            synopsis.onClickClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): synopsis
        flag 1 (0x2L): null
    flag mapping end*/
}

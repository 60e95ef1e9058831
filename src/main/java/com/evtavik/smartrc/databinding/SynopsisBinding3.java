/*
 * Binds the synopsis layout to a BottomChooserDialog so that a tap on the close button calls the
 * dialog's onClickClose. The constructor maps three views, keeps the root layout itself and builds
 * one SourceClickAdapter. The first pass, flagged by bit 0x2, puts that adapter on the close
 * button. setSynopsis only changes which dialog the next click reaches, since onViewClicked reads
 * the field at click time.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.media.synopsis.BottomChooserDialog;
import com.evtavik.smartrc.ui.TabletButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;

public class SynopsisBinding3 extends SynopsisBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 2 is the recycler view found by id; slot 0 is the root, and slot 1 goes to the base
        // as its first view.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }


    @NonNull
    private final TabletRelativeLayout rootLayout;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SynopsisBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SynopsisBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.btnClose.setTag(null);
        this.rootLayout = (TabletRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        // Runs after mCallback4 exists because the first pass installs it. The adapter reports
        // source id 1 back to onViewClicked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests the listener install; setSynopsis adds 0x1, which executeBindings
                // does not test.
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
        // Variable id 18 is the only one taken; any other id returns false and changes nothing.
        if (18 == variableId) {
            setSynopsis((BottomChooserDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSynopsis(@Nullable BottomChooserDialog Synopsis) {
        this.synopsis = Synopsis;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that bits set during the pass trigger a later pass;
        // the close listener is installed only when the snapshot holds 0x2.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            ((TabletButton) this.btnClose).setOnClickListener(mCallback4);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // synopsis
        BottomChooserDialog synopsis = this.synopsis;
        // synopsis != null
        boolean synopsisJavaLangObjectNull = false;



        // The source id is not checked because the adapter built with id 1 is the only one; a null
        // synopsis drops the click.
        synopsisJavaLangObjectNull = (synopsis) != (null);
        if (synopsisJavaLangObjectNull) {




            synopsis.onClickClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the cover image screen layout, 11 slots, to CoverImageScreenBinding and routes clicks on
 * the play and back buttons to a ZemCoverImageScreen. setScreen stores the screen and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings attaches the two click adapters only
 * when bit 0x2 is set. Each adapter calls onViewClicked with its source id, and onViewClicked
 * reads the current screen at click time, so a new screen takes effect without the listeners being
 * reattached.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class CoverImageBinding extends CoverImageScreenBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 are found by id. Slots 0 to 6 are the seven views whose tags the
        // constructor clears, so mapBindings needs 11 slots in all.
        sViewsWithIds.put(R.id.image_portrait, 7);
        sViewsWithIds.put(R.id.dim_4_portrait, 8);
        sViewsWithIds.put(R.id.btv_only_image, 9);
        sViewsWithIds.put(R.id.tv_btv_only_msg, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both adapters are built once in the constructor and are only attached to buttons in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Takes an array of root views but gives only root[0] to the superclass as its root; the whole
     * array goes to mapBindings and setRootTag.
     */
    public CoverImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CoverImageBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.btnBack.setTag(null);
        this.btnPlay.setTag(null);
        this.btvOnly.setTag(null);
        this.centerContainer.setTag(null);
        this.dim4Landscape.setTag(null);
        this.image.setTag(null);
        this.tvMessage.setTag(null);
        this.setRootTag(root);
        // Source id 1 selects notifyPlayClick and source id 2 selects notifyBackClick in
        // onViewClicked.
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Sets the flags to 0x2, so the first executeBindings attaches both click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the screen variable; any other id returns false to show the variable was not
        // taken.
        if (18 == variableId) {
            setScreen((com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreen(@Nullable com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen Owner) {
        this.screen = Owner;
        synchronized(this) {
            // executeBindings tests only bit 0x2, so this bit alone does not reattach listeners;
            // the new screen is picked up because onViewClicked reads this.screen on every click.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 18 are told before the rebind is scheduled.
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
            // Copying and clearing under the lock means a change made while bindings run sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x2 is nonzero, so both
        // listeners are set. After a later setScreen alone the flags are 0x1, and 0x1 & 0x2 is
        // zero, so nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback2);
            this.btnPlay.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId,
        android.view.View callbackArg_0) {
        // localize variables for thread safety
            // Screen
            com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen screen = this.screen;
            // screen != null
            boolean screenJavaLangObjectNull = false;



            // If no screen is set when a click arrives, the click is dropped, because both cases
            // call the screen only when it is non-null.
            screenJavaLangObjectNull = (screen) != (null);
        // Source ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {

                if (screenJavaLangObjectNull) {




                    screen.notifyPlayClick();
                }
                break;
            }
            case 2: {

                if (screenJavaLangObjectNull) {




                    screen.notifyBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screen
        flag 1 (0x2L): null
    flag mapping end*/
}

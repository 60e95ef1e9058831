/*
 * Binds a cover-image layout, whose root is an array of views, to a ZemCoverImageScreen and wires
 * its play and back buttons to that screen. The constructor maps the views into slots, creates two
 * click adapters and marks the listener bit dirty, so the pass that follows sets the listeners
 * once. Clicks reach onViewClicked by adapter id and go to whichever screen is set when the click
 * happens. mDirtyFlags is the shared state, and it is read and written only under the object's
 * lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class CoverImageBinding2 extends CoverImageScreenBinding
    implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 7 to 10 of the bindings array; slots 0 to 6 are not in this
        // table.
        sViewsWithIds.put(R.id.image_portrait, 7);
        sViewsWithIds.put(R.id.dim_4_portrait, 8);
        sViewsWithIds.put(R.id.btv_only_image, 9);
        sViewsWithIds.put(R.id.tv_btv_only_msg, 10);
    }
    // listeners
    @Nullable
    private final View.OnClickListener clickListenerOne;
    @Nullable
    private final View.OnClickListener clickListenerTwo;

    public CoverImageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The 11 must exceed the highest slot read in the next constructor, which is 10, or those
        // reads go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CoverImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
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
        setRootTag(root);
        // listeners
        clickListenerOne = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        clickListenerTwo = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the listener bit, and drops any pending screen bit, which no
                // pass reads anyway.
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
        // Only id 18 is taken; any other id returns false and stores nothing.
        if (18 == variableId) {
            setScreen((com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreen(@Nullable com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen Screen) {
        this.screen = Screen;
        synchronized(this) {
            // Bit 0 marks the screen as changed, but executeBindings reads only bit 1, so this
            // rebind updates no view. Clicks read this.screen when they happen, and that is how a
            // new screen takes effect.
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
        switch(__internalId) {
            case 1: {
                // screen != null
                boolean screenJavaLangObjectNull = false;
                // screen
                com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen screen = null;

                screen = this.screen;
                // screen != null
                screenJavaLangObjectNull = (screen) != (null);
                // A click before any screen is set, or after null is set, is ignored.
                if (screenJavaLangObjectNull) {


                    screen.notifyPlayClick();
                }
                break;
            }
            case 2: {
                // screen != null
                boolean screenJavaLangObjectNull = false;
                // screen
                com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen screen = null;

                screen = this.screen;
                // screen != null
                screenJavaLangObjectNull = (screen) != (null);
                if (screenJavaLangObjectNull) {


                    screen.notifyBackClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change made during
            // the pass sets a fresh bit and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after each invalidateAll; flags of 0x1 alone, as left by
        // setScreen, skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(clickListenerTwo);
            this.btnPlay.setOnClickListener(clickListenerOne);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screen
        flag 1 (0x2L): null
    flag mapping end*/
}

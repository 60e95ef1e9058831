/*
 * Binds a message dialog layout to a PrizeHistoryDialog variable and routes taps on the confirm
 * button to that dialog's closeDialog. Construction maps five views from the root, clears the tags
 * of the button and root layout, creates one click adapter with source id 1, and calls
 * invalidateAll so that the first executeBindings attaches that adapter. Changes are tracked in
 * mDirtyFlags under the instance lock: setters set bits, and executeBindings reads and clears
 * them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class DialogMessageBindingImpl extends DialogMessageBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1 are not listed here; the constructor reads them as the root layout and the
        // confirm button.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    public DialogMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root layout, 1 the confirm button, and 2 to 4 the id-mapped
        // views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags once the views have been resolved, so no leftover tag stays on
        // these views.
        this.btnConfirm.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this class creates, and it is the value onViewClicked
        // receives for the confirm button.
        mCallback = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    /**
     * Ignores sourceId because only one adapter exists. It reads mediaItem once into a local and
     * calls closeDialog only when that local is non-null, so a tap before setMediaItem does
     * nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

    com.evtavik.smartrc.media.PrizeHistoryDialog mediaItem = this.mediaItem;
        boolean mediaItemJavaLangObjectNull = false;
        if ((mediaItem) != (null)) {
            mediaItemJavaLangObjectNull = true;
        }
        if (mediaItemJavaLangObjectNull) {
            mediaItem.closeDialog();
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id that setMediaItem passes to notifyPropertyChanged; any other id
        // returns false, which tells the caller the variable is not part of this layout.
        if (18 == variableId) {
            setMediaItem((com.evtavik.smartrc.media.PrizeHistoryDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaItem(@Nullable com.evtavik.smartrc.media.PrizeHistoryDialog MediaItem) {
        this.mediaItem = MediaItem;
        synchronized(this) {
            // Bit 0 marks mediaItem as changed; executeBindings does not test it, because the
            // click adapter reads mediaItem at tap time.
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
        // Only a full rebind (bit 1, set by invalidateAll) attaches the listener; after
        // setMediaItem alone, dirtyFlags is 0x1 and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnConfirm.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses assignment, not OR, so any pending bit 0 is dropped; bit 1 alone already covers
            // every binding here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // bit 0: mediaItem changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

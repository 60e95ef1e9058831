/*
 * Binds a track row layout. The root ConstraintLayout, an image, two frame views and two text
 * views come from a six-slot mapBindings array and go to the superclass. The binding declares no
 * variables: setVariable accepts any ID without storing the value, and executeBindings only clears
 * the dirty flag. The content of these views is therefore not set by this class.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class PlayingItemBinding3 extends ItemTrackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags;

    static {
        viewIdIndex.put(R.id.iv_image, 1);
        viewIdIndex.put(R.id.playing_frame, 2);
        viewIdIndex.put(R.id.non_playing_frame, 3);
        viewIdIndex.put(R.id.tv_title, 4);
        viewIdIndex.put(R.id.tv_seq, 5);
    }

    public PlayingItemBinding3(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts,
                viewIdIndex));
    }

    private PlayingItemBinding3(DataBindingComponent bindingComponent, View root,
                                Object[] views) {
        // Slot 0, the root ConstraintLayout, is passed first. The views after it follow the
        // superclass parameter order rather than slot order; for example, slot 3 comes before slot
        // 2.
        super(bindingComponent, root, 0, ((ConstraintLayout) views[0]), ((ImageView) views[1]),
                ((View) views[3]), ((View) views[2]), ((TextView) views[5]),
                ((TextView) views[4]));
        dirtyFlags = -1;
        // body is an inherited field assigned by the super call, so this line has to follow that
        // call.
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor with 0x1 and schedules a rebind; the flag
            // stays nonzero until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every ID and ignores the value; for example, setVariable(5, null)
        // reports success while changing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}

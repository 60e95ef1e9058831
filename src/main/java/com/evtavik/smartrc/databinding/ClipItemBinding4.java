/*
 * Binds a clip list item and wires its two click targets to a ClipBlockVodViewHolder. setClipInfo
 * stores the holder, marks bit 0x2, notifies property 7 and requests a rebind; invalidateAll marks
 * bit 0x4. executeBindings snapshots and clears the flags under the lock. If either bit was set,
 * it points reusable listener objects at the current holder and installs them: the synopsis click
 * on the player container and the play click on the play button. A null holder installs null
 * listeners, which clears both clicks.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVODItem;
import com.evtavik.smartrc.main.list.block.clip.ClipBlockVodViewHolder;
import com.evtavik.smartrc.media.player.HttpMediaView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class ClipItemBinding4 extends MediaClipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2, the play button and the player container, are not in this id table.
        // mapBindings fills them from the views' binding tags, and the constructor clears those
        // tags afterwards.
        sViewsWithIds.put(R.id.mainLayout, 3);
        sViewsWithIds.put(R.id.player, 4);
        sViewsWithIds.put(R.id.poster, 5);
        sViewsWithIds.put(R.id.dimed, 6);
        sViewsWithIds.put(R.id.playTime, 7);
        sViewsWithIds.put(R.id.title_container, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.info_container, 10);
        sViewsWithIds.put(R.id.duedate_ppm_info_container, 11);
        sViewsWithIds.put(R.id.sub_title, 12);
        sViewsWithIds.put(R.id.overview, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TabletLinearLayout playerContainer;
    /**
     * Each listener object is created the first time a non-null holder is bound and is then
     * reused; a rebind only changes which holder it forwards to.
     */
    private OnPlayClickListenerImpl playClickListener;
    private OnSynopsisClickListenerImpl synopsisClickListener;

    public ClipItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ClipItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the views in its parameter order, not slot order. The
        // literal null fills one parameter that no slot of this layout supplies.
        super(bindingComponent, root, 0, null, (ImageView) bindings[6], (View) bindings[11], (View) bindings[10],
                (ConstraintLayout) bindings[3], (TabletTextView) bindings[13], (ImageButton) bindings[1],
                (TextView) bindings[7], (HttpMediaView) bindings[4], (ImageView) bindings[5], (TextView) bindings[12],
                (TextView) bindings[9], (View) bindings[8]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerContainer = (TabletLinearLayout) bindings[2];
        this.playerContainer.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClipInfo(@Nullable ClipBlockVodViewHolder clipInfo) {
        this.mClipInfo = clipInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 7 that setVariable routes to this setter, so observers of that property
        // hear of the change before the rebind runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClip(@Nullable ClipBlockVODItem Clip) {
        // Only stores the value. Unlike setClipInfo, it sets no dirty bit and requests no rebind.
        this.mClip = Clip;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a setter that runs during the binding
        // marks a new bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClipBlockVodViewHolder clipInfo = mClipInfo;
        OnSynopsisClickListenerImpl clipInfoOnSynopsisClick = null;
        OnPlayClickListenerImpl clipInfoOnPlayClick = null;

        // Mask 0x6 covers both bits. After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4.
        // After setClipInfo they include 0x2. Either way the listeners are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clipInfo != null) {
                if (playClickListener == null) {
                    playClickListener = new OnPlayClickListenerImpl();
                }
                // setValue returns null for a null holder, so clipInfoOnPlayClick stays null and
                // the button's listener is removed below.
                clipInfoOnPlayClick = playClickListener.setValue(clipInfo);
                if (synopsisClickListener == null) {
                    synopsisClickListener = new OnSynopsisClickListenerImpl();
                }
                clipInfoOnSynopsisClick = synopsisClickListener.setValue(clipInfo);
            }
        }

        // Same mask as above, so both views are updated together, including being cleared when the
        // holder is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.playerContainer.setOnClickListener(clipInfoOnSynopsisClick);
            this.playButton.setOnClickListener(clipInfoOnPlayClick);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 9 goes to setClip and id 7 to setClipInfo; any other id returns false. A value of the
        // wrong type throws ClassCastException.
        if (9 == variableId) {
            setClip((ClipBlockVODItem) variable);
        } else {
            if (7 != variableId) {
                return false;
            }
            setClipInfo((ClipBlockVodViewHolder) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 0x2: clipInfo changed, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static class OnSynopsisClickListenerImpl implements View.OnClickListener {
        private ClipBlockVodViewHolder value;

        public OnSynopsisClickListenerImpl setValue(ClipBlockVodViewHolder value) {
            this.value = value;
            // Returning null for a null target lets executeBindings install no listener rather
            // than one whose onClick would call a method on null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onSynopsisClick(view);
        }
    }

    public static class OnPlayClickListenerImpl implements View.OnClickListener {
        private ClipBlockVodViewHolder value;

        public OnPlayClickListenerImpl setValue(ClipBlockVodViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onPlayClick(view);
        }
    }
}

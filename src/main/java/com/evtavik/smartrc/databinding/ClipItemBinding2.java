/*
 * Binds a clip list item layout to a ClipBlockVodViewHolder and wires its play button and player
 * container to that holder's click handlers. setVariable sends id 9 to setClip and id 7 to
 * setClipInfo. setClipInfo marks bit 0x2 dirty and requests a rebind; executeBindings then reads
 * the holder and attaches or removes the two listeners. The listener wrappers are created once and
 * refilled with the current holder on each pass, and the dirty-flag field is read and written only
 * under the instance lock.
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

public class ClipItemBinding2 extends MediaClipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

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
     * Both wrappers are created lazily on the first pass that has a non-null holder and are reused
     * afterwards; setValue swaps in the current holder.
     */
    private OnPlayClickListenerImpl playClickListener;
    private OnSynopsisClickListenerImpl synopsisClickListener;

    public ClipItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ClipItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the order the MediaClipBinding constructor declares its views, not
        // in slot order. For example, slot 6 comes first after the null and slot 3 comes fourth,
        // so changing the layout's id table means rechecking every index here.
        super(bindingComponent, root, 0, null, (ImageView) bindings[6], (View) bindings[11], (View) bindings[10],
                (ConstraintLayout) bindings[3], (TabletTextView) bindings[13], (ImageButton) bindings[1],
                (TextView) bindings[7], (HttpMediaView) bindings[4], (ImageView) bindings[5], (TextView) bindings[12],
                (TextView) bindings[9], (View) bindings[8]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that marked the bound views now that mapBindings has found them.
        this.mboundView0.setTag(null);
        this.playerContainer = (TabletLinearLayout) bindings[2];
        this.playerContainer.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);

        // Replaces the all-ones initial flag value with 0x4 and schedules the first pass. The
        // listeners are therefore set even before setClipInfo is called, to null when there is no
        // holder yet.
        invalidateAll();
    }

    @Override
    public void setClipInfo(@Nullable ClipBlockVodViewHolder clipInfo) {
        this.mClipInfo = clipInfo;
        synchronized(this) {

            // Bit 0x2 records a holder change for executeBindings to pick up.
            mDirtyFlags |= 0x2L;
        }
        // Id 7 matches the clipInfo branch of setVariable, so observers of that property hear of
        // the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClip(@Nullable ClipBlockVODItem Clip) {

        // Only stores the item. No dirty bit is set, no rebind is requested and executeBindings
        // never reads mClip, so this call alone leaves the views unchanged.
        this.mClip = Clip;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Takes a snapshot of the flags and resets them under the lock. A setter that runs during
        // the pass then sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClipBlockVodViewHolder clipInfo = mClipInfo;
        OnSynopsisClickListenerImpl clipInfoOnSynopsisClick = null;
        OnPlayClickListenerImpl clipInfoOnPlayClick = null;

        // 0x6 covers the holder bit 0x2 and the invalidate bit 0x4. For example, after setClipInfo
        // alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null holder both locals stay null, and the next block removes the click
            // listeners from both views.
            if (clipInfo != null) {

                if (playClickListener == null) {
                    playClickListener = new OnPlayClickListenerImpl();
                }
                clipInfoOnPlayClick = playClickListener.setValue(clipInfo);
                if (synopsisClickListener == null) {
                    synopsisClickListener = new OnSynopsisClickListenerImpl();
                }
                clipInfoOnSynopsisClick = synopsisClickListener.setValue(clipInfo);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Taps on the player container go to onSynopsisClick and taps on the play button go to
            // onPlayClick on the holder.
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

        // Casts without checking, so a value of the wrong type for id 9 or 7 throws
        // ClassCastException. Any other id returns false and changes nothing.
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

    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static class OnSynopsisClickListenerImpl implements View.OnClickListener {
        private ClipBlockVodViewHolder value;

        public OnSynopsisClickListenerImpl setValue(ClipBlockVodViewHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener. That removes the listener instead of installing one whose
            // onClick would dereference null.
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

/*
 * Connects a coming-soon row layout to its data through Android data binding. The constructor maps
 * 15 views, and setItem and setHolder each set their own dirty bit before requesting a rebind.
 * executeBindings then takes a snapshot of the bits and applies only the affected parts: the three
 * texts when the item changed, and the click listeners when the holder changed. mDirtyFlags starts
 * with every bit set, but invalidateAll replaces it with the full-refresh bit 0x4, which both
 * masks include. The four listener stubs are cached in fields and pointed at each new holder, so a
 * rebind creates no new objects.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

/**
 * Binds a ComingsoonVODItem and a ComingsoonVodViewHolder to one coming-soon row. The item's contents fill
 * the three texts, and the holder supplies the click handlers for the buttons and text areas.
 */
public class ComingSoonItemBindingImpl extends ComingSoonItemBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id here maps a view to one of slots 8 to 14 of the 15-slot bindings array;
        // mapBindings fills the lower slots from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 8);
        sViewsWithIds.put(R.id.poster, 9);
        sViewsWithIds.put(R.id.dimed, 10);
        sViewsWithIds.put(R.id.title_container, 11);
        sViewsWithIds.put(R.id.duedate_ppm_info_container, 12);
        sViewsWithIds.put(R.id.iv_ocean, 13);
        sViewsWithIds.put(R.id.iv_adult, 14);
    }
    /**
     * Lazily created listener stubs, reused on every holder rebind; each forwards a click to the
     * holder method named in its field, not in its class name.
     */
    private com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl.MoreClickListener mHolderOnDetailClickAndroidViewViewOnClickListener;
    private com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl.ContentClickListener mHolderOnStoryClickAndroidViewViewOnClickListener;
    private com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl.ShareClickListener mHolderOnPlayClick2AndroidViewViewOnClickListener;
    private com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl.LikeClickListener mHolderOnAlarmClickAndroidViewViewOnClickListener;

    public ComingSoonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot per mapped view, indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ComingSoonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the order the base constructor declares them; the 0 means no observable
        // local fields, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , null
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (com.evtavik.smartrc.media.player.HttpMediaView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[11]
            );
        // Clears the tags used for mapping so they don't stay on the live views.
        this.alarmBtn.setTag(null);
        this.duedate.setTag(null);
        this.infoContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.overview.setTag(null);
        this.playButton.setTag(null);
        this.ratingBtn.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both texts and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; 0x5 and 0x6 both contain it, so both branches of
                // executeBindings run even when item and holder are still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 9 and 7 match the ones setItem and setHolder pass to notifyPropertyChanged; any
        // other id is reported as not set.
        if (9 == variableId) {
            setItem((com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem) variable);
        }
        else if (7 == variableId) {
            setHolder((com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem Item) {
        // Stored before the bit is set, so a binding pass that sees bit 0x1 also sees the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 makes only the listener branch run, unless 0x4 is also set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock; a setter that runs during binding sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem item = mItem;
        com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder = mHolder;
        java.lang.String ItemTitle = null;
        com.evtavik.smartrc.server.xpg.RespEuxpTrailerInfo.Contents ItemContents = null;
        java.lang.String ItemServiceDudate = null;
        java.lang.String storyString = null;
        android.view.View.OnClickListener holderOnDetailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener holderOnStoryClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener holderOnPlayClick2AndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener holderOnAlarmClickAndroidViewViewOnClickListener = null;

        // Runs for an item change (0x1) or a full refresh (0x4); if the item or its contents is
        // null, the three strings stay null and the text views are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.contents
                    ItemContents = item.getContents();
                }

                if (ItemContents != null) {
                    // read item.contents.title
                    ItemTitle = ItemContents.getTitle();
                    // read item.contents.serviceDudate
                    ItemServiceDudate = ItemContents.getServiceDudate();
                    // read item.contents.overView
                    storyString = ItemContents.getOverView();
                }
        }
        // Runs for a holder change (0x2) or a full refresh; with a null holder all four listeners
        // stay null, so the views are left without click handlers.
        if ((dirtyFlags & 0x6L) != 0) {
                // Each stub is created on first use, then setHolder points it at the new holder
                // and returns the stub itself.
                if (holder != null) {
                    // read holder.onDetailClick
                    holderOnDetailClickAndroidViewViewOnClickListener = (((mHolderOnDetailClickAndroidViewViewOnClickListener == null) ? (mHolderOnDetailClickAndroidViewViewOnClickListener = new MoreClickListener()) : mHolderOnDetailClickAndroidViewViewOnClickListener).setHolder(holder));
                    // read holder.onStoryClick
                    holderOnStoryClickAndroidViewViewOnClickListener = (((mHolderOnStoryClickAndroidViewViewOnClickListener == null) ? (mHolderOnStoryClickAndroidViewViewOnClickListener = new ContentClickListener()) : mHolderOnStoryClickAndroidViewViewOnClickListener).setHolder(holder));
                    // read holder.onPlayClick2
                    holderOnPlayClick2AndroidViewViewOnClickListener = (((mHolderOnPlayClick2AndroidViewViewOnClickListener == null) ? (mHolderOnPlayClick2AndroidViewViewOnClickListener = new ShareClickListener()) : mHolderOnPlayClick2AndroidViewViewOnClickListener).setHolder(holder));
                    // read holder.onAlarmClick
                    holderOnAlarmClickAndroidViewViewOnClickListener = (((mHolderOnAlarmClickAndroidViewViewOnClickListener == null) ? (mHolderOnAlarmClickAndroidViewViewOnClickListener = new LikeClickListener()) : mHolderOnAlarmClickAndroidViewViewOnClickListener).setHolder(holder));
                }
        }
        // Applied only after every value has been read, using the same 0x5 mask as the read step.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.duedate, ItemServiceDudate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.overview, storyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.title, ItemTitle);
        }
        // Title, overview and the info container share the story listener; the alarm, rating and
        // play controls each get their own.
        if ((dirtyFlags & 0x6L) != 0) {
            ((android.widget.ImageButton) this.alarmBtn).setOnClickListener(holderOnAlarmClickAndroidViewViewOnClickListener);
            ((android.widget.LinearLayout) this.infoContainer).setOnClickListener(holderOnStoryClickAndroidViewViewOnClickListener);
            ((android.widget.TextView) this.overview).setOnClickListener(holderOnStoryClickAndroidViewViewOnClickListener);
            this.playButton.setOnClickListener(holderOnPlayClick2AndroidViewViewOnClickListener);
            ((android.widget.ImageButton) this.ratingBtn).setOnClickListener(holderOnDetailClickAndroidViewViewOnClickListener);
            ((android.widget.TextView) this.title).setOnClickListener(holderOnStoryClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MoreClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder;
        /**
         * Returns null for a null holder, so the caller installs no listener; the stub still keeps
         * the null holder.
         */
        public MoreClickListener setHolder(com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder) {
            this.holder = holder;
            return holder == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder's detail handler.
            holder.onDetailClick(arg0);
        }
    }
    public static class ContentClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder;
        public ContentClickListener setHolder(com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder) {
            this.holder = holder;
            return holder == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the holder's story handler.
            holder.onStoryClick(arg0);
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder;
        public ShareClickListener setHolder(com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder) {
            this.holder = holder;
            return holder == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the holder's onPlayClick2.
            holder.onPlayClick2(arg0);
        }
    }
    public static class LikeClickListener implements android.view.View.OnClickListener{
        private com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder;
        public LikeClickListener setHolder(com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder) {
            this.holder = holder;
            return holder == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the holder's alarm handler.
            holder.onAlarmClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}

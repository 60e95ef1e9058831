/*
 * Binds one coming-soon trailer row. It maps seventeen views of a RelativeLayout-rooted layout
 * into ComingSoonItemBinding's fields, writes the item's due date, title and overview text, and
 * routes clicks on the alarm, rating, play, title, overview and info views to the view holder.
 * setItem and setHolder each store their value, set their own dirty bit and request a rebind.
 * executeBindings then reads and clears the bits and refreshes only the text group or the listener
 * group that changed. Four small listener classes wrap the holder, and one instance of each is
 * kept and reused.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder;
import com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem;
import com.evtavik.smartrc.media.player.HttpMediaView;
import com.evtavik.smartrc.server.xpg.RespEuxpTrailerInfo;
import com.evtavik.smartrc.ui.TabletImageButton;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.ui.TabletTextView;

public class TrailerDetailBinding extends ComingSoonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // Slots 1 to 7 are absent from this table; mapBindings fills them from the views
        // themselves, and slot 0 is the root, so 17 slots are requested in all.
        sViewsWithIds.put(R.id.mainLayout, 8);
        sViewsWithIds.put(R.id.player, 9);
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(R.id.dimed, 11);
        sViewsWithIds.put(R.id.content_container, 12);
        sViewsWithIds.put(R.id.title_container, 13);
        sViewsWithIds.put(R.id.duedate_ppm_info_container, 14);
        sViewsWithIds.put(R.id.iv_ocean, 15);
        sViewsWithIds.put(R.id.iv_adult, 16);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Created in executeBindings the first time a non-null holder is bound, then reused with only
     * their holder swapped.
     */
    private OnAlarmClickListenerImpl alarmClickListener;
    private OnStoryClickListenerImpl storyClickListener;
    private OnPlayClick2ListenerImpl playClickListener;
    private OnDetailClickListenerImpl detailClickListener;

    /**
     * Bit 0x1 marks a new item, 0x2 a new holder and 0x4 a full invalidation; -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TrailerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TrailerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[11]
            , (View) bindings[6]
            , (View) bindings[14]
            , (View) bindings[5]
            , (View) bindings[16]
            , (View) bindings[15]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[7]
            , (ImageButton) bindings[1]
            , (HttpMediaView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[3]
            , (View) bindings[2]
            , (View) bindings[13]
            );

        // Every view that executeBindings writes to has its tag cleared here, along with the root.
        this.alarmBtn.setTag(null);
        this.duedate.setTag(null);
        this.infoContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overview.setTag(null);
        this.playButton.setTag(null);
        this.ratingBtn.setTag(null);
        this.title.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                // 0x4 alone forces a full refresh, because both masks used in executeBindings, 0x5
                // and 0x6, include that bit.
                mDirtyFlags = 0x4L;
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

        // Id 9 matches the id passed to notifyPropertyChanged in setItem, and id 7 the one in
        // setHolder; any other id changes nothing and returns false.
        if (9 == variableId) {
            setItem((ComingsoonVODItem) variable);
        }
        else if (7 == variableId) {
            setHolder((ComingsoonVodViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ComingsoonVODItem Item) {
        this.mItem = Item;
        synchronized(this) {

            // OR-ing keeps bits set by an earlier setHolder or invalidateAll, so both changes are
            // handled by the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ComingsoonVodViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Only the listener group depends on the holder, so this bit leaves the text views
            // untouched at the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets fresh bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContentsServiceDudate = null;
        java.lang.String itemContentsTitle = null;
        OnPlayClick2ListenerImpl itemHolderOnPlayClick2View1 = null;
        OnDetailClickListenerImpl itemHolderOnDetailClick = null;
        OnAlarmClickListenerImpl itemHolderOnAlarmClick = null;
        OnStoryClickListenerImpl itemHolderOnStoryClick = null;
        com.evtavik.smartrc.comingsoon.recycler.item.ComingsoonVODItem item = this.mItem;
        java.lang.String itemContentsOverView = null;
        com.evtavik.smartrc.comingsoon.recycler.holder.ComingsoonVodViewHolder holder = this.mHolder;
        RespEuxpTrailerInfo.Contents itemContents = null;

        // Example: after only setItem the flags are 0x1, so 0x1 & 0x5 is nonzero and the texts are
        // read, while 0x1 & 0x6 is zero and the listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item or null contents the three strings stay null, and null is what
                // gets written to the text views below.
                if (item != null) {

                    itemContents = mItem.getContents();
                }

                if (itemContents != null) {

                    itemContentsServiceDudate = itemContents.getServiceDudate();

                    itemContentsTitle = itemContents.getTitle();

                    itemContentsOverView = itemContents.getOverView();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // A null holder leaves all four listeners null, so the views below receive null
                // click listeners.
                if (holder != null) {

                    itemHolderOnDetailClick = (((detailClickListener == null) ? (detailClickListener = new OnDetailClickListenerImpl()) : detailClickListener).setHolder(holder));

                    itemHolderOnStoryClick = (((storyClickListener == null) ? (storyClickListener = new OnStoryClickListenerImpl()) : storyClickListener).setHolder(holder));

                    itemHolderOnPlayClick2View1 = (((playClickListener == null) ? (playClickListener = new OnPlayClick2ListenerImpl()) : playClickListener).setHolder(holder));

                    // Each setHolder returns its own instance, or null when given null, so the
                    // result can go straight to setOnClickListener.
                    itemHolderOnAlarmClick = ((alarmClickListener == null) ? (alarmClickListener = new OnAlarmClickListenerImpl()) : alarmClickListener).setHolder(holder);
                }
        }
        // The casts require these views to be the tablet widget types, or ClassCastException is
        // thrown; the title, overview and info container share the story listener, so a tap on any
        // of them calls onStoryClick.
        if ((dirtyFlags & 0x6L) != 0) {

            ((TabletImageButton) this.alarmBtn).setOnClickListener(itemHolderOnAlarmClick);
            ((TabletRelativeLayout) this.infoContainer).setOnClickListener(itemHolderOnStoryClick);
            ((TabletTextView) this.overview).setOnClickListener(itemHolderOnStoryClick);
            this.playButton.setOnClickListener(itemHolderOnPlayClick2View1);
            ((TabletImageButton) this.ratingBtn).setOnClickListener(itemHolderOnDetailClick);
            ((TabletTextView) this.title).setOnClickListener(itemHolderOnStoryClick);
        }
        // Texts use the same 0x5 mask as the reads above, so they are written only when the
        // strings were just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText((TabletTextView) this.duedate, itemContentsServiceDudate);
            TextViewBindingAdapter.setText((TabletTextView) this.overview, itemContentsOverView);
            TextViewBindingAdapter.setText((TabletTextView) this.title, itemContentsTitle);
        }
    }

    /**
     * Each listener class keeps the last holder given to setHolder and forwards onClick, with the
     * tapped view, to one holder method, here onAlarmClick.
     */
    public static class OnAlarmClickListenerImpl implements android.view.View.OnClickListener{
        private ComingsoonVodViewHolder value;
        public OnAlarmClickListenerImpl setHolder(ComingsoonVodViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAlarmClick(arg0) ;
        }
    }
    /**
     * Shared by the title, overview and info container, forwarding taps to onStoryClick.
     */
    public static class OnStoryClickListenerImpl implements android.view.View.OnClickListener{
        private ComingsoonVodViewHolder value;
        public OnStoryClickListenerImpl setHolder(ComingsoonVodViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStoryClick(arg0) ;
        }
    }
    /**
     * Forwards taps on the play button to onPlayClick2.
     */
    public static class OnPlayClick2ListenerImpl implements android.view.View.OnClickListener{
        private ComingsoonVodViewHolder value;
        public OnPlayClick2ListenerImpl setHolder(ComingsoonVodViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayClick2(arg0) ;
        }
    }
    /**
     * Forwards taps on the rating button to onDetailClick.
     */
    public static class OnDetailClickListenerImpl implements android.view.View.OnClickListener{
        private ComingsoonVodViewHolder value;
        public OnDetailClickListenerImpl setHolder(ComingsoonVodViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailClick(arg0) ;
        }
    }
}

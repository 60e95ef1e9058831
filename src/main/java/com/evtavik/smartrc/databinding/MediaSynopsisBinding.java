/*
 * Binds the media synopsis layout to its views and sends clicks on several of them to a single
 * ZemSynopsisFragment variable. The constructor maps 51 view slots, passes most of them to
 * MediaSynopsisBaseBinding and keeps the play button itself. It then creates ten click listeners,
 * each tagged with its own source id. The first bind, driven by flag 0x2, sets the listeners on
 * the buttons and on the sliding-panel cover. A later click reaches _internalCallbackOnClick,
 * which reads the current fragment and calls the method for that source id. setSynopsis only
 * stores the fragment and flags 0x1, so the listeners find it when a click happens.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.generated.callback.OnClickListener;

public class MediaSynopsisBinding extends MediaSynopsisBaseBinding implements OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Only slots 11 to 45 are listed here by view id. The views in slots 0 to 10 are found
        // through their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bg_image, 11);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.right_side_fragment_container, 12);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_series_title, 13);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.title_area, 14);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rating, 15);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_title, 16);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.sub_meta_container, 17);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_duration, 18);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.div_in_sub_meta_container, 19);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_subtitle, 20);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tip_badge, 21);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_availability, 22);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.icon_ppm_scheduled_to_end, 23);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.sub_title_flag, 24);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.action_buttons_container, 25);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_ar_guide, 26);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rg_play_options, 27);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rb_play_option_1, 28);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rb_play_option_2, 29);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.block_area, 30);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.img_bottom_tip, 31);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_block_message, 32);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_top, 33);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_bottom, 34);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_area, 35);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_view, 36);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.subtitle_setting_fragment_container, 37);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.cover_image_screen, 38);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.advertisement_view, 39);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_border_left, 40);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_border_top, 41);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_border_right, 42);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_border_bottom, 43);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.media_view_border, 44);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.landscape_sliding_panel, 45);
    }
    /**
     * Each listener is created once in the constructor and kept for the life of the binding, so
     * binding again sets the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * The play button is held in this class rather than passed to the base class. It is taken from
     * slot 10 once super has returned.
     */
    @NonNull
    private final android.widget.Button playButton;

    public MediaSynopsisBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has 51 elements. Every cast below reads a fixed index, so the slot numbers in
        // the static block and these indexes must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private MediaSynopsisBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the local field count, meaning nothing is observed, which is why onFieldChange
        // always returns false. The two null arguments fill base-class parameters that have no
        // view in this layout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[25]
                , (com.evtavik.smartrc.media.advertisement.AdvertisementView) bindings[39]
                , (android.view.View) bindings[11]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen) bindings[38]
                , (android.widget.TextView) bindings[19]
                , null
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[31]
                , (android.widget.ImageView) bindings[26]
                , (com.evtavik.smartrc.zemkids.media.slidingpanel.ZemLandscapeSlidingPanel) bindings[45]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[34]
                , null
                , (android.view.View) bindings[33]
                , (com.evtavik.smartrc.zemkids.media.player.ZemMediaView) bindings[36]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[15]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[29]
                , (android.widget.RadioGroup) bindings[27]
                , (android.widget.FrameLayout) bindings[12]
                , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[37]
                , (android.view.View) bindings[21]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[16]
        
        , (android.view.View) bindings[48]
        , (android.view.View) bindings[49]
        , (android.view.View) bindings[50]);
        // Clearing these tags frees the views' tags once mapBindings has used them to find the
        // views.
        this.cover4SlidingPanel.setTag(null);
        this.btnBack.setTag(null);
        this.btnAr.setTag(null);
        this.btnInfo.setTag(null);
        this.btnFavorite.setTag(null);
        this.btnPurchase.setTag(null);
        this.btnShare.setTag(null);
        this.btnTv.setTag(null);
        // This assignment must come after super, because a final field of this class can only be
        // set once the base constructor has returned.
        this.playButton = (android.widget.Button) bindings[10];
        this.playButton.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback1 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 10);
        mCallback8 = new OnClickListener(this, 8);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // This sets flag 0x2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending 0x1 from setSynopsis is dropped.
                // Nothing is lost, because the click handlers read mSynopsis directly.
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
        // 18 is the id of the synopsis variable, the same id that setSynopsis notifies. Any other
        // id leaves the binding unchanged and returns false.
        if (18 == variableId) {
            setSynopsis((com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSynopsis(@Nullable com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment Owner) {
        // The field is written outside the lock, and only the flag update is synchronized. Each
        // click handler reads the field once into a local.
        this.mSynopsis = Owner;
        synchronized(this) {
            // executeBindings only acts on 0x2, so this flag causes no view update. A new fragment
            // takes effect at the next click because the handlers read mSynopsis then.
            mDirtyFlags |= 0x1L;
        }
        // This notifies property callbacks for bindable id 18 before the rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setSynopsis that runs during this
        // bind therefore marks the fresh flags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This runs only after construction or invalidateAll, which are the only places that set
        // 0x2. The listener mapping is: cover 7, back 1, AR 8, info 5, favorite 2, purchase 6,
        // share 4, TV 3, play button 10.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cover4SlidingPanel.setOnClickListener(mCallback7);
            this.btnBack.setOnClickListener(mCallback1);
            this.btnAr.setOnClickListener(mCallback8);
            this.btnInfo.setOnClickListener(mCallback5);
            this.btnFavorite.setOnClickListener(mCallback2);
            this.btnPurchase.setOnClickListener(mCallback6);
            this.btnShare.setOnClickListener(mCallback4);
            this.btnTv.setOnClickListener(mCallback3);
            this.playButton.setOnClickListener(mCallback10);
        }
    }

    // Dispatches a click by the source id given to each listener above.
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id with no case here falls through and the click is ignored. Ids 9 and 10 both
        // reach the cover's play click (CoverClickListener.onPlayClick4).
        switch(sourceId) {
            // Each case copies mSynopsis once, so the null check and the call use the same
            // reference even if setSynopsis runs in between.
            case 9: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                // If no fragment has been set, or it was set to null, the click does nothing.
                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    // Every click creates a new CoverClickListener inner-class instance tied to
                    // this fragment, then calls onPlayClick4 on it.
                    synopsis.new CoverClickListener().onPlayClick4();
                }
                break;
            }
            // Source id 7 belongs to cover4SlidingPanel.
            case 7: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickSlidingPanelClose3();
                }
                break;
            }
            // Source id 1 belongs to btnBack.
            case 1: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickBack3();
                }
                break;
            }
            // Source id 10 belongs to playButton. It makes the same call as case 9.
            case 10: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.new CoverClickListener().onPlayClick4();
                }
                break;
            }
            // Source id 8 belongs to btnAr.
            case 8: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickAR2();
                }
                break;
            }
            // Source id 3 belongs to btnTv.
            case 3: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickWatchOnTv2();
                }
                break;
            }
            // Source id 2 belongs to btnFavorite.
            case 2: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickFavorite3();
                }
                break;
            }
            // Source id 6 belongs to btnPurchase.
            case 6: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickPurchase4();
                }
                break;
            }
            // Source id 4 belongs to btnShare.
            case 4: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickShare2();
                }
                break;
            }
            // Source id 5 belongs to btnInfo, which calls onClickSynopsis2.
            case 5: {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onClickSynopsis2();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): synopsis
        flag 1 (0x2L): null
    flag mapping end*/
}

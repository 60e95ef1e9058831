/*
 * Binds a media synopsis and player screen, built on a SlidingUpPanelLayout root, to a
 * ZemSynopsisFragment, routing ten click targets to fragment methods. The public constructor maps
 * 51 slots. The private one passes most views to the superclass, keeps one extra button itself,
 * clears tags and creates ten SourceClickAdapter listeners, each holding this binding and a source
 * id. executeBindings attaches those listeners only when the full-rebind bit 0x2 is dirty. A click
 * comes back into onViewClicked, which reads the current fragment and calls the matching method,
 * or does nothing while it is null.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class ZemMediaPlayerBinding2 extends MediaSynopsisBaseBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    /**
     * No included layouts, so none of the 51 slots holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 11 through 47. Slots 0 through 10 are not id-mapped here; they hold the
        // root and the click targets that have their tags cleared and get listeners below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_image, 11);
        sViewsWithIds.put(R.id.right_side_fragment_container, 12);
        sViewsWithIds.put(R.id.tv_series_title, 13);
        sViewsWithIds.put(R.id.title_area, 14);
        sViewsWithIds.put(R.id.rating, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.sub_meta_container, 17);
        sViewsWithIds.put(R.id.tv_duration, 18);
        sViewsWithIds.put(R.id.div_in_sub_meta_container, 19);
        sViewsWithIds.put(R.id.tv_subtitle, 20);
        sViewsWithIds.put(R.id.div_in_subtitle_container, 21);
        sViewsWithIds.put(R.id.tip_badge, 22);
        sViewsWithIds.put(R.id.tv_availability, 23);
        sViewsWithIds.put(R.id.icon_ppm_scheduled_to_end, 24);
        sViewsWithIds.put(R.id.sub_title_flag, 25);
        sViewsWithIds.put(R.id.action_buttons_container, 26);
        sViewsWithIds.put(R.id.iv_ar_guide, 27);
        sViewsWithIds.put(R.id.rg_play_options, 28);
        sViewsWithIds.put(R.id.rb_play_option_1, 29);
        sViewsWithIds.put(R.id.rb_play_option_2, 30);
        sViewsWithIds.put(R.id.block_area, 31);
        sViewsWithIds.put(R.id.img_bottom_tip, 32);
        sViewsWithIds.put(R.id.tv_block_message, 33);
        sViewsWithIds.put(R.id.media_left_guideline, 34);
        sViewsWithIds.put(R.id.media_top, 35);
        sViewsWithIds.put(R.id.media_bottom, 36);
        sViewsWithIds.put(R.id.media_area, 37);
        sViewsWithIds.put(R.id.media_view, 38);
        sViewsWithIds.put(R.id.subtitle_setting_fragment_container, 39);
        sViewsWithIds.put(R.id.cover_image_screen, 40);
        sViewsWithIds.put(R.id.advertisement_view, 41);
        sViewsWithIds.put(R.id.media_border_left, 42);
        sViewsWithIds.put(R.id.media_border_top, 43);
        sViewsWithIds.put(R.id.media_border_right, 44);
        sViewsWithIds.put(R.id.media_border_bottom, 45);
        sViewsWithIds.put(R.id.media_view_border, 46);
        sViewsWithIds.put(R.id.landscape_sliding_panel, 47);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ZemMediaPlayerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 slots cover indices 0 through 50.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ZemMediaPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed. Arguments follow the superclass parameter
        // order, not slot order. For example, bindings[26] goes first and the root from slot 0
        // goes 36th, so reordering either side casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (com.evtavik.smartrc.media.advertisement.AdvertisementView) bindings[41]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (com.evtavik.smartrc.zemkids.media.slidingpanel.ZemLandscapeSlidingPanel) bindings[47]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (com.evtavik.smartrc.zemkids.media.player.ZemMediaView) bindings[38]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[15]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.FrameLayout) bindings[12]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[39]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            
        , (android.view.View) bindings[48]
        , (android.view.View) bindings[49]
        , (android.view.View) bindings[50]);
        // Eleven views, the clickable ones plus slidingLayout, have their tags cleared before
        // setRootTag tags the root with this binding.
        this.cover4SlidingPanel.setTag(null);
        this.btnAr.setTag(null);
        this.btnBack.setTag(null);
        this.iconCc.setTag(null);
        this.btnFavorite.setTag(null);
        this.btnInfo.setTag(null);
        this.btnShare.setTag(null);
        this.btnTv.setTag(null);
        this.btnPurchase.setTag(null);
        // The button in slot 10 has no superclass field, so it is kept here as mboundView10 to
        // receive the tenth listener.
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.slidingLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        mCallback4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        mCallback3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        mCallback5 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        mCallback10 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 10);
        mCallback6 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        mCallback7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops a pending 0x1 from setSynopsis, a bit
                // executeBindings never tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no nested bindings, so only this binding's flags matter. This stays true
            // from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only accepted variable; any other id returns false. A value of another type
        // throws ClassCastException.
        if (18 == variableId) {
            setSynopsis((com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSynopsis(@Nullable com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment Synopsis) {
        // Clicks read mSynopsis when they happen, not during executeBindings, so a new fragment
        // takes effect on the next click even before the requested rebind runs.
        this.mSynopsis = Synopsis;
        synchronized(this) {
            // Raises 0x1 and notifies property 18. executeBindings clears this bit without acting
            // on it, because the listeners already dispatch through this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag raised while bindings run schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, such as the one from the
        // constructor. Example: setSynopsis alone leaves dirtyFlags at 0x1, so 0x1 & 0x2 is 0 and
        // nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids pair with views here: 9 is cover4SlidingPanel and 10 is mboundView10, the
            // two targets the inline id list leaves out.
            this.cover4SlidingPanel.setOnClickListener(mCallback9);
            this.btnAr.setOnClickListener(mCallback7);
            this.btnBack.setOnClickListener(mCallback1);
            this.iconCc.setOnClickListener(mCallback2);
            this.btnFavorite.setOnClickListener(mCallback5);
            this.btnInfo.setOnClickListener(mCallback3);
            this.btnShare.setOnClickListener(mCallback6);
            this.btnTv.setOnClickListener(mCallback4);
            this.btnPurchase.setOnClickListener(mCallback8);
            this.mboundView10.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment synopsis = mSynopsis;
        // synopsis != null
        boolean synopsisJavaLangObjectNull = false;

        // Example: before any fragment is set, a tap on btnBack arrives with id 1, finds this
        // false and returns without calling anything. Every case checks this flag first.
        synopsisJavaLangObjectNull = (synopsis) != (null);
        // 1 btnBack, 2 iconCc, 3 btnInfo, 4 btnTv, 5 btnFavorite, 6 btnShare, 7 btnAr, 8
        // btnPurchase. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickBack3();
                }
                break;
            }
            case 2: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickClosedCaption();
                }
                break;
            }
            case 3: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickSynopsis2();
                }
                break;
            }
            case 4: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickWatchOnTv2();
                }
                break;
            }
            case 5: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickFavorite3();
                }
                break;
            }
            case 6: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickShare2();
                }
                break;
            }
            case 7: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickAR2();
                }
                break;
            }
            case 8: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickPurchase4();
                }
                break;
            }
            // Ids 9 and 10 both call onClickSlidingPanelClose3, so tapping either the cover view
            // or the extra button closes the panel the same way.
            case 9: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickSlidingPanelClose3();
                }
                break;
            }
            case 10: {
                if (synopsisJavaLangObjectNull) {
                    synopsis.onClickSlidingPanelClose3();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

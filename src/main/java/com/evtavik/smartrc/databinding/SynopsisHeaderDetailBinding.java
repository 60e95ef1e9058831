/*
 * Binds a synopsis header layout of 68 views to a SynopsisHeaderView and forwards clicks from nine
 * of those views to it. The constructor looks up the views, hands them to the superclass, clears
 * tags and builds the nine click adapters; invalidateAll then schedules the first rebind, in which
 * executeBindings attaches each adapter to its view. A later click reaches onViewClicked, which
 * reads the header current at that moment, so swapping the header needs no new listeners.
 * mDirtyFlags is shared by the setters and executeBindings and is only read or changed while
 * holding this object's lock.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

/**
 * Routes nine clicks on the header to a SynopsisHeaderView. Each listener is a SourceClickAdapter
 * carrying a source id from 1 to 9, and onViewClicked turns that id into one
 * header method. Dirty bit 0x1 marks a new header and bit 0x2 marks a full rebind.
 */
public class SynopsisHeaderDetailBinding extends com.evtavik.smartrc.databinding.SynopsisHeaderBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Keys are view ids and values are slots in the 68-entry bindings array; this map covers
        // slots 10 to 67, slot 0 holds the root, and slots 1 to 9 get no entry here.
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.sub_meta_container, 11);
        sViewsWithIds.put(R.id.btv_rate_icon, 12);
        sViewsWithIds.put(R.id.tv_btv_rate, 13);
        sViewsWithIds.put(R.id.tv_btv_rate_percent, 14);
        sViewsWithIds.put(R.id.watcha_rate_icon, 15);
        sViewsWithIds.put(R.id.tv_watcha_rate, 16);
        sViewsWithIds.put(R.id.tv_open, 17);
        sViewsWithIds.put(R.id.watch_level, 18);
        sViewsWithIds.put(R.id.tv_running_time, 19);
        sViewsWithIds.put(R.id.tv_subtitle, 20);
        sViewsWithIds.put(R.id.v_cc_dummy, 21);
        sViewsWithIds.put(R.id.tv_channel_name, 22);
        sViewsWithIds.put(R.id.broadcasting, 23);
        sViewsWithIds.put(R.id.broadcasting_end, 24);
        sViewsWithIds.put(R.id.sub_title_flag, 25);
        sViewsWithIds.put(R.id.tv_sub_title_flag, 26);
        sViewsWithIds.put(R.id.sub_meta_second_line, 27);
        sViewsWithIds.put(R.id.prize_icon, 28);
        sViewsWithIds.put(R.id.action_button_container_dummy, 29);
        sViewsWithIds.put(R.id.action_buttons_container, 30);
        sViewsWithIds.put(R.id.favorite_image, 31);
        sViewsWithIds.put(R.id.tv_favorite, 32);
        sViewsWithIds.put(R.id.rating_image, 33);
        sViewsWithIds.put(R.id.tv_rating, 34);
        sViewsWithIds.put(R.id.btv_watch_image, 35);
        sViewsWithIds.put(R.id.tv_watch_in_btv, 36);
        sViewsWithIds.put(R.id.recommend_flag, 37);
        sViewsWithIds.put(R.id.normal_container, 38);
        sViewsWithIds.put(R.id.div_below_action_buttons, 39);
        sViewsWithIds.put(R.id.product_description_container, 40);
        sViewsWithIds.put(R.id.tip, 41);
        sViewsWithIds.put(R.id.tv_ppm_name, 42);
        sViewsWithIds.put(R.id.tv_product_description, 43);
        sViewsWithIds.put(R.id.tv_omni_pack_description, 44);
        sViewsWithIds.put(R.id.promotion_ppm_icon, 45);
        sViewsWithIds.put(R.id.tv_option, 46);
        sViewsWithIds.put(R.id.tv_language, 47);
        sViewsWithIds.put(R.id.down_arrow, 48);
        sViewsWithIds.put(R.id.div_above_button, 49);
        sViewsWithIds.put(R.id.tv_purchase, 50);
        sViewsWithIds.put(R.id.tv_purchase_price, 51);
        sViewsWithIds.put(R.id.ll_promotion, 52);
        sViewsWithIds.put(R.id.iv_promotion_image, 53);
        sViewsWithIds.put(R.id.rl_promotion_text_area, 54);
        sViewsWithIds.put(R.id.v_icon, 55);
        sViewsWithIds.put(R.id.tv_promotion_comment, 56);
        sViewsWithIds.put(R.id.v_link_icon, 57);
        sViewsWithIds.put(R.id.ll_sales_comment, 58);
        sViewsWithIds.put(R.id.tv_sales_comment, 59);
        sViewsWithIds.put(R.id.bottom_container, 60);
        sViewsWithIds.put(R.id.tv_people_and_synopsis, 61);
        sViewsWithIds.put(R.id.people_recycler_view, 62);
        sViewsWithIds.put(R.id.tv_synopsis, 63);
        sViewsWithIds.put(R.id.tab_container, 64);
        sViewsWithIds.put(R.id.tab_layout, 65);
        sViewsWithIds.put(R.id.tab_bottom_divider, 66);
        sViewsWithIds.put(R.id.tv_single_tab, 67);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each of the nine listeners wraps a fixed source id, and the number in a field's name does
     * not match it: mCallback28 carries id 2 and mCallback31 carries id 1. They are created once
     * in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public SynopsisHeaderDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 68 slots: index 0 for the root plus the highest mapped index, 67.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private SynopsisHeaderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slots are passed out of
        // order; a slot holding a different view type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.evtavik.smartrc.ui.OrientationAwareRecyclerView) bindings[62]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (com.google.android.material.tabs.TabLayout) bindings[65]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            );
        // The nine clickable views and the root have their tags cleared before setRootTag tags the
        // root with this binding.
        this.btnFavorite.setTag(null);
        this.btnPurchase.setTag(null);
        this.btnRating.setTag(null);
        this.btnRecommend.setTag(null);
        this.btnToggleExpand.setTag(null);
        this.btnWatchInBtv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playOption.setTag(null);
        this.tvPrize.setTag(null);
        this.vCcIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Source ids pair with header methods in onViewClicked; this adapter carries id 6, is
        // attached to btnRecommend, and a click on it calls onClickRecommend.
        mCallback24 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        mCallback29 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback25 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        mCallback30 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        mCallback26 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        mCallback31 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback27 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        mCallback32 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        // Called only after all nine adapters exist, so the rebind it schedules attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending 0x1 bit is dropped, which loses nothing because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings first runs, since the field starts
        // with every bit set and invalidateAll then sets 0x2.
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
        // Id 18 is the header; any other id returns false. A value that is not a
        // SynopsisHeaderView throws ClassCastException at the cast.
        if (18 == variableId) {
            setHeader((com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView Header) {
        // The new header takes effect for the next click even before the rebind runs, because
        // onViewClicked reads mHeader when it fires.
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x1 triggers a rebind, but executeBindings acts only on 0x2, so a header change
            // alone reattaches no listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 18, the same id setVariable accepts for the header.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears mDirtyFlags in one locked step, so a bit set by another thread after
        // the copy stays pending for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are fixed objects, so they are attached only on a full rebind: the first pass
        // after construction or any later invalidateAll. For example, after setHeader alone the
        // flags are 0x1, 0x1 & 0x2 is 0, and nothing is attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnFavorite.setOnClickListener(mCallback29);
            this.btnPurchase.setOnClickListener(mCallback26);
            this.btnRating.setOnClickListener(mCallback30);
            this.btnRecommend.setOnClickListener(mCallback24);
            this.btnToggleExpand.setOnClickListener(mCallback32);
            this.btnWatchInBtv.setOnClickListener(mCallback27);
            this.playOption.setOnClickListener(mCallback25);
            this.tvPrize.setOnClickListener(mCallback28);
            this.vCcIcon.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Reads the header at click time; when it is null every case skips its call and the click
        // does nothing.
        com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = mHeader;
        boolean headerJavaLangObjectNull = false;
        // header != null
        headerJavaLangObjectNull = (header) != (null);
        // Source ids from the adapters: 1 vCcIcon, 2 tvPrize, 3 btnFavorite, 4 btnRating, 5
        // btnWatchInBtv, 6 btnRecommend, 7 playOption, 8 btnPurchase, 9 btnToggleExpand. For
        // example, a click on btnToggleExpand comes through mCallback32 with id 9 and calls
        // onClickSynopsisExpandToggle. An id outside 1 to 9 matches no case and is ignored.
        switch(sourceId) {
            case 2: {
if (headerJavaLangObjectNull) {
                    // Reached from tvPrize through mCallback28.
                    header.onClickPrizeHistory();
                }
                break;
            }
            case 6: {
                // This case reads mHeader again instead of using header; a null result still skips
                // the call.
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_1 = mHeader;
                boolean header_1JavaLangObjectNull = false;
                // header != null
                header_1JavaLangObjectNull = (header_1) != (null);
if (header_1JavaLangObjectNull) {
                    header_1.onClickRecommend();
                }
                break;
            }
            case 3: {
if (headerJavaLangObjectNull) {
                    // Reached from btnFavorite through mCallback29.
                    header.onClickFavorite();
                }
                break;
            }
            case 7: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_2 = mHeader;
                boolean header_2JavaLangObjectNull = false;
                // header != null
                header_2JavaLangObjectNull = (header_2) != (null);
if (header_2JavaLangObjectNull) {
                    // Reached from playOption through mCallback25.
                    header_2.onClickPlayOption();
                }
                break;
            }
            case 4: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_3 = mHeader;
                boolean header_3JavaLangObjectNull = false;
                // header != null
                header_3JavaLangObjectNull = (header_3) != (null);
if (header_3JavaLangObjectNull) {
                    // Reached from btnRating through mCallback30.
                    header_3.onClickRating();
                }
                break;
            }
            case 8: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_4 = mHeader;
                boolean header_4JavaLangObjectNull = false;
                // header != null
                header_4JavaLangObjectNull = (header_4) != (null);
if (header_4JavaLangObjectNull) {
                    // Reached from btnPurchase through mCallback26.
                    header_4.onClickPurchase();
                }
                break;
            }
            case 1: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_5 = mHeader;
                boolean header_5JavaLangObjectNull = false;
                // header != null
                header_5JavaLangObjectNull = (header_5) != (null);
if (header_5JavaLangObjectNull) {
                    // Reached from vCcIcon through mCallback31.
                    header_5.onClickClosedCaption();
                }
                break;
            }
            case 5: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_6 = mHeader;
                boolean header_6JavaLangObjectNull = false;
                // header != null
                header_6JavaLangObjectNull = (header_6) != (null);
if (header_6JavaLangObjectNull) {
                    // Reached from btnWatchInBtv through mCallback27.
                    header_6.onClickWatchInBtv();
                }
                break;
            }
            case 9: {
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header_7 = mHeader;
                boolean header_7JavaLangObjectNull = false;
                // header != null
                header_7JavaLangObjectNull = (header_7) != (null);
if (header_7JavaLangObjectNull) {
                    header_7.onClickSynopsisExpandToggle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

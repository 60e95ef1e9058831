/*
 * Binds the synopsis header layout. The constructor maps 67 view slots from the inflated tree,
 * clears binding tags on the root and nine clickable views, and builds nine SourceClickAdapter
 * listeners that report back to this object with fixed source ids. invalidateAll sets dirty bit
 * 0x2, and the next executeBindings pass attaches those listeners to their views. A click arrives
 * in onViewClicked, which forwards it to a matching method on the SynopsisHeaderView in mHeader,
 * or does nothing when no header is set. setHeader, also reached through setVariable with id 18,
 * only stores the header and marks bit 0x1, because listeners read mHeader at click time.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.generated.callback.SourceClickAdapter;
import com.evtavik.smartrc.ui.OrientationAwareRecyclerView;
import com.evtavik.smartrc.ui.TabletImageButton;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.ui.TabletTextView;
import com.evtavik.smartrc.ui.TabletView;

/**
 * Also acts as the SourceClickListener for its own adapters, so every click from the nine
 * listeners comes back to onViewClicked on this instance.
 */
public class SynopsisFragmentBinding extends SynopsisHeaderBinding implements SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 10 to 66 of the array that mapBindings fills. Slots 1 to 9 are
        // not listed here; mapBindings fills them from binding tags in the layout. Slot 0 holds
        // the root, kept below as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_title, 10);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.recommend_flag, 11);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.sub_meta_container, 12);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btv_rate_icon, 13);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_btv_rate, 14);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_btv_rate_percent, 15);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.watcha_rate_icon, 16);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_watcha_rate, 17);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_open, 18);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.watch_level, 19);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_running_time, 20);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_subtitle, 21);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_cc_dummy, 22);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_channel_name, 23);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.broadcasting, 24);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.broadcasting_end, 25);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.sub_title_flag, 26);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_sub_title_flag, 27);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.sub_meta_second_line, 28);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.prize_icon, 29);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.action_buttons_container, 30);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.favorite_image, 31);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_favorite, 32);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rating_image, 33);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_rating, 34);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.btv_watch_image, 35);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_watch_in_btv, 36);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.normal_container, 37);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.div_below_action_buttons, 38);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.product_description_container, 39);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tip, 40);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_ppm_name, 41);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_product_description, 42);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_omni_pack_description, 43);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.promotion_ppm_icon, 44);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_option, 45);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_language, 46);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.down_arrow, 47);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.div_above_button, 48);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_purchase, 49);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_purchase_price, 50);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_promotion, 51);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.iv_promotion_image, 52);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.rl_promotion_text_area, 53);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_icon, 54);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_promotion_comment, 55);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.v_link_icon, 56);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.ll_sales_comment, 57);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_sales_comment, 58);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.bottom_container, 59);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_people_and_synopsis, 60);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.people_recycler_view, 61);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_synopsis, 62);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tab_container, 63);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tab_layout, 64);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tab_bottom_divider, 65);
        sViewsWithIds.put(com.evtavik.smartrc.R.id.tv_single_tab, 66);
    }

    /**
     * Nine click listeners, one per source id, created once in the constructor and never replaced.
     * They reach their views only when executeBindings sees bit 0x2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bit 0x1 marks a new header and bit 0x2 marks a full rebind that attaches listeners. Starting
     * at -1L sets every bit, but the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root ConstraintLayout from slot 0, kept here because slot 0 is not among the views passed to
     * the parent constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SynopsisFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 67 slots is the highest index used, 66 from tv_single_tab, plus one. A view mapped to a
        // higher slot needs this count raised, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67
                , sIncludes, sViewsWithIds));
    }

    private SynopsisFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent's parameter order, not slot order, so the indices jump around.
        // Each cast must match its parameter's type (ConstraintLayout,
        // OrientationAwareRecyclerView, TabLayout, TextView); a view of another class in that slot
        // throws ClassCastException during construction. The first view argument is null and slot
        // 0 is left out.
        super(bindingComponent, root, 0, null, (View) bindings[30], (ConstraintLayout) bindings[59],
                (View) bindings[24], (View) bindings[25], (View) bindings[3], (View) bindings[8], (View) bindings[4],
                (View) bindings[6], (View) bindings[9], (View) bindings[5], (View) bindings[13], (View) bindings[35],
                (View) bindings[48], (View) bindings[38], (View) bindings[47], (View) bindings[31], (View) bindings[52],
                (View) bindings[51], (View) bindings[57], (ConstraintLayout) bindings[37],
                (OrientationAwareRecyclerView) bindings[61], (View) bindings[7], (View) bindings[29],
                (View) bindings[39], (View) bindings[44], (View) bindings[33], (View) bindings[11], (View) bindings[53],
                (View) bindings[12], (View) bindings[28], (View) bindings[26], (View) bindings[65],
                (ConstraintLayout) bindings[63], (TabLayout) bindings[64], (View) bindings[40], (View) bindings[14],
                (View) bindings[15], (TextView) bindings[23], (View) bindings[32], (View) bindings[46],
                (View) bindings[43], (View) bindings[18], (View) bindings[45], (View) bindings[60], (View) bindings[41],
                (View) bindings[2], (View) bindings[42], (View) bindings[55], (View) bindings[49], (View) bindings[50],
                (View) bindings[34], (View) bindings[20], (View) bindings[58], (View) bindings[66], (View) bindings[27],
                (View) bindings[21], (View) bindings[62], (View) bindings[10], (View) bindings[36], (View) bindings[17],
                (View) bindings[22], (View) bindings[1], (View) bindings[54], (View) bindings[56], (View) bindings[19],
                (View) bindings[16]);
        // Clears the binding tags that mapBindings used to find the tagged views once they are
        // mapped. Only the root and the nine clickable views are cleared here.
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
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
        // Each adapter carries a source id and reports clicks to onViewClicked
        // with it. Ids map to views in executeBindings: 1 vCcIcon, 2 tvPrize, 3 btnFavorite, 4
        // btnRating, 5 btnWatchInBtv, 6 btnRecommend, 7 playOption, 8 btnPurchase, 9
        // btnToggleExpand.
        mCallback2 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        mCallback7 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
        mCallback3 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        mCallback4 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
        mCallback8 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
        mCallback5 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
        mCallback1 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mCallback9 = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
        // Runs after every listener field is assigned, because the rebind it schedules passes them
        // to setOnClickListener. It sets the flags to 0x2 and requests that rebind.
        invalidateAll();
    }

    /**
     * Reached from a SourceClickAdapter with its source id. Each case copies mHeader to a local,
     * checks it for null and calls one header method; with no header set, the click is dropped.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        switch (sourceId) {
            // Source ids match the second argument given to each SourceClickAdapter in the
            // constructor, not the order of the callback fields.
            case 1: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickClosedCaption();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickPrizeHistory();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickFavorite();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickRating();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickWatchInBtv();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickRecommend();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickPlayOption();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickPurchase();
                }
                break;
            }
            // The last case. Any source id outside 1 to 9 matches nothing and the click is
            // ignored.
            case 9: {
                // localize variables for thread safety
                // header
                com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView header = this.mHeader;
                // header != null
                boolean headerJavaLangObjectNull = false;


                headerJavaLangObjectNull = (header) != (null);
                if (headerJavaLangObjectNull) {


                    mHeader.onClickSynopsisExpandToggle();
                }
                break;
            }
        }
    }

    @Override
    public void setHeader(@Nullable com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView Header) {

        // The header is stored before the flag is set and the rebind is requested, so any click
        // handled after this call reaches the new header without any listener being reattached.
        this.mHeader = Header;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the same id that setVariable checks, so observers of this binding hear of the
        // header change.
        notifyPropertyChanged(18);
        // A header change alone causes no view work: executeBindings clears bit 0x1 but acts only
        // on 0x2.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setHeader that runs during binding sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2. For example, after setHeader alone the flags are 0x1, 0x1 &
        // 0x2 is 0 and nothing is attached; after invalidateAll they are 0x2 and all nine
        // listeners are set. Each cast needs the view to be the Tablet class named there, or it
        // throws ClassCastException.
        if ((dirtyFlags & 0x2L) != 0) {


            ((TabletLinearLayout) this.btnFavorite).setOnClickListener(mCallback3);
            ((TabletLinearLayout) this.btnPurchase).setOnClickListener(mCallback8);
            ((TabletLinearLayout) this.btnRating).setOnClickListener(mCallback4);
            ((TabletLinearLayout) this.btnRecommend).setOnClickListener(mCallback6);
            ((TabletImageButton) this.btnToggleExpand).setOnClickListener(mCallback9);
            ((TabletLinearLayout) this.btnWatchInBtv).setOnClickListener(mCallback5);
            ((TabletRelativeLayout) this.playOption).setOnClickListener(mCallback7);
            ((TabletTextView) this.tvPrize).setOnClickListener(mCallback2);
            ((TabletView) this.vCcIcon).setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, even 0x1 alone, which executeBindings would clear
            // without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because 0x2
            // does not depend on it and listeners read the header at click time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 18 returns false, telling the caller the variable does not belong to
        // this layout. A value that is not a SynopsisHeaderView throws ClassCastException at the
        // cast.
        if (18 == variableId) {
            setHeader((com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change is ever reported.
        return false;
    }

}

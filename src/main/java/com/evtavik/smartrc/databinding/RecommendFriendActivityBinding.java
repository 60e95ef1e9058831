/*
 * Gives the recommend-a-friend screen typed access to its root container, five guide views, three
 * total fields and a success-history RecyclerView, plus a bindable MyRecommendFriendActivity. The
 * concrete subclass implements setActivity. getActivity returns whatever mActivity holds, which is
 * null unless something has assigned it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.MyRecommendFriendActivity;

public abstract class RecommendFriendActivityBinding extends ViewDataBinding {

    @Bindable
    protected MyRecommendFriendActivity mActivity;
    @NonNull
    public final View rootContainer;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletTextView guide1;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletTextView guide2;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletLinearLayout guide3;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletTextView guide4;
    @Nullable
    public final com.evtavik.smartrc.ui.TabletTextView guide5;
    @NonNull
    public final View tvRecommendTotal;
    @NonNull
    public final View tvRecommendTotalPoint;
    @NonNull
    public final View tvRecommendTotalSuccess;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSuccessHistory;

    /**
     * Parameters arrive in a different order from the field declarations: guides first, then the
     * root, the list and the totals. The body assigns by name, so a subclass must follow this
     * parameter order, not the field order.
     */
    protected RecommendFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.evtavik.smartrc.ui.TabletTextView guide1
        , com.evtavik.smartrc.ui.TabletTextView guide2
        , com.evtavik.smartrc.ui.TabletLinearLayout guide3
        , com.evtavik.smartrc.ui.TabletTextView guide4
        , com.evtavik.smartrc.ui.TabletTextView guide5
        , View rootContainer
        , androidx.recyclerview.widget.RecyclerView rvSuccessHistory
        , View tvRecommendTotal
        , View tvRecommendTotalPoint
        , View tvRecommendTotalSuccess
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.guide3 = guide3;
        this.guide4 = guide4;
        this.guide5 = guide5;
        this.rootContainer = rootContainer;
        this.rvSuccessHistory = rvSuccessHistory;
        this.tvRecommendTotal = tvRecommendTotal;
        this.tvRecommendTotalPoint = tvRecommendTotalPoint;
        this.tvRecommendTotalSuccess = tvRecommendTotalSuccess;
    }
    public abstract void setActivity(@Nullable MyRecommendFriendActivity Activity);

    /**
     * Returns the stored field directly and does not trigger any binding.
     */
    @Nullable
    public MyRecommendFriendActivity getActivity() {
        return mActivity;
    }

}

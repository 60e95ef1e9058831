/*
 * Abstract data-binding holder for a home screen. It keeps one public final reference per view in
 * the layout, plus a bindable MyFragment as its model. A subclass inflates the layout, hands every
 * view to the constructor in a fixed order, and implements setViewModel to store the fragment.
 * Screen code then reads and toggles these fields directly. Most are typed as plain View, so
 * anything beyond visibility, clicks and layout parameters needs a cast at the call site. Three
 * fields are @Nullable and must be checked before use.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.my.MyFragment;
import com.evtavik.smartrc.my.recyclerview.MyRecentWatchRecyclerView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletTextView;

abstract public class MyHomeBinding extends ViewDataBinding {
    @NonNull
    public final View btnKidsLock;

    @NonNull
    public final View buttomMargin;

    @NonNull
    public final View clForYouContainer;

    @NonNull
    public final View clProfileContianer;

    /**
     * One of the few ImageView-typed fields here, along with ivCouponNewNoti and ivMyAlarm2, so
     * image calls on it need no cast.
     */
    @NonNull
    public final ImageView ivBpointNewNoti;

    @NonNull
    public final View ivBtv;

    @NonNull
    public final View ivChangeProfile;

    @NonNull
    public final ImageView ivCouponNewNoti;

    @NonNull
    public final View ivMyAlarm;

    /**
     * ivMyAlarm2 is typed ImageView while ivMyAlarm is a plain View. Fields with a "2" suffix
     * (layoutNoti2, llAlarmCnt2, tvAlarmCnt2, llNotice2, layoutNotice2) are separate views from
     * their unsuffixed twins, and nothing in this class copies a change from one to the other.
     */
    @NonNull
    public final ImageView ivMyAlarm2;

    @NonNull
    public final View ivProfileCharacter;

    @NonNull
    public final View ivTidLogo;

    @Nullable
    public final TabletLinearLayout layoutFavoPurch;

    @NonNull
    public final View layoutNoti;

    @NonNull
    public final View layoutNoti2;

    @NonNull
    public final View layoutNotice;

    @NonNull
    public final View layoutNotice2;

    @NonNull
    public final View layoutRecommendFriend;

    @NonNull
    public final View layoutTicketCouponLayout;

    @NonNull
    public final View layoutWatchingManagement;

    @NonNull
    public final View llAlarmCnt;

    @NonNull
    public final View llAlarmCnt2;

    @NonNull
    public final View llBcashContainer;

    @NonNull
    public final View llBpoint;

    @NonNull
    public final View llBpointContainer;

    @NonNull
    public final View llCoupon;

    @NonNull
    public final View llCouponContainer;

    @NonNull
    public final View llFavoriteContianer;

    @NonNull
    public final View llHyoServiceContainer;

    @NonNull
    public final View llHyoServiceContainerNotPaired;

    /**
     * llMyNotPairedContainer and llMyPairedContainer are independent references. This class never
     * shows or hides either one, so switching between them is left to the code that uses the
     * binding.
     */
    @NonNull
    public final View llMyNotPairedContainer;

    @NonNull
    public final View llMyPairedContainer;

    @NonNull
    public final View llNicknameContainer;

    @NonNull
    public final View llNotice;

    @NonNull
    public final View llNotice2;

    @NonNull
    public final View llRecentTitle;

    @NonNull
    public final View llTidContainer;

    @NonNull
    public final View llTvConnectedContainer;

    @NonNull
    public final View myRecentWatchListEmpty;

    @NonNull
    public final View myRootContainer;

    @NonNull
    public final View rlNotPairedOksusuPurchaseContainer;

    @NonNull
    public final View rlPairedOksusuPurchaseContainer;

    @NonNull
    public final View rlProfileConnectedClosePurchaseContainer;

    @NonNull
    public final View rlPurchaseContianer;

    @NonNull
    public final View rlRecentContianer;

    @NonNull
    public final View rlRecentTitleContianer;

    @NonNull
    public final View rlTicketContainer;

    @NonNull
    public final View rlTvContainer;

    /**
     * Typed as ScrollView, so scroll position calls work without a cast.
     */
    @NonNull
    public final ScrollView rootScroll;

    /**
     * Typed as the app's own MyRecentWatchRecyclerView, so its own methods are reachable directly
     * from the binding.
     */
    @NonNull
    public final MyRecentWatchRecyclerView rvRecentWatchList;

    @NonNull
    public final View simpleBtvSettings;

    /**
     * tvAlarmCnt and tvAlarmCnt2 are TextView-typed, so counts can be written with setText without
     * casting.
     */
    @NonNull
    public final TextView tvAlarmCnt;

    @NonNull
    public final TextView tvAlarmCnt2;

    @NonNull
    public final View tvBcashInfo;

    @NonNull
    public final View tvBpointInfo;

    @NonNull
    public final View tvClosePurchase;

    @NonNull
    public final View tvConnectBtv;

    @NonNull
    public final View tvCouponInfo;

    @NonNull
    public final View tvForYouChoice;

    @NonNull
    public final View tvForYouGuide;

    @NonNull
    public final View tvMoreRecentWatch;

    @NonNull
    public final View tvNickname;

    @NonNull
    public final View tvNoti;

    @NonNull
    public final View tvNoti2;

    /**
     * Nullable like layoutFavoPurch and view; test for null before calling TabletTextView methods
     * on it.
     */
    @Nullable
    public final TabletTextView tvNotice;

    @NonNull
    public final View tvRecentTitle;

    @NonNull
    public final View tvRecentTitleNum;

    @NonNull
    public final View tvTicketInfo;

    @NonNull
    public final View tvTidId;

    @NonNull
    public final View tvTitle;

    @NonNull
    public final View tvTitleSub;

    @NonNull
    public final View tvTvConnect;

    @NonNull
    public final View tvTvConnected;

    @NonNull
    public final View tvTvSetting;

    @NonNull
    public final View vBcashDivider;

    @NonNull
    public final View vHyoServiceDivider;

    @NonNull
    public final View vRecommendFriend;

    @NonNull
    public final View vTvDivider;

    @NonNull
    public final View vWatchingManagement;

    /**
     * The third nullable field. Its generic name gives no hint of its role, and it may be null at
     * runtime.
     */
    @Nullable
    public final View view;


    @Bindable
    protected MyFragment mViewModel;

    /**
     * The parameter order is the contract with the subclass: each argument lands in the field of
     * the same name. Swapping two View arguments compiles but silently mixes up views, because
     * most share the View type.
     */
    protected MyHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnKidsLock, View buttomMargin, View clForYouContainer, View clProfileContianer, ImageView ivBpointNewNoti, View ivBtv, View ivChangeProfile, ImageView ivCouponNewNoti, View ivMyAlarm
            , ImageView ivMyAlarm2, View ivProfileCharacter, View ivTidLogo
            , TabletLinearLayout layoutFavoPurch
            , View layoutNoti, View layoutNoti2, View layoutNotice, View layoutNotice2, View layoutRecommendFriend, View layoutTicketCouponLayout, View layoutWatchingManagement, View llAlarmCnt, View llAlarmCnt2, View llBcashContainer, View llBpoint, View llBpointContainer, View llCoupon, View llCouponContainer, View llFavoriteContianer, View llHyoServiceContainer, View llHyoServiceContainerNotPaired, View llMyNotPairedContainer, View llMyPairedContainer, View llNicknameContainer, View llNotice, View llNotice2, View llRecentTitle, View llTidContainer, View llTvConnectedContainer, View myRecentWatchListEmpty, View myRootContainer, View rlNotPairedOksusuPurchaseContainer, View rlPairedOksusuPurchaseContainer, View rlProfileConnectedClosePurchaseContainer, View rlPurchaseContianer, View rlRecentContianer, View rlRecentTitleContianer, View rlTicketContainer, View rlTvContainer, ScrollView rootScroll, MyRecentWatchRecyclerView rvRecentWatchList, View simpleBtvSettings, TextView tvAlarmCnt, TextView tvAlarmCnt2, View tvBcashInfo, View tvBpointInfo, View tvClosePurchase, View tvConnectBtv, View tvCouponInfo, View tvForYouChoice, View tvForYouGuide, View tvMoreRecentWatch, View tvNickname, View tvNoti, View tvNoti2
            , TabletTextView tvNotice
            , View tvRecentTitle
            , View tvRecentTitleNum, View tvTicketInfo, View tvTidId, View tvTitle, View tvTitleSub, View tvTvConnect, View tvTvConnected, View tvTvSetting, View vBcashDivider, View vHyoServiceDivider, View vRecommendFriend, View vTvDivider, View vWatchingManagement
            , View view
    ) {
        // Runs before any field is set, as Java requires. Because every view field is final, each
        // must be assigned exactly once below, which is why every parameter is copied.
        super(_bindingComponent, _root, _localFieldCount);

        this.btnKidsLock = btnKidsLock;

        this.buttomMargin = buttomMargin;

        this.clForYouContainer = clForYouContainer;

        this.clProfileContianer = clProfileContianer;

        this.ivBpointNewNoti = ivBpointNewNoti;

        this.ivBtv = ivBtv;

        this.ivChangeProfile = ivChangeProfile;

        this.ivCouponNewNoti = ivCouponNewNoti;

        this.ivMyAlarm = ivMyAlarm;

        this.ivMyAlarm2 = ivMyAlarm2;

        this.ivProfileCharacter = ivProfileCharacter;

        this.ivTidLogo = ivTidLogo;

        // Assigned even when null. layoutFavoPurch, tvNotice and view are the only parameters that
        // may legally be null; every other field carries @NonNull.
        this.layoutFavoPurch = layoutFavoPurch;

        this.layoutNoti = layoutNoti;

        this.layoutNoti2 = layoutNoti2;

        this.layoutNotice = layoutNotice;

        this.layoutNotice2 = layoutNotice2;

        this.layoutRecommendFriend = layoutRecommendFriend;

        this.layoutTicketCouponLayout = layoutTicketCouponLayout;

        this.layoutWatchingManagement = layoutWatchingManagement;

        this.llAlarmCnt = llAlarmCnt;

        this.llAlarmCnt2 = llAlarmCnt2;

        this.llBcashContainer = llBcashContainer;

        this.llBpoint = llBpoint;

        this.llBpointContainer = llBpointContainer;

        this.llCoupon = llCoupon;

        this.llCouponContainer = llCouponContainer;

        this.llFavoriteContianer = llFavoriteContianer;

        this.llHyoServiceContainer = llHyoServiceContainer;

        this.llHyoServiceContainerNotPaired = llHyoServiceContainerNotPaired;

        this.llMyNotPairedContainer = llMyNotPairedContainer;

        this.llMyPairedContainer = llMyPairedContainer;

        this.llNicknameContainer = llNicknameContainer;

        this.llNotice = llNotice;

        this.llNotice2 = llNotice2;

        this.llRecentTitle = llRecentTitle;

        this.llTidContainer = llTidContainer;

        this.llTvConnectedContainer = llTvConnectedContainer;

        this.myRecentWatchListEmpty = myRecentWatchListEmpty;

        this.myRootContainer = myRootContainer;

        this.rlNotPairedOksusuPurchaseContainer = rlNotPairedOksusuPurchaseContainer;

        this.rlPairedOksusuPurchaseContainer = rlPairedOksusuPurchaseContainer;

        this.rlProfileConnectedClosePurchaseContainer = rlProfileConnectedClosePurchaseContainer;

        this.rlPurchaseContianer = rlPurchaseContianer;

        this.rlRecentContianer = rlRecentContianer;

        this.rlRecentTitleContianer = rlRecentTitleContianer;

        this.rlTicketContainer = rlTicketContainer;

        this.rlTvContainer = rlTvContainer;

        this.rootScroll = rootScroll;

        this.rvRecentWatchList = rvRecentWatchList;

        this.simpleBtvSettings = simpleBtvSettings;

        this.tvAlarmCnt = tvAlarmCnt;

        this.tvAlarmCnt2 = tvAlarmCnt2;

        this.tvBcashInfo = tvBcashInfo;

        this.tvBpointInfo = tvBpointInfo;

        this.tvClosePurchase = tvClosePurchase;

        this.tvConnectBtv = tvConnectBtv;

        this.tvCouponInfo = tvCouponInfo;

        this.tvForYouChoice = tvForYouChoice;

        this.tvForYouGuide = tvForYouGuide;

        this.tvMoreRecentWatch = tvMoreRecentWatch;

        this.tvNickname = tvNickname;

        this.tvNoti = tvNoti;

        this.tvNoti2 = tvNoti2;

        this.tvNotice = tvNotice;

        this.tvRecentTitle = tvRecentTitle;

        this.tvRecentTitleNum = tvRecentTitleNum;

        this.tvTicketInfo = tvTicketInfo;

        this.tvTidId = tvTidId;

        this.tvTitle = tvTitle;

        this.tvTitleSub = tvTitleSub;

        this.tvTvConnect = tvTvConnect;

        this.tvTvConnected = tvTvConnected;

        this.tvTvSetting = tvTvSetting;

        this.vBcashDivider = vBcashDivider;

        this.vHyoServiceDivider = vHyoServiceDivider;

        this.vRecommendFriend = vRecommendFriend;

        this.vTvDivider = vTvDivider;

        this.vWatchingManagement = vWatchingManagement;

        this.view = view;

    }

    /**
     * Left to the subclass, which decides whether storing the fragment also marks bindings dirty
     * and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MyFragment viewModel);

}

/*
 * Declares 67 views of a synopsis header layout as public final fields, plus a protected @Bindable
 * SynopsisHeaderView. The constructor receives every view in the same order the fields are
 * declared and stores each one as given, with no lookup, cast or check of its own. Six fields
 * carry a narrower type than View: three ConstraintLayouts, one TabLayout, one TextView and one
 * OrientationAwareRecyclerView; the rest need a cast for anything beyond View methods. Subclasses
 * must supply setHeader, the only abstract member.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.media.synopsis.list.header.SynopsisHeaderView;
import com.evtavik.smartrc.ui.OrientationAwareRecyclerView;

public abstract class SynopsisHeaderBinding extends ViewDataBinding {
  @Nullable
  public final View actionButtonContainerDummy;

  @NonNull
  public final View actionButtonsContainer;

  /**
   * bottomContainer, normalContainer and tabContainer are the three fields typed as
   * ConstraintLayout, so ConstraintLayout methods can be called on them without a cast.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View broadcasting;

  @NonNull
  public final View broadcastingEnd;

  @NonNull
  public final View btnFavorite;

  @NonNull
  public final View btnPurchase;

  @NonNull
  public final View btnRating;

  @NonNull
  public final View btnRecommend;

  @NonNull
  public final View btnToggleExpand;

  @NonNull
  public final View btnWatchInBtv;

  @NonNull
  public final View btvRateIcon;

  @NonNull
  public final View btvWatchImage;

  @NonNull
  public final View divAboveButton;

  @NonNull
  public final View divBelowActionButtons;

  @NonNull
  public final View downArrow;

  @NonNull
  public final View favoriteImage;

  @NonNull
  public final View ivPromotionImage;

  @NonNull
  public final View llPromotion;

  @NonNull
  public final View llSalesComment;

  /**
   * Shares its type with bottomContainer and tabContainer; the constructor parameter for it is
   * likewise declared as ConstraintLayout, so a plain View cannot be passed in its place.
   */
  @NonNull
  public final ConstraintLayout normalContainer;

  /**
   * Kept with its own type, OrientationAwareRecyclerView, so that class's members are reachable
   * without a cast.
   */
  @NonNull
  public final OrientationAwareRecyclerView peopleRecyclerView;

  @NonNull
  public final View playOption;

  @NonNull
  public final View prizeIcon;

  @NonNull
  public final View productDescriptionContainer;

  @NonNull
  public final View promotionPpmIcon;

  @NonNull
  public final View ratingImage;

  @NonNull
  public final View recommendFlag;

  @NonNull
  public final View rlPromotionTextArea;

  @NonNull
  public final View subMetaContainer;

  @NonNull
  public final View subMetaSecondLine;

  @NonNull
  public final View subTitleFlag;

  @NonNull
  public final View tabBottomDivider;

  @NonNull
  public final ConstraintLayout tabContainer;

  /**
   * Exposed as the Material TabLayout itself, so tab methods can be called directly, unlike
   * tvSingleTab which is declared only as a plain View.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tip;

  @NonNull
  public final View tvBtvRate;

  @NonNull
  public final View tvBtvRatePercent;

  /**
   * The only field typed as TextView; every other tv-prefixed field is a plain View and needs a
   * cast before text methods such as setText.
   */
  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final View tvFavorite;

  @NonNull
  public final View tvLanguage;

  @NonNull
  public final View tvOmniPackDescription;

  @NonNull
  public final View tvOpen;

  @NonNull
  public final View tvOption;

  @NonNull
  public final View tvPeopleAndSynopsis;

  @NonNull
  public final View tvPpmName;

  @NonNull
  public final View tvPrize;

  @NonNull
  public final View tvProductDescription;

  @NonNull
  public final View tvPromotionComment;

  @NonNull
  public final View tvPurchase;

  @NonNull
  public final View tvPurchasePrice;

  @NonNull
  public final View tvRating;

  @NonNull
  public final View tvRunningTime;

  @NonNull
  public final View tvSalesComment;

  @NonNull
  public final View tvSingleTab;

  @NonNull
  public final View tvSubTitleFlag;

  @NonNull
  public final View tvSubtitle;

  @NonNull
  public final View tvSynopsis;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View tvWatchInBtv;

  @NonNull
  public final View tvWatchaRate;

  @NonNull
  public final View vCcDummy;

  @NonNull
  public final View vCcIcon;

  @NonNull
  public final View vIcon;

  @NonNull
  public final View vLinkIcon;

  @NonNull
  public final View watchLevel;

  @NonNull
  public final View watchaRateIcon;

  @Bindable
  protected SynopsisHeaderView mHeader;

  /**
   * Arguments must arrive in exactly the declared field order. Swapping two View arguments still
   * compiles but stores those views under each other's names, and only the six narrower-typed
   * parameters are protected from this by the compiler.
   */
  protected SynopsisHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionButtonContainerDummy, View actionButtonsContainer, ConstraintLayout bottomContainer,
      View broadcasting, View broadcastingEnd, View btnFavorite, View btnPurchase, View btnRating,
      View btnRecommend, View btnToggleExpand, View btnWatchInBtv, View btvRateIcon,
      View btvWatchImage, View divAboveButton, View divBelowActionButtons, View downArrow,
      View favoriteImage, View ivPromotionImage, View llPromotion, View llSalesComment,
      ConstraintLayout normalContainer, OrientationAwareRecyclerView peopleRecyclerView,
      View playOption, View prizeIcon, View productDescriptionContainer, View promotionPpmIcon,
      View ratingImage, View recommendFlag, View rlPromotionTextArea, View subMetaContainer,
      View subMetaSecondLine, View subTitleFlag, View tabBottomDivider, ConstraintLayout tabContainer,
      TabLayout tabLayout, View tip, View tvBtvRate, View tvBtvRatePercent, TextView tvChannelName,
      View tvFavorite, View tvLanguage, View tvOmniPackDescription, View tvOpen, View tvOption,
      View tvPeopleAndSynopsis, View tvPpmName, View tvPrize, View tvProductDescription,
      View tvPromotionComment, View tvPurchase, View tvPurchasePrice, View tvRating,
      View tvRunningTime, View tvSalesComment, View tvSingleTab, View tvSubTitleFlag, View tvSubtitle,
      View tvSynopsis, View tvTitle, View tvWatchInBtv, View tvWatchaRate, View vCcDummy,
      View vCcIcon, View vIcon, View vLinkIcon, View watchLevel, View watchaRateIcon) {
    // ViewDataBinding is set up with the component, root and local field count before any view is
    // stored, as the language requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainerDummy = actionButtonContainerDummy;
    this.actionButtonsContainer = actionButtonsContainer;
    this.bottomContainer = bottomContainer;
    this.broadcasting = broadcasting;
    this.broadcastingEnd = broadcastingEnd;
    this.btnFavorite = btnFavorite;
    this.btnPurchase = btnPurchase;
    this.btnRating = btnRating;
    this.btnRecommend = btnRecommend;
    this.btnToggleExpand = btnToggleExpand;
    this.btnWatchInBtv = btnWatchInBtv;
    this.btvRateIcon = btvRateIcon;
    this.btvWatchImage = btvWatchImage;
    this.divAboveButton = divAboveButton;
    this.divBelowActionButtons = divBelowActionButtons;
    this.downArrow = downArrow;
    this.favoriteImage = favoriteImage;
    this.ivPromotionImage = ivPromotionImage;
    this.llPromotion = llPromotion;
    this.llSalesComment = llSalesComment;
    this.normalContainer = normalContainer;
    this.peopleRecyclerView = peopleRecyclerView;
    this.playOption = playOption;
    this.prizeIcon = prizeIcon;
    this.productDescriptionContainer = productDescriptionContainer;
    this.promotionPpmIcon = promotionPpmIcon;
    this.ratingImage = ratingImage;
    this.recommendFlag = recommendFlag;
    this.rlPromotionTextArea = rlPromotionTextArea;
    this.subMetaContainer = subMetaContainer;
    this.subMetaSecondLine = subMetaSecondLine;
    this.subTitleFlag = subTitleFlag;
    this.tabBottomDivider = tabBottomDivider;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tip = tip;
    this.tvBtvRate = tvBtvRate;
    this.tvBtvRatePercent = tvBtvRatePercent;
    this.tvChannelName = tvChannelName;
    this.tvFavorite = tvFavorite;
    this.tvLanguage = tvLanguage;
    this.tvOmniPackDescription = tvOmniPackDescription;
    this.tvOpen = tvOpen;
    this.tvOption = tvOption;
    this.tvPeopleAndSynopsis = tvPeopleAndSynopsis;
    this.tvPpmName = tvPpmName;
    this.tvPrize = tvPrize;
    this.tvProductDescription = tvProductDescription;
    this.tvPromotionComment = tvPromotionComment;
    this.tvPurchase = tvPurchase;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvRating = tvRating;
    this.tvRunningTime = tvRunningTime;
    this.tvSalesComment = tvSalesComment;
    this.tvSingleTab = tvSingleTab;
    this.tvSubTitleFlag = tvSubTitleFlag;
    this.tvSubtitle = tvSubtitle;
    this.tvSynopsis = tvSynopsis;
    this.tvTitle = tvTitle;
    this.tvWatchInBtv = tvWatchInBtv;
    this.tvWatchaRate = tvWatchaRate;
    this.vCcDummy = vCcDummy;
    this.vCcIcon = vCcIcon;
    this.vIcon = vIcon;
    this.vLinkIcon = vLinkIcon;
    this.watchLevel = watchLevel;
    this.watchaRateIcon = watchaRateIcon;
  }

  /**
   * Subclasses implement this to receive the header; the annotation allows null, so an
   * implementation must cope with a missing header.
   */
  public abstract void setHeader(@Nullable SynopsisHeaderView header);
}

/*
 * Abstract binding base for the media synopsis screen: public final fields hold every view a
 * subclass finds in the layout, and one bindable field holds the ZemSynopsisFragment. The
 * constructor only stores what it receives, in a fixed parameter order. Subclasses must implement
 * setSynopsis, while getSynopsis reads the stored fragment back.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.advertisement.AdvertisementView;
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView;
import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen;
import com.evtavik.smartrc.zemkids.media.slidingpanel.ZemLandscapeSlidingPanel;
import com.evtavik.smartrc.zemkids.media.synopsis.ZemSynopsisFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Each view field is assigned once in the constructor and cannot be replaced, so a layout change
 * means a matching change to the subclass that supplies the views.
 */
public abstract class MediaSynopsisBaseBinding extends ViewDataBinding {
  /**
   * These three fields are declared first but come last in the constructor's parameter list, after
   * tvTitle.
   */
  @NonNull
  public final android.view.View closedCaptionGuide;

  @NonNull
  public final android.view.View iconBlock;

  @NonNull
  public final android.view.View slidingPanelDim;


  @Bindable
  protected ZemSynopsisFragment mSynopsis;


  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final AdvertisementView advertisementView;

  @NonNull
  public final View bgImage;

  @NonNull
  public final LinearLayout blockArea;

  @NonNull
  public final Button btnAr;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnTv;

  @NonNull
  public final RelativeLayout cover4SlidingPanel;

  @NonNull
  public final ZemCoverImageScreen coverImageScreen;

  @NonNull
  public final TextView divInSubMetaContainer;

  @Nullable
  public final TextView divInSubtitleContainer;

  @NonNull
  public final View iconCc;

  @NonNull
  public final View iconPpmScheduledToEnd;

  @NonNull
  public final View imgBottomTip;

  @NonNull
  public final ImageView ivArGuide;

  @NonNull
  public final ZemLandscapeSlidingPanel landscapeSlidingPanel;

  @NonNull
  public final View mediaArea;

  @NonNull
  public final View mediaBorderBottom;

  @NonNull
  public final View mediaBorderLeft;

  @NonNull
  public final View mediaBorderRight;

  @NonNull
  public final View mediaBorderTop;

  @NonNull
  public final View mediaBottom;

  /**
   * Nullable like divInSubtitleContainer, so check it before using it as a guideline view.
   */
  @Nullable
  public final View mediaLeftGuideline;

  @NonNull
  public final View mediaTop;

  @NonNull
  public final ZemMediaView mediaView;

  @NonNull
  public final View mediaViewBorder;

  @NonNull
  public final View rating;

  @NonNull
  public final RadioButton rbPlayOption1;

  @NonNull
  public final RadioButton rbPlayOption2;

  @NonNull
  public final RadioGroup rgPlayOptions;

  @NonNull
  public final FrameLayout rightSideFragmentContainer;

  /**
   * A SlidingUpPanelLayout from the sothree library, unlike the app's own panel types such as
   * landscapeSlidingPanel above.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RelativeLayout subMetaContainer;

  @NonNull
  public final LinearLayout subTitleFlag;

  @NonNull
  public final FrameLayout subtitleSettingFragmentContainer;

  @NonNull
  public final View tipBadge;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvBlockMessage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are mostly alphabetical, but closedCaptionGuide, iconBlock and slidingPanelDim come
   * at the end. Many parameters share the type View, so passing views in the wrong order still
   * compiles and quietly binds the wrong view to a field.
   */
  protected MediaSynopsisBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonsContainer, AdvertisementView advertisementView, View bgImage,
      LinearLayout blockArea, Button btnAr, Button btnBack, Button btnFavorite, Button btnInfo,
      Button btnPurchase, Button btnShare, Button btnTv, RelativeLayout cover4SlidingPanel,
      ZemCoverImageScreen coverImageScreen, TextView divInSubMetaContainer,
      TextView divInSubtitleContainer, View iconCc, View iconPpmScheduledToEnd, View imgBottomTip,
      ImageView ivArGuide, ZemLandscapeSlidingPanel landscapeSlidingPanel, View mediaArea,
      View mediaBorderBottom, View mediaBorderLeft, View mediaBorderRight, View mediaBorderTop,
      View mediaBottom, View mediaLeftGuideline, View mediaTop, ZemMediaView mediaView,
      View mediaViewBorder, View rating, RadioButton rbPlayOption1, RadioButton rbPlayOption2,
      RadioGroup rgPlayOptions, FrameLayout rightSideFragmentContainer,
      SlidingUpPanelLayout slidingLayout, RelativeLayout subMetaContainer,
      LinearLayout subTitleFlag, FrameLayout subtitleSettingFragmentContainer, View tipBadge,
      LinearLayout titleArea, TextView tvAvailability, TextView tvBlockMessage,
      TextView tvDuration, TextView tvSeriesTitle, TextView tvSubtitle, TextView tvTitle
      , android.view.View closedCaptionGuide
      , android.view.View iconBlock
      , android.view.View slidingPanelDim) {
    // The superclass takes the component, root and observable field count first; the field stores
    // below come after it.
    super(_bindingComponent, _root, _localFieldCount);
    // Stores the three trailing parameters first, then the rest in parameter order; nothing here
    // checks for null, despite the @NonNull markings.
    this.closedCaptionGuide = closedCaptionGuide;
    this.iconBlock = iconBlock;
    this.slidingPanelDim = slidingPanelDim;
    this.actionButtonsContainer = actionButtonsContainer;
    this.advertisementView = advertisementView;
    this.bgImage = bgImage;
    this.blockArea = blockArea;
    this.btnAr = btnAr;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnInfo = btnInfo;
    this.btnPurchase = btnPurchase;
    this.btnShare = btnShare;
    this.btnTv = btnTv;
    this.cover4SlidingPanel = cover4SlidingPanel;
    this.coverImageScreen = coverImageScreen;
    this.divInSubMetaContainer = divInSubMetaContainer;
    this.divInSubtitleContainer = divInSubtitleContainer;
    this.iconCc = iconCc;
    this.iconPpmScheduledToEnd = iconPpmScheduledToEnd;
    this.imgBottomTip = imgBottomTip;
    this.ivArGuide = ivArGuide;
    this.landscapeSlidingPanel = landscapeSlidingPanel;
    this.mediaArea = mediaArea;
    this.mediaBorderBottom = mediaBorderBottom;
    this.mediaBorderLeft = mediaBorderLeft;
    this.mediaBorderRight = mediaBorderRight;
    this.mediaBorderTop = mediaBorderTop;
    this.mediaBottom = mediaBottom;
    this.mediaLeftGuideline = mediaLeftGuideline;
    this.mediaTop = mediaTop;
    this.mediaView = mediaView;
    this.mediaViewBorder = mediaViewBorder;
    this.rating = rating;
    this.rbPlayOption1 = rbPlayOption1;
    this.rbPlayOption2 = rbPlayOption2;
    this.rgPlayOptions = rgPlayOptions;
    this.rightSideFragmentContainer = rightSideFragmentContainer;
    this.slidingLayout = slidingLayout;
    this.subMetaContainer = subMetaContainer;
    this.subTitleFlag = subTitleFlag;
    this.subtitleSettingFragmentContainer = subtitleSettingFragmentContainer;
    this.tipBadge = tipBadge;
    this.titleArea = titleArea;
    this.tvAvailability = tvAvailability;
    this.tvBlockMessage = tvBlockMessage;
    this.tvDuration = tvDuration;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses decide how a new fragment is stored and whether a rebind follows.
   */
  public abstract void setSynopsis(@Nullable ZemSynopsisFragment synopsis);

  /**
   * Returns whatever mSynopsis holds, which is null until a subclass assigns it.
   */
  @Nullable
  public ZemSynopsisFragment getSynopsis() {
    return mSynopsis;
  }

}

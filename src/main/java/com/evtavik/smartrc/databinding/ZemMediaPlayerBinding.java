/*
 * Holds typed references to a media player layout's thirteen views, such as the curtain buttons,
 * gesture displays, subtitle text and the video and watermark containers, plus a bindable
 * ZemMediaView. The protected constructor assigns each final field once, straight from the
 * matching argument. setMediaView is abstract, so how mMediaView gets stored and how the views
 * react to it is left to a subclass.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.player.ui.MediaRatingView;
import com.evtavik.smartrc.media.player.ui.OutlineTextView;
import com.evtavik.smartrc.zemkids.media.player.ZemMediaView;
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi;
import com.evtavik.smartrc.zemkids.media.player.ui.centerselection.ZemCenterSelectionView;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemDoubleTapSeekDisplay;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemSeekAdjustDisplay;
import com.evtavik.smartrc.zemkids.media.player.ui.gesturedisplay.ZemSpeedDisplay;

public abstract class ZemMediaPlayerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnBackInCurtain;

    @NonNull
    public final Button btnPlayInCurtain;

    @NonNull
    public final ZemCenterSelectionView centerSelection;

    @NonNull
    public final ZemMediaControlPanelUi controlPanel;

    /**
     * The ConstraintLayout that contains the curtain buttons above.
     */
    @NonNull
    public final ConstraintLayout curtain;

    @NonNull
    public final ZemDoubleTapSeekDisplay doubleTapSeekDisplay;

    @NonNull
    public final ConstraintLayout helpView;

    @NonNull
    public final MediaRatingView ratingView;

    @NonNull
    public final ZemSeekAdjustDisplay seekAdjustDisplay;

    @NonNull
    public final ZemSpeedDisplay speedDisplay;

    @NonNull
    public final OutlineTextView tvSubtitle;

    @NonNull
    public final RelativeLayout videoContainer;

    @NonNull
    public final RelativeLayout watermarkContainer;

    @Bindable
    protected ZemMediaView mMediaView;

    protected ZemMediaPlayerBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnBackInCurtain
        , Button btnPlayInCurtain
        , ZemCenterSelectionView centerSelection
        , ZemMediaControlPanelUi controlPanel
        , ConstraintLayout curtain
        , ZemDoubleTapSeekDisplay doubleTapSeekDisplay
        , ConstraintLayout helpView
        , MediaRatingView ratingView
        , ZemSeekAdjustDisplay seekAdjustDisplay
        , ZemSpeedDisplay speedDisplay
        , OutlineTextView tvSubtitle
        , RelativeLayout videoContainer
        , RelativeLayout watermarkContainer
    ) {
        // localFieldCount comes from the subclass and sizes the base binding's observed-field
        // table.
        super(bindingComponent, root, localFieldCount);
        this.btnBackInCurtain = btnBackInCurtain;
        this.btnPlayInCurtain = btnPlayInCurtain;
        this.centerSelection = centerSelection;
        this.controlPanel = controlPanel;
        this.curtain = curtain;
        this.doubleTapSeekDisplay = doubleTapSeekDisplay;
        this.helpView = helpView;
        this.ratingView = ratingView;
        this.seekAdjustDisplay = seekAdjustDisplay;
        this.speedDisplay = speedDisplay;
        this.tvSubtitle = tvSubtitle;
        this.videoContainer = videoContainer;
        this.watermarkContainer = watermarkContainer;
    }
    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setMediaView(@Nullable ZemMediaView MediaView);

}

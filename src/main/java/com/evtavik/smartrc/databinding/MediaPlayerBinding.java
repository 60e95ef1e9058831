/*
 * Declares typed references to the views of a media player layout: the video and watermark
 * containers, gesture feedback displays for brightness, volume, seek, scale, speed and double-tap
 * seek, the control panel, subtitle text, the rating and help views, and a curtain with its two
 * buttons. It also declares a bindable HttpMediaView. The constructor only stores the views; a
 * subclass locates them and implements setMediaView.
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

import com.evtavik.smartrc.media.player.HttpMediaView;
import com.evtavik.smartrc.media.player.ui.ControlPanelSeekBar;
import com.evtavik.smartrc.media.player.ui.MediaControlPanelUi;
import com.evtavik.smartrc.media.player.ui.MediaRatingView;
import com.evtavik.smartrc.media.player.ui.OutlineTextView;
import com.evtavik.smartrc.media.player.ui.centerselection.CenterSelectionView;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.DoubleTapSeekDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.ScaleDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.SeekAdjustDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.SpeedDisplay;
import com.evtavik.smartrc.media.player.ui.gesturedisplay.VolumeAdjustDisplay;

public abstract class MediaPlayerBinding extends ViewDataBinding {
    /**
     * Every view field is final, is set once by the constructor, and is typed as its concrete
     * widget or player class, so callers need no casts.
     */
    @NonNull
    public final BrightnessAdjustDisplay brightnessAdjustDisplay;
    @NonNull
    public final Button btnBackInCurtain;
    @NonNull
    public final Button btnPlayInCurtain;
    @NonNull
    public final CenterSelectionView centerSelection;
    @NonNull
    public final Button comingsoonMute;
    @NonNull
    public final ControlPanelSeekBar comingsoonSeekbar;
    @NonNull
    public final MediaControlPanelUi controlPanel;
    @NonNull
    public final ConstraintLayout curtain;
    @NonNull
    public final DoubleTapSeekDisplay doubleTapSeekDisplay;
    @NonNull
    public final ConstraintLayout helpView;
    @NonNull
    public final MediaRatingView ratingView;
    @NonNull
    public final ScaleDisplay scaleDisplay;
    @NonNull
    public final SeekAdjustDisplay seekAdjustDisplay;
    @NonNull
    public final SpeedDisplay speedDisplay;
    @NonNull
    public final OutlineTextView tvSubtitle;
    @NonNull
    public final RelativeLayout videoContainer;
    @NonNull
    public final VolumeAdjustDisplay volumeAdjustDisplay;
    @NonNull
    public final RelativeLayout watermarkContainer;
    @Bindable
    protected HttpMediaView mediaView;

    /**
     * Arguments are assigned to the fields of the same name in declaration order. A subclass must
     * pass them in exactly this sequence: three Buttons, two ConstraintLayouts and two
     * RelativeLayouts share types, so a swap would still compile.
     */
    protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BrightnessAdjustDisplay brightnessAdjustDisplay, Button btnBackInCurtain, Button btnPlayInCurtain,
            CenterSelectionView centerSelection, Button comingsoonMute, ControlPanelSeekBar comingsoonSeekbar,
            MediaControlPanelUi controlPanel, ConstraintLayout curtain, DoubleTapSeekDisplay doubleTapSeekDisplay,
            ConstraintLayout helpView, MediaRatingView ratingView, ScaleDisplay scaleDisplay,
            SeekAdjustDisplay seekAdjustDisplay, SpeedDisplay speedDisplay, OutlineTextView tvSubtitle,
            RelativeLayout videoContainer, VolumeAdjustDisplay volumeAdjustDisplay, RelativeLayout watermarkContainer) {
        // _localFieldCount tells the base class how many observable fields a subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessAdjustDisplay = brightnessAdjustDisplay;
        this.btnBackInCurtain = btnBackInCurtain;
        this.btnPlayInCurtain = btnPlayInCurtain;
        this.centerSelection = centerSelection;
        this.comingsoonMute = comingsoonMute;
        this.comingsoonSeekbar = comingsoonSeekbar;
        this.controlPanel = controlPanel;
        this.curtain = curtain;
        this.doubleTapSeekDisplay = doubleTapSeekDisplay;
        this.helpView = helpView;
        this.ratingView = ratingView;
        this.scaleDisplay = scaleDisplay;
        this.seekAdjustDisplay = seekAdjustDisplay;
        this.speedDisplay = speedDisplay;
        this.tvSubtitle = tvSubtitle;
        this.videoContainer = videoContainer;
        this.volumeAdjustDisplay = volumeAdjustDisplay;
        this.watermarkContainer = watermarkContainer;
    }

    /**
     * The method is abstract, so each concrete binding decides how a new media view is stored and
     * rebound. Null is permitted.
     */
    public abstract void setMediaView(@Nullable HttpMediaView mediaView);
}

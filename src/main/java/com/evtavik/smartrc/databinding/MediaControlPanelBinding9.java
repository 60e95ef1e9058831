/*
 * Holds typed references to every view of a media player control panel, plus one bindable
 * ZemMediaControlPanelUi. The class is abstract: a concrete binding finds the views, passes them
 * to the protected constructor in its fixed parameter order, and implements setUi, the only way ui
 * gets a value here. Callers then reach buttons, labels, the seek bar and the guidelines through
 * the public final fields, which cannot change after construction.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.media.player.ui.ZemControlPanelSeekBar;
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi;

public abstract class MediaControlPanelBinding9 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutBody;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnLock;

    @NonNull
    public final Button btnMore;

    @NonNull
    public final Button btnMute;

    @NonNull
    public final Button btnPlayPause;

    @NonNull
    public final LinearLayout btnPreviewMore;

    @NonNull
    public final Button btnRepeat;

    @NonNull
    public final Button btnScreenChange;

    @NonNull
    public final Button btnSubtitle;

    @NonNull
    public final Button btnUnlock;

    /**
     * A Guideline is a ConstraintLayout helper that draws nothing and only gives other views a
     * line to constrain to. The same holds for marginOfBottoms and rightGuideline.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageView loading;

    /**
     * Typed as plain View, so code using it has only the View API unless it casts.
     */
    @NonNull
    public final View lockCoachMark;

    @NonNull
    public final ConstraintLayout lockedBody;

    @NonNull
    public final Guideline marginOfBottoms;

    @NonNull
    public final LinearLayout moreMenuContainer;

    @NonNull
    public final View moreMenuDiv1;

    @NonNull
    public final View moreMenuDiv2;

    @NonNull
    public final View moreMenuDiv3;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * Kept at its own ZemControlPanelSeekBar type, so that type's methods are reachable without a
     * cast.
     */
    @NonNull
    public final ZemControlPanelSeekBar seekbar;

    @NonNull
    public final TextView tvCaption;

    @NonNull
    public final TextView tvDefinition;

    @NonNull
    public final TextView tvDreamingMode;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvPlaySpeed;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvRepeatMsg;

    @NonNull
    public final TextView tvSeriesTitle;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrailer;

    @Bindable
    protected ZemMediaControlPanelUi ui;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks. The
     * view arguments are assigned one to one by position, so two arguments of the same type passed
     * in swapped order, such as two Buttons, still compile but land in the wrong fields.
     */
    protected MediaControlPanelBinding9(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutBody, Button btnBack, Button btnLock, Button btnMore, Button btnMute, Button btnPlayPause, LinearLayout btnPreviewMore, Button btnRepeat, Button btnScreenChange, Button btnSubtitle, Button btnUnlock, Guideline leftGuideline, ImageView loading, View lockCoachMark, ConstraintLayout lockedBody, Guideline marginOfBottoms, LinearLayout moreMenuContainer, View moreMenuDiv1, View moreMenuDiv2, View moreMenuDiv3, Guideline rightGuideline, ZemControlPanelSeekBar seekbar, TextView tvCaption, TextView tvDefinition, TextView tvDreamingMode, TextView tvEndTime, TextView tvPlaySpeed, TextView tvPreview, TextView tvRepeatMsg, TextView tvSeriesTitle, TextView tvStartTime, TextView tvTitle, TextView tvTrailer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBody = layoutBody;
        this.btnBack = btnBack;
        this.btnLock = btnLock;
        this.btnMore = btnMore;
        this.btnMute = btnMute;
        this.btnPlayPause = btnPlayPause;
        this.btnPreviewMore = btnPreviewMore;
        this.btnRepeat = btnRepeat;
        this.btnScreenChange = btnScreenChange;
        this.btnSubtitle = btnSubtitle;
        this.btnUnlock = btnUnlock;
        this.leftGuideline = leftGuideline;
        this.loading = loading;
        this.lockCoachMark = lockCoachMark;
        this.lockedBody = lockedBody;
        this.marginOfBottoms = marginOfBottoms;
        this.moreMenuContainer = moreMenuContainer;
        this.moreMenuDiv1 = moreMenuDiv1;
        this.moreMenuDiv2 = moreMenuDiv2;
        this.moreMenuDiv3 = moreMenuDiv3;
        this.rightGuideline = rightGuideline;
        this.seekbar = seekbar;
        this.tvCaption = tvCaption;
        this.tvDefinition = tvDefinition;
        this.tvDreamingMode = tvDreamingMode;
        this.tvEndTime = tvEndTime;
        this.tvPlaySpeed = tvPlaySpeed;
        this.tvPreview = tvPreview;
        this.tvRepeatMsg = tvRepeatMsg;
        this.tvSeriesTitle = tvSeriesTitle;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
        this.tvTrailer = tvTrailer;
    }

    public abstract void setUi(@Nullable ZemMediaControlPanelUi ui);

}

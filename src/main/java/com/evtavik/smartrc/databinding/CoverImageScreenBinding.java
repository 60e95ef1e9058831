/*
 * Declares the binding holder for a cover image screen layout: eleven view references, each set
 * once in the constructor, plus a bindable ZemCoverImageScreen value. The concrete subclass
 * decides what setScreen does with that value.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.evtavik.smartrc.zemkids.media.screen.ZemCoverImageScreen;

public abstract class CoverImageScreenBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btvOnly;
    @NonNull
    public final View btvOnlyImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout centerContainer;
    @NonNull
    public final View dim4Landscape;
    @NonNull
    public final View dim4Portrait;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imagePortrait;
    @NonNull
    public final TextView tvBtvOnlyMsg;
    @NonNull
    public final TextView tvMessage;

    protected CoverImageScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnBack
            , Button btnPlay
            , androidx.constraintlayout.widget.ConstraintLayout btvOnly
            , View btvOnlyImage
            , androidx.constraintlayout.widget.ConstraintLayout centerContainer
            , View dim4Landscape
            , View dim4Portrait
            , ImageView image
            , ImageView imagePortrait
            , TextView tvBtvOnlyMsg
            , TextView tvMessage
    ) {
        // Hands the binding component, root and count of observed local fields to ViewDataBinding
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnPlay = btnPlay;
        this.btvOnly = btvOnly;
        this.btvOnlyImage = btvOnlyImage;
        this.centerContainer = centerContainer;
        this.dim4Landscape = dim4Landscape;
        this.dim4Portrait = dim4Portrait;
        this.image = image;
        this.imagePortrait = imagePortrait;
        this.tvBtvOnlyMsg = tvBtvOnlyMsg;
        this.tvMessage = tvMessage;
    }

    @Bindable
    protected ZemCoverImageScreen screen;

    /**
     * Accepts null. What the views show for a given screen is left to the subclass.
     */
    public abstract void setScreen(@Nullable ZemCoverImageScreen screen);
}

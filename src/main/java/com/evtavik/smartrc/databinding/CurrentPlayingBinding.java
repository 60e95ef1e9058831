/*
 * Holds direct references to seven views of a now-playing item so callers reach them without
 * lookups. A concrete subclass passes each view into the protected constructor, which forwards the
 * binding component, root view and observable-field count to ViewDataBinding and then stores every
 * view in a final field that is not reassigned afterwards.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CurrentPlayingBinding extends ViewDataBinding {

    /**
     * Argument order must match the assignments below; a subclass that swaps two same-typed views,
     * such as the two TextViews, still compiles but fills the wrong field.
     */
    protected CurrentPlayingBinding(Object bindingComponent, View view, int localFieldCount
            , ConstraintLayout body
            , Group groupCurrentPlaying
            , ImageView ivImage
            , View playIcon
            , View selectedBorder
            , TextView tvDuration
            , TextView tvSubTitle
    ) {
        super(bindingComponent, view, localFieldCount);

        this.body = body;
        this.groupCurrentPlaying = groupCurrentPlaying;
        this.ivImage = ivImage;
        this.playIcon = playIcon;
        this.selectedBorder = selectedBorder;
        this.tvDuration = tvDuration;
        this.tvSubTitle = tvSubTitle;
    }
    // views
    public final @NonNull
    ConstraintLayout body;
    public final @NonNull
    Group groupCurrentPlaying;
    public final @NonNull
    ImageView ivImage;
    public final @NonNull
    View playIcon;
    public final @NonNull
    View selectedBorder;
    public final @NonNull
    TextView tvDuration;
    public final @NonNull
    TextView tvSubTitle;
}

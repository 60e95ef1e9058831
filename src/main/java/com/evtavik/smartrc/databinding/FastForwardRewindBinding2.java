/*
 * Abstract base for a binding over a layout with paired fast-forward and rewind controls, each
 * side having a constraint container, a linear box, an image and a text. The protected constructor
 * hands the root and local field count to ViewDataBinding and stores the eight views, so a
 * concrete subclass must supply them in the parameter order shown.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FastForwardRewindBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout ffBox;
    @NonNull
    public final ConstraintLayout ffContainer;
    @NonNull
    public final ImageView ivFastForward;
    @NonNull
    public final ImageView ivRewind;
    @NonNull
    public final LinearLayout rewBox;
    @NonNull
    public final ConstraintLayout rewContainer;
    @NonNull
    public final TextView tvFastForward;
    @NonNull
    public final TextView tvRewind;
    /**
     * The views arrive in alphabetical name order, not grouped by side, so a caller must match
     * each argument to its name rather than assume ff and rew pairs sit together.
     */
    protected FastForwardRewindBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ffBox, ConstraintLayout ffContainer, ImageView ivFastForward, ImageView ivRewind, LinearLayout rewBox, ConstraintLayout rewContainer, TextView tvFastForward, TextView tvRewind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ffBox = ffBox;
        this.ffContainer = ffContainer;
        this.ivFastForward = ivFastForward;
        this.ivRewind = ivRewind;
        this.rewBox = rewBox;
        this.rewContainer = rewContainer;
        this.tvFastForward = tvFastForward;
        this.tvRewind = tvRewind;
    }
}

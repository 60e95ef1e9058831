/*
 * Holds typed references to the ten views of a ranking list item: the rank and price text, a main
 * image, an overlay view, and several flag and icon images. The class is abstract, so a subclass
 * locates the views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RankItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ImageView iv19Flag;
    @NonNull
    public final ImageView ivEvent;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final View ivGradation;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivPpmIcon;
    @NonNull
    public final RelativeLayout rlRanking;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRank;

    /**
     * Arguments map one-to-one onto the fields of the same name. Five of them are ImageViews, so a
     * subclass must keep this order, because swapped images would still compile.
     */
    protected RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout body,
            ImageView iv19Flag, ImageView ivEvent, ImageView ivFlag, View ivGradation, ImageView ivImage,
            ImageView ivPpmIcon, RelativeLayout rlRanking, TextView tvPrice, TextView tvRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.iv19Flag = iv19Flag;
        this.ivEvent = ivEvent;
        this.ivFlag = ivFlag;
        this.ivGradation = ivGradation;
        this.ivImage = ivImage;
        this.ivPpmIcon = ivPpmIcon;
        this.rlRanking = rlRanking;
        this.tvPrice = tvPrice;
        this.tvRank = tvRank;
    }
}

/*
 * Holds typed references to a rating feedback layout's five views, plus a bindable RatingDialog.
 * The constructor fills the final fields once. setSynopsis is left to a subclass, and getSynopsis
 * returns whatever dialog is stored, which is null until one is set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.synopsis.RatingDialog;

public abstract class SynopsisFeedbackBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final View iconBad;

    @NonNull
    public final View iconGood;

    @NonNull
    public final TextView tvGood;

    @NonNull
    public final TextView tvTitle;

    /**
     * Read by getSynopsis. It is null until assigned.
     */
    @Bindable
    protected RatingDialog mSynopsis;

    protected SynopsisFeedbackBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout buttonsContainer
        , View iconBad
        , View iconGood
        , TextView tvGood
        , TextView tvTitle
    ) {
        // localFieldCount comes from the subclass and sizes the base binding's observed-field
        // table.
        super(bindingComponent, root, localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.iconBad = iconBad;
        this.iconGood = iconGood;
        this.tvGood = tvGood;
        this.tvTitle = tvTitle;
    }
    public abstract void setSynopsis(@Nullable RatingDialog Synopsis);

    @Nullable
    public RatingDialog getSynopsis() {
        return mSynopsis;
    }

}

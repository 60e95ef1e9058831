/*
 * Abstract binding for the next-clip control that holds five views of that layout and a bindable
 * ClipInformView, whose setter each concrete subclass supplies.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.media.player.ui.ClipInformView;

public abstract class ClipNextBinding extends ViewDataBinding {
        @NonNull
        public final View arrowView;
        @NonNull
        public final ConstraintLayout nextButton;
        @NonNull
        public final LinearLayout originContent;
        @NonNull
        public final ProgressBar nextProgress;
        @NonNull
        public final TextView nextTitle;
    /**
     * Backing field for the clipInformView variable; getClipInformView returns it as is, and it
     * stays null until a subclass setter assigns it.
     */
    @Bindable
    protected ClipInformView mClipInformView;

    /**
     * The parameters come in a different order from the field declarations, with arrowView last,
     * so callers must pass views by this signature and not by field order.
     */
    protected ClipNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout nextButton, LinearLayout originContent, ProgressBar nextProgress,
                              TextView nextTitle,
                              View arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.nextButton = nextButton;
    this.originContent = originContent;
    this.nextProgress = nextProgress;
    this.nextTitle = nextTitle;
}
    public abstract void setClipInformView(@Nullable ClipInformView clipInformView);

    @Nullable
    public ClipInformView getClipInformView() {
        return mClipInformView;
    }
}

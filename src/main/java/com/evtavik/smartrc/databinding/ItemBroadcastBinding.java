/*
 * Holds final references to the views of an item layout, which a concrete subclass passes in and
 * the constructor stores once. Most are typed as plain View; only currentPlaying and free are
 * RelativeLayouts, and tvFree is a TabletTextView. No variables or listeners are bound here.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletTextView;

public abstract class ItemBroadcastBinding extends ViewDataBinding {
    @NonNull
    public final View body;
    @NonNull
    public final View centerVertical;
    @NonNull
    public final RelativeLayout currentPlaying;
    @NonNull
    public final View dot;
    @NonNull
    public final RelativeLayout free;
    @NonNull
    public final View ivImage;
    @NonNull
    public final View timeContainer;
    @NonNull
    public final View tvBroadcastDate;
    @NonNull
    public final View tvDurationMinutes;
    @Nullable
    public final TabletTextView tvFree;
    @NonNull
    public final View tvTitle;

    protected ItemBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View body, View centerVertical, RelativeLayout currentPlaying, View dot,
            RelativeLayout free, View ivImage, View timeContainer, View tvBroadcastDate,
            View tvDurationMinutes, @Nullable TabletTextView tvFree, View tvTitle) {
        // The superclass receives only the component, the root and the field count; each view is
        // then stored exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.centerVertical = centerVertical;
        this.currentPlaying = currentPlaying;
        this.dot = dot;
        this.free = free;
        this.ivImage = ivImage;
        this.timeContainer = timeContainer;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvDurationMinutes = tvDurationMinutes;
        this.tvFree = tvFree;
        this.tvTitle = tvTitle;
    }
}

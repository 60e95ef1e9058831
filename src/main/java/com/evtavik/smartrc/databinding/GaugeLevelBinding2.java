/*
 * Base binding for a gauge-level layout that keeps three views resolved by a concrete subclass:
 * two plain views and a TextView for the level text, all stored once in the constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GaugeLevelBinding2 extends ViewDataBinding {
    @NonNull
    public final View gaugeView;

    @NonNull
    public final View iconView;

    @NonNull
    public final TextView levelView;

    protected GaugeLevelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            View gauge, View icon, TextView level) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gaugeView = gauge;
        this.iconView = icon;
        this.levelView = level;
    }
}

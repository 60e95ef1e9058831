/*
 * Base binding holding one TextView, tvScale; the constructor forwards root and local field count
 * to ViewDataBinding and stores the view.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;

public abstract class TvScaleBinding extends androidx.databinding.ViewDataBinding {
    protected TvScaleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvScale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvScale = tvScale;
    }
    @NonNull
    public final android.widget.TextView tvScale;
}

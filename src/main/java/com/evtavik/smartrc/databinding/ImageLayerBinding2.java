/*
 * Base binding that holds three views, layout, image and layer, as plain View references; a
 * subclass supplies them, and the constructor forwards the root and local field count to
 * ViewDataBinding.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;

public abstract class ImageLayerBinding2 extends androidx.databinding.ViewDataBinding {
    protected ImageLayerBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View layout, android.view.View image, android.view.View layer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.image = image;
        this.layer = layer;
    }
    @NonNull
    public final android.view.View layout;
    @NonNull
    public final android.view.View image;
    @NonNull
    public final android.view.View layer;
}

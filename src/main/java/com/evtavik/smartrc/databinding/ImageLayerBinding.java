/*
 * Abstract binding holder for an image layer layout that keeps three view references, clLayout,
 * ivImage and rlLayer, assigned once in the constructor after ViewDataBinding is set up.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ImageLayerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View clLayout;
    @NonNull
    public final View ivImage;
    @NonNull
    public final View rlLayer;

    protected ImageLayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View clLayout
            , View ivImage
            , View rlLayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLayout = clLayout;
        this.ivImage = ivImage;
        this.rlLayer = rlLayer;
    }

}

/*
 * Holds the two ImageViews of a profile character item, the character image and its selection
 * image, for a generated subclass to fill. The subclass passes views it has already located, and
 * this class stores them as given.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MyProfileCharacterBinding extends ViewDataBinding {


    @NonNull
    public final ImageView ivMyProfileCharacter;

    @NonNull
    public final ImageView ivMyProfileCharacterSelect;

    /**
     * Views arrive already located; only localFieldCount is passed on to ViewDataBinding.
     */
    protected MyProfileCharacterBinding(Object dataBinding, View root, int localFieldCount
            , ImageView ivMyProfileCharacter, ImageView ivMyProfileCharacterSelect
    ) {
        super(dataBinding, root, localFieldCount);
        this.ivMyProfileCharacter = ivMyProfileCharacter;
        this.ivMyProfileCharacterSelect = ivMyProfileCharacterSelect;
    }
}

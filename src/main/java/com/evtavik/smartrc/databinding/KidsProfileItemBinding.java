/*
 * Holds typed references to the six views of a kids profile item so that a generated subclass can
 * expose them by name. The subclass passes views already located in the inflated tree. Each is
 * kept as a plain View, so callers must cast before using any widget-specific methods.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KidsProfileItemBinding extends ViewDataBinding {


    @NonNull
    public final View clLayout;

    @NonNull
    public final View ivImage;

    @NonNull
    public final View ivKidsProfileCharacter;

    @NonNull
    public final View rlKidsProfileInfo;

    @NonNull
    public final View tvProfileAge;

    @NonNull
    public final View tvProfileName;

    /**
     * localFieldCount goes straight to ViewDataBinding; the six views are stored as given.
     */
    protected KidsProfileItemBinding(Object dataBinding, View root, int localFieldCount
            , View clLayout, View ivImage, View ivKidsProfileCharacter, View rlKidsProfileInfo
            , View tvProfileAge, View tvProfileName
    ) {
        super(dataBinding, root, localFieldCount);
        this.clLayout = clLayout;
        this.ivImage = ivImage;
        this.ivKidsProfileCharacter = ivKidsProfileCharacter;
        this.rlKidsProfileInfo = rlKidsProfileInfo;
        this.tvProfileAge = tvProfileAge;
        this.tvProfileName = tvProfileName;
    }
}

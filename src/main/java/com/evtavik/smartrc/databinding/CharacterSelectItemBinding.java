/*
 * Base binding for a character-selection item layout. The constructor takes the three views a
 * concrete subclass resolves and exposes them as final fields, while item holds a bindable
 * CharacterAdapter.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.adapter.CharacterAdapter;

public abstract class CharacterSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final View characterIcon;

    @NonNull
    public final View checkIcon;

    @NonNull
    public final View focusView;

    /**
     * Left for subclasses to assign; nothing in this class reads or sets it.
     */
    @Bindable
    protected CharacterAdapter item;

    protected CharacterSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View ivCharacter, View ivCheck, View viewFocus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.characterIcon = ivCharacter;
        this.checkIcon = ivCheck;
        this.focusView = viewFocus;
    }
}

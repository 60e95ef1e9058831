/*
 * Abstract ViewDataBinding base that keeps two views, received by its constructor as clRoot and
 * ivAddProfile, in final public fields so subclasses and callers can read them.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AddProfileBinding3 extends ViewDataBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final View addProfileView;

    protected AddProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount, View clRoot, View ivAddProfile) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootView = clRoot;
        this.addProfileView = ivAddProfile;

    }

}

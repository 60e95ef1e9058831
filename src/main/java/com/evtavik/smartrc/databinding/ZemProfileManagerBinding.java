/*
 * Abstract binding base with no view fields, holding only a bindable ProfileManagerFragment
 * reference. The constructor passes its arguments to the parent unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment;

public abstract class ZemProfileManagerBinding extends ViewDataBinding {

    @Bindable
    protected ProfileManagerFragment mProfileManager;

    protected ZemProfileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

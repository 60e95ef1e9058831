/*
 * Base binding for a profile-manager screen holding a list view and an included header binding,
 * plus the bindable ProfileManagerFragment. Subclasses implement setProfileManager, and
 * getProfileManager returns whatever they stored in mProfileManager, or null before anything is
 * set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.profile.manager.ProfileManagerFragment;

public abstract class MyPmBinding extends ViewDataBinding {
    @NonNull
    public final View pmListView;
    @NonNull
    public final MyHeaderBinding pmTitle;

    @Bindable
    protected ProfileManagerFragment mProfileManager;

    protected MyPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View myPmListRecycler, MyHeaderBinding myPmTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pmListView = myPmListRecycler;
        this.pmTitle = myPmTitle;
    }

    /**
     * The getter below returns mProfileManager, so an implementation has to assign that field for
     * the two to agree.
     */
    public abstract void setProfileManager(@Nullable ProfileManagerFragment profileManager);

    @Nullable
    public ProfileManagerFragment getProfileManager() {
        return mProfileManager;
    }
}

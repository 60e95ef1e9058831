/*
 * Declares the base binding for a layout with one menu view, kept as a final field, and a bindable
 * study-menu view model.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.studymanagement.ZemMyStudyFragment;

public abstract class ZemStudyMenuBinding extends ViewDataBinding {
    protected ZemStudyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View zemStudyMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zemStudyMenu = zemStudyMenu;
    }
    @NonNull
    public final View zemStudyMenu;
    @Bindable
    protected ZemMyStudyFragment mStudyMenuViewModel;
    /**
     * Subclasses store the value; getStudyMenuViewModel returns it, or null before any has been
     * set.
     */
    public abstract void setStudyMenuViewModel(@Nullable ZemMyStudyFragment studyMenuViewModel);

    @Nullable
    public ZemMyStudyFragment getStudyMenuViewModel() {
        return mStudyMenuViewModel;
    }
}

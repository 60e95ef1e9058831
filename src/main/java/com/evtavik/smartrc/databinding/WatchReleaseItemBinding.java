/*
 * Abstract binding that holds one final TextView, btnRelease, and a @Bindable WatchExpiryActivity
 * reference that a concrete subclass is left to assign and use. The constructor forwards the base
 * arguments and stores the view once.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.watchmanagement.WatchExpiryActivity;

public abstract class WatchReleaseItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRelease;
    @Bindable
    protected WatchExpiryActivity mViewModel;

    protected WatchReleaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnRelease) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRelease = btnRelease;
    }
}

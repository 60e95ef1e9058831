/*
 * Base binding for the feed layout, holding its root RelativeLayout and a bindable
 * ZenvitecFeedActivity that subclasses set through setFeedActivity and that getFeedActivity
 * returns.
 */
package com.evtavik.smartrc.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.evtavik.smartrc.zenvitec.ZenvitecFeedActivity;

public abstract class ZenvitecFeedBinding extends androidx.databinding.ViewDataBinding {
    protected ZenvitecFeedBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    @NonNull
    public final android.widget.RelativeLayout root;
    @Bindable
    protected ZenvitecFeedActivity mFeedActivity;
    public abstract void setFeedActivity(@Nullable ZenvitecFeedActivity feedActivity);

    @Nullable
    public ZenvitecFeedActivity getFeedActivity() {
        return mFeedActivity;
    }
}

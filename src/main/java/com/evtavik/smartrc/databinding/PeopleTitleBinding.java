/*
 * Exposes the single title TextView of a people section header together with a protected bindable
 * PeopleViewModel; the protected constructor forwards component, root and field count to
 * ViewDataBinding and then stores the view.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.people.viewmodel.PeopleViewModel;

public abstract class PeopleTitleBinding extends ViewDataBinding {

    protected PeopleTitleBinding(Object bindingComponent, View view, int localFieldCount
            , TextView title
    ) {
        super(bindingComponent, view, localFieldCount);

        this.title = title;
    }
    // variables
    protected @Bindable
    PeopleViewModel mViewModel;
    // views
    public final @NonNull
    TextView title;
}

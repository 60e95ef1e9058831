/*
 * Declares the views of a search result row and the SearchViewModel it binds, for a generated
 * subclass to fill. The subclass locates three text views, a divider and three ConstraintLayout
 * containers and passes them to the constructor. The model field is protected and marked
 * @Bindable, so subclasses set it and data binding can observe it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchResultItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView channelName;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView runningTime;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleRoot;

    @NonNull
    public final ConstraintLayout tvRoot;

    @NonNull
    public final ConstraintLayout tvViewRoot;

    /**
     * Starts null; nothing in this class assigns it, and the constructor leaves it unset.
     */
    @Bindable
    protected SearchViewModel viewModel;

    /**
     * Stores the seven views exactly as passed; localFieldCount goes to ViewDataBinding.
     */
    protected SearchResultItemBinding2(Object dataBinding, View root, int localFieldCount
            , TextView channelName, View divider, TextView runningTime, TextView title
            , ConstraintLayout titleRoot, ConstraintLayout tvRoot, ConstraintLayout tvViewRoot
    ) {
        super(dataBinding, root, localFieldCount);
        this.channelName = channelName;
        this.divider = divider;
        this.runningTime = runningTime;
        this.title = title;
        this.titleRoot = titleRoot;
        this.tvRoot = tvRoot;
        this.tvViewRoot = tvViewRoot;
    }
}

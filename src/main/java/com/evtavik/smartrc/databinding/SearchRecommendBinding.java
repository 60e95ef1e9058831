/*
 * Abstract base that holds nine views, a title row and a contents row separated by a divider,
 * together with a bindable SearchViewModel. A subclass passes every view through the constructor,
 * which stores each one in a final field. The view model is not set here; assigning it is left to
 * subclasses.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.search.viewmodel.SearchViewModel;

public abstract class SearchRecommendBinding extends ViewDataBinding {
    @NonNull
    public final TextView contents;
    @NonNull
    public final ImageButton contentsRemove;
    @NonNull
    public final ConstraintLayout contentsRoot;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout recommendRoot;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageButton titleRemove;
    @NonNull
    public final TextView titleRemoveAll;
    @NonNull
    public final ConstraintLayout titleRoot;
    @Bindable
    protected SearchViewModel viewModel;

    protected SearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contents
        , ImageButton contentsRemove
        , ConstraintLayout contentsRoot
        , View divider
        , ConstraintLayout recommendRoot
        , TextView title
        , ImageButton titleRemove
        , TextView titleRemoveAll
        , ConstraintLayout titleRoot
    ) {
        // The binding component, root and local field count go to ViewDataBinding. The nine views
        // are only stored afterwards, one field per parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.contentsRemove = contentsRemove;
        this.contentsRoot = contentsRoot;
        this.divider = divider;
        this.recommendRoot = recommendRoot;
        this.title = title;
        this.titleRemove = titleRemove;
        this.titleRemoveAll = titleRemoveAll;
        this.titleRoot = titleRoot;
    }

}

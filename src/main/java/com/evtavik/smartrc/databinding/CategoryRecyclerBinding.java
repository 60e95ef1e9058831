/*
 * Holds typed references to a category list layout: eleven final view fields, set once by the
 * protected constructor, plus a bindable MainBlockFragment model. The abstract setViewModel leaves
 * it to a subclass how the model reaches mModel and how the views are refreshed. This class itself
 * has no binding logic.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.main.MainBlockFragment;
import com.evtavik.smartrc.main.list.OrientationAwareRecyclerView;

public abstract class CategoryRecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout categoryBCashCharging;

    @NonNull
    public final ConstraintLayout categoryInduceContainer;

    @NonNull
    public final ConstraintLayout categoryLeftBtn;

    @NonNull
    public final ConstraintLayout categoryRightBtn;

    @NonNull
    public final View ivBIcon;

    @NonNull
    public final View ivLeftIcon;

    @NonNull
    public final View ivRightIcon;

    /**
     * Typed as the app's OrientationAwareRecyclerView, so callers can use its own methods without
     * casting.
     */
    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    @NonNull
    public final View tvBTitle;

    @NonNull
    public final View tvLeftTitle;

    @NonNull
    public final View tvRightTitle;

    @Bindable
    protected MainBlockFragment mModel;

    protected CategoryRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout categoryBCashCharging
        , ConstraintLayout categoryInduceContainer
        , ConstraintLayout categoryLeftBtn
        , ConstraintLayout categoryRightBtn
        , View ivBIcon
        , View ivLeftIcon
        , View ivRightIcon
        , OrientationAwareRecyclerView recyclerView
        , View tvBTitle
        , View tvLeftTitle
        , View tvRightTitle
    ) {
        // localFieldCount comes from the subclass and sizes the base binding's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.categoryBCashCharging = categoryBCashCharging;
        this.categoryInduceContainer = categoryInduceContainer;
        this.categoryLeftBtn = categoryLeftBtn;
        this.categoryRightBtn = categoryRightBtn;
        this.ivBIcon = ivBIcon;
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.recyclerView = recyclerView;
        this.tvBTitle = tvBTitle;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRightTitle = tvRightTitle;
    }
    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable MainBlockFragment Model);

}

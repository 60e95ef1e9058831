/*
 * Holds final references to the views of a layout with a title bar, several icon and shadow
 * images, a RecyclerView list and a body container, plus one bindable BaseActivity2 reference. A
 * concrete subclass locates every view and passes it to the constructor, which stores each one
 * once after the ViewDataBinding constructor has run. The subclass must also implement
 * setBaseViewModel, the only hook shown here for changing mBaseViewModel.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.zemkids.base.BaseActivity2;

public abstract class BaseGnbContainerBinding extends ViewDataBinding {
    @Bindable
    protected BaseActivity2 mBaseViewModel;
    @NonNull
    public final ImageView imgExit;
    @NonNull
    public final ImageView imgLeftShadow;
    @NonNull
    public final ImageView imgProfile;
    @NonNull
    public final ImageView imgRightShadow;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final ImageView imgTitleLeft;
    @NonNull
    public final ImageView imgTitleRight;
    @NonNull
    public final RelativeLayout layoutBodyContainer;
    @NonNull
    public final RelativeLayout layoutTopContainer;
    @NonNull
    public final RelativeLayout layoutTopGnbContainer;
    @NonNull
    public final RelativeLayout layoutTopSingleTitleContainer;
    @NonNull
    public final RecyclerView rvGnbList;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns each view exactly once. Because the fields are final, the set of views cannot change
     * after construction. The binding component, root and _localFieldCount go straight to
     * ViewDataBinding.
     */
    protected BaseGnbContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgExit, ImageView imgLeftShadow, ImageView imgProfile, ImageView imgRightShadow,
            ImageView imgSearch, ImageView imgTitleLeft, ImageView imgTitleRight,
            RelativeLayout layoutBodyContainer, RelativeLayout layoutTopContainer,
            RelativeLayout layoutTopGnbContainer, RelativeLayout layoutTopSingleTitleContainer,
            RecyclerView rvGnbList, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgExit = imgExit;
        this.imgLeftShadow = imgLeftShadow;
        this.imgProfile = imgProfile;
        this.imgRightShadow = imgRightShadow;
        this.imgSearch = imgSearch;
        this.imgTitleLeft = imgTitleLeft;
        this.imgTitleRight = imgTitleRight;
        this.layoutBodyContainer = layoutBodyContainer;
        this.layoutTopContainer = layoutTopContainer;
        this.layoutTopGnbContainer = layoutTopGnbContainer;
        this.layoutTopSingleTitleContainer = layoutTopSingleTitleContainer;
        this.rvGnbList = rvGnbList;
        this.tvTitle = tvTitle;
    }

    /**
     * Left abstract so each concrete binding decides how the value is stored and whether a rebind
     * is requested. The annotation allows null.
     */
    public abstract void setBaseViewModel(@Nullable BaseActivity2 baseViewModel);
}

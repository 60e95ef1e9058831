/*
 * Abstract data-binding holder for a purchase-list screen layout: it keeps final references to its
 * views, including a TabLayout and a ViewPager2, plus a bindable slot typed as MyPurchaseFragment.
 * It declares no setter, getter or inflate factory. A concrete subclass passes the views through
 * the protected constructor, and the fields are then read directly.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evtavik.smartrc.my.subfragment.MyPurchaseFragment;

public abstract class PurchaseListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox cbSelected;
    /**
     * Typed as plain View, so only View methods are reachable on this field without a cast.
     */
    @NonNull
    public final View ivPurchaseList;
    @NonNull
    public final View ivTopButton;
    @NonNull
    public final View llBtnAllSelect;
    @NonNull
    public final View llEditPurchaseList;
    @NonNull
    public final View rlDeletedOption;
    @NonNull
    public final View rlEditRentalList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvAllSelected;
    @NonNull
    public final TextView tvEditRentalList;
    @NonNull
    public final TextView tvSelectedDelete;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vSpace;
    @NonNull
    public final View vSpace2;
    @NonNull
    public final ViewPager2 viewPager;

    // bound variable
    @Bindable
    protected MyPurchaseFragment viewModel;

    /**
     * Order matters: nine parameters are plain Views and three are TextViews, so a swap among them
     * still compiles but binds the wrong view.
     */
    protected PurchaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbSelected, View ivPurchaseList, View ivTopButton, View llBtnAllSelect, View llEditPurchaseList
            , View rlDeletedOption, View rlEditRentalList, TabLayout tabLayout, TextView tvAllSelected
            , TextView tvEditRentalList, TextView tvSelectedDelete, View vLine, View vSpace, View vSpace2
            , ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cbSelected = cbSelected;
        this.ivPurchaseList = ivPurchaseList;
        this.ivTopButton = ivTopButton;
        this.llBtnAllSelect = llBtnAllSelect;
        this.llEditPurchaseList = llEditPurchaseList;
        this.rlDeletedOption = rlDeletedOption;
        this.rlEditRentalList = rlEditRentalList;
        this.tabLayout = tabLayout;
        this.tvAllSelected = tvAllSelected;
        this.tvEditRentalList = tvEditRentalList;
        this.tvSelectedDelete = tvSelectedDelete;
        this.vLine = vLine;
        this.vSpace = vSpace;
        this.vSpace2 = vSpace2;
        this.viewPager = viewPager;
    }
}

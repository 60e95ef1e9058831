/*
 * Declares the abstract binding shape for a purchase list row: eleven view references plus a
 * bindable view holder item. A subclass constructor passes the views in, and they are stored once
 * in final fields; mItem is left for subclasses to set.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PurchaseListItemBinding extends ViewDataBinding {

    /**
     * Only this reference is typed as CheckBox; the others are plain View, so callers must cast
     * before using widget methods.
     */
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.view.View adultIcon;
    @NonNull
    public final android.view.View badgeIcon;
    @NonNull
    public final android.view.View posterImage;
    @NonNull
    public final android.view.View itemList;
    @NonNull
    public final android.view.View purchaseContent;
    @NonNull
    public final android.view.View oksusuBadge;
    @NonNull
    public final android.view.View purchaseItemCost;
    @NonNull
    public final android.view.View purchaseItemDate;
    @NonNull
    public final android.view.View purchaseItemFlag;
    @NonNull
    public final android.view.View purchaseItemTitle;

    @Bindable
    protected com.evtavik.smartrc.my.adapter.PurchaseListAdapter.ShortPurchaseViewHolder mItem;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass tracks. The
     * views must arrive in exactly this order, since ten of them share the View type and a swap
     * would still compile.
     */
    protected PurchaseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.view.View adultIcon
        , android.view.View badgeIcon
        , android.view.View posterImage
        , android.view.View itemList
        , android.view.View purchaseContent
        , android.view.View oksusuBadge
        , android.view.View purchaseItemCost
        , android.view.View purchaseItemDate
        , android.view.View purchaseItemFlag
        , android.view.View purchaseItemTitle
        ) {
        // The base class must be initialised first; each final field is then assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.adultIcon = adultIcon;
        this.badgeIcon = badgeIcon;
        this.posterImage = posterImage;
        this.itemList = itemList;
        this.purchaseContent = purchaseContent;
        this.oksusuBadge = oksusuBadge;
        this.purchaseItemCost = purchaseItemCost;
        this.purchaseItemDate = purchaseItemDate;
        this.purchaseItemFlag = purchaseItemFlag;
        this.purchaseItemTitle = purchaseItemTitle;
    }
}

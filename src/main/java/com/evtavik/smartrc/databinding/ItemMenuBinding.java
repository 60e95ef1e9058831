package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a menu item: icon, body layout and title. The bound item is a
 * GnbMenuAdapter.GnbViewHolder, and mItem stays null until set.
 */
public abstract class ItemMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMenu;
    @NonNull
    public final RelativeLayout layoutBody;
    @NonNull
    public final TextView tvMenuTitle;
    @Bindable
    protected com.evtavik.smartrc.zemkids.adapter.GnbMenuAdapter.GnbViewHolder mItem;

    protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgMenu2,
            RelativeLayout layoutBody2, TextView tvMenuTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMenu = imgMenu2;
        this.layoutBody = layoutBody2;
        this.tvMenuTitle = tvMenuTitle2;
    }
}

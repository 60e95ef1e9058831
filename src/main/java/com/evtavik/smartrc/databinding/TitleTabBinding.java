/*
 * Exposes a title bar's right button, a Material TabLayout and a tab contents text view. Because
 * it has no variables, it only holds references. The constructor forwards the root and local field
 * count to ViewDataBinding and then stores the three views.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTabBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btRight;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tbTitle;
    @NonNull
    public final android.widget.TextView tvTabContents;

    protected TitleTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btRight
        , com.google.android.material.tabs.TabLayout tbTitle
        , android.widget.TextView tvTabContents
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btRight = btRight;
        this.tbTitle = tbTitle;
        this.tvTabContents = tvTabContents;
    }

}

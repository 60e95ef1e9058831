/*
 * Abstract base for a tab title binding exposing a right-side button, a Material TabLayout and a
 * content text view. The constructor forwards the root and local field count to ViewDataBinding
 * and stores the three views, which subclasses supply.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabTitleBinding3 extends ViewDataBinding {
    @NonNull
    public final Button btRight;
    @NonNull
    public final TabLayout tbTitle;
    @NonNull
    public final TextView tvTabContents;
    protected TabTitleBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button btRight, TabLayout tbTitle, TextView tvTabContents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btRight = btRight;
        this.tbTitle = tbTitle;
        this.tvTabContents = tvTabContents;
    }
}

/*
 * Defines an abstract binding that exposes the header, list, show-all text and title views of a
 * section as public final fields set once in the constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SectionBindingBase extends ViewDataBinding {

    @NonNull
    public final View headerView;
    @NonNull
    public final View recyclerView;
    @NonNull
    public final View showAllText;
    @NonNull
    public final View titleText;

    /**
     * The parameter names differ from the fields: header goes into headerView, tvShowAll into
     * showAllText and tvTitle into titleText.
     */
    protected SectionBindingBase(Object bindingComponent, View root, int localFieldCount, View header, View recyclerView, View tvShowAll, View tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = header;
        this.recyclerView = recyclerView;
        this.showAllText = tvShowAll;
        this.titleText = tvTitle;
    }
}

/*
 * Holds six views of a season-and-sort bar as public final fields: two LinearLayouts for season
 * and sort, and four plain views for a dropdown arrow, a count and two labels. A concrete subclass
 * finds the views and passes them in. This class forwards the component, root and local field
 * count to ViewDataBinding and stores the rest unchanged.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SeasonSortBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnSeason;

    @NonNull
    public final android.widget.LinearLayout btnSort;

    @NonNull
    public final android.view.View seasonDropdownArrow;

    @NonNull
    public final android.view.View tvCount;

    @NonNull
    public final android.view.View tvSeason;

    @NonNull
    public final android.view.View tvSort;

    protected SeasonSortBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnSeason
        , android.widget.LinearLayout btnSort
        , android.view.View seasonDropdownArrow
        , android.view.View tvCount
        , android.view.View tvSeason
        , android.view.View tvSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSeason = btnSeason;
        this.btnSort = btnSort;
        this.seasonDropdownArrow = seasonDropdownArrow;
        this.tvCount = tvCount;
        this.tvSeason = tvSeason;
        this.tvSort = tvSort;
    }

}

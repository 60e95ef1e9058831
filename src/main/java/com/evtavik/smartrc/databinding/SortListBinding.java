/*
 * Exposes the views of a sort-list header: the body layout, a menu-tree icon and its info
 * container, the sort container and its label, a title, and a total-count text. It declares no
 * variables, so it only holds references. The constructor forwards the root and field count to
 * ViewDataBinding and stores each view under the same name.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SortListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout body;
    @NonNull
    public final android.widget.ImageView ivMenuTree;
    @NonNull
    public final android.widget.LinearLayout llMenuTreeInfo;
    @NonNull
    public final android.widget.LinearLayout llSort;
    @NonNull
    public final android.widget.TextView tvSort;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTotalCount;

    protected SortListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout body
        , android.widget.ImageView ivMenuTree
        , android.widget.LinearLayout llMenuTreeInfo
        , android.widget.LinearLayout llSort
        , android.widget.TextView tvSort
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTotalCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.ivMenuTree = ivMenuTree;
        this.llMenuTreeInfo = llMenuTreeInfo;
        this.llSort = llSort;
        this.tvSort = tvSort;
        this.tvTitle = tvTitle;
        this.tvTotalCount = tvTotalCount;
    }

}

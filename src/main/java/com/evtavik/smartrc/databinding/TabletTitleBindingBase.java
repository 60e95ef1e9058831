/*
 * Abstract base binding that holds four views of a tablet title layout as public final fields: an
 * ImageView, a TabletRelativeLayout and two TextViews. A subclass sets them once through the
 * constructor.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.ui.TabletRelativeLayout;

public abstract class TabletTitleBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final TabletRelativeLayout rlBtnArea;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Calls the ViewDataBinding constructor first, then stores the views; the fields cannot change
     * after construction.
     */
    protected TabletTitleBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     ImageView ivContent, TabletRelativeLayout rlBtnArea, TextView tvSubTitle, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivContent = ivContent;
        this.rlBtnArea = rlBtnArea;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

}

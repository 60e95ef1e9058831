/*
 * Binds a thumbnail item, an image and a title under a RelativeLayout root. mapBindings fills
 * three slots: the root in 0, iv_thumbnail in 1 and tv_title in 2. The private constructor casts
 * slots 1 and 2 to ImageView and TextView for ThumbnailItemBinding2. A RecentWatchAdapter can be
 * stored under variable id 7, and executeBindings only resets dirtyFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.adapter.RecentWatchAdapter;

public class ThumbnailItemBindingImpl extends ThumbnailItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.iv_thumbnail, 1);
        idIndexMap.put(R.id.tv_title, 2);
    }


    public ThumbnailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, idIndexMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Stores the adapter in the inherited item field without marking anything dirty or requesting
     * a rebind.
     */
    public void setHolder(@Nullable RecentWatchAdapter holder) {
        this.item = holder;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true; executeBindings clears it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable = true;
        // Any id other than 7 returns false; a value of another type under id 7 fails the cast.
        if (7 == variableId) {
            setHolder((RecentWatchAdapter) variables);
        } else {
            variable = false;
        }
        return variable;
    }

    private ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[]bindings) {
        // Slot 1 must be an ImageView and slot 2 a TextView in the layout, or these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}

/*
 * Binds a top menu layout with a notice bar, with no variables. mapBindings fills a six-slot array
 * from the root and five ids. The private constructor passes all six to NoticeBarBinding,
 * including the root as topContainer. The dirty flag only marks a pending rebind, which
 * executeBindings clears without updating any view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class TopMenuNoticeBinding extends NoticeBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.v_empty_status_bar, 2);
        sViewsWithIds.put(R.id.top_menu_container, 3);
        sViewsWithIds.put(R.id.ll_notice, 4);
        sViewsWithIds.put(R.id.iv_notice_close, 5);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings;
     * invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public TopMenuNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private TopMenuNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is iv_notice_close (5), ll_notice (4), title_container (1), the root (0),
        // top_menu_container (3) and v_empty_status_bar (2). Each of these views, the root
        // included, must be of its cast type or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[3], (View) bindings[2]);
        // topContainer is the root from slot 0. Its mapping tag is cleared before setRootTag
        // records this binding on it.
        this.topContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

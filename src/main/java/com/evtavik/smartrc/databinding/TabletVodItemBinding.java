/*
 * Binds a video list item layout that reads no data variables. The constructor collects 13 slots:
 * the root, kept here as a TabletConstraintLayout, and twelve children passed to the parent
 * binding in an order of its own. The dirty flag is set once by invalidateAll and cleared by each
 * pass, and setVariable accepts every id while storing nothing.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletConstraintLayout;

public class TabletVodItemBinding extends AbstractVideoListItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These ids fill slots 1 to 12, and slot 0 holds the root, so the constructor asks
        // mapBindings for 13 slots.
        viewIdMap.put(R.id.empty_view, 1);
        viewIdMap.put(R.id.cl_root, 2);
        viewIdMap.put(R.id.cl_thumbnail, 3);
        viewIdMap.put(R.id.iv_thumbnail, 4);
        viewIdMap.put(R.id.pb_bar, 5);
        viewIdMap.put(R.id.iv_caption_flag, 6);
        viewIdMap.put(R.id.iv_play, 7);
        viewIdMap.put(R.id.rl_title, 8);
        viewIdMap.put(R.id.tv_title, 9);
        viewIdMap.put(R.id.tv_detail_title, 10);
        viewIdMap.put(R.id.tv_price, 11);
        viewIdMap.put(R.id.iv_ppm_badge, 12);
    }

    @NonNull
    private final TabletConstraintLayout rootLayout;
    
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public TabletVodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings and invalidateAll use, and the
        // answer is false once a pass has cleared it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing it, because no binding here reads
        // a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TabletVodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example, the
        // first argument is slot 2 (cl_root), the third is slot 1 (empty_view) and the last is
        // slot 9 (tv_title), so a new view needs both a map entry and its matching position here.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[1]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[12]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[8]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[9]
        );
        // The root must be a TabletConstraintLayout, or this cast throws ClassCastException.
        this.rootLayout = (TabletConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

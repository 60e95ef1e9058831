/*
 * Binds a tablet notice list item under a TabletLinearLayout root. It has a main row (new badge,
 * type icon, title, content, time, detail area) and a sub row with its own badge, type, title,
 * content, poster, time and detail area. mapBindings fills sixteen slots, the root in slot 0 and
 * the fifteen ids in slots 1 to 15, and the private constructor forwards them to
 * ItemSubContentBinding. A NotiAdapter.ContentHolder set under variable id 7 is stored in mItem;
 * executeBindings only resets dirtyFlags and updates no view.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.my.adapter.NotiAdapter;
import com.evtavik.smartrc.ui.TabletLinearLayout;

public class TabletNoticeItemBindingImpl extends ItemSubContentBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray idIndexMap;

    @NonNull
    private final TabletLinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.layout_main, 1);
        idIndexMap.put(R.id.img_new, 2);
        idIndexMap.put(R.id.img_type, 3);
        idIndexMap.put(R.id.tv_title, 4);
        idIndexMap.put(R.id.tv_content, 5);
        idIndexMap.put(R.id.tv_time, 6);
        idIndexMap.put(R.id.layout_detail, 7);
        idIndexMap.put(R.id.layout_sub, 8);
        idIndexMap.put(R.id.img_sub_new, 9);
        idIndexMap.put(R.id.img_sub_type, 10);
        idIndexMap.put(R.id.tv_sub_title, 11);
        idIndexMap.put(R.id.tv_sub_content, 12);
        idIndexMap.put(R.id.img_sub_poster, 13);
        idIndexMap.put(R.id.tv_sub_time, 14);
        idIndexMap.put(R.id.layout_sub_detail, 15);
    }

    public TabletNoticeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root in slot 0 plus fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, idIndexMap));
    }

    /**
     * Only assigns mItem; no dirty bit is set and no rebind is requested.
     */
    public void setHolder(@Nullable NotiAdapter.ContentHolder holder) {
        this.mItem = holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // Nonzero, so hasPendingBindings stays true until the scheduled executeBindings sets
            // it back to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variables) {
        boolean variable = true;
        // Only id 7 is accepted and cast to NotiAdapter.ContentHolder, so a different object type
        // under that id throws ClassCastException; any other id returns false.
        if (7 == variableId) {
            setHolder((NotiAdapter.ContentHolder) variables);
        } else {
            variable = false;
        }
        return variable;
    }

    private TabletNoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the name order of the ids rather than slot order, from img_new (slot 2)
        // to tv_title (slot 4). Swapping two would hand a view to the wrong superclass parameter.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (View) bindings[9],
                (View) bindings[13],
                (View) bindings[10],
                (View) bindings[3],
                (View) bindings[7],
                (View) bindings[1],
                (View) bindings[8],
                (View) bindings[15],
                (View) bindings[5],
                (View) bindings[12],
                (View) bindings[14],
                (View) bindings[11],
                (View) bindings[6],
                (View) bindings[4]
                );
        rootLayout = (TabletLinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on it;
        // invalidateAll then schedules the first pass.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


}

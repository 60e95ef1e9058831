/*
 * Binds a RelativeLayout root whose Toolbar includes the view_zk_main_header layout. The public
 * constructor has the data-binding library map the inflated tree into eight slots using the
 * include table and the view-id map. The private constructor hands those slots to the superclass
 * and keeps the root and the toolbar itself. The included header is registered as a contained
 * binding, so invalidation, the lifecycle owner and pending checks are forwarded to it.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class MainHeaderLayoutBinding extends ZemKidsMainBinding {
    /**
     * Slot numbers for views that are found by id instead of by binding tag; the static block
     * below fills them in.
     */
    @Nullable

    private static final SparseIntArray viewIdMap;
    /**
     * Pending-change bits; -1 marks everything dirty before the first pass. A header change sets
     * 0x1, and invalidateAll sets 4.
     */
    private long dirtyFlags = -1;
    @NonNull

    private final RelativeLayout rootLayout;
    @NonNull

    private final Toolbar toolbar;

    public MainHeaderLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0, the notice that the whole header object changed, sets bit 0x1 and returns
     * true; other ids leave the flags untouched and return false.
     */
    private boolean onHeaderChanged(ProfileHeaderBinding3 header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the fragment without setting a dirty bit or requesting a rebind.
     */
    @Override
    public  void setViewModel(@Nullable com.evtavik.smartrc.zemkids.main.ZemMainFragment viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        // Clears every bit without testing any, then runs the header's pending bindings in the
        // same pass.
        synchronized (this) {
            dirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(header);
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Assigns rather than ORs, so an earlier bit such as 0x1 is replaced by 4.
            dirtyFlags = 4;
        }

        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((ProfileHeaderBinding3) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.zemkids.main.ZemMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MainHeaderLayoutBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {

        // A local field count of 1 matches the single observed field, which is the header at local
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (ProfileHeaderBinding3) bindings[2]
                , (android.widget.ImageView) bindings[7]
                );

        setContainedBinding(this.header);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {

       includedLayouts = new ViewDataBinding.IncludedLayouts(8);

       // The view at slot 1, the toolbar, holds the include whose binding lands in slot 2.
       includedLayouts.setIncludes(1, new String[]{"view_zk_main_header"},
                        new int[]{2}, new int[]{com.evtavik.smartrc.R.layout.view_zk_main_header});
       viewIdMap = new SparseIntArray();
       viewIdMap.put(R.id.cl_layout, 3);
       viewIdMap.put(R.id.content_fragment_container, 4);
       viewIdMap.put(R.id.appbar_layout, 5);
       viewIdMap.put(R.id.gnb_recycler_view, 6);
       viewIdMap.put(R.id.iv_top, 7);
    }
}

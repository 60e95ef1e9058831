/*
 * Binds a layout with a RelativeLayout root and a Toolbar to the fields of ZemKidsMainBinding,
 * including the included header bound as ProfileHeaderBinding3. mapBindings collects 8 slots: slot
 * 2 is filled by the include declared in includedLayouts, and the remaining ids come from
 * viewIdMap. The header occupies local field 0, and a change reported for it sets bit 0x1 of
 * dirtyFlags. executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each also
 * act on the header, so the two bindings move through the same cycle.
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

public class MainBinding extends ZemKidsMainBinding {
    @Nullable

    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull

    private final RelativeLayout rootLayout;
    @NonNull

    private final Toolbar toolbar;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    /**
     * Only field id 0 sets the header bit and returns true; any other field id is ignored with
     * false.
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

    @Override
    public  void setViewModel(@Nullable com.evtavik.smartrc.zemkids.main.ZemMainFragment viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, since this class applies no
        // expressions of its own.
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
        // Pending work in the included header counts as pending here even when this object's own
        // flags are 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x4. The header is invalidated separately, then one rebind is requested for
            // both.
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
        // The header is a separate binding object, so it must be given the same lifecycle owner
        // explicitly.
        header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 goes to setViewModel; a value of another type fails the cast, and any
        // other id returns false.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.zemkids.main.ZemMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MainBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A local field count of 1 matches the header slot handled in onFieldChange; bindings[2]
        // holds the header's binding object rather than a plain view.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (ProfileHeaderBinding3) bindings[2]
                , (android.widget.ImageView) bindings[7]
                );
        // Links the header to this binding as its container before the first rebind is requested.
        setContainedBinding(this.header);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar is kept only here and is not passed to the parent; its tag is cleared like
        // the root's.
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
       // 8 matches the mapBindings size. setIncludes on index 1 says the view in slot 1 (the
       // toolbar) holds the view_zk_main_header include, whose binding goes in slot 2.
       includedLayouts = new ViewDataBinding.IncludedLayouts(8);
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

/*
 * Binds the watch management layout to WatchManagementBinding, including an included app bar
 * layout whose binding is held as appbar and observed as local field 0. Invalidation,
 * pending-binding checks, the lifecycle owner and execution all pass on to appbar, so it refreshes
 * with this binding. A change that appbar reports for field id 0 sets bit 0x1, and invalidateAll
 * sets 0x4. executeBindings binds nothing of its own: it clears the flags and runs appbar's
 * pending bindings.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.R;

public class ZemWatchManagementBinding extends WatchManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 19 in IncludedLayouts matches the slot count. setIncludes on index 0 says the root
        // holds the view_zem_my_main_appbar layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"view_zem_my_main_appbar"},
            new int[] {1},
            new int[] {R.layout.view_zem_my_main_appbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 18 are found by id; slot 0 is the root and slot 1 is the included app bar
        // binding.
        sViewsWithIds.put(R.id.tv_content1, 2);
        sViewsWithIds.put(R.id.tv_content2, 3);
        sViewsWithIds.put(R.id.rg_tab, 4);
        sViewsWithIds.put(R.id.rb_time, 5);
        sViewsWithIds.put(R.id.rb_number, 6);
        sViewsWithIds.put(R.id.tv_rg_title, 7);
        sViewsWithIds.put(R.id.rg_watch_manage_time, 8);
        sViewsWithIds.put(R.id.rb_not_use_time, 9);
        sViewsWithIds.put(R.id.rb_ten, 10);
        sViewsWithIds.put(R.id.rb_twenty, 11);
        sViewsWithIds.put(R.id.rb_hour, 12);
        sViewsWithIds.put(R.id.rg_watch_manage_number, 13);
        sViewsWithIds.put(R.id.rb_not_use_number, 14);
        sViewsWithIds.put(R.id.rb_ten2, 15);
        sViewsWithIds.put(R.id.rb_twenty2, 16);
        sViewsWithIds.put(R.id.rb_hour2, 17);
        sViewsWithIds.put(R.id.btn_save, 18);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ZemWatchManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ZemWatchManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, declares one observed local field: the appbar binding, id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (MyHeaderBinding) bindings[1]
            , (Button) bindings[18]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[16]
            , (RadioGroup) bindings[4]
            , (RadioGroup) bindings[13]
            , (RadioGroup) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Links appbar to this binding as its containing binding.
        this.setContainedBinding(this.appbar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates appbar as well, so its own views are rebound on the next pass.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when appbar has any, even if this binding's own flags are zero.
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 30 is the watch management activity; other ids return false.
        if (30 == variableId) {
            setWatchManagement((com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWatchManagement(@Nullable com.evtavik.smartrc.zemkids.my.watchmanagement.WatchManagementActivity ZemMyMain) {
        // Only stores the activity. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mWatchManagement = ZemMyMain;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is appbar. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((MyHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(MyHeaderBinding Appbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind. For example, field id
        // 3 returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives appbar the same lifecycle owner, so both bindings observe under it.
        super.setLifecycleOwner(lifecycleOwner);
        this.appbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs appbar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(appbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for a layout rooted in a TabletRelativeLayout. It maps five child views by id
 * into slots of an array, hands them to VoiceSearchBinding, and keeps a dirty-flag word that
 * tracks whether a rebind is pending. The only variable it accepts is the activity, which it
 * stores without touching any view; executeBindings just clears the flags. Construction runs
 * mapBindings, the parent constructor, tag setup and then invalidateAll, in that order.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.zemkids.search.web.ZemVoiceSearchActivity;

public class VoiceSearchBinding2 extends VoiceSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so the five ids take slots 1 to 5 and the array size is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_guide, 2);
        sViewsWithIds.put(R.id.iv_mike, 3);
        sViewsWithIds.put(R.id.iv_progress, 4);
        sViewsWithIds.put(R.id.iv_character, 5);
    }
    @NonNull
    private final com.evtavik.smartrc.ui.TabletRelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings returns true until executeBindings first
     * runs and writes 0.
     */
    private long mDirtyFlags = -1L;

    public VoiceSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setActivity(@Nullable ZemVoiceSearchActivity Activity) {

        // Only stores the activity reference in the inherited field; no dirty bit is set.
        this.activity = Activity;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            // Any nonzero value marks the binding as dirty. 0x2 makes hasPendingBindings return
            // true until the executeBindings pass scheduled by requestRebind resets it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Only id 40 is recognised; any other id returns false, telling the caller the variable
        // was not set here.
        if (40 == variableId) {
            setActivity((ZemVoiceSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private VoiceSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The array slots are passed in the parent constructor's parameter order, not in slot
        // order; each index matches the id table above.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[2]
        );

        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records the binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

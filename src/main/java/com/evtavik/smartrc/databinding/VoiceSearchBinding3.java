/*
 * Binds a voice-search screen: a back view, a guide text, a microphone, a progress view and a
 * character view under a TabletRelativeLayout root. mapBindings collects six slots. The private
 * constructor passes five views to the VoiceSearchBinding base and keeps the root itself.
 * setVariable routes id 40 to setActivity, which only stores the activity, since no view reads it
 * during a pass.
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

public class VoiceSearchBinding3 extends VoiceSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
     * Every bit starts set, so a pending rebind is reported from construction until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public VoiceSearchBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setActivity(@Nullable ZemVoiceSearchActivity Activity) {
        // Stores the reference without marking the binding dirty, because executeBindings applies
        // nothing from it.
        this.activity = Activity;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags under the same lock that hasPendingBindings uses.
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
            // Sets bit 0x2, the only bit any method here sets after construction.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 40 is accepted, and any other id returns false. An object at id 40 that is not a
        // ZemVoiceSearchActivity makes the cast throw.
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

    private VoiceSearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the slots in the order 1, 5, 3, 4, 2, which follows its parameter list
        // rather than the id order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
        // Clears the root's tag once captured, then setRootTag and invalidateAll prepare and
        // request the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

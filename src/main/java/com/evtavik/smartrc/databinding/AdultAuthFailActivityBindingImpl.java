/*
 * Connects the authentication failure layout to an AdultAuthFailActivity, routing clicks on
 * okButton and closeIcon to its onClickOk and onClickClose methods. setActivity and invalidateAll
 * record bits in dirtyFlags (0x1 for a changed activity, 0x2 for a full rebind) and request a
 * rebind. executeBindings swaps the flags to zero under the instance lock and reattaches both
 * listeners when either bit is set. Each listener object is created once and retargeted on later
 * passes.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.auth.activity.AdultAuthFailActivity;

public class AdultAuthFailActivityBindingImpl extends AdultAuthFailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        includedLayouts = null;

        sparseIds.put(R.id.tv_top_title, 3);
        sparseIds.put(R.id.ic_lock, 4);
        sparseIds.put(R.id.tv_title, 5);
    }

    @Nullable
    private OkClickListener okListener;
    @Nullable
    private CloseClickListener closeListener;

    public AdultAuthFailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds));
    }

    private AdultAuthFailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageButton) bindings[1],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[3]);

        // Set to all ones first; the invalidateAll call at the end of the constructor replaces
        // this with 0x2.
        this.dirtyFlags = -1;

        // Clears these views' tags, then stores this binding on the root view.
        this.okButton.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable AdultAuthFailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags under the lock means a setActivity during this pass
            // leaves new bits and gets a pass of its own.
            this.dirtyFlags = 0;
        }
        OkClickListener okListener = null;
        AdultAuthFailActivity activity = this.activity;
        CloseClickListener closeListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity both locals stay null, so the views below lose their listeners
            // instead of keeping a stale target.
            if (activity != null) {
                okListener = this.okListener;
                if (okListener == null) {
                    okListener = new OkClickListener();
                    this.okListener = okListener;
                }
                // Returns the same listener for a non-null owner; it returns null only when given
                // null.
                okListener = okListener.setActivity(activity);

                closeListener = this.closeListener;
                if (closeListener == null) {
                    closeListener = new CloseClickListener();
                    this.closeListener = closeListener;
                }
                closeListener = closeListener.setActivity(activity);
            }
        }

        // Either bit triggers this step. For example, the flags are 0x1 after setActivity, and 0x1
        // & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.okButton.setOnClickListener(okListener);
            this.closeIcon.setOnClickListener(closeListener);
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
            // Overwrites any pending 0x1 bit, because 0x2 on its own already makes executeBindings
            // redo both listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = false;
        // Id 18 is the only variable this binding accepts; any other id returns false with no side
        // effects.
        if (18 == variableId) {
            setActivity((AdultAuthFailActivity) variable);
            isVariableSet = true;
        }
        return isVariableSet;
    }

    public static class CloseClickListener implements View.OnClickListener {
        private AdultAuthFailActivity owner;

        public CloseClickListener setActivity(AdultAuthFailActivity value) {
            this.owner = value;

            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            owner.onClickClose(v);
        }
    }

    public static class OkClickListener implements View.OnClickListener {
        private AdultAuthFailActivity owner;

        public OkClickListener setActivity(AdultAuthFailActivity value) {
            this.owner = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            owner.onClickOk(v);
        }
    }
}

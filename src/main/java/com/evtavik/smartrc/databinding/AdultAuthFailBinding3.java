/*
 * Binds a layout with an OK button and a close icon to an AdultAuthFailActivity variable, wiring
 * the two views to the activity's onClickOk and onClickClose. setActivity and invalidateAll set
 * dirty bits and request a rebind. executeBindings later snapshots and clears those bits and, when
 * either is set, attaches the listeners. The two nested listener classes are cached in fields and
 * pointed at the current activity on each pass rather than being recreated.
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

public class AdultAuthFailBinding3 extends AdultAuthFailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full invalidation. executeBindings
     * treats either one the same through mask 0x3, and any nonzero value makes hasPendingBindings
     * return true.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // Views with no binding expressions are found by id at slots 3 to 5. Slots 0 to 2 hold the
        // root and the two views whose tags the constructor clears.
        sparseIds.put(R.id.tv_top_title, 3);
        sparseIds.put(R.id.ic_lock, 4);
        sparseIds.put(R.id.tv_title, 5);
    }

    @Nullable
    private OkClickListener okListener;
    @Nullable
    private CloseClickListener closeListener;

    public AdultAuthFailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must cover the highest slot, 5. mapBindings returns the located views in slot
        // order, and the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds));
    }

    private AdultAuthFailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // call super constructor
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageButton) bindings[1],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[3]);

        // adjust dirty flag
        this.dirtyFlags = -1;

        // set object & root view tag
        this.okButton.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout.setTag(null);
        // invalidateAll then overwrites the -1 flags with 0x2, so the first pass always attaches
        // the listeners.
        setRootTag(root);

        // invalidate all properties
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable AdultAuthFailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass survives for the next one.
            dirtyFlags |= 0x1L;
        }
        // Property id 18 is the same id that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are copied and zeroed under the lock, any bit raised after this
            // point triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        OkClickListener okListener = null;
        AdultAuthFailActivity activity = this.activity;
        CloseClickListener closeListener = null;

        // build listeners bound to the current activity
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                okListener = this.okListener;
                if (okListener == null) {
                    okListener = new OkClickListener();
                    this.okListener = okListener;
                }
                // Here activity is non-null, so setActivity returns the cached instance with only
                // its owner replaced.
                okListener = okListener.setActivity(activity);

                closeListener = this.closeListener;
                if (closeListener == null) {
                    closeListener = new CloseClickListener();
                    this.closeListener = closeListener;
                }
                closeListener = closeListener.setActivity(activity);
            }
        }

        // update target view
        if ((dirtyFlags & 0x3L) != 0) {
            // If activity is null, both locals stay null, so this removes the click listeners
            // rather than leaving ones that point at an older activity.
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
            // owner is non-null whenever this listener is attached, because executeBindings
            // installs it only after setActivity returned it for a non-null activity.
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

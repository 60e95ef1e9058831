/*
 * Binds the adult authentication dialog layout to an AdultAuthActivity so that the OK button, the
 * close icon and the privacy-more text call the activity's click handlers. Setting the activity,
 * directly or through setVariable, or calling invalidateAll sets bits in mDirtyFlags and asks the
 * library to rebind. The later executeBindings call takes and clears those bits under the instance
 * lock and, if either bit was set, attaches the listeners. The three listener objects are created
 * lazily and then only retargeted on each rebind, so a view keeps the same listener instance while
 * the activity it forwards to changes.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.auth.activity.AdultAuthActivity;

public class AdultAuthDialogBinding extends AdultAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Id table for mapBindings: each resource id maps to its slot in the 14-entry bindings
        // array, while slots 0 to 3 are filled from views tagged in the layout instead.
        viewIds = new SparseIntArray();

        viewIds.put(R.id.tv_top_title, 4);
        viewIds.put(R.id.rl_sub, 5);
        viewIds.put(R.id.tv_title, 6);
        viewIds.put(R.id.tv_sub_title, 7);
        viewIds.put(R.id.tv_message, 8);
        viewIds.put(R.id.rl_check_box_area, 9);
        viewIds.put(R.id.cb_agreement, 10);
        viewIds.put(R.id.rl_info_area, 11);
        viewIds.put(R.id.iv_icon, 12);
        viewIds.put(R.id.tv_info, 13);
    }

    /**
     * Listener holders stay null until the first rebind with a non-null activity, and are reused
     * on every later rebind.
     */
    private AdultAuthDialogBinding.OkListener okListener;

    private AdultAuthDialogBinding.CloseListener closeListener;
    private AdultAuthDialogBinding.PrivacyMoreListener privacyMoreListener;
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means a full rebind; the constructor's
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdultAuthDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once to collect the 14 views by tag and by id, then hands
        // the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private AdultAuthDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CheckBox) bindings[10]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to find these views, then stores this
        // binding on the root so it can be looked up from the view.
        this.btnOk.setTag(null);
        this.icClose.setTag(null);
        this.rlRoot.setTag(null);
        this.tvPrivacyMore.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, which sets all three click listeners to null while
        // no activity is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; it is routed to setActivity, whose cast throws
        // ClassCastException for a non-null object of another type. Any other id leaves the
        // binding untouched and returns false.
        if (18 == variableId) {
            setActivity((AdultAuthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AdultAuthActivity Owner) {
        this.mActivity = Owner;
        synchronized(this) {
            // Marks only the activity bit; the listeners are reattached on the rebind that
            // requestRebind schedules, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setActivity that arrives
            // during this pass sets fresh bits and gets its own pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdultAuthActivity activity = mActivity;
        View.OnClickListener activityOnClickOk = null;
        View.OnClickListener activityOnClickPrivacyMore = null;
        View.OnClickListener activityOnClickClose = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {

                    // Because activity is non-null here, setValue returns the listener itself. It
                    // returns null only for a null activity.
                    activityOnClickOk = (((okListener == null) ? (okListener = new OkListener()) : okListener).setValue(activity));

                    activityOnClickPrivacyMore = (((privacyMoreListener == null) ? (privacyMoreListener = new PrivacyMoreListener()) : privacyMoreListener).setValue(activity));

                    activityOnClickClose = (((closeListener == null) ? (closeListener = new CloseListener()) : closeListener).setValue(activity));
            }
        }

        // Runs when either bit is set. For example, after construction the flags are 0x2, so 0x2 &
        // 0x3 = 2, and with a null activity all three views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOk.setOnClickListener(activityOnClickOk);
            this.icClose.setOnClickListener(activityOnClickClose);
            this.tvPrivacyMore.setOnClickListener(activityOnClickPrivacyMore);
        }
    }

    public static class OkListener implements View.OnClickListener{
        private AdultAuthActivity value;
        /**
         * Retargets this shared listener and returns it, or returns null when the activity is null
         * so the view ends up with no listener.
         */
        public OkListener setValue(AdultAuthActivity value) {
            this.value = value;

            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {

            this.value.onClickOk(arg0);
        }
    }
    public static class PrivacyMoreListener implements View.OnClickListener{
        private AdultAuthActivity value;
        public PrivacyMoreListener setValue(AdultAuthActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickPrivacyMore(arg0);
        }
    }
    public static class CloseListener implements View.OnClickListener{
        private AdultAuthActivity value;
        public CloseListener setValue(AdultAuthActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickClose(arg0);
        }
    }

}

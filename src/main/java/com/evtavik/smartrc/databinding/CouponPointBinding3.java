/*
 * A concrete dialog binding that connects the left and right buttons to a RecommendSendingDialog
 * view model. The connection goes through two SourceClickAdapter listeners with source ids 1 and
 * 2. A click reaches onViewClicked, which reads the current mViewModel and calls
 * dismissAsCancelled for id 1 or dismissAsConfirmed for id 2. It does nothing while the model is
 * null. The listeners are attached in executeBindings only after invalidateAll, and the model can
 * be replaced later without reattaching them.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class CouponPointBinding3 extends CouponPointBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Slots 3 to 6 go by id to the title, divider and two rate texts. Slots 1 and 2, the
        // buttons, are absent from the map and so must come from tags in the layout. Slot 0 is the
        // root, which gives seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_1, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.tv_coupon_rate, 5);
        sViewsWithIds.put(R.id.tv_point_rate, 6);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Built once in the constructor; each listener forwards clicks to onViewClicked with its own
     * source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCouponClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPointClickListener;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidate; -1 holds only until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CouponPointBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {

        // Read into a local once so that the null check and the dismiss call use the same
        // reference even if setViewModel runs in between.
        com.evtavik.smartrc.media.RecommendSendingDialog viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismissAsCancelled();
                }
                break;
            }
            // Source id 2 belongs to the listener on btnRight, so a right-button click confirms,
            // while id 1 on btnLeft cancels.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismissAsConfirmed();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable com.evtavik.smartrc.media.RecommendSendingDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {

            mDirtyFlags |= 0x1L;
        }

        // Announces property 18 to observers and then schedules a rebind; only bit 0x1 is set, so
        // that rebind leaves the listeners alone.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so any change arriving during the work
        // below sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: right after construction the flags are 0x2, 0x2 & 0x2 is nonzero, and both
        // listeners are attached. After only setViewModel the flags are 0x1, 0x1 & 0x2 is 0, and
        // the listeners stay as they were. That is enough because clicks read mViewModel at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLeft.setOnClickListener(mCouponClickListener);
            this.btnRight.setOnClickListener(mPointClickListener);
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the only accepted variable and must be a RecommendSendingDialog or null; any
        // other id returns false.
        if (18 == variableId) {
            setViewModel((com.evtavik.smartrc.media.RecommendSendingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CouponPointBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {

        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (android.view.View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // The adapters need this, so they are built after super() and the view setup;
        // invalidateAll comes last so both listener fields are set before the first
        // executeBindings can attach them.
        mCouponClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        mPointClickListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        invalidateAll();
    }

}

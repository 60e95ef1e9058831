/*
 * Connects the pairing fragment layout to the twelve views held by the abstract parent, and has no
 * expressions to evaluate. The public constructor has mapBindings fill a 13-slot array from
 * sViewsWithIds. The private constructor then hands those slots to the parent and marks the
 * binding dirty. mDirtyFlags is read and written under the instance lock: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class PairingFragmentBinding3 extends PairingFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Ids take slots 1 to 12 and slot 0 holds the root, which is why mapBindings is given a
        // size of 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pairing_fragment_text_main, 1);
        sViewsWithIds.put(R.id.pairing_fragment_text_sub, 2);
        sViewsWithIds.put(R.id.pairing_fragment_wifi_ssid_container, 3);
        sViewsWithIds.put(R.id.pairing_fragment_wifi_text_sub_title, 4);
        sViewsWithIds.put(R.id.pairing_fragment_no_list_container, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.pairing_fragment_list_container, 7);
        sViewsWithIds.put(R.id.pairing_fragment_count, 8);
        sViewsWithIds.put(R.id.pairing_fragment_list_desc, 9);
        sViewsWithIds.put(R.id.pairing_fragment_stb_list, 10);
        sViewsWithIds.put(R.id.fullscreen_loading, 11);
        sViewsWithIds.put(R.id.fullscreen_loading_img_loading, 12);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PairingFragmentBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PairingFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the parent's parameter order, not slot order, so the first is slot 6
        // and the last is slot 4; each cast must match the layout's view class or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.evtavik.smartrc.pairing.STBListRecyclerView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root layout's tag is cleared, and setRootTag then tags the root with this binding so
        // a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer already ran when super returned, even though the field is
        // declared last, so every bit is set here; invalidateAll narrows it to 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

                mDirtyFlags = 0x1L;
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

        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
            // With nothing to bind, execution only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a video item with a thumbnail area (image, gradation, progress bar, caption flag, play
 * icon), a title block (title, detail title, price) and a PPM badge. mapBindings fills twelve
 * slots from the inflated tree, and the private constructor passes them to VodItemBaseBinding,
 * then clears the tag on clRoot and registers this binding on the root. No variable is read, and
 * executeBindings writes nothing and only resets pendingFlags.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;

public class VideoItemBinding3 extends VodItemBaseBinding {

    private static final @Nullable
    androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbers 1 to 11 are indexes in the twelve-slot bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.cl_thumbnail, 1);
        sViewsWithIds.put(R.id.iv_thumbnail, 2);
        sViewsWithIds.put(R.id.v_gradation, 3);
        sViewsWithIds.put(R.id.pb_bar, 4);
        sViewsWithIds.put(R.id.iv_caption_flag, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.rl_title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_detail_title, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.iv_ppm_badge, 11);
    }

    public VideoItemBinding3(@Nullable
                                     DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private VideoItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 0, 1, 5, 6, 11, 2, 4, 7, 9, 10, 8, 3 follows the superclass parameters; since
        // every cast is to View, moving an argument still compiles but assigns the view to the
        // wrong field.
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (View) bindings[1]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[11]
                , (View) bindings[2]
                , (View) bindings[4]
                , (View) bindings[7]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[8]
                , (View) bindings[3]
        );
        clRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The initial -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    private long pendingFlags = -1;

}

/*
 * Binds a rating dialog's layout, whose three clickable views (good, bad and a confirm button)
 * report to a RatingDialog. The constructor fills nine slots, taking 4–8 from the ID table and 0–3
 * from layout tags, and gives each clickable view a SourceClickAdapter carrying source id 1, 2 or
 * 3. The listeners are attached only on a full invalidation pass. On a click, onViewClicked uses
 * the id to choose onGoodClicked, onBadClicked or onCancelClicked on whichever dialog setSynopsis
 * last stored, so swapping the dialog needs no rebinding.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;

public class SynopsisFeedbackBinding2 extends SynopsisFeedbackBinding implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null, since this layout includes no other binding layouts.
        sIncludes = null;
        // Lists only the views reached by ID. The root and the three clickable views are found by
        // tag and kept in this class's own fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.buttons_container, 5);
        sViewsWithIds.put(R.id.icon_good, 6);
        sViewsWithIds.put(R.id.tv_good, 7);
        sViewsWithIds.put(R.id.icon_bad, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout layoutGood;
    @NonNull
    private final android.widget.LinearLayout layoutBad;
    @NonNull
    private final android.widget.Button buttonConfirm;
    /**
     * All three listeners are final and built once in the constructor; executeBindings only
     * attaches them.
     */
    @Nullable
    private final android.view.View.OnClickListener listenerButton;
    @Nullable
    private final android.view.View.OnClickListener listenerBad;
    @Nullable
    private final android.view.View.OnClickListener listenerGood;
    /**
     * Bit 0x1 marks a new dialog and bit 0x2 a full invalidation. The value -1L keeps everything
     * dirty until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public SynopsisFeedbackBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest slot index, 8 for icon_bad.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SynopsisFeedbackBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the ID-mapped slots to SynopsisFeedbackBinding in the order of its constructor
        // parameters.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        // Slots 0–3 come from layout tags. Each tag is cleared once its view is held in a field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutGood = (android.widget.LinearLayout) bindings[1];
        this.layoutGood.setTag(null);
        this.layoutBad = (android.widget.LinearLayout) bindings[2];
        this.layoutBad.setTag(null);
        this.buttonConfirm = (android.widget.Button) bindings[3];
        this.buttonConfirm.setTag(null);
        setRootTag(root);
        // listeners
        listenerBad = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
        // Source id 3 reaches case 3 of onViewClicked, so a tap on the confirm button calls
        // onCancelClicked.
        listenerButton = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
        listenerGood = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
        // Comes after the listeners exist, because the pass it requests attaches them to the
        // views.
        invalidateAll();
    }

    // Dispatches a click by the source id given to its callback adapter
    @Override
    public final void onViewClicked(int type,View v){
        // A type other than 1, 2 or 3 matches no case, and the click does nothing.
        switch (type){
            case 1:
            {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.media.synopsis.RatingDialog synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                // A null dialog makes the click a no-op, for example a tap before setSynopsis has
                // been called or after it was called with null.
                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onGoodClicked();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.media.synopsis.RatingDialog synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onBadClicked();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // synopsis
                com.evtavik.smartrc.media.synopsis.RatingDialog synopsis = mSynopsis;
                // synopsis != null
                boolean synopsisJavaLangObjectNull = false;



                synopsisJavaLangObjectNull = (synopsis) != (null);
                if (synopsisJavaLangObjectNull) {




                    synopsis.onCancelClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setSynopsis(@Nullable com.evtavik.smartrc.media.synopsis.RatingDialog Synopsis) {
        this.mSynopsis = Synopsis;
        synchronized(this) {
            // Bit 0x1 alone does not reattach the listeners, since executeBindings tests only 0x2.
            // The listeners read mSynopsis at click time anyway.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 18, the same id setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit attaches the listeners. After construction the flags are
        // 0x2, so all three are attached. A later setSynopsis leaves only 0x1, which skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutGood.setOnClickListener(listenerGood);
            this.layoutBad.setOnClickListener(listenerBad);
            this.buttonConfirm.setOnClickListener(listenerButton);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1, which loses nothing because bit 0x1 drives no view
            // update in this class.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is handled; any other id returns false.
        if (18 == variableId) {
            setSynopsis((com.evtavik.smartrc.media.synopsis.RatingDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}

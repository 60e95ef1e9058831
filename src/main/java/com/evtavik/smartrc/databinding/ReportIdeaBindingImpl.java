package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.smartrc.BR;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.my.ZemMyMainFragment;

/**
 * @Class Name: ReportIdeaBindingImpl
 * @Class Description: 내 창의성 레포트 유니버설 데이터 바인딩
 */
public class ReportIdeaBindingImpl extends IdeaReportBinding {

    // DataBinding Container View ID Field
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray idIndexMap;
    // End Region
    static {
        // Six slots in total. The two graph includes inside slot 0 fill slots 3 and 4, the
        // selector include inside slot 1 fills slot 2, and tv_report_date takes slot 5.
        includes = new IncludedLayouts(6);
        includes.setIncludes(
                0, new String[]{"view_zem_idea_graph", "view_zem_idea_graph"},
                new int[]{3, 4}, new int[]{R.layout.view_zem_idea_graph, R.layout.view_zem_idea_graph});
        includes.setIncludes(1, new String[]{"layout_zem_area_selector"}, new int[]{2},
                new int[]{R.layout.layout_zem_area_selector});
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tv_report_date, 5);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public ReportIdeaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must equal the IncludedLayouts size and the highest slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, idIndexMap));
    }

    // Region Binding Method
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is routed to setDiagHolder, which stores a ZemMyMainFragment as viewModel.
        if (2 == variableId) {
            setDiagHolder((ZemMyMainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    // End Region

    private ReportIdeaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the three included bindings, handled as local ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ProfileLevelBinding) (bindings[4])
                , (ProfileLevelBinding) (bindings[3])
                , (View) (bindings[0])
                , (ReportSelector) (bindings[2])
                , (View) (bindings[5]));
        // Each included binding is attached to this one as its container.
        setContainedBinding(this.view0);
        setContainedBinding(this.view1);
        this.view2.setTag(null);
        // The root LinearLayout is slot 1, the parent of the selector include, not slot 0.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.view3);
        setRootTag(root);
        invalidateAll();
    }

    public void setDiagHolder(@Nullable ZemMyMainFragment diagHolder) {
        this.viewModel = diagHolder;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
        // Flags are cleared first. Then each included binding is executed, selector before both
        // graphs.
        ViewDataBinding.executeBindingsOn(this.view3);
        ViewDataBinding.executeBindingsOn(this.view1);
        ViewDataBinding.executeBindingsOn(this.view0);
    }

    /**
     * Has pending bindings boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are set or any included binding still has pending work.
        return view3.hasPendingBindings()
                || view1.hasPendingBindings()
                || view0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies outside the 0x1, 0x2 and 0x4 bits set by the change handlers. Each child
            // is also invalidated so a full rebind reaches the included layouts.
            dirtyFlags = 0x10L;
        }
        view3.invalidateAll();
        view1.invalidateAll();
        view0.invalidateAll();
        requestRebind();
    }

    /**
     * On field change boolean.
     * @param localFieldId the local field id
     * @param binding the binding
     * @param fieldId the field id
     * @return the boolean
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object binding, int fieldId) {
        // Local id 0 maps to the selector (bit 0x1), 1 to the justic graph (0x2) and 2 to the
        // recog graph (0x4). Ids and bits must stay paired.
        switch (localFieldId) {
            case 0:
                return onReportSelectorChanged((ReportSelector) binding, fieldId);
            case 1:
                return onIdeaJusticGraphChanged((ProfileLevelBinding) binding, fieldId);
            case 2:
                return onIdeaRecogGraphChanged((ProfileLevelBinding) binding, fieldId);
            default:
                return false;
        }
    }

    /**
     * On report selector changed boolean.
     *
     * @param reportSelector the report selector
     * @param fieldId the field id
     * @return the boolean
     */
    private boolean onReportSelectorChanged(ReportSelector reportSelector, int fieldId) {
        // Only a whole-object change marks the flag. Any other field id returns false and leaves
        // the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    /**
     * On idea justic graph changed boolean.
     *
     * @param ideaJusticGraph the idea justic graph
     * @param fieldId the field id
     * @return the boolean
     */
    private boolean onIdeaJusticGraphChanged(ProfileLevelBinding ideaJusticGraph, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * On idea recog graph changed boolean.
     *
     * @param ideaRecogGraph the idea recog graph
     * @param fieldId the field id
     * @return the boolean
     */
    private boolean onIdeaRecogGraphChanged(ProfileLevelBinding ideaRecogGraph, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Set lifecycle owner.
     *
     * @param lifecycleOwner the lifecycle owner
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding, so all of them share one lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.view3.setLifecycleOwner(lifecycleOwner);
        this.view1.setLifecycleOwner(lifecycleOwner);
        this.view0.setLifecycleOwner(lifecycleOwner);
    }
}

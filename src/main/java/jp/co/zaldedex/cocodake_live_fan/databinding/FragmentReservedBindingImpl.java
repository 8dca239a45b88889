/*
 * Finds the five views of fragment_reserved in a single tree walk and passes them to the base
 * constructor. After that, the only state is a dirty mask whose single bit marks a pending pass.
 * invalidateAll sets that bit and requests a rebind, while hasPendingBindings and executeBindings
 * read it under the same lock, and no step writes to any view.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.jalvovo.jalvovo_ui.R;

/**
 * This binding has no variables, so binding passes only clear the dirty mask. Unqualified R refers
 * to jalvovo_ui here, while app ids are qualified.
 */
public class FragmentReservedBindingImpl extends FragmentReservedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 come from view ids; slot 0 is the root, found through its layout tag, whose
        // tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.refreshLayout, 2);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.recyclerView, 3);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.progressbar, 4);
    }

    public FragmentReservedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching indices 0 to 4 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReservedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no fields are observed; each view comes from its slot, e.g.
        // progressbar from slot 4 as mapped from R.id.progressbar.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.container.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this binding uses.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

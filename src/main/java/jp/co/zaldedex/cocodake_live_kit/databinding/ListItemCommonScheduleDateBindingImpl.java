/*
 * Concrete binding for the schedule date row. It finds the one view with an id under the root,
 * hands it to the parent and schedules a first rebind. Pending work is a long bit mask guarded by
 * the instance lock. invalidateAll sets it, hasPendingBindings tests it and executeBindings takes
 * it. setVariable accepts only the item id and forwards the value to setItem, which stores it.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class ListItemCommonScheduleDateBindingImpl extends ListItemCommonScheduleDateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The date view takes slot 1, because slot 0 holds the root.
        sViewsWithIds.put(R.id.liveDateTextView, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public ListItemCommonScheduleDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 holds the root in bindings[0] and liveDateTextView in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemCommonScheduleDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root must be a RelativeLayout, or this cast fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier mask instead of adding bits to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, until executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only id handled. Any other id returns false and leaves mItem unchanged.
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem Item) {
        // Only stores the value, which getItem then returns.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change here.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared under the lock, so hasPendingBindings reports false once this
            // pass has taken the flags.
            mDirtyFlags = 0;
        }
    }
}

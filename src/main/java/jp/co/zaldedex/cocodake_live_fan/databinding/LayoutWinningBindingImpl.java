/*
 * Maps layout_winning's views into the parent's fields and binds no data. The root RelativeLayout
 * is slot 0 and becomes winningLayout. The TextView and the RecyclerView are found by id at slots
 * 1 and 2. setVariable accepts any id, and executeBindings only clears the dirty bit set by
 * invalidateAll.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;

public class LayoutWinningBindingImpl extends LayoutWinningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root, is absent here and is located without an id.
        sViewsWithIds.put(R.id.winningTextView, 1);
        sViewsWithIds.put(R.id.winningRecyclerView, 2);
    }

    public LayoutWinningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWinningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow LayoutWinningBinding's constructor order: winningLayout is slot 0,
        // winningRecyclerView slot 2 and winningTextView slot 1.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // winningLayout is the root, so its tag is cleared before setRootTag runs on the same
        // view.
        this.winningLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full refresh. hasPendingBindings reports true until a
                // pass clears it.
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
            // Returns true for every id and ignores the value, since there is nowhere to store it.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state, and no view changes.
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

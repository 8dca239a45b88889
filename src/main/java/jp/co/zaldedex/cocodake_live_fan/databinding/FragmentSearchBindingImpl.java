/*
 * Concrete binding for fragment_search. mapBindings collects the root and the twelve views listed
 * by id into a 13-slot array, and every slot is cast and passed to the parent constructor, with
 * slot 0, the root, becoming container. No view is driven by a variable. So a rebind only takes
 * and clears the dirty flags, and the flags exist only to report pending work through
 * hasPendingBindings.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the array from mapBindings. Slot 0 is
        // missing because the root always occupies it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296920, 1);
        sViewsWithIds.put(2131296361, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(2131296392, 4);
        sViewsWithIds.put(2131296378, 5);
        sViewsWithIds.put(R.id.categoryLayout, 6);
        sViewsWithIds.put(R.id.categorySelectLayout, 7);
        sViewsWithIds.put(R.id.categoryTextView, 8);
        sViewsWithIds.put(R.id.arrowImageView, 9);
        sViewsWithIds.put(2131296880, 10);
        sViewsWithIds.put(2131296878, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
    }

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root in slot 0 plus the twelve ids mapped to slots 1 through
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given in sViewsWithIds. For example, searchView is put at
        // slot 3, so bindings[3] is cast to SearchView. A mismatch would throw ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (ProgressBar) bindings[12]
            , (RecyclerView) bindings[11]
            , (SwipeRefreshLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (SearchView) bindings[3]
            );
        // Clears the layout tag on the root, which is also container. setRootTag then marks the
        // root as belonging to this binding.
        this.container.setTag(null);
        setRootTag(root);
        // Raises the single flag and requests a rebind, so an initial pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so invalidating replaces any pending bits with bit
                // 0x1, the null bit in the flag mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flags, so a caller
            // never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means a flag raised after this point
        // triggers a later pass. No view depends on dirtyFlags, so it is not read afterwards.
        synchronized(this) {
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

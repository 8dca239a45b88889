/*
 * Maps the four views of layout_section into the parent's fields and binds no data of its own. The
 * root LinearLayout sits at slot 0 and becomes sectionLayout. The title, the content text and the
 * RecyclerView are found by id at slots 1 to 3. setVariable accepts every id, and executeBindings
 * only clears the dirty bit that invalidateAll sets.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;

public class LayoutSectionBindingImpl extends LayoutSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.contentText, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public LayoutSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3. Changing this without changing sViewsWithIds and the casts would
        // misplace or miss views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows LayoutSectionBinding's constructor, not slot order: contentText
        // is slot 2, recyclerView slot 3, sectionLayout slot 0 and titleTextView slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // sectionLayout is the root view here, so its tag is cleared before setRootTag runs on
        // that same view.
        this.sectionLayout.setTag(null);
        setRootTag(root);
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
            // Every id is accepted and the value is dropped, as there are no variable fields.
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
            // Taking and clearing the flags under the lock ends the pending state, and no view is
            // updated.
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

/*
 * Concrete binding for the feed list item. The constructor finds the layout's views by id, hands
 * them to the abstract parent, then marks the binding dirty and requests a rebind. A bit mask in
 * mDirtyFlags, guarded by the instance lock, records pending work. invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings copies and clears it. setVariable routes
 * generic variable ids to the two typed setters, which only store the new value.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class ListItemCommonFeedBindingImpl extends ListItemCommonFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids start at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.groupBadge, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.follow_button_layout, 5);
        sViewsWithIds.put(R.id.following, 6);
        sViewsWithIds.put(R.id.follow, 7);
        sViewsWithIds.put(R.id.add_progressbar, 8);
        sViewsWithIds.put(R.id.border, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public ListItemCommonFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root plus the nine ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemCommonFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match sViewsWithIds. For example, bindings[8] is add_progressbar,
        // which the parent takes as its first view argument.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a RelativeLayout, or this cast fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and requests the first rebind as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier mask instead of adding bits to it.
                mDirtyFlags = 0x4L;
        }
        // requestRebind runs after the lock has been released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet taken the pending state. That
            // method resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so callers can tell that
        // the value was not applied.
        boolean variableSet = true;
        if (BR.search == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under the
            // search id.
            setSearch((jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearch(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.search.SearchFeedItem Search) {
        // Only stores the value, which getSearch then returns.
        this.mSearch = Search;
    }
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask under the same lock that invalidateAll uses. A flag set at
        // the same time is either taken here or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for list_item_yell that copies the item's comment and its profile's name into
 * two text views. setItem stores the YellFeedItem, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock
 * and, when either bit is set, reads comment and profile name with null checks. A null item or
 * profile therefore leaves null text. The profile image view is only located and exposed, never
 * written here.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.zaldedex.cocodake_live_kit.domain.yell.YellFeedItem;

public class ListItemYellBindingImpl extends ListItemYellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is id-mapped, at slot 3. The constructor reads slots 0 to 2 as the
        // layout root, the name text and the comment text.
        sViewsWithIds.put(R.id.profileImage, 3);
    }

    public ListItemYellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the three views carrying expressions plus the one id-mapped image
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemYellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Tags are cleared on the three views written by expressions, including the root layout.
        this.profileCommentText.setTag(null);
        this.profileNameText.setTag(null);
        this.yellItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 mask in executeBindings, so both text views
                // are refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs, including right after construction, because the
            // field starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: item
        if (1 == variableId) {
            // A value of another type throws ClassCastException. null is accepted and blanks both
            // texts on the next pass.
            setItem((YellFeedItem) variable);
        }
        else {
            // Unknown ids are refused, and mItem and the flags are left unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable YellFeedItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing preserves a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the item property, matching the id setVariable handles.
        notifyPropertyChanged(1);
        // Only schedules executeBindings, so repeated setItem calls before it runs produce a
        // single pass with the last item.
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
            // Swapping the flags under the lock means a setItem during this pass re-dirties the
            // binding for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemProfileName = null;
        java.lang.String itemComment = null;
        Profile itemProfile = null;

        // mItem is read once so both texts come from the same item.
        YellFeedItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // The comment needs only a non-null item. For example, an item with a comment but
                // no profile shows the comment and a null name.
                if (item != null) {
                    // read item.profile
                    itemProfile = item.getProfile();
                    // read item.comment
                    itemComment = item.getComment();
                }

                // The name is read only through a non-null profile. Otherwise itemProfileName
                // stays null.
                if (itemProfile != null) {
                    // read item.profile.name
                    itemProfileName = itemProfile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both setText calls run whenever bit 0x1 or 0x2 was set, so null values overwrite any
            // earlier text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileCommentText, itemComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileNameText, itemProfileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

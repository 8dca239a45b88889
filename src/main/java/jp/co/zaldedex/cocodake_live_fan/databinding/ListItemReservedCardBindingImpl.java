/*
 * Binds one ScheduleItem to a reserved-card row. setItem stores the item and marks it dirty, and
 * executeBindings runs later through requestRebind. That pass copies the item's title and its
 * profile's name, group name and image URL into four views. The shared state is mDirtyFlags: bit
 * 0x1 means the item changed and bit 0x2 means everything must be rebound, and both bits lead to
 * the same full rebind. Every read and write of the flags synchronizes on the binding.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public class ListItemReservedCardBindingImpl extends ListItemReservedCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with no binding expression are listed here, each id mapped to its slot (5 to
        // 15) in the array mapBindings fills; slots 0 to 4 hold the bound views, which are found
        // by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backImageView, 5);
        sViewsWithIds.put(R.id.statusTextView, 6);
        sViewsWithIds.put(R.id.startLayout, 7);
        sViewsWithIds.put(R.id.startDateTextView, 8);
        sViewsWithIds.put(R.id.startTimeTextView, 9);
        sViewsWithIds.put(R.id.endTimeTextView, 10);
        sViewsWithIds.put(R.id.basisTimeTextView, 11);
        sViewsWithIds.put(R.id.reservedCountTextView, 12);
        sViewsWithIds.put(R.id.waitNumberTextView, 13);
        sViewsWithIds.put(R.id.waitTextView, 14);
        sViewsWithIds.put(R.id.arrowImageView, 15);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    public ListItemReservedCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // 16 is the size of the view array, one slot per view, indices 0 to 15 as cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemReservedCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
        );
        // Clears the layout tags that were used to locate the five bound views; the root instead
        // gets a tag pointing back to this binding through setRootTag.
        this.cardView.setTag(null);
        this.groupNameTextView.setTag(null);
        this.liveTitleTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.profileImageView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so until an item is set the bound views receive null text and
        // a null image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; that loses nothing
                // because executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 (the item) is recognised; any other id returns false so the caller
        // knows nothing was applied, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setItem((ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        // There is no equality check, so setting the same object again still marks it dirty and
        // schedules a full rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags inside the lock, so a setItem that races with this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        java.lang.String ItemProfileImageUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem Item = mItem;
        java.lang.String ItemProfileGroupName = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media ItemMedia = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media ItemProfileMedia = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile ItemProfile = null;
        java.lang.String ItemProfileName = null;

        // 0x3 covers both bits, so an item change and a full invalidate rebuild every value the
        // same way.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.title
                    ItemTitle = Item.getTitle();
                    // read Item.media
                    ItemMedia = Item.getMedia();
                    // read Item.profile
                    ItemProfile = Item.getProfile();
                }


                // Each nested read stops at the first null: a null item, profile or profile media
                // leaves the values that depend on it null, and they reach the views as null; an
                // item whose profile has no media still shows name and group name but passes a
                // null URL.
                if (ItemProfile != null) {
                    // read Item.profile.media
                    ItemProfileMedia = ItemProfile.getMedia();
                }
                if (ItemProfileMedia != null) {
                    // read Item.profile.media.url
                    ItemProfileImageUrl = ItemProfileMedia.getUrl();
                }
                if (ItemProfile != null) {
                    // read Item.profile.groupName
                    ItemProfileGroupName = ItemProfile.getGroupName();
                    // read Item.profile.name
                    ItemProfileName = ItemProfile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameTextView, ItemProfileGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitleTextView, ItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, ItemProfileName);
            // The URL comes from Item.profile.media, not from Item.media. The boolean is passed through
            // to imageUrl unchanged.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.profileImageView, ItemProfileImageUrl, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the local field count passed to
        // super is 0), so no field change ever triggers a rebind.
        return false;
    }
}

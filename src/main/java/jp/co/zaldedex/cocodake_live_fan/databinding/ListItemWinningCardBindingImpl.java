/*
 * Concrete binding for list_item_winning_card that copies the item's profile group name, profile
 * name and profile image URL into three views. setItem stores the ScheduleItem, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later swaps the flags
 * out under the object lock. If either bit was set, it walks item, then profile, then media with
 * null checks, so a missing link leaves null text or a null URL in the views. The other nine views
 * are located in the constructor, but executeBindings never writes them.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

public class ListItemWinningCardBindingImpl extends ListItemWinningCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are bindings-array slots for views that no expression uses. Slots 0 to 3,
        // read by the constructor as card, profile image, idol name and group name, are not listed
        // here.
        sViewsWithIds.put(R.id.winningLayout, 4);
        sViewsWithIds.put(R.id.campaignImageView, 5);
        sViewsWithIds.put(R.id.trialImageView, 6);
        sViewsWithIds.put(R.id.profileLayout, 7);
        sViewsWithIds.put(R.id.basisTimeTextView, 8);
        sViewsWithIds.put(R.id.statusTextView, 9);
        sViewsWithIds.put(R.id.liveDateTextView, 10);
        sViewsWithIds.put(R.id.liveTimeTextView, 11);
    }

    public ListItemWinningCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the four expression-bound views at slots 0 to 3 plus the eight
        // id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemWinningCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Only the four views written by expressions, including the card root, have their tags
        // cleared once mapped.
        this.cardView.setTag(null);
        this.groupNameTextView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.profileImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone. executeBindings tests the mask 0x3, so this still refreshes
                // all three bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags. A new instance reports true
            // because the field starts as all ones.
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
            // A non-ScheduleItem value throws ClassCastException at this cast. null is accepted
            // and clears the three views on the next pass.
            setItem((ScheduleItem) variable);
        }
        else {
            // Any other id is rejected without touching mItem or the flags.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending invalidateAll bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the item property, the same id setVariable maps, so property-change listeners on
        // this binding are told of the new item.
        notifyPropertyChanged(1);
        // The rebind is only requested here. Several setItem calls before it runs collapse into
        // one executeBindings that reads the latest mItem.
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
            // The flags are copied and zeroed under the lock. A setItem that arrives during this
            // pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Profile itemProfile = null;
        Media itemProfileMedia = null;
        java.lang.String itemGroupName = null;
        java.lang.String itemName = null;
        java.lang.String itemProfileMediaUrl = null;

        // mItem is read once, so the whole pass works from one item even if setItem runs
        // meanwhile.
        ScheduleItem item = mItem;

        // For example, after setItem alone the flags are 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so
        // the profile chain is read. After both setItem and invalidateAll the flags are 0x3, which
        // also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.profile
                    itemProfile = item.getProfile();
                }

                if (itemProfile != null) {
                    // read item.profile.groupName
                    itemGroupName = itemProfile.getGroupName();
                    // read item.profile.name
                    itemName = itemProfile.getName();
                    // read item.profile.media
                    itemProfileMedia = itemProfile.getMedia();
                }

                // Media is only reached through a non-null profile. An item without a profile
                // therefore also yields a null URL.
                if (itemProfileMedia != null) {
                    // read item.profile.media.url
                    itemProfileMediaUrl = itemProfileMedia.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings are passed through unchanged. For example, an item whose profile is
            // null sets both name views from null.
            TextViewBindingAdapter.setText(this.groupNameTextView, itemGroupName);
            TextViewBindingAdapter.setText(this.idolNameTextView, itemName);
            // The URL may be null when the profile or media is missing. What that means for the
            // image is decided inside imageUrl.
            ImageView_ExtensionsKt.imageUrl(this.profileImageView, itemProfileMediaUrl, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects one ScheduleItem to the card: setItem stores it in mItem, sets dirty bit 0x1 and asks
 * for a rebind, and executeBindings later copies the media url and the profile's group name and
 * name into three views. mDirtyFlags is the state these steps share; every write to it, and the
 * read-and-clear in executeBindings, holds the object's lock. The constructor maps the views
 * before it calls invalidateAll, which forces the first pass.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_fan.BR;
import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

/**
 * Binds the live image and the idol and group names from the item. HomeScheduleAdapter sets the
 * status, sold, start time and tag views itself. Dirty bits: 0x1 item, 0x2 rebind everything.
 */
public class ListItemScheduleCardBindingImpl extends ListItemScheduleCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root cardView and slots 1 to 3 the bound views (live image, group name,
        // idol name). The views below have no expression and are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot mapBindings fills for that id and must equal the index the
        // private constructor casts; campaignImageView at 5 reaches the base class as the first
        // view argument through bindings[5].
        sViewsWithIds.put(R.id.gradeImageView, 4);
        sViewsWithIds.put(R.id.campaignImageView, 5);
        sViewsWithIds.put(R.id.trialImageView, 6);
        sViewsWithIds.put(R.id.tagImageView, 7);
        sViewsWithIds.put(R.id.statusTextView, 8);
        sViewsWithIds.put(R.id.soldTextView, 9);
        sViewsWithIds.put(R.id.startTimeLayout, 10);
        sViewsWithIds.put(R.id.timeImageView, 11);
        sViewsWithIds.put(R.id.startTimeTextView, 12);
        sViewsWithIds.put(R.id.nameLayout, 13);
    }

    public ListItemScheduleCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, for slots 0 to 13, the highest being nameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is bound, so onFieldChange returns
        // false. Views go in the base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to place the root and the three bound
        // views; setRootTag then tags the root with this binding.
        this.cardView.setTag(null);
        this.groupNameTextView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.liveImageView.setTag(null);
        setRootTag(root);
        // Runs even with no item yet, so the first pass reads a null item and writes null to all
        // three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x2 alone passes the 0x3 test in executeBindings, so
                // a pending item bit does not need keeping.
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
        // Only BR.item is taken, and any other id returns false; a value that is not a
        // ScheduleItem fails at the cast.
        if (BR.item == variableId) {
            setItem((ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        // Set outside the lock; a pass reads mItem when it runs, so two setItem calls before one
        // pass bind only the later item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Reading and clearing in one locked step means a setItem that arrives during the pass
            // sets a fresh bit and asks for another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem item = mItem;
        Media itemMedia = null;
        Profile itemProfile = null;
        java.lang.String itemMediaUrl = null;
        java.lang.String itemProfileGroupName = null;
        java.lang.String itemProfileName = null;

        // Either bit passes: 0x2 after invalidateAll, 0x1 after setItem, 0x3 after both.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves media, profile and all three values null.
                if (item != null) {
                    // read item.media
                    itemMedia = item.getMedia();
                    // read item.profile
                    itemProfile = item.getProfile();
                }


                // Each level is checked on its own: a null media gives a null url while the names
                // can still be read from the profile.
                if (itemMedia != null) {
                    // read item.media.url
                    itemMediaUrl = itemMedia.getUrl();
                }
                if (itemProfile != null) {
                    // read item.profile.groupName
                    itemProfileGroupName = itemProfile.getGroupName();
                    // read item.profile.name
                    itemProfileName = itemProfile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.groupNameTextView, itemProfileGroupName);
            TextViewBindingAdapter.setText(this.idolNameTextView, itemProfileName);
            ImageView_ExtensionsKt.imageUrl(this.liveImageView, itemMediaUrl, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

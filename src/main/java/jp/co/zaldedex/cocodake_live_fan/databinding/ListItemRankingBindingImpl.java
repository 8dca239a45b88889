/*
 * Fills a ranking row from a LiveRankingItem. The rank and total time are each turned into text by
 * formattedJPString. The profile's group name and name go into two text views, and the profile
 * media URL is passed to the profile image. setItem raises bit 0x1 and invalidateAll sets bit 0x2,
 * each requesting a rebind. executeBindings copies and clears the flags under the lock, reads the
 * values through the item, its profile and its media, and then writes all five views together.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public class ListItemRankingBindingImpl extends ListItemRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These six views have no binding expression, so they are found by id into slots 6 through
        // 11. Slots 0 through 5 come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rankingItemLayout, 6);
        sViewsWithIds.put(R.id.rankingImageView, 7);
        sViewsWithIds.put(R.id.timeLayout, 8);
        sViewsWithIds.put(R.id.timeLogo, 9);
        sViewsWithIds.put(R.id.minTextView, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }

    /**
     * The root RelativeLayout has no field in the base class, so it is kept here only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: six tagged views plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views, the root and the five views written in executeBindings, have
        // their tags cleared.
        this.groupNameTextView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImageView.setTag(null);
        this.rankingTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the rank and time text are set even before any item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own meets the 0x3 mask, so all five views are rewritten on the
                // next pass.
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
        // Only variable id 1 is accepted, and any other id returns false.
        if (1 == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Raising the bit under the lock keeps it from being lost if executeBindings is
            // clearing the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Flags raised after this copy stay set and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProfileGroupName = null;
        java.lang.String itemRankFormattedJPString = null;
        int itemRank = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile itemProfile = null;
        java.lang.String itemTotalTimeFormattedJPString = null;
        int itemTotalTime = 0;
        java.lang.String itemProfileName = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media itemProfileMedia = null;
        jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem item = mItem;
        java.lang.String itemProfileMediaUrlProfileImageViewImageUrlPlaceholderR2Default = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, rank and totalTime stay 0 and profile stays null. Formatting
                // still runs on those zeros below, while the names and URL stay null.
                if (item != null) {
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.totalTime
                    itemTotalTime = item.getTotalTime();
                    // read item.profile
                    itemProfile = item.getProfile();
                }


                // read formattedJPString(item.rank)
                itemRankFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemRank);


                // read formattedJPString(item.totalTime)
                itemTotalTimeFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemTotalTime);


                // Each step reads only past a non-null parent, so a missing profile or media
                // leaves the values that depend on it null rather than failing.
                if (itemProfile != null) {
                    // read item.profile.groupName
                    itemProfileGroupName = itemProfile.getGroupName();
                    // read item.profile.name
                    itemProfileName = itemProfile.getName();
                    // read item.profile.media
                    itemProfileMedia = itemProfile.getMedia();
                }


                if (itemProfileMedia != null) {
                    // read item.profile.media.url
                    itemProfileMediaUrlProfileImageViewImageUrlPlaceholderR2Default = itemProfileMedia.getUrl();
                }
        }
        // Example: for a null item, rankingTextView and timeTextView both get
        // formattedJPString(0), while both name views and the image get null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameTextView, itemProfileGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameTextView, itemProfileName);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.profileImageView, itemProfileMediaUrlProfileImageViewImageUrlPlaceholderR2Default, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingTextView, itemRankFormattedJPString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, itemTotalTimeFormattedJPString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

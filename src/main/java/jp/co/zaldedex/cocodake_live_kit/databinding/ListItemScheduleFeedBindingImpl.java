/*
 * Fills the base class fields from the inflated view tree, then copies values from the current
 * ScheduleItem into text, visibility and image adapters on each rebind. A bit mask tracks what
 * changed: 0x1 means the item changed and 0x2 means everything is stale. setItem and invalidateAll
 * set these bits and request a rebind, and executeBindings later reads and clears them under the
 * object lock. Item-derived views refresh when either bit is set. The three frame styles refresh
 * only on a full invalidation, because they depend on enum constants rather than on the item.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus;
import jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel;
import jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt;

public class ListItemScheduleFeedBindingImpl extends ListItemScheduleFeedBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The border view is found by its id rather than a binding tag and lands in slot 16, the
        // last of the 17 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.border, 16);
    }

    public ListItemScheduleFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must match the order in which mapBindings fills them: slot 0 is the row root
     * given to scheduleLayout, slots 1 to 15 are the bound views, and slot 16 is the border.
     * Clearing each view's tag afterwards removes the marker mapBindings used to find it.
     * setRootTag then stores this binding on the root view so it can be retrieved from that view,
     * and invalidateAll schedules the first full bind.
     */
    private ListItemScheduleFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.basisTime.setTag(null);
        this.campaign.setTag(null);
        this.followLayout.setTag(null);
        this.image.setTag(null);
        this.interest.setTag(null);
        this.interestLayout.setTag(null);
        this.liveDate.setTag(null);
        this.liveTime.setTag(null);
        this.liveTitle.setTag(null);
        this.name.setTag(null);
        this.point.setTag(null);
        this.pointLayout.setTag(null);
        this.scheduleLayout.setTag(null);
        this.status.setTag(null);
        this.waiting.setTag(null);
        this.waitingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask rather than ORing into it, because 0x2 alone already causes every
        // item-derived view to be rebound (executeBindings tests 0x3 for those).
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set concurrently by setItem is not
        // missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false and leaves the binding untouched. A
        // value of another type under BR.item fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem Item) {
        // The field is assigned before the lock is taken, so getItem sees the new value at once;
        // only the dirty bit needs the lock.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the item property, then schedules executeBindings instead of
        // running it. Repeated calls before the pending bind runs therefore lead to a single bind
        // of the last item.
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
        // Takes and clears the mask in one locked step. A setItem that arrives while the views are
        // being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the item once, so the whole pass uses a single item even if setItem runs
        // meanwhile.
        ScheduleItem item = mItem;
        java.lang.String basisTimeText = null;
        java.lang.String campaignText = null;
        int campaignVisibility = 0;
        int followLayoutVisibility = 0;
        java.lang.String mediaUrl = null;
        java.lang.String interestText = null;
        int interestLayoutVisibility = 0;
        java.lang.String itemTitle = null;
        java.lang.String profileName = null;
        java.lang.String pointText = null;
        java.lang.String waitingText = null;
        int waitingLayoutVisibility = 0;
        int interestFrame = 0;
        int pointFrame = 0;
        int waitingFrame = 0;

        // When item is null, every count stays 0 and the campaign point and profile stay null. The
        // texts then show formatted zeros, the campaign line is hidden and the follow marker is
        // invisible.
        if ((dirtyFlags & 0x3L) != 0) {
            int planRawValue = LiveStatus.PLAN.getRawValue();
            int itemPoint = 0;
            int itemBasisTime = 0;
            int itemInterestCount = 0;
            int itemReserveCount = 0;
            java.lang.Integer itemCampaignPoint = null;
            Media itemMedia = null;
            int itemLiveStatus = 0;
            Profile itemProfile = null;
            java.lang.Boolean profileFollowFlag = null;

                if (item != null) {
                    itemPoint = item.getPoint();
                    itemBasisTime = item.getBasisTime();
                    itemMedia = item.getMedia();
                    itemInterestCount = item.getInterestCount();
                    itemProfile = item.getProfile();
                    itemTitle = item.getTitle();
                    itemLiveStatus = item.getLiveStatus();
                    itemReserveCount = item.getReserveCount();
                    itemCampaignPoint = item.getCampaignPoint();
                }
            java.lang.String pointValue = Int_ExtensionsKt.formattedJPString(itemPoint);
            java.lang.String basisTimeValue = Int_ExtensionsKt.formattedJPString(itemBasisTime);
            interestText = Int_ExtensionsKt.formattedJPString(itemInterestCount);
            // a planned live shows the interest count, otherwise the reserve count
            boolean isPlan = itemLiveStatus == planRawValue;
            java.lang.String reserveCountValue = Int_ExtensionsKt.formattedJPString(itemReserveCount);
            // A null campaign point hides the campaign line. safeUnbox turns that null into 0, so
            // the campaign text can still be formatted without a NullPointerException.
            boolean hasCampaignPoint = itemCampaignPoint != null;
            int campaignPointValue = ViewDataBinding.safeUnbox(itemCampaignPoint);
            if((dirtyFlags & 0x3L) != 0) {
                if(isPlan) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasCampaignPoint) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Missing media yields a null URL for imageUrl, and a missing profile leaves the name
            // and follow flag null.
            mediaUrl = (itemMedia != null) ? itemMedia.getUrl() : null;
            if (itemProfile != null) {
                profileName = itemProfile.getName();
                profileFollowFlag = itemProfile.getFollowFlag();
            }
            // Each count goes through formattedJPString first and is then substituted into its
            // string resource with String.format, which uses the default locale.
            pointText = java.lang.String.format(this.point.getResources().getString(R.string.schedule_feed_point_text), pointValue);
            basisTimeText = java.lang.String.format(this.basisTime.getResources().getString(R.string.schedule_feed_basis_time_text), basisTimeValue);
            // Exactly one of the interest and waiting blocks is shown. For a planned live
            // (liveStatus equal to PLAN's raw value), interestLayout is VISIBLE and waitingLayout
            // is GONE; for any other status it is the reverse.
            interestLayoutVisibility = isPlan ? View.VISIBLE : View.GONE;
            waitingLayoutVisibility = isPlan ? View.GONE : View.VISIBLE;
            waitingText = java.lang.String.format(this.waiting.getResources().getString(R.string.schedule_feed_reserve_count_text), reserveCountValue);
            campaignVisibility = hasCampaignPoint ? View.VISIBLE : View.GONE;
            java.lang.String campaignPointText = Int_ExtensionsKt.formattedJPString(campaignPointValue);
            // A null follow flag unboxes to false.
            boolean isFollowed = ViewDataBinding.safeUnbox(profileFollowFlag);
            campaignText = java.lang.String.format(this.campaign.getResources().getString(R.string.idol_feed_campaign_text), campaignPointText);
            if((dirtyFlags & 0x3L) != 0) {
                if(isFollowed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // INVISIBLE rather than GONE keeps the follow marker's space in the row when the
            // profile is not followed, so the layout does not reflow.
            followLayoutVisibility = isFollowed ? View.VISIBLE : View.INVISIBLE;
        }
        // Frame styles are enum ordinals that do not depend on the item, so they are computed and
        // applied only on a full invalidation and not on a plain setItem.
        if ((dirtyFlags & 0x2L) != 0) {
            interestFrame = ScheduleFrameType.INTEREST.ordinal();
            pointFrame = ScheduleFrameType.POINT.ordinal();
            waitingFrame = ScheduleFrameType.WAIT.ordinal();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.basisTime, basisTimeText);
            TextViewBindingAdapter.setText(this.campaign, campaignText);
            this.campaign.setVisibility(campaignVisibility);
            this.followLayout.setVisibility(followLayoutVisibility);
            // imageUrl receives null when the item or its media is absent.
            ImageView_ExtensionsKt.imageUrl(this.image, mediaUrl, false);
            TextViewBindingAdapter.setText(this.interest, interestText);
            this.interestLayout.setVisibility(interestLayoutVisibility);
            // These adapters receive the whole item, which can be null here, and derive the date,
            // time, strike-through and status display from it themselves.
            ScheduleFeedViewModel.bindingScheduleLiveDate(this.liveDate, item);
            ScheduleFeedViewModel.bindingScheduleLiveTime(this.liveTime, item);
            TextViewBindingAdapter.setText(this.liveTitle, itemTitle);
            TextViewBindingAdapter.setText(this.name, profileName);
            TextViewBindingAdapter.setText(this.point, pointText);
            ScheduleFeedViewModel.bindingStrikeThrough(this.point, item);
            ScheduleFeedViewModel.bindingScheduleLiveStatus(this.status, item, true);
            TextViewBindingAdapter.setText(this.waiting, waitingText);
            this.waitingLayout.setVisibility(waitingLayoutVisibility);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Each block gets its own frame ordinal: INTEREST for interestLayout, POINT for
            // pointLayout and WAIT for waitingLayout.
            ScheduleFeedViewModel.bindingFrame(this.interestLayout, interestFrame);
            ScheduleFeedViewModel.bindingFrame(this.pointLayout, pointFrame);
            ScheduleFeedViewModel.bindingFrame(this.waitingLayout, waitingFrame);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

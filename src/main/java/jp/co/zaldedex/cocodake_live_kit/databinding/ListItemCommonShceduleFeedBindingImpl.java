/*
 * Binds one ScheduleItem to a schedule-feed list row. setItem stores the item and marks it dirty,
 * requestRebind schedules executeBindings, and executeBindings reads the item's fields, derives
 * texts and visibilities and pushes them to the views. mDirtyFlags is shared between the setters
 * and executeBindings under the object's lock: bit 0x1 means the item changed and 0x2 means a full
 * rebind, and either one makes executeBindings write every bound view. The constructor maps the
 * inflated layout into a 23-slot array, hands the views to the superclass, then calls
 * invalidateAll so the first pass runs even before any item is set.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory;

public class ListItemCommonShceduleFeedBindingImpl extends ListItemCommonShceduleFeedBinding {

    /**
     * No included layouts, so only the id map below feeds mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the 23-entry bindings array, slots 12 to 22; the
        // lower slots 0 to 11 hold the twelve views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateLayout, 12);
        sViewsWithIds.put(R.id.mediaImageView, 13);
        sViewsWithIds.put(R.id.liveDetailLayout, 14);
        sViewsWithIds.put(R.id.topLayout, 15);
        sViewsWithIds.put(R.id.basisTimeTextView, 16);
        sViewsWithIds.put(R.id.pointLayout, 17);
        sViewsWithIds.put(R.id.strikeThrough, 18);
        sViewsWithIds.put(R.id.statusTextView, 19);
        sViewsWithIds.put(R.id.soldTextView, 20);
        sViewsWithIds.put(R.id.lotteryImageView, 21);
        sViewsWithIds.put(R.id.border, 22);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any read.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ListItemCommonShceduleFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 23 views, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ListItemCommonShceduleFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the tags mapBindings used to find the bound views, now that each view has been
        // captured in a field.
        this.campaignImageView.setTag(null);
        this.campaignPointTextView.setTag(null);
        this.endTimeTextView.setTag(null);
        this.groupNameTextView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.limitedImageView.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.pointTextView.setTag(null);
        this.scheduleFeedLayout.setTag(null);
        this.startTimeTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.trialImageView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first full bind; with no item set yet, every view gets the null-item defaults
        // described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags: 0x2 alone already triggers a full rewrite, so any
        // pending 0x1 bit adds nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new item or a full invalidation, means executeBindings has not
            // yet caught up.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable exists in this layout; any other id returns false so the caller
        // knows it was not applied.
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
        // The field is written outside the lock and only the dirty bit is guarded; executeBindings
        // reads mItem after taking its snapshot of the flags.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the item change before the rebind is scheduled.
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
        // Takes and clears the pending bits under the lock, so a setItem arriving during the pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int itemPoint = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media itemMedia = null;
        java.lang.Boolean itemTrialFlag = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile itemProfile = null;
        java.lang.Integer itemCampaignPoint = null;
        java.lang.String itemStartTime = null;
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem item = mItem;
        java.lang.String pointTextViewAndroidStringScheduleFeedPointText = null;
        int itemLiveCategory = 0;
        int itemTrialFlagViewVISIBLEViewINVISIBLE = 0;
        int itemCampaignPointViewVISIBLEViewINVISIBLE = 0;
        int itemLiveCategoryLIMITRawValueViewVISIBLEViewGONE = 0;
        java.lang.String itemProfileGroupName = null;
        java.lang.String itemEndTime = null;
        java.lang.String intFormattedJPStringItemPoint = null;
        java.lang.String itemProfileName = null;
        boolean itemCampaignPointNotNull = false;
        java.lang.String intFormattedJPStringCampaignPointNullable = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        boolean booleanItemTrialFlag = false;
        java.lang.String campaignPointTextViewAndroidStringScheduleFeedPointText = null;
        boolean itemLiveCategoryLIMIT = false;

        // Mask 0x3 covers both the item bit and the full-rebind bit, so either one recomputes
        // every value below.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every local keeps its default: point 0, live category 0 and
                // null for each object field. Text views then get null or a formatted zero, and
                // the image gets no URL.
                if (item != null) {
                    // read item.point
                    itemPoint = item.getPoint();
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.liveCategory
                    itemLiveCategory = item.getLiveCategory();
                    // read item.media
                    itemMedia = item.getMedia();
                    // read item.profile
                    itemProfile = item.getProfile();
                    // read item.endTime
                    itemEndTime = item.getEndTime();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.campaignPoint
                    itemCampaignPoint = item.getCampaignPoint();
                    // read item.trialFlag
                    itemTrialFlag = item.getTrialFlag();
                }


                // read Int.formattedJPString(item.point)
                intFormattedJPStringItemPoint = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemPoint);
                // read item.liveCategory == LiveCategory.LIMIT.getRawValue()
                itemLiveCategoryLIMIT = (itemLiveCategory) == (LiveCategory.LIMIT.getRawValue());
                // read item.campaignPoint != null
                itemCampaignPointNotNull = (itemCampaignPoint) != (null);
                // read Int.formattedJPString(item.campaignPoint.value)
                intFormattedJPStringCampaignPointNullable = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(androidx.databinding.ViewDataBinding.safeUnbox(itemCampaignPoint));
                // read item.trialFlag.value
                booleanItemTrialFlag = androidx.databinding.ViewDataBinding.safeUnbox(itemTrialFlag);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLiveCategoryLIMIT) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCampaignPointNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanItemTrialFlag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (item.media != null) ? item.media.url
                itemImageUrl = (itemMedia != null) ? itemMedia.getUrl() : null;


                // A null profile leaves both name and group name null, which clears those two text
                // views.
                if (itemProfile != null) {
                    // read item.profile.name
                    itemProfileName = itemProfile.getName();
                    // read item.profile.groupName
                    itemProfileGroupName = itemProfile.getGroupName();
                }


                // read String.format(pointTextView.getResources().getString(R.string.schedule_feed_point_text), Int.formattedJPString(item.point))
                pointTextViewAndroidStringScheduleFeedPointText = java.lang.String.format(pointTextView.getResources().getString(R.string.schedule_feed_point_text), intFormattedJPStringItemPoint);
                // read item.liveCategory == LiveCategory.LIMIT.getRawValue() ? View.VISIBLE : View.GONE
                itemLiveCategoryLIMITRawValueViewVISIBLEViewGONE = ((itemLiveCategoryLIMIT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.campaignPoint != null ? View.VISIBLE : View.INVISIBLE
                itemCampaignPointViewVISIBLEViewINVISIBLE = ((itemCampaignPointNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read String.format(campaignPointTextView.getResources().getString(R.string.schedule_feed_point_text), Int.formattedJPString(item.campaignPoint.value))
                campaignPointTextViewAndroidStringScheduleFeedPointText = java.lang.String.format(campaignPointTextView.getResources().getString(R.string.schedule_feed_point_text), intFormattedJPStringCampaignPointNullable);
                // read item.trialFlag.value ? View.VISIBLE : View.INVISIBLE
                itemTrialFlagViewVISIBLEViewINVISIBLE = ((booleanItemTrialFlag) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The campaign badge and its text share one visibility. A null campaignPoint gives
            // INVISIBLE, so both views keep their space in the row. The text is still set:
            // safeUnbox turns null into 0, so the hidden view holds the pattern filled with a
            // formatted 0.
            this.campaignImageView.setVisibility(itemCampaignPointViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignPointTextView, campaignPointTextViewAndroidStringScheduleFeedPointText);
            this.campaignPointTextView.setVisibility(itemCampaignPointViewVISIBLEViewINVISIBLE);
            // Start and end times are passed as raw strings to bindingTimeHMM, which sets the text
            // views; a null item passes null for both.
            jp.co.zaldedex.cocodake_live_kit.view_model.BindingUtilityViewModel.bindingTimeHMM(this.endTimeTextView, itemEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameTextView, itemProfileGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameTextView, itemProfileName);
            // The limited badge uses GONE rather than INVISIBLE, so it collapses when hidden. It
            // shows only when the item's liveCategory equals LiveCategory.LIMIT's raw value. With
            // a null item, the default 0 is compared against that raw value.
            this.limitedImageView.setVisibility(itemLiveCategoryLIMITRawValueViewVISIBLEViewGONE);
            // Loads item.media.url into the private image view; a null media or a null item passes
            // a null URL.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.mboundView3, itemImageUrl, false);
            // The point text uses the schedule_feed_point_text resource as a String.format pattern
            // filled with the formatted point. For example, a null item gives point 0, and the
            // view still shows the pattern filled with the formatting of 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointTextView, pointTextViewAndroidStringScheduleFeedPointText);
            jp.co.zaldedex.cocodake_live_kit.view_model.BindingUtilityViewModel.bindingTimeHMM(this.startTimeTextView, itemStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, itemTitle);
            // A null trialFlag unboxes to false, so the trial badge becomes INVISIBLE and keeps
            // its space.
            this.trialImageView.setVisibility(itemTrialFlagViewVISIBLEViewINVISIBLE);
        }
    }
}

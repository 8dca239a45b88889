/*
 * Binds a ScheduleItem to a schedule list row. setItem sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings, run later, turns the item's numbers into formatted strings and visibilities
 * for sixteen views. Counts go through formattedJPString and then into string-resource templates.
 * Live status picks which of the interest and waiting sections shows, and a null campaign point
 * hides the campaign text. The action button, date, time, status and point strike-through are set
 * by static ScheduleFeedViewModel helpers that receive the whole item, and frame styling of three
 * layouts happens only on a full invalidate.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public class ListItemScheduleBindingImpl extends ListItemScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, every one of the 16 views is found through its layout tag, which is
        // why the constructor clears all sixteen tags.
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ListItemScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Arguments follow the parameter order of ListItemScheduleBinding, not slot order: slot 0
        // is the root RelativeLayout, actionButton is slot 13 and liveDate is slot 1.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[13], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[11],
                (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[7],
                (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[9]);
        this.actionButton.setTag(null);
        this.basisTime.setTag(null);
        this.campaign.setTag(null);
        this.image.setTag(null);
        this.interest.setTag(null);
        this.interestLayout.setTag(null);
        this.interestMessage.setTag(null);
        this.liveDate.setTag(null);
        this.liveTime.setTag(null);
        this.liveTitle.setTag(null);
        this.point.setTag(null);
        this.pointLayout.setTag(null);
        this.scheduleLayout.setTag(null);
        this.status.setTag(null);
        this.waiting.setTag(null);
        this.waitingLayout.setTag(null);
        setRootTag(root);
        // The first pass binds whatever mItem is when it runs, null if setItem has not been
        // called, and it sets 0x2, so the frame styling block runs on it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1; every block in executeBindings also accepts 0x2, and the
            // frame block needs 0x2, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 (the item) is accepted; any other id returns false and leaves the binding
        // untouched.
        if (1 == variableId) {
            setItem((ScheduleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // No equality check is made, so re-setting the same item still recomputes and rewrites
        // every item-driven view.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so a setItem during this pass leaves a new
            // bit set and triggers another pass.
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem Item = mItem;
        java.lang.String ItemInterestCountFormattedJPString = null;
        java.lang.String StringFormatBasisTime = null;
        int ItemLiveStatusEqualsPLANVisible = 0;
        java.lang.String StringFormatReserveCount = null;
        java.lang.String StringFormatCampaign = null;
        int ItemLiveStatusEqualsPLANGone = 0;
        int ItemCampaignPointVisibility = 0;
        java.lang.String ItemMediaUrl = null;
        java.lang.String StringFormatPoint = null;
        java.lang.String ItemTitle = null;

        // Runs for either bit. With a null item every int stays 0 and campaignPoint stays null, so
        // the counts format from 0 and a status of 0 is compared against PLAN's raw value.
        if ((dirtyFlags & 0x3L) != 0) {
            // read LiveStatus.PLAN.rawValue
            int LiveStatusPLANRawValue = jp.co.zaldedex.cocodake_live_kit.core.LiveStatus.PLAN.getRawValue();
            int ItemPoint = 0;
            int ItemBasisTime = 0;
            int ItemInterestCount = 0;
            int ItemLiveStatus = 0;
            int ItemReserveCount = 0;
            java.lang.Integer ItemCampaignPoint = null;
            jp.co.zaldedex.cocodake_live_kit.domain.common.Media ItemMedia = null;

            if (Item != null) {
                // read Item.point
                ItemPoint = Item.getPoint();
                // read Item.basisTime
                ItemBasisTime = Item.getBasisTime();
                // read Item.media
                ItemMedia = Item.getMedia();
                // read Item.interestCount
                ItemInterestCount = Item.getInterestCount();
                // read Item.title
                ItemTitle = Item.getTitle();
                // read Item.liveStatus
                ItemLiveStatus = Item.getLiveStatus();
                // read Item.reserveCount
                ItemReserveCount = Item.getReserveCount();
                // read Item.campaignPoint
                ItemCampaignPoint = Item.getCampaignPoint();
            }

            java.lang.String ItemPointFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(ItemPoint);
            java.lang.String ItemBasisTimeFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(ItemBasisTime);
            ItemInterestCountFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(ItemInterestCount);
            // read Item.liveStatus == LiveStatus.PLAN.getRawValue()
            boolean ItemLiveStatusEqualsPLAN = ItemLiveStatus == LiveStatusPLANRawValue;
            java.lang.String ItemReserveCountFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(ItemReserveCount);
            boolean ItemCampaignPointNotNull = ItemCampaignPoint != null;
            // safeUnbox turns a null campaign point into 0, so the campaign string is still
            // formatted (from 0) even though the view is hidden by the visibility chosen below.
            int ItemCampaignPointSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ItemCampaignPoint);

            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemLiveStatusEqualsPLAN) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemCampaignPointNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // A null media leaves the image URL null, and it is passed to imageUrl as it is.
            if (ItemMedia != null) {
                // read Item.media.url
                ItemMediaUrl = ItemMedia.getUrl();
            }
            // Each template is read from the target view's resources and filled by String.format
            // in the default locale with one already-formatted string argument.
            StringFormatPoint = java.lang.String.format(this.point.getResources().getString(R.string.schedule_feed_point_text), ItemPointFormattedJPString);
            StringFormatBasisTime = java.lang.String.format(this.basisTime.getResources().getString(R.string.schedule_feed_basis_time_text), ItemBasisTimeFormattedJPString);
            // read (Item.liveStatus == LiveStatus.PLAN.getRawValue()) ? View.VISIBLE : View.GONE
            ItemLiveStatusEqualsPLANVisible = ((ItemLiveStatusEqualsPLAN) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (Item.liveStatus == LiveStatus.PLAN.getRawValue()) ? View.GONE : View.VISIBLE
            ItemLiveStatusEqualsPLANGone = ((ItemLiveStatusEqualsPLAN) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            StringFormatReserveCount = java.lang.String.format(this.waiting.getResources().getString(R.string.schedule_feed_reserve_count_text), ItemReserveCountFormattedJPString);
            // read (Item.campaignPoint != null) ? View.VISIBLE : View.GONE
            ItemCampaignPointVisibility = ((ItemCampaignPointNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            java.lang.String ItemCampaignPointFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(ItemCampaignPointSafeUnbox);
            StringFormatCampaign = java.lang.String.format(this.campaign.getResources().getString(R.string.idol_feed_campaign_text), ItemCampaignPointFormattedJPString);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // These helpers receive the item as it is, possibly null, and set the button, date,
            // time and status views from it themselves.
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveButton(this.actionButton, Item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basisTime, StringFormatBasisTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaign, StringFormatCampaign);
            // Text and visibility come from the same null check, so the hidden 0-based text never
            // shows.
            this.campaign.setVisibility(ItemCampaignPointVisibility);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.image, ItemMediaUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interest, ItemInterestCountFormattedJPString);
            this.interestLayout.setVisibility(ItemLiveStatusEqualsPLANVisible);
            this.interestMessage.setVisibility(ItemLiveStatusEqualsPLANVisible);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveDate(this.liveDate, Item);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveTime(this.liveTime, Item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitle, ItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.point, StringFormatPoint);
            // Acts on the same point view whose text was set on the line before.
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingStrikeThrough(this.point, Item);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveStatus(this.status, Item, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waiting, StringFormatReserveCount);
            this.waitingLayout.setVisibility(ItemLiveStatusEqualsPLANGone);
        }
        // Runs only when bit 0x2 is set (the constructor's invalidateAll or a later call), because
        // the frame types don't depend on the item; setItem alone never reapplies them. Each
        // layout gets its ScheduleFrameType as an ordinal int.
        if ((dirtyFlags & 0x2L) != 0) {

            int interestLayoutInterestINTERESTOrdinal = jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType.INTEREST.ordinal();
            int pointLayoutPointPOINTOrdinal = jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType.POINT.ordinal();
            int waitingLayoutWaitWAITOrdinal = jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType.WAIT.ordinal();
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingFrame(this.interestLayout, interestLayoutInterestINTERESTOrdinal);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingFrame(this.pointLayout, pointLayoutPointPOINTOrdinal);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingFrame(this.waitingLayout, waitingLayoutWaitWAITOrdinal);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never asks for a rebind.
        return false;
    }
}

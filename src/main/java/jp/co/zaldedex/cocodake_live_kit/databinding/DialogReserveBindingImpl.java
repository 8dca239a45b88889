/*
 * Concrete binding for the reservation dialog. It captures seventeen views, then on each
 * executeBindings copies the ScheduleItem's title, image URL, point, waiting count and optional
 * campaign point into them, and hands date, time and strike-through to static helpers in
 * ScheduleFeedViewModel. setItem sets flag 0x1 and invalidateAll sets 0x2. Views that depend on
 * the item update when either flag is set, while the point and waiting frames are styled only on a
 * full refresh, because they take enum ordinals and not item data.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class DialogReserveBindingImpl extends DialogReserveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views matched by id take slots 10 to 16 of the bindings array; slots 0 to 9 hold the
        // root and the views that receive bound values.
        sViewsWithIds.put(R.id.topLayout, 10);
        sViewsWithIds.put(R.id.basisTime, 11);
        sViewsWithIds.put(R.id.dialogMessage, 12);
        sViewsWithIds.put(R.id.owningPointLayout, 13);
        sViewsWithIds.put(R.id.owningPoint, 14);
        sViewsWithIds.put(R.id.leftButton, 15);
        sViewsWithIds.put(R.id.rightButton, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogReserveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count: the root, nine bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogReserveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, basisTime
        // comes from slot 11 and campaign from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Tags are cleared only on the views that receive bound values; the id-only views keep
        // theirs.
        this.campaign.setTag(null);
        this.image.setTag(null);
        this.liveDate.setTag(null);
        this.liveTime.setTag(null);
        this.liveTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.point.setTag(null);
        this.pointLayout.setTag(null);
        this.waiting.setTag(null);
        this.waitingLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2, so it fills the item views and also styles both
        // frames.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value with just the full-refresh flag.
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
        // Only the item variable is accepted; any other id returns false.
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
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No item fields are observed, so changes inside the item need a new setItem to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps a setItem that arrives during a pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem item = mItem;
        int itemPoint = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media itemGetMedia = null;
        java.lang.String itemGetTitle = null;
        int itemReserveCount = 0;
        java.lang.Integer itemCampaignPoint = null;
        java.lang.String intPointFormattedJPString = null;
        java.lang.String intReserveCountFormattedJPString = null;
        boolean itemCampaignPointNotNull = false;
        int unboxCampaignPoint = 0;
        java.lang.String itemGetMediaGetUrl = null;
        java.lang.String pointText = null;
        java.lang.String waitingText = null;
        int campaignVisibility = 0;
        java.lang.String campaignPointFormattedJPString = null;
        java.lang.String campaignText = null;
        int ScheduleFrameTypePOINTOrdinal = 0;
        int ScheduleFrameTypeWAITOrdinal = 0;

        // Runs for a new item or a full refresh. With a null item, point and reserve count stay 0
        // and are still formatted, media and title stay null, and campaignPoint stays null, so the
        // campaign text is built from 0 while the view is hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.point
                    itemPoint = item.getPoint();
                    // read item.media
                    itemGetMedia = item.getMedia();
                    // read item.title
                    itemGetTitle = item.getTitle();
                    // read item.reserveCount
                    itemReserveCount = item.getReserveCount();
                    // read item.campaignPoint
                    itemCampaignPoint = item.getCampaignPoint();
                }
                // read item.point.formattedJPString
                intPointFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemPoint);
                // read item.reserveCount.formattedJPString
                intReserveCountFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemReserveCount);
                // read item.campaignPoint != null
                itemCampaignPointNotNull = ((itemCampaignPoint) != null) ? true : false;
                // read item.campaignPoint, 0 when null
                unboxCampaignPoint = androidx.databinding.ViewDataBinding.safeUnbox(itemCampaignPoint);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCampaignPointNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.media.getUrl()
                itemGetMediaGetUrl = (itemGetMedia) != null ? itemGetMedia.getUrl() : null;
                // Each text puts one number, formatted by formattedJPString, into a string
                // resource taken from the target view's Resources.
                pointText = java.lang.String.format(this.point.getResources().getString(R.string.schedule_feed_point_text), intPointFormattedJPString);
                waitingText = java.lang.String.format(this.waiting.getResources().getString(R.string.schedule_feed_reserve_count_text), intReserveCountFormattedJPString);
                // The check is on the boxed value, so a null campaignPoint hides the view while a
                // campaign point of 0 still shows it.
                campaignVisibility = itemCampaignPointNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                // read item.campaignPoint.formattedJPString
                campaignPointFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(unboxCampaignPoint);
                // For a null campaignPoint this text is still computed, from the safeUnbox value
                // 0, but the view stays hidden.
                campaignText = java.lang.String.format(this.campaign.getResources().getString(R.string.idol_feed_campaign_text), campaignPointFormattedJPString);
        }

        // The ordinals depend on no item data, so they are read only on a full refresh (0x2), not
        // after a plain setItem.
        if ((dirtyFlags & 0x2L) != 0) {

                // read ScheduleFrameType.POINT.ordinal
                ScheduleFrameTypePOINTOrdinal = jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType.POINT.ordinal();
                // read ScheduleFrameType.WAIT.ordinal
                ScheduleFrameTypeWAITOrdinal = jp.co.zaldedex.cocodake_live_kit.core.ScheduleFrameType.WAIT.ordinal();
        }
        // The date, time and strike-through helpers receive the whole item, which may be null, and
        // decide the output themselves.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaign, campaignText);
            this.campaign.setVisibility(campaignVisibility);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.image, itemGetMediaGetUrl, false);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveDate(this.liveDate, item);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveTime(this.liveTime, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitle, itemGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.point, pointText);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingStrikeThrough(this.point, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waiting, waitingText);
        }
        // Both frames use the same helper and differ only by ordinal: POINT for the point layout,
        // WAIT for the waiting layout.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingFrame(this.pointLayout, ScheduleFrameTypePOINTOrdinal);
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingFrame(this.waitingLayout, ScheduleFrameTypeWAITOrdinal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.campaignPoint == null
        flag 3 (0x8L): item.campaignPoint != null
    flag mapping end*/
}

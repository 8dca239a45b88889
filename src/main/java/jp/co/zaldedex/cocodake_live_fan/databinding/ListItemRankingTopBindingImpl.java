/*
 * Fills the three ranking slots of list_item_ranking_top from LiveRankingItem values. On
 * construction it maps the layout's views into a 37-entry array, hands them to the parent's
 * fields, tags the root and marks everything dirty. Each setter stores its item, sets one bit in
 * mDirtyFlags and requests a rebind. Later, executeBindings takes and clears those bits under the
 * object lock and rewrites only the slots whose bits are set. Bit 0x8, set by invalidateAll,
 * forces all three slots to refresh.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt;

public class ListItemRankingTopBindingImpl extends ListItemRankingTopBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to array slots 18 to 36 for views found only by ID; slots 1 to 17 hold the
        // views the binding pass writes, which mapBindings locates without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradeHalfImageView, 18);
        sViewsWithIds.put(R.id.rankingLayout, 19);
        sViewsWithIds.put(R.id.rankingLayout2, 20);
        sViewsWithIds.put(R.id.rankImageView2, 21);
        sViewsWithIds.put(R.id.rankImageViewSub2, 22);
        sViewsWithIds.put(R.id.timeLayout2, 23);
        sViewsWithIds.put(R.id.timeLogo2, 24);
        sViewsWithIds.put(R.id.minTextView2, 25);
        sViewsWithIds.put(R.id.rankingLayout1, 26);
        sViewsWithIds.put(R.id.rankImageView1, 27);
        sViewsWithIds.put(R.id.timeLayout1, 28);
        sViewsWithIds.put(R.id.timeLogo1, 29);
        sViewsWithIds.put(R.id.minTextView1, 30);
        sViewsWithIds.put(R.id.rankingLayout3, 31);
        sViewsWithIds.put(R.id.rankImageView3, 32);
        sViewsWithIds.put(R.id.rankImageViewSub3, 33);
        sViewsWithIds.put(R.id.timeLayout3, 34);
        sViewsWithIds.put(R.id.timeLogo3, 35);
        sViewsWithIds.put(R.id.minTextView3, 36);
    }
    /**
     * The root RelativeLayout from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemRankingTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: slot 0 for the root plus slots 1 to 36, which the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ListItemRankingTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable objects are tracked. Each bindings index is
        // cast to the parent parameter in the same position; for example slot 11 becomes
        // groupNameTextView1 and slot 6 becomes groupNameTextView2.
        super(bindingComponent, root, 0
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Only the views the binding pass writes, plus the root, get their tags reset; views
        // mapped by ID keep theirs.
        this.groupNameTextView1.setTag(null);
        this.groupNameTextView2.setTag(null);
        this.groupNameTextView3.setTag(null);
        this.idolNameTextView1.setTag(null);
        this.idolNameTextView2.setTag(null);
        this.idolNameTextView3.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImageView1.setTag(null);
        this.profileImageView2.setTag(null);
        this.profileImageView3.setTag(null);
        this.profileImageViewSub2.setTag(null);
        this.profileImageViewSub3.setTag(null);
        this.rankingStatus1.setTag(null);
        this.rankingStatus2.setTag(null);
        this.rankingStatus3.setTag(null);
        this.timeTextView1.setTag(null);
        this.timeTextView2.setTag(null);
        this.timeTextView3.setTag(null);
        // Tags the root with this binding, so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets flag 0x8 so the first binding pass fills all three slots even if no setter is ever
        // called; an empty slot then shows null names and formatted zeros.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (24 == variableId) {
            setRank3((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem) variable);
        }
        else if (22 == variableId) {
            setRank2((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem) variable);
        }
        else if (21 == variableId) {
            setRank1((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRank3(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem Rank3) {
        this.mRank3 = Rank3;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setRank2(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem Rank2) {
        this.mRank2 = Rank2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setRank1(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem Rank1) {
        this.mRank1 = Rank1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a setter that runs during the pass sets
        // fresh bits and requests its own rebind, so its change is not wiped out by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each item is read once, so the whole pass uses one consistent value per slot even if a
        // setter runs meanwhile.
        LiveRankingItem mRank3 = this.mRank3;
        LiveRankingItem mRank2 = this.mRank2;
        LiveRankingItem mRank1 = this.mRank1;
        // These defaults remain whenever an item, profile or media is missing: 0 for rank and
        // time, null for strings.
        Profile mRank3Profile = null;
        int mRank3TotalTime = 0;
        int mRank3Rank = 0;
        Media mRank3ProfileMedia = null;
        String mRank3ProfileName = null;
        String mRank3ProfileGroupName = null;
        String mRank3ProfileMediaUrl = null;
        String mRank3TotalTimeFormattedJPString = null;
        String mRank3RankFormattedJPString = null;
        String stringFormatRankingStatus3 = null;
        Profile mRank2Profile = null;
        int mRank2TotalTime = 0;
        int mRank2Rank = 0;
        Media mRank2ProfileMedia = null;
        String mRank2ProfileName = null;
        String mRank2ProfileGroupName = null;
        String mRank2ProfileMediaUrl = null;
        String mRank2TotalTimeFormattedJPString = null;
        String mRank2RankFormattedJPString = null;
        String stringFormatRankingStatus2 = null;
        Profile mRank1Profile = null;
        int mRank1TotalTime = 0;
        int mRank1Rank = 0;
        Media mRank1ProfileMedia = null;
        String mRank1ProfileName = null;
        String mRank1ProfileGroupName = null;
        String mRank1ProfileMediaUrl = null;
        String mRank1TotalTimeFormattedJPString = null;
        String mRank1RankFormattedJPString = null;
        String stringFormatRankingStatus1 = null;

        // Mask 0x9 is bit 0x1 (Rank3) plus 0x8 (invalidateAll). For example, after only setRank2
        // the dirty flags are 0x2, and 0x2 & 0x9 is 0, so slot 3 is neither recomputed nor
        // redrawn.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null item leaves rank and total time at 0 and the profile null, so the texts
                // below come from formattedJPString(0) and a null name.
                if (mRank3 != null) {
                    mRank3Profile = mRank3.getProfile();
                    mRank3TotalTime = mRank3.getTotalTime();
                    mRank3Rank = mRank3.getRank();
                }

                if (mRank3Profile != null) {
                    mRank3ProfileName = mRank3Profile.getName();
                    mRank3ProfileMedia = mRank3Profile.getMedia();
                    mRank3ProfileGroupName = mRank3Profile.getGroupName();
                }

                // Called even without an item, so a cleared slot never keeps an older item's time
                // or rank.
                mRank3TotalTimeFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank3TotalTime);
                mRank3RankFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank3Rank);

                if (mRank3ProfileMedia != null) {
                    mRank3ProfileMediaUrl = mRank3ProfileMedia.getUrl();
                }

                // The resource string serves as a format pattern and the rank string is its
                // argument; the lookup goes through the resources of rankingStatus3.
                stringFormatRankingStatus3 = String.format(rankingStatus3.getResources().getString(R.string.home_ranking_third), mRank3RankFormattedJPString);
        }
        // Mask 0xa is bit 0x2 (Rank2) plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                if (mRank2 != null) {
                    mRank2TotalTime = mRank2.getTotalTime();
                    mRank2Profile = mRank2.getProfile();
                    mRank2Rank = mRank2.getRank();
                }

                mRank2TotalTimeFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank2TotalTime);
                mRank2RankFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank2Rank);

                if (mRank2Profile != null) {
                    mRank2ProfileName = mRank2Profile.getName();
                    mRank2ProfileMedia = mRank2Profile.getMedia();
                    mRank2ProfileGroupName = mRank2Profile.getGroupName();
                }

                stringFormatRankingStatus2 = String.format(rankingStatus2.getResources().getString(R.string.home_ranking_second), mRank2RankFormattedJPString);

                if (mRank2ProfileMedia != null) {
                    mRank2ProfileMediaUrl = mRank2ProfileMedia.getUrl();
                }
        }
        // Mask 0xc is bit 0x4 (Rank1) plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
                if (mRank1 != null) {
                    mRank1Profile = mRank1.getProfile();
                    mRank1Rank = mRank1.getRank();
                    mRank1TotalTime = mRank1.getTotalTime();
                }

                if (mRank1Profile != null) {
                    mRank1ProfileGroupName = mRank1Profile.getGroupName();
                    mRank1ProfileMedia = mRank1Profile.getMedia();
                    mRank1ProfileName = mRank1Profile.getName();
                }

                mRank1RankFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank1Rank);
                mRank1TotalTimeFormattedJPString = Int_ExtensionsKt.formattedJPString(mRank1TotalTime);

                if (mRank1ProfileMedia != null) {
                    mRank1ProfileMediaUrl = mRank1ProfileMedia.getUrl();
                }

                stringFormatRankingStatus1 = String.format(rankingStatus1.getResources().getString(R.string.home_ranking_first), mRank1RankFormattedJPString);
        }

        // Views are written only after every value is computed, with the same masks as the
        // computing blocks, so a slot is redrawn exactly when its values were recomputed.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.groupNameTextView1, mRank1ProfileGroupName);
            TextViewBindingAdapter.setText(this.idolNameTextView1, mRank1ProfileName);
            // The URL passed here is null when the item, its profile or its media is missing; the
            // true argument is passed unchanged to the ImageView extension.
            ImageView_ExtensionsKt.imageUrl(this.profileImageView1, mRank1ProfileMediaUrl, true);
            TextViewBindingAdapter.setText(this.rankingStatus1, stringFormatRankingStatus1);
            TextViewBindingAdapter.setText(this.timeTextView1, mRank1TotalTimeFormattedJPString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.groupNameTextView2, mRank2ProfileGroupName);
            TextViewBindingAdapter.setText(this.idolNameTextView2, mRank2ProfileName);
            ImageView_ExtensionsKt.imageUrl(this.profileImageView2, mRank2ProfileMediaUrl, true);
            // Slot 2's Sub image gets the same URL as its main image; slot 1 has no Sub view.
            ImageView_ExtensionsKt.imageUrl(this.profileImageViewSub2, mRank2ProfileMediaUrl, true);
            TextViewBindingAdapter.setText(this.rankingStatus2, stringFormatRankingStatus2);
            TextViewBindingAdapter.setText(this.timeTextView2, mRank2TotalTimeFormattedJPString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.groupNameTextView3, mRank3ProfileGroupName);
            TextViewBindingAdapter.setText(this.idolNameTextView3, mRank3ProfileName);
            ImageView_ExtensionsKt.imageUrl(this.profileImageView3, mRank3ProfileMediaUrl, true);
            ImageView_ExtensionsKt.imageUrl(this.profileImageViewSub3, mRank3ProfileMediaUrl, true);
            TextViewBindingAdapter.setText(this.rankingStatus3, stringFormatRankingStatus3);
            TextViewBindingAdapter.setText(this.timeTextView3, mRank3TotalTimeFormattedJPString);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Rank3
        flag 1 (0x2L): Rank2
        flag 2 (0x4L): Rank1
        flag 3 (0x8L): null
    flag mapping end*/
}

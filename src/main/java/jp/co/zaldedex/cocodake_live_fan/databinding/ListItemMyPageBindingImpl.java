/*
 * Binds one User to the my-page list item: the nickname text, the formatted point text, the
 * profile image loaded from the media URL, and which of the premium-member layout or the upgrade
 * image is shown. The constructor locates the views once through mapBindings, setUser stores the
 * user, and a later executeBindings pushes the derived values into the views. The bit mask
 * mDirtyFlags, guarded by synchronized(this), records what changed between a setter or
 * invalidateAll and the next executeBindings, which reads and clears it in one step.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public class ListItemMyPageBindingImpl extends ListItemMyPageBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null for this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the 30-slot bindings array, for views that have an id
        // but no bound expression; slots 0 to 5 hold the bound views, which are found by their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_page_notice_content, 6);
        sViewsWithIds.put(R.id.my_page_notice_text, 7);
        sViewsWithIds.put(R.id.my_page_notice_image, 8);
        sViewsWithIds.put(R.id.myPageProfileLayout, 9);
        sViewsWithIds.put(R.id.editProfileText, 10);
        sViewsWithIds.put(R.id.premiumLabelLayout, 11);
        sViewsWithIds.put(R.id.premiumIconImage, 12);
        sViewsWithIds.put(R.id.followTitleText, 13);
        sViewsWithIds.put(R.id.followAllViewText, 14);
        sViewsWithIds.put(R.id.followAllViewImage, 15);
        sViewsWithIds.put(R.id.followRecyclerViewLayout, 16);
        sViewsWithIds.put(R.id.start, 17);
        sViewsWithIds.put(R.id.followRecyclerView, 18);
        sViewsWithIds.put(R.id.end, 19);
        sViewsWithIds.put(R.id.pointTitleText, 20);
        sViewsWithIds.put(R.id.pointHistoryAllViewText, 21);
        sViewsWithIds.put(R.id.pointHistoryAllViewImage, 22);
        sViewsWithIds.put(R.id.pointLayout, 23);
        sViewsWithIds.put(R.id.pointImage, 24);
        sViewsWithIds.put(R.id.chargeText, 25);
        sViewsWithIds.put(R.id.myPageArchiveSectionTitleLayout, 26);
        sViewsWithIds.put(R.id.archiveTitleText, 27);
        sViewsWithIds.put(R.id.photoAllViewText, 28);
        sViewsWithIds.put(R.id.photoAllViewImage, 29);
    }
    /**
     * Root LinearLayout in slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemMyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 30 slots, indexed as in
        // sViewsWithIds and by the bound views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ListItemMyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order, so a wrong index
        // here casts the wrong view; the 0 is the count of observable local fields, which matches
        // onFieldChange tracking nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, once those views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.nicknameText.setTag(null);
        this.pointText.setTag(null);
        this.premiumMemberLayout.setTag(null);
        this.profileImage.setTag(null);
        this.upgradeImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; plain assignment is enough because
                // executeBindings tests it together with the user bit 0x1 through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 goes to setUser and 28 to setNotice; any other id returns false, telling
        // the caller this layout has no such variable.
        if (26 == variableId) {
            setUser((jp.co.zaldedex.cocodake_live_kit.domain.user.User) variable);
        }
        else if (28 == variableId) {
            setNotice((jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, then notifies listeners of property 26 and requests a rebind;
     * several calls before the next pass collapse into a single executeBindings that uses the last
     * user.
     */
    public void setUser(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setNotice(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice Notice) {
        this.mNotice = Notice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setUser arriving during binding sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        jp.co.zaldedex.cocodake_live_kit.domain.user.User user = mUser;
        // user.subscriptionFlag
        java.lang.Boolean userSubscriptionFlag = null;
        // user.profile
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile userProfile = null;
        // user.point
        java.lang.Integer userPoint = null;
        // user.profile.name
        java.lang.String userProfileName = null;
        // pointFormat
        java.lang.String pointFormat = null;
        // user.subscriptionFlag.booleanValue()
        boolean userSubscriptionFlagBooleanValue = false;
        // user.point.intValue()
        int userPointIntValue = 0;
        // user.subscriptionFlag.booleanValue() ? View.GONE : View.VISIBLE
        int userSubscriptionFlagViewGONEViewVISIBLE = 0;
        // view premiumMemberLayout android:visibility
        int premiumMemberLayoutAndroidVisibility = 0;
        // user.profile.media
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media userProfileMedia = null;
        // user.profile.media.url
        java.lang.String userProfileMediaUrl = null;

        // Runs when bit 0x1 (new user) or 0x4 (invalidate all) is pending, e.g. 0x4 right after
        // construction or 0x1 after setUser.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null user leaves the flag, profile and point null; safeUnbox then yields false
                // and 0 instead of throwing, so the item still binds.
                if (user != null) {
                    // read user.subscriptionFlag
                    userSubscriptionFlag = user.getSubscriptionFlag();
                    // read user.profile
                    userProfile = user.getProfile();
                    // read user.point
                    userPoint = user.getPoint();
                }


                // read user.subscriptionFlag.booleanValue()
                userSubscriptionFlagBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(userSubscriptionFlag);
                // read user.point.intValue()
                userPointIntValue = androidx.databinding.ViewDataBinding.safeUnbox(userPoint);
            if((dirtyFlags & 0x5L) != 0) {
                if(userSubscriptionFlagBooleanValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // A null profile leaves the name and media null, which clears the nickname and hands
            // the image loader a null URL.
            if (userProfile != null) {
                // read user.profile.name
                userProfileName = userProfile.getName();
                // read user.profile.media
                userProfileMedia = userProfile.getMedia();
            }


                // read user.subscriptionFlag.booleanValue() ? View.GONE : View.VISIBLE
                userSubscriptionFlagViewGONEViewVISIBLE = ((userSubscriptionFlagBooleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read pointFormat
                pointFormat = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(userPointIntValue);
                // read user.subscriptionFlag.booleanValue() ? View.VISIBLE : View.GONE
                premiumMemberLayoutAndroidVisibility = ((userSubscriptionFlagBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        
            // The URL stays null unless the user, its profile and its media are all present.
            if(userProfileMedia != null) {
                // read user.profile.media.url
                userProfileMediaUrl = userProfileMedia.getUrl();
            }
        }
        // Writes all five views together. Example: subscriptionFlag true makes premiumMemberLayout
        // VISIBLE and upgradeImage GONE; false or null gives the reverse, so exactly one of the
        // two is shown.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userProfileName);
            // A null point has been unboxed to 0 and passed through formattedJPString, so
            // pointText shows that formatted zero, not an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText, pointFormat);
            this.premiumMemberLayout.setVisibility(premiumMemberLayoutAndroidVisibility);
            // Hands the profile image view, the possibly null URL and the flag true to the
            // imageUrl extension, which does the actual loading.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.profileImage, userProfileMediaUrl, true);
            this.upgradeImage.setVisibility(userSubscriptionFlagViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

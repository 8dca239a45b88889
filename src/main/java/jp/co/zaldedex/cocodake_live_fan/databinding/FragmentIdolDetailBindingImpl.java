/*
 * Finds all 30 views of fragment_idol_detail in one tree walk, hands them to the base constructor,
 * and writes the profile's group name, name and media URL into three of them. Control runs from
 * setProfile or invalidateAll, which set bits in mDirtyFlags and request a rebind, to
 * executeBindings, which snapshots and clears those bits and rewrites the views when either bit is
 * set. mDirtyFlags is the only state shared between callers and the binding pass, and each read or
 * write of it inside a method happens under synchronized(this). Profile is the only variable and
 * no fields are observed, so a change inside a Profile object reaches the views only after
 * setProfile or invalidateAll is called again.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public class FragmentIdolDetailBindingImpl extends FragmentIdolDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing to resolve from include tags.
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 0 to 4 are absent because those
        // views are found by their layout tags, the ones the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invisibleToolbar, 5);
        // This toolbar id belongs to the jalvovo_ui resources rather than the app's R.
        sViewsWithIds.put(jp.co.jalvovo.jalvovo_ui.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.coverImageView, 9);
        sViewsWithIds.put(R.id.gradeImageView, 10);
        sViewsWithIds.put(R.id.gradeHalfImageView, 11);
        sViewsWithIds.put(R.id.profileLayout, 12);
        sViewsWithIds.put(R.id.firstRankImageView, 13);
        sViewsWithIds.put(R.id.secondRankImageView, 14);
        sViewsWithIds.put(R.id.thirdRankImageView, 15);
        sViewsWithIds.put(R.id.rankingTextView, 16);
        sViewsWithIds.put(R.id.nameLayout, 17);
        sViewsWithIds.put(R.id.aboutMeTextView, 18);
        sViewsWithIds.put(R.id.requestTextView, 19);
        sViewsWithIds.put(R.id.scheduleTextView, 20);
        sViewsWithIds.put(R.id.scheduleRecyclerView, 21);
        sViewsWithIds.put(R.id.archiveTextView, 22);
        sViewsWithIds.put(R.id.archiveRecyclerView, 23);
        sViewsWithIds.put(R.id.bottomLayout, 24);
        sViewsWithIds.put(R.id.idolShareButton, 25);
        sViewsWithIds.put(R.id.idolFollowButton, 26);
        sViewsWithIds.put(R.id.progressbar, 27);
        sViewsWithIds.put(R.id.backButton, 28);
        sViewsWithIds.put(R.id.floatingLayout, 29);
    }
    /**
     * Slot 1 holds a RelativeLayout that has no field in the base class; it is kept here so its
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentIdolDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, indices 0 to 29, covering the tagged views 0 to 4 and the
        // id-mapped views 5 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentIdolDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. Each argument is taken from the slot of
        // its view, e.g. aboutMeTextView from slot 18 because sViewsWithIds maps
        // R.id.aboutMeTextView to 18.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[0]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[11]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[6]
            );
        // Once the tagged views are captured, their mapping tags are removed.
        this.container.setTag(null);
        this.groupNameTextView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.profileImageView.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Schedules the first pass, so the three profile-driven views are written with null values
        // even before any profile is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it; dropping a pending 0x1 loses
                // nothing, because executeBindings treats 0x1 and 0x2 the same via the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this stays true until the first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id of the profile variable
        if (5 == variableId) {
            setProfile((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Profile) {
        // Stored before the dirty bit is set, so a pass that sees the bit also reads the new
        // profile.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the profile property under id 5; the views change only when the
        // requested rebind runs, not during this call.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step; bits set while the views are being
            // written start another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileGroupName = null;
        java.lang.String profileName = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media profileMedia = null;
        java.lang.String profileMediaUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Profile = mProfile;

        // 0x3 covers both the profile bit and the invalidate bit. Example: after setProfile only
        // 0x1 is set, 0x1 & 0x3 is 1, so all three values are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile the three locals stay null, so both text views are set to
                // null and imageUrl gets a null URL.
                if (Profile != null) {
                    // read profile.media
                    profileMedia = Profile.getMedia();
                    // read profile.groupName
                    profileGroupName = Profile.getGroupName();
                    // read profile.name
                    profileName = Profile.getName();
                }


                // Media may be null on its own: then the names are still written while the image
                // receives a null URL.
                if (profileMedia != null) {
                    // read profile.media.url
                    profileMediaUrl = profileMedia.getUrl();
                }
        }
        // Same test as the read block, so values are only read and written together, and views are
        // touched only when a bit in 0x3 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameTextView, profileGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameTextView, profileName);
            // Runs on every dirty pass with the current URL, including null.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.profileImageView, profileMediaUrl, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}

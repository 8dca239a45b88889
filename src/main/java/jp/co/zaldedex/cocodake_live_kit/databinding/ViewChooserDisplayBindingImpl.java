/*
 * Pushes the mediaUrl and profile variables into the chooser banner's views. Each setter, whether
 * called directly or through setVariable with a BR id, stores the value, ORs in its dirty bit,
 * fires a property change and requests a rebind. executeBindings takes and clears the flags under
 * the lock. It then reads profile.media.url and profile.name with null checks and only updates the
 * views whose bits are set: the present image for mediaUrl, and the user image and name text for
 * profile. The constructor's invalidateAll sets the rebind-everything bit, so the first pass fills
 * all three views.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

/**
 * Binds the sender's image (circle-cropped) and name, and the present image. Dirty bits: 0x1
 * mediaUrl, 0x2 profile, 0x4 rebind everything.
 */
public class ViewChooserDisplayBindingImpl extends ViewChooserDisplayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root rootView, slots 1 to 3 the bound views (user image, name, present
        // image). The rest have no expression and are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.presentTextView, 4);
        sViewsWithIds.put(R.id.presentIcon, 5);
        sViewsWithIds.put(R.id.pointTextView, 6);
        sViewsWithIds.put(R.id.commentTextView, 7);
        sViewsWithIds.put(R.id.lottieView, 8);
        sViewsWithIds.put(R.id.comboTextView, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewChooserDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots run from 0 to 9: the root, the three bound views, and six views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewChooserDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the slots arrive shuffled:
        // combo 9, comment 7, lottie 8, point 6, presentIcon 5, presentImageView 3,
        // presentTextView 4, rootView 0, userImageView 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the four views that carry expressions (slots 0 to 3) get their tags cleared. The
        // name text in slot 2 has no superclass field, so this class keeps it as mboundView2.
        this.rootView.setTag(null);
        this.userImageView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.presentImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, and 0x4 is part of both the 0x5 and 0x6
                // masks. So a pass after this rebinds every view.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id, so a caller can tell the variable does not belong to
        // this layout.
        if (BR.mediaUrl == variableId) {
            setMediaUrl((java.lang.String) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaUrl(@Nullable java.lang.String MediaUrl) {
        this.mMediaUrl = MediaUrl;
        synchronized(this) {
            // OR keeps earlier bits. Setting mediaUrl and then profile before a pass leaves 0x3,
            // and one pass updates both image and text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaUrl);
        // The value is stored before the flag and the rebind request, so the scheduled pass reads
        // the newest value.
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals once, so every branch of this pass works from the
        // same values.
        java.lang.String mediaUrl = mMediaUrl;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile profile = mProfile;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media profileMedia = null;
        java.lang.String profileMediaUrl = null;
        java.lang.String profileName = null;

        // 0x6 = profile bit 0x2 plus rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null profile, name and media stay null. The user image then gets a null
                // URL and the text is set to null, which blanks both views.
                if (profile != null) {
                    // read profile.media
                    profileMedia = profile.getMedia();
                    // read profile.name
                    profileName = profile.getName();
                }


                // A profile without media still gets its name shown; only the image URL stays
                // null.
                if (profileMedia != null) {
                    // read profile.media.url
                    profileMediaUrl = profileMedia.getUrl();
                }
        }
        // 0x5 = mediaUrl bit 0x1 plus rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: flags 0x1 (only mediaUrl set) pass this test but fail both 0x6 tests, so
            // only the present image reloads.
            ImageView_ExtensionsKt.imageUrl(this.presentImageView, mediaUrl, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Checked again here because the values used below are worked out in the first 0x6
            // block.
            ImageView_ExtensionsKt.imageUrl(this.userImageView, profileMediaUrl, true);
            // The adapter skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaUrl
        flag 1 (0x2L): profile
        flag 2 (0x4L): null
    flag mapping end*/
}

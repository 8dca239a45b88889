/*
 * Connects the user overlay layout to a Profile so that its image and name follow the variable.
 * The constructor maps nine views into an array, passes the six id-found views to the parent,
 * keeps the root, image and name as private fields, and marks everything dirty. setProfile or
 * setVariable stores the profile, raises a dirty bit and asks for a rebind. The next
 * executeBindings takes and clears the bits under the lock and writes the media URL and name to
 * the two views. All methods share mDirtyFlags and guard it with synchronized(this).
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

/**
 * Binds the profile image (circle-cropped) and name. Dirty bits: 0x1 profile, 0x2 rebind
 * everything.
 */
public class FragmentUserOverlayDialogBindingImpl extends FragmentUserOverlayDialogBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root and the two bound views (tags binding_1, binding_2); the views
        // below have no expression and are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the array that mapBindings fills. The constructor reads
        // bindings[3] to bindings[8] by these same numbers, so a change here must be matched
        // there.
        sViewsWithIds.put(R.id.imageLayout, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.reportLayout, 5);
        sViewsWithIds.put(R.id.blockLayout, 6);
        sViewsWithIds.put(R.id.blockIcon, 7);
        sViewsWithIds.put(R.id.blockTextView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentUserOverlayDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root, the two tagged views and the six views found by id. It
        // must be the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUserOverlayDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. The casts follow the order of the parent constructor's
        // parameters, not slot order: blockIcon comes first and is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so that it can be looked up again from the view.
        setRootTag(root);
        // Forces a first pass with no profile set, so the image gets a null URL and the name gets
        // null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, so it replaces the all-ones starting value with
                // just the rebind-everything bit.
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
        // Any other id leaves the binding unchanged and returns false, so the caller learns that
        // this layout has no such variable.
        if (BR.profile == variableId) {
            setProfile((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Profile) {
        // The field is written before the bit is raised, so the pass that the bit triggers reads
        // the new profile.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and reset under the lock. A setProfile that runs during the
            // pass raises its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile profile = mProfile;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media profileMedia = null;
        java.lang.String profileMediaUrl = null;
        java.lang.String profileName = null;

        // The mask 0x3 matches the profile bit or the full rebind. After the constructor the flags
        // are 0x2, and 0x2 & 0x3 = 2, so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null profile, or a profile with null media, leaves the URL and the name null.
                // Those nulls are then passed to both views.
                if (profile != null) {
                    // read profile.media
                    profileMedia = profile.getMedia();
                    // read profile.name
                    profileName = profile.getName();
                }


                if (profileMedia != null) {
                    // read profile.media.url
                    profileMediaUrl = profileMedia.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageView_ExtensionsKt.imageUrl(this.mboundView1, profileMediaUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}

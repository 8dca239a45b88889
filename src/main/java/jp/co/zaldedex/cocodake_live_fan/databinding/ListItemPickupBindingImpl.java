/*
 * Binds a pickup list row to a user Profile: the profile's name goes into the text view, and the
 * URL of its media, when there is one, is passed to the image view. setProfile and setVariable
 * store the profile, raise a bit in mDirtyFlags and request a rebind. invalidateAll does the same
 * with a different bit to force a full refresh. executeBindings later copies and clears those bits
 * under the object lock, and writes to the views only when either of the two low bits was set.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemPickupBindingImpl extends ListItemPickupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no view-id table, each of the three binding slots is found through the layout's
        // binding tags: 0 is the root LinearLayout, 1 the image and 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags are cleared once mapping is done, and setRootTag records this binding on the root
        // so later lookups on that view return it.
        this.mediaImageView.setTag(null);
        this.nameTextView.setTag(null);
        this.pickupLayout.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the views are written even if no profile is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x2 on its own falls inside
                // the 0x3 mask that executeBindings tests.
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
        // Only variable id 5 is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (5 == variableId) {
            setProfile((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 marks the profile as changed. The lock pairs with the copy-and-clear in
            // executeBindings, so a change made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Copying and clearing under one lock keeps any bit raised after this point for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileName = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media profileMedia = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile profile = mProfile;
        java.lang.String profileMediaUrlImageViewImageUrlPlaceholderR2Default = null;

        // Example: after setProfile(null) the flags are 0x1, and 0x1 & 0x3 is non-zero, so both
        // views are written with a null name and a null URL.
        if ((dirtyFlags & 0x3L) != 0) {



                if (profile != null) {
                    // read profile.media
                    profileMedia = profile.getMedia();
                    // read profile.name
                    profileName = profile.getName();
                }


                if (profileMedia != null) {
                    // read profile.media.url
                    profileMediaUrlImageViewImageUrlPlaceholderR2Default = profileMedia.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.mediaImageView, profileMediaUrlImageViewImageUrlPlaceholderR2Default, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}

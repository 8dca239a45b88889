/*
 * Concrete follow-item binding: setItem stores a Follow, and executeBindings shows its profile
 * name in a text view and loads its profile media URL into an image view. All three views are
 * bound, so mapBindings finds them by their binding tags and sViewsWithIds is null. Dirty bit 0x1
 * marks a new item and 0x2 an invalidate-all, and either one leads through the 0x3 mask to the
 * same full rebind.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemMyPageFollowBindingImpl extends ListItemMyPageFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view has an id without a bound expression, so there is nothing to map by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemMyPageFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root followLayout, 1 the image and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMyPageFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tags once each view is held in a field.
        this.followLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first pass binds even when no item has been set, clearing the text and
        // passing a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag, covered together with 0x1 by the 0x3 mask.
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
        // Only variable id 1 belongs to this layout; every other id returns false.
        if (1 == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, notifies property 1 and requests a rebind; repeated calls
     * before the next pass bind only the last item.
     */
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Copy and zero happen under one lock, so a setItem arriving during binding schedules
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow item = mItem;
        // item.profile
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile itemProfile = null;
        // item.profile.name
        java.lang.String itemProfileName = null;
        // item.profile.media
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media itemProfileMedia = null;
        // item.profile.media.url
        java.lang.String itemProfileMediaUrl = null;

        // True after construction (0x2 & 0x3) and after setItem (0x1 & 0x3).
        if ((dirtyFlags & 0x3L) != 0) {



                // Each step of item, profile and media is null-checked, so a missing link leaves
                // the name or URL null instead of throwing.
                if (item != null) {
                    // read item.profile
                    itemProfile = item.getProfile();
                }


                if (itemProfile != null) {
                    // read item.profile.name
                    itemProfileName = itemProfile.getName();
                    // read item.profile.media
                    itemProfileMedia = itemProfile.getMedia();
                }


                if (itemProfileMedia != null) {
                    // read item.profile.media.url
                    itemProfileMediaUrl = itemProfileMedia.getUrl();
                }
        }
        // A null name clears the text; a null URL is passed on to the imageUrl extension together
        // with the flag true.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.mboundView1, itemProfileMediaUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemProfileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

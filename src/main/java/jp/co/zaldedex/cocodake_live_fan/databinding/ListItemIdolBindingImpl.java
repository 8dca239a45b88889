/*
 * Binds a Profile to the idol row. The constructor resolves four view slots, clears the lookup
 * tags and schedules a full bind. setItem, or setVariable with id 1, stores the profile, ORs in
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and writes the profile name to the text view and its media URL to the profile image. The
 * grade image has an id but no expression, so it is located but never written here.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

public class ListItemIdolBindingImpl extends ListItemIdolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only gradeImageView is looked up by id, into slot 3. Slots 0 to 2 are the card root, the
        // profile image and the name text, found through their tags.
        sViewsWithIds.put(R.id.gradeImageView, 3);
    }

    public ListItemIdolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemIdolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView) bindings[1]
            );
        // cardView is slot 0, so it is both a named field and the root view passed to setRootTag.
        this.cardView.setTag(null);
        this.idolNameTextView.setTag(null);
        this.profileImageView.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass binds even if no profile has been set, writing a null
        // name and a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the item variable here, matching notifyPropertyChanged(1). Any other id returns
        // false.
        if (1 == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, so edits inside a Profile don't
        // refresh the row until setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setItem arriving after this point
        // adds its own bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemMediaUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media itemMedia = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // For example, a profile with a name but null media binds the name and passes
                    // a null URL to imageUrl.
                    if (item != null) {
                        // read item.media
                        itemMedia = item.getMedia();
                        // read item.name
                        itemName = item.getName();
                    }


                    if (itemMedia != null) {
                        // read item.media.url
                        itemMediaUrl = itemMedia.getUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameTextView, itemName);
            ImageView_ExtensionsKt.imageUrl(this.profileImageView, itemMediaUrl, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

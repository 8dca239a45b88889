/*
 * Binds one announcement row from an Announce: the message goes to textView, and the icon's
 * drawable, built with the root view's context, goes to icon. setItem sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits and rewrites both views
 * when either bit is set.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;

public class ListItemLiveAnnounceBindingImpl extends ListItemLiveAnnounceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ListItemLiveAnnounceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the row's tagged views: 0 is the root
        // LinearLayout, 1 the icon and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemLiveAnnounceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each binding tag is cleared once its view is taken, and setRootTag then attaches this
        // binding to root.
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask of executeBindings, so the first pass after
                // construction writes both views.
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
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a setItem call made during binding set
        // its bit again and queue another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce item = mItem;
        jp.co.zaldedex.cocodake_live_kit.domain.socket.AnnounceIcon itemIcon = null;
        java.lang.String itemMessage = null;
        android.graphics.drawable.Drawable itemIconImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the message and the drawable null, and both are still written
                // below, so the row's earlier text and image are replaced.
                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.message
                    itemMessage = item.getMessage();
                }


                // image needs a Context, which is taken from the root view, and it is called only
                // when the announce has an icon.
                if (itemIcon != null) {
                    // read item.icon.image(context)
                    itemIconImage = itemIcon.image(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIconImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

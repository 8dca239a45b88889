/*
 * Fills a banner row from a BannerItem: the media URL goes to the background image, the title to
 * titleTextView, and the value to a second text view. setItem stores the item, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock, then, if either bit is set, reads the item null-safely and writes all
 * three views.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerItem;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public class ListItemBannerBindingImpl extends ListItemBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all four slots come from tagged views; the card is the root in
        // slot 0.
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView3;
    /**
     * All bits start set so that a pending bind is reported before invalidateAll narrows the flags
     * to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DynamicHeightView) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            );
        this.backGroundImageView.setTag(null);
        this.cardView.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Schedules the initial bind; without an item, every text and the image URL bind as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so it forces a full
                // refresh.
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
        // Only variable id 1 is accepted, with an unchecked cast to BannerItem; any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setItem((BannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BannerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the notification and rebind request then carry
            // the change to observers and views.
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
        // Snapshotting and clearing under the lock keeps a concurrent setItem from being lost,
        // since it sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItem item = mItem;
        String itemMediaUrl = null;
        String itemValue = null;
        String itemTitle = null;
        Media itemMedia = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title, value and media null, and a null media in turn leaves
                // the URL null, so nothing here dereferences null.
                if (item != null) {
                    // read Item.title
                    itemTitle = item.getTitle();
                    // read Item.value
                    itemValue = item.getValue();
                    // read Item.media
                    itemMedia = item.getMedia();
                }
                if (itemMedia != null) {
                    // read Item.media.url
                    itemMediaUrl = itemMedia.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // All three views are refreshed together when bit 0x1 or 0x2 is set. For example,
                // an item with title "A", value "B" and no media binds "A", "B" and a null image
                // URL.
                ImageView_ExtensionsKt.imageUrl(this.backGroundImageView, itemMediaUrl, false);
                TextViewBindingAdapter.setText(this.mboundView3, itemValue);
                TextViewBindingAdapter.setText(this.titleTextView, itemTitle);
        }
    }
}

/*
 * Binds one goods row: a GoodsListItem supplies the name, price and image URL, and a
 * LayoutViewModel supplies the width and height of the container and the image. Each setter stores
 * its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed. The constructor must map
 * the views, clear their tags and call invalidateAll so that the first pass writes every view.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.view_model.BindingUtilityViewModel;
import jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt;

public class ListItemGoodsFeedBindingImpl extends ListItemGoodsFeedBinding {

    /**
     * Both stay null because the layout includes no other layouts and looks up no extra views by
     * id, so mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView priceView;

    public ListItemGoodsFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the tagged views under root: slot 0 is the
        // container, 1 the image, 2 the name and 3 the price, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemGoodsFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each binding tag is cleared once its view has been taken, and setRootTag then ties this
        // binding to root.
        this.containerView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing them in; bit 0x4 alone is enough
                // because it falls inside both masks 0x5 and 0x6 in executeBindings, so every view
                // is rewritten.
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
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem) variable);
        }
        else if (BR.layout == variableId) {
            setLayout((jp.co.zaldedex.cocodake_live_kit.view_model.LayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem Item) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // mItem after taking the flags, sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLayout(@Nullable jp.co.zaldedex.cocodake_live_kit.view_model.LayoutViewModel Layout) {
        this.mLayout = Layout;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layout);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so a setter that runs during binding sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem item = mItem;
        int itemMoney = 0;
        java.lang.String nameDefaultValue = null;
        jp.co.zaldedex.cocodake_live_kit.view_model.LayoutViewModel layout = mLayout;
        java.lang.String imageUrlVal = null;
        java.lang.String priceTextDefaultString = null;
        Integer layoutHeight = null;
        Integer layoutWidth = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, the name and URL stay null and money stays 0, so the price
                // text is still formatted from 0 rather than cleared.
                if (item != null) {
                    // read item.name
                    nameDefaultValue = item.getName();
                    // read item.money
                    itemMoney = item.getMoney();
                    // read item.url
                    imageUrlVal = item.getUrl();
                }


                // read Int_ExtensionsKt.formattedJPString(item.money)
                priceTextDefaultString = Int_ExtensionsKt.formattedJPString(itemMoney);
        }
        // Example: after only setLayout, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero the sizes
        // are reapplied, and since 0x2 & 0x5 is 0 the text and image stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null layout passes null width and height on to the BindingUtilityViewModel
                // calls below.
                if (layout != null) {
                    // read layout.height
                    layoutHeight = layout.getHeight();
                    // read layout.width
                    layoutWidth = layout.getWidth();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The width goes to both the container and the image, but only the image also receives
            // the height.
            BindingUtilityViewModel.layoutWidth(this.containerView, layoutWidth);
            BindingUtilityViewModel.layoutWidth(this.imageView, layoutWidth);
            BindingUtilityViewModel.layoutHeight(this.imageView, layoutHeight);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageView_ExtensionsKt.imageUrl(this.imageView, imageUrlVal, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameDefaultValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceTextDefaultString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): layout
        flag 2 (0x4L): null
    flag mapping end*/
}

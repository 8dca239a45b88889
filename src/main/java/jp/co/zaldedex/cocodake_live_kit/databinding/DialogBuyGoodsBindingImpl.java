/*
 * Concrete binding for the buy-goods dialog. It captures the layout's views once, keeps a
 * dirty-flag word, and on each executeBindings copies the current GoodsListItem's price, name and
 * image URL into them. setItem and invalidateAll only set flags and request a rebind; the views
 * change later, in one pass, inside executeBindings. Flag 0x1 marks a new item and 0x2 a full
 * refresh, and either one rewrites all three bound views.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class DialogBuyGoodsBindingImpl extends DialogBuyGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two buttons are looked up by id, in slots 4 and 5 of the bindings array; slots
        // 0 to 3 hold the root and the three views that receive item values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftButton, 4);
        sViewsWithIds.put(R.id.rightButton, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogBuyGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 6 slots, one per view this
        // binding knows, and the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBuyGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first executeBindings, so the views are filled even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with just the
                // full-refresh flag 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a scheduled executeBindings has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 makes the next pass reread the item. It is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that item changed before the views are refreshed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields of the item are observed, so only setItem or invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setItem that arrives during a pass
        // sets a fresh flag and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemGetMoney = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem item = mItem;
        java.lang.String itemGetName = null;
        java.lang.String itemGetUrl = null;
        java.lang.String itemGetMoneyFormattedJPString = null;

        // Mask 0x3 covers both a new item and a full refresh. With a null item the getters are
        // skipped: money stays 0 and is still formatted, and name and URL stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.money
                    itemGetMoney = item.getMoney();
                    // read item.name
                    itemGetName = item.getName();
                    // read item.url
                    itemGetUrl = item.getUrl();
                }
                // read item.money.formattedJPString
                itemGetMoneyFormattedJPString = jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt.formattedJPString(itemGetMoney);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written in the same pass. The image receives a null URL when the
            // item is null.
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.mboundView1, itemGetUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetMoneyFormattedJPString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

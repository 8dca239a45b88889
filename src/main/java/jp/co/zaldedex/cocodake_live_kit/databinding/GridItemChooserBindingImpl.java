/*
 * Connects a chooser grid cell to a ChooserItemInterface so that its image and name follow the
 * item. The constructor maps eight views, gives the root and the five id-found views to the
 * parent, keeps the tagged image and name, and marks everything dirty. setItem or setVariable
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings then clears the flags under
 * the lock and writes the item's URL and name to the two views.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

/**
 * Binds the item's image and name. Dirty bits: 0x1 item, 0x2 rebind everything.
 */
public class GridItemChooserBindingImpl extends GridItemChooserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root chosenLayout, slots 1 and 2 the bound image and name.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[...] indexes that the constructor passes to
        // the parent.
        sViewsWithIds.put(R.id.playIcon, 3);
        sViewsWithIds.put(R.id.commentIcon, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
        sViewsWithIds.put(R.id.pointIcon, 6);
        sViewsWithIds.put(R.id.pointTextView, 7);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public GridItemChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: the root, two tagged views and five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GridItemChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the overlay binding, the root in slot 0 is passed on as the public chosenLayout,
        // so there is no private root field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root's binding tag is cleared here because no mboundView0 holds it.
        this.chosenLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the rebind-everything bit, replacing the all-ones starting value.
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
        // Only BR.item is accepted; any other id returns false and nothing is stored.
        if (BR.item == variableId) {
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface Item) {
        // Stored before the bit is raised, so the scheduled pass sees the new item.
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
        synchronized(this) {
            // Copy-and-clear under the lock, so an item set during the pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface item = mItem;
        java.lang.String itemUrl = null;
        java.lang.String itemName = null;

        // Either bit in 0x3 rebinds both views; a null item passes a null URL and a null name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.url
                    itemUrl = item.getUrl();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageView_ExtensionsKt.imageUrl(this.mboundView1, itemUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the chooser dialog layout. The constructor gathers sixteen views into an
 * array (slot 0 is the root, slot 1 the image view, slots 2 to 15 the views listed in
 * sViewsWithIds), passes them to the superclass, clears their binding tags and schedules the first
 * rebind. setItem and setVariable set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under a lock and, when any relevant bit is set, loads the
 * item's url into imageView through the imageUrl extension. Only this one expression is bound; the
 * other views are just exposed as fields.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class FragmentChooserDialogBindingImpl extends FragmentChooserDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are absent because those two
        // views are found by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chooserListLayout, 2);
        sViewsWithIds.put(R.id.headlineLayout, 3);
        sViewsWithIds.put(R.id.backIcon, 4);
        sViewsWithIds.put(R.id.chargeTextView, 5);
        sViewsWithIds.put(R.id.pointTextView, 6);
        sViewsWithIds.put(R.id.gridView, 7);
        sViewsWithIds.put(R.id.chosenSelectLayout, 8);
        sViewsWithIds.put(R.id.chosenMainLayout, 9);
        sViewsWithIds.put(R.id.chosenImageLayout, 10);
        sViewsWithIds.put(R.id.lottieView, 11);
        sViewsWithIds.put(R.id.nameTextView, 12);
        sViewsWithIds.put(R.id.pointChosenTextView, 13);
        sViewsWithIds.put(R.id.commentTextView, 14);
        sViewsWithIds.put(R.id.sendTextView, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChooserDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentChooserDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.GridView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        // The binding tag is cleared once the view is found, leaving the view's tag free.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Sets the initial flag so the image is bound on the first pass, even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x2 is the catch-all flag, and executeBindings tests the
                // mask 0x3, so it triggers the url binding just as bit 0 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag is still set, that is until executeBindings has cleared them.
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
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface Item) {
        // The field is written before the flag is set so executeBindings reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding; requestRebind then schedules
        // executeBindings, so several setItem calls in a row collapse into one pass.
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
            // Copying and clearing under the lock means a setItem arriving during binding sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when item is null, and imageUrl is still called with null in that case.
        java.lang.String itemUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.url
                    itemUrl = item.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.imageView, itemUrl, false);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

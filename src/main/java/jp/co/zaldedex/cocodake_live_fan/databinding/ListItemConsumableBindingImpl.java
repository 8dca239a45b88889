/*
 * Wraps a consumable purchase row and its root RelativeLayout. The constructor resolves the six
 * views by id and schedules a bind. setItem only stores the AmountItem, and executeBindings clears
 * the pending flags without setting any view, so every displayed value has to be written to the
 * exposed view fields directly.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.AmountItem;

public class ListItemConsumableBindingImpl extends ListItemConsumableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 1–6 of the 7-slot bindings array; slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point_purchase_icon, 1);
        sViewsWithIds.put(R.id.point_purchase_point, 2);
        sViewsWithIds.put(R.id.layout_point_purchase_bonus, 3);
        sViewsWithIds.put(R.id.point_purchase_bonus, 4);
        sViewsWithIds.put(R.id.point_purchase_money, 5);
        sViewsWithIds.put(R.id.point_purchase_border, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits start set so that a pending bind is reported until invalidateAll and
     * executeBindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemConsumableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemConsumableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, which clears the flags but leaves every view unchanged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks work pending; the bind that follows reads no item data.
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
        // Variable id 1 is cast unchecked to AmountItem; any other id returns false.
        if (1 == variableId) {
            setItem((AmountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AmountItem Item) {
        // The item is stored without setting a dirty bit or requesting a rebind, so no view
        // changes here.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings return false after this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the reservation-complete dialog. It captures four views, and on each
 * executeBindings writes the item's live time through
 * ScheduleFeedViewModel.bindingScheduleLiveTime and its reserve count through the
 * dialog_reserve_reserve_count resource. setItem sets flag 0x1 and invalidateAll sets 0x2. Both
 * lead to the same full update, since every bound view depends on the item.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;

public class DialogReserveDoneBindingImpl extends DialogReserveDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ok button is found by id, in slot 3; slots 0 to 2 hold the scroll root, the
        // live-time text and waitCount.
        sViewsWithIds.put(R.id.okButton, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogReserveDoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, two bound text views and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogReserveDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.waitCount.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that both texts are filled even without a setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value with just the full-refresh flag.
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
            // Only the item variable is accepted; any other id returns false.
            setItem((jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No item fields are observed, so only setItem or invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps a setItem that arrives during a pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemGetReserveCount = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem item = mItem;
        java.lang.String dialogReserveDoneReserveCountItemReserveCountItem = null;

        // The count goes to String.format as a raw int, not pre-formatted with formattedJPString,
        // so the resource's specifier receives an int. A null item yields 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.reserveCount
                    itemGetReserveCount = item.getReserveCount();
                }

                // read dialog_reserve_done.reserveCount(item.reserveCount)
                dialogReserveDoneReserveCountItemReserveCountItem = java.lang.String.format(waitCount.getResources().getString(R.string.dialog_reserve_reserve_count), itemGetReserveCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The helper gets the item itself, possibly null, and writes into the first text view.
            jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel.bindingScheduleLiveTime(this.mboundView1, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitCount, dialogReserveDoneReserveCountItemReserveCountItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

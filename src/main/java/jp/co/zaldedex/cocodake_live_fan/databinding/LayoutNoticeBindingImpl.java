/*
 * Binds a Notice's title into the noticeValue text view and exposes the layout's other views
 * through the parent's fields. setNotice, or setVariable with the matching id, stores the Notice
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and each then requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and writes the title. The
 * constructor ends with invalidateAll, so the first pass always writes the text, even when no
 * Notice has been set.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice;

public class LayoutNoticeBindingImpl extends LayoutNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are absent from this table, so mapBindings locates the root and
        // noticeValue without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deliveryNoticeLayout, 2);
        sViewsWithIds.put(R.id.deliveryValue, 3);
        sViewsWithIds.put(R.id.deliverySettingLayout, 4);
        sViewsWithIds.put(R.id.deliverySetting, 5);
        sViewsWithIds.put(R.id.noticeLayout, 6);
        sViewsWithIds.put(R.id.noticeTitle, 7);
        sViewsWithIds.put(R.id.showDetailLayout, 8);
        sViewsWithIds.put(R.id.showDetail, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows LayoutNoticeBinding's constructor, not slot order. A cast that
        // does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here. executeBindings tests both bits
                // together, so bit 0x2 alone forces the title to be rewritten.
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
        // Only id 28 is taken, the same id setNotice reports through notifyPropertyChanged. Any
        // other id returns false so the caller knows the value was ignored.
        if (28 == variableId) {
            setNotice((Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotice(@Nullable Notice notice) {
        this.mNotice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
            // Taking and zeroing the flags under the lock means a setNotice during this pass sets
            // a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notice notice = mNotice;
        String noticeTitle = null;

        // Mask 0x3 covers both bits. After setNotice the flags are 0x1, and 0x1 & 0x3 = 1. After
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either path reads the title, and a null
        // Notice leaves noticeTitle null, so the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notice != null) {
                    // read notice.title
                    noticeTitle = notice.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.noticeValue, noticeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}

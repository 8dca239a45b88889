/*
 * Concrete notice-item binding: setNotice stores a Notice, and executeBindings writes only its
 * title into the title text view. The time text and right image are located by id but receive no
 * values here. Dirty bit 0x1 marks a new notice and 0x2 an invalidate-all, both tested through the
 * 0x3 mask.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public class ListItemNoticeBindingImpl extends ListItemNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression: the time text goes to slot 2 and the right image to
        // slot 3; slot 0 is the root and slot 1 the title, both found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noticeTimeTextView, 2);
        sViewsWithIds.put(R.id.rightImageView, 3);
    }

    public ListItemNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the time view before the title view, so slots 2 and 1 appear in
        // that order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.noticeLayout.setTag(null);
        // Only the root and the title carried binding tags, so only those two are cleared.
        this.noticeTitleTextView.setTag(null);
        setRootTag(root);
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
        // Only variable id 28 belongs to this layout; any other id returns false.
        if (28 == variableId) {
            setNotice((jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, notifies property 28 and requests a rebind; the last notice set
     * before the next pass wins.
     */
    public void setNotice(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice Notice) {
        this.mNotice = Notice;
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
            // Copy and zero under one lock, so a setNotice during binding schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // notice
        jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice notice = mNotice;
        // notice.title
        java.lang.String noticeTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null notice leaves the title null, so the text view is cleared rather than
                // keeping the previous row's title.
                if (notice != null) {
                    // read notice.title
                    noticeTitle = notice.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeTitleTextView, noticeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}

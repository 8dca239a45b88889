/*
 * Shows an empty-state row whose shape comes from EmptyData. Its layout type picks a full-height
 * block with image and title, a single-line strip, or neither. Its data type supplies the title,
 * message and image, each resolved with the root view's context. setEmpty stores the value and
 * sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears those bits
 * under the lock, then recomputes every value and writes all eight views whenever either bit was
 * set. A null EmptyData hides both variants and makes the root wrap its content.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData;
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType;

public class ListItemEmptyDataBindingImpl extends ListItemEmptyDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views, so the 8-slot bindings array holds only bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * These four views receive bound values but have no public fields, so they are kept here,
     * taken from slots 1, 2, 3 and 5.
     */
    @NonNull
    private final android.widget.LinearLayout dataLayout;
    @NonNull
    private final android.widget.ImageView dataImageView;
    @NonNull
    private final android.widget.TextView dataTitleTextView;
    @NonNull
    private final android.widget.ImageView singleLineImageView;
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemEmptyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the eight tagged views, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemEmptyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[6]);
        // Clears each view's binding tag once the view has been captured in a field.
        this.empryLayout.setTag(null);
        this.dataLayout = (android.widget.LinearLayout) bindings[1];
        this.dataLayout.setTag(null);
        this.dataImageView = (android.widget.ImageView) bindings[2];
        this.dataImageView.setTag(null);
        this.dataTitleTextView = (android.widget.TextView) bindings[3];
        this.dataTitleTextView.setTag(null);
        this.singleLineImageView = (android.widget.ImageView) bindings[5];
        this.singleLineImageView.setTag(null);
        this.message.setTag(null);
        this.singleLineLayout.setTag(null);
        this.title.setTag(null);
        // Registers this binding on the root view; invalidateAll then forces the first pass, which
        // runs with a null EmptyData until setEmpty is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone makes executeBindings rewrite every view, so the flags are overwritten
            // instead of ORed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the empty variable belongs to this layout; any other id returns false.
        if (BR.empty == variableId) {
            setEmpty((EmptyData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmpty(@Nullable EmptyData Empty) {
        // The field is stored outside the lock; only the dirty bit is set inside it.
        this.mEmpty = Empty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a concurrent setEmpty schedule its own
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // empty.dataType.title(getRoot().getContext())
        java.lang.String emptyDataTypeTitleGetRootContext = null;
        // empty.dataType.message(getRoot().getContext())
        java.lang.String emptyDataTypeMessageGetRootContext = null;
        // empty.dataType.image(getRoot().getContext())
        android.graphics.drawable.Drawable emptyDataTypeImageGetRootContext = null;
        jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataLayoutType empyLayoutType = null;
        jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyDataType emptyDataType = null;
        jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData empty = mEmpty;
        // empty.layoutType == FILL
        boolean layoutVFill = false;
        // empty.layoutType == SINGLE_LINE
        boolean layoutVSingleLine = false;
        boolean titleIsEmpty = false;
        boolean messageIsEmpty = false;
        // fill ? MATCH_PARENT : WRAP_CONTENT
        int layoutViewVisibleNeg1Neg2 = 0;
        int layoutViewVisibleViewVisibleViewGone = 0;
        int layoutVSingleLineViewVisibleViewGone = 0;
        int layoutVTitleViewGoneViewVisible = 0;
        int layoutVMessageViewGoneViewVisible = 0;

        // Either dirty bit recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null EmptyData leaves both layout type and data type null, so neither FILL nor
            // SINGLE_LINE matches and both variants end up GONE.
            if (empty != null) {
                // read empty.layoutType
                empyLayoutType = empty.getLayoutType();
                // read empty.dataType
                emptyDataType = empty.getDataType();
            }


            // read empty.layoutType == EmptyDataLayoutType.FILL
            layoutVFill = (empyLayoutType) == (EmptyDataLayoutType.FILL);
            // read empty.layoutType == EmptyDataLayoutType.SINGLE_LINE
            layoutVSingleLine = (empyLayoutType) == (EmptyDataLayoutType.SINGLE_LINE);
            if ((dirtyFlags & 0x3L) != 0) {
                if (layoutVFill) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (layoutVSingleLine) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // Title, message and image are each resolved from the data type with the root view's
            // context on every pass; a null data type leaves all three null.
            if (emptyDataType != null) {
                // read empty.dataType.title(getRoot().getContext())
                emptyDataTypeTitleGetRootContext = emptyDataType.title(getRoot().getContext());
                // read empty.dataType.message(getRoot().getContext())
                emptyDataTypeMessageGetRootContext = emptyDataType.message(getRoot().getContext());
                // read empty.dataType.image(getRoot().getContext())
                emptyDataTypeImageGetRootContext = emptyDataType.image(getRoot().getContext());
            }


            // read fill ? -1 : -2
            layoutViewVisibleNeg1Neg2 = ((layoutVFill) ? (-1) : (-2));
            // read fill ? View.VISIBLE : View.GONE
            layoutViewVisibleViewVisibleViewGone = ((layoutVFill) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read singleLine ? View.VISIBLE : View.GONE
            layoutVSingleLineViewVisibleViewGone = ((layoutVSingleLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // TextUtils.isEmpty treats null and an empty string alike, so a missing data type
            // counts as both an empty title and an empty message.
            titleIsEmpty = android.text.TextUtils.isEmpty(emptyDataTypeTitleGetRootContext);
            messageIsEmpty = android.text.TextUtils.isEmpty(emptyDataTypeMessageGetRootContext);
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (messageIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read titleIsEmpty ? View.GONE : View.VISIBLE
            layoutVTitleViewGoneViewVisible = ((titleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read messageIsEmpty ? View.GONE : View.VISIBLE
            layoutVMessageViewGoneViewVisible = ((messageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // -1 and -2 are the framework's MATCH_PARENT and WRAP_CONTENT, so FILL stretches the
            // root to its parent's height and any other layout type wraps content. For example,
            // FILL with an empty title gives height -1, dataLayout VISIBLE, singleLineLayout GONE
            // and dataTitleTextView GONE.
            jp.co.zaldedex.cocodake_live_kit.view_model.BindingUtilityViewModel.layoutHeight(this.empryLayout, layoutViewVisibleNeg1Neg2);
            this.dataLayout.setVisibility(layoutViewVisibleViewVisibleViewGone);
            // Both variants get the same drawable, so whichever one is visible shows the data
            // type's image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dataImageView, emptyDataTypeImageGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataTitleTextView, emptyDataTypeTitleGetRootContext);
            // The fill variant's title view hides itself when the title is empty.
            this.dataTitleTextView.setVisibility(layoutVTitleViewGoneViewVisible);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.singleLineImageView, emptyDataTypeImageGetRootContext);
            // The message view is hidden with GONE when the message is empty or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, emptyDataTypeMessageGetRootContext);
            this.message.setVisibility(layoutVMessageViewGoneViewVisible);
            this.singleLineLayout.setVisibility(layoutVSingleLineViewVisibleViewGone);
            // The single-line title gets the same text but no visibility rule, so it stays shown
            // even when the title is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, emptyDataTypeTitleGetRootContext);
        }
    }
}

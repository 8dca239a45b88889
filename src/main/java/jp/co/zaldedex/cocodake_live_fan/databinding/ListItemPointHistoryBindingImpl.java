/*
 * Fills the point-history row from a PointHistoryFanItem by writing its title into the title view.
 * That view is VISIBLE only when the title has at least one character and GONE otherwise. The
 * other row views are located by id so the base class can expose them, but this class gives them
 * no values. setPointHistory raises bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * copies and clears the bits under the lock before touching the title view.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

public class ListItemPointHistoryBindingImpl extends ListItemPointHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id. Each entry maps an id to its slot in
        // the bindings array, which fills slots 2 through 7 and leaves 0 for the root and 1 for
        // the title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.point_history_layout, 2);
        sViewsWithIds.put(R.id.point_history_datetime, 3);
        sViewsWithIds.put(R.id.point_history_point, 4);
        sViewsWithIds.put(R.id.point_history_expiration_date, 5);
        sViewsWithIds.put(R.id.underLine, 6);
        sViewsWithIds.put(R.id.add_progressbar, 7);
    }

    /**
     * The root RelativeLayout has no field in the base class, so it is kept here to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemPointHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: two tagged views plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemPointHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointHistoryTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the title's visibility is set even if no item is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone lies inside the 0x3 mask, so the next executeBindings rewrites the
                // title text and visibility.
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
        // Only variable id 18 is accepted, and any other id reports false.
        if (18 == variableId) {
            setPointHistory((jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPointHistory(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem PointHistory) {
        this.mPointHistory = PointHistory;
        synchronized(this) {
            // Raising the bit under the lock keeps it from being lost if executeBindings is
            // clearing the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            dirtyFlags = mDirtyFlags;
            // Flags raised after this copy stay set and cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String pointHistoryTitleId = null;
        jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem pointHistory = mPointHistory;
        boolean pointHistoryTitleIdLengthPointHistoryTitleViewVISIBLEPointHistoryTitleViewGONE = false;
        int pointHistoryTitleVisibleAndroidStringResourceTrueJavaLangStringpointHistoryTitleLengthJavaLangIntegerLength0 = 0;

        // Example: title "Bonus" has length 5, so the flag is true and the view is VISIBLE. Title
        // "" has length 0, so it is GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null, and it then follows the same path as an empty
                // title.
                if (pointHistory != null) {
                    // read pointHistory.title
                    pointHistoryTitleId = pointHistory.getTitle();
                }


                // read pointHistory.title.length() != 0, a missing title counting as empty
                pointHistoryTitleIdLengthPointHistoryTitleViewVISIBLEPointHistoryTitleViewGONE = (pointHistoryTitleId != null ? pointHistoryTitleId.length() : 0) != 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(pointHistoryTitleIdLengthPointHistoryTitleViewVISIBLEPointHistoryTitleViewGONE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read pointHistory.title.length() != 0 ? View.VISIBLE : View.GONE
            pointHistoryTitleVisibleAndroidStringResourceTrueJavaLangStringpointHistoryTitleLengthJavaLangIntegerLength0 = pointHistoryTitleIdLengthPointHistoryTitleViewVISIBLEPointHistoryTitleViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Text and visibility are written on the same pass, so a hidden title view is also given
        // the null or empty text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointHistoryTitle, pointHistoryTitleId);
            this.pointHistoryTitle.setVisibility(pointHistoryTitleVisibleAndroidStringResourceTrueJavaLangStringpointHistoryTitleLengthJavaLangIntegerLength0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pointHistory
        flag 1 (0x2L): null
        flag 2 (0x4L): pointHistory.title is null or empty (View.GONE)
        flag 3 (0x8L): pointHistory.title is not empty (View.VISIBLE)
    flag mapping end*/
}

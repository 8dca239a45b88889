/*
 * Declares the views of a point-history list row and the PointHistoryFanItem it shows, leaving
 * setPointHistory abstract for a subclass that moves the item's values into the views. The inflate
 * overloads build the row from the list_item_point_history layout, and bind attaches to a view
 * already inflated from it. Overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated ones that take it.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class ListItemPointHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar addProgressbar;
    @NonNull
    public final android.widget.TextView pointHistoryDatetime;
    @NonNull
    public final android.widget.TextView pointHistoryExpirationDate;
    @NonNull
    public final android.widget.LinearLayout pointHistoryLayout;
    @NonNull
    public final android.widget.TextView pointHistoryPoint;
    @NonNull
    public final android.widget.TextView pointHistoryTitle;
    @NonNull
    public final android.view.View underLine;
    /**
     * Protected so the subclass setter can store into it. getPointHistory reads it back and gives
     * null until an item is set.
     */
    @Bindable
    protected jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem mPointHistory;

    /**
     * _localFieldCount goes to the base class as the number of observable fields it tracks for
     * this binding.
     */
    protected ListItemPointHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar addProgressbar, android.widget.TextView pointHistoryDatetime
        , android.widget.TextView pointHistoryExpirationDate, android.widget.LinearLayout pointHistoryLayout
        , android.widget.TextView pointHistoryPoint, android.widget.TextView pointHistoryTitle
        , android.view.View underLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addProgressbar = addProgressbar;
        this.pointHistoryDatetime = pointHistoryDatetime;
        this.pointHistoryExpirationDate = pointHistoryExpirationDate;
        this.pointHistoryLayout = pointHistoryLayout;
        this.pointHistoryPoint = pointHistoryPoint;
        this.pointHistoryTitle = pointHistoryTitle;
        this.underLine = underLine;
    }
    /**
     * The subclass decides which views react to the item, and getPointHistory returns whatever
     * this setter last stored.
     */
    public abstract void setPointHistory(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem PointHistory);
    @Nullable
    public jp.co.zaldedex.cocodake_live_kit.domain.point.PointHistoryFanItem getPointHistory() {
        return mPointHistory;
    }
    @NonNull
    public static ListItemPointHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true the row is added to root, and when false
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPointHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemPointHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_point_history, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemPointHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPointHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the row is returned unattached
        // and gets no layout parameters from a parent.
        return (ListItemPointHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_point_history, null, false, component);
    }
    public static ListItemPointHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemPointHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only for a view inflated from list_item_point_history, the layout id
        // handed to the base bind.
        return (ListItemPointHistoryBinding)bind(component, view, R.layout.list_item_point_history);
    }
}

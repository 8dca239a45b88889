/*
 * Gives typed access to the report reason row and inflates list_item_report. The single view is
 * the layout's root, so the binding holds just one field.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;

/**
 * Binding for list_item_report, one report reason row. The adapter writes the text and the click
 * listener itself; there are no variables.
 */
public abstract class ListItemReportBinding extends ViewDataBinding {

    /**
     * The row's root view.
     */
    @NonNull
    public final TextView reportTitleText;

    /**
     * Only stores the view that the implementation found at slot 0.
     */
    protected ListItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView reportTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportTitleText = reportTitleText;
    }

    @NonNull
    public static ListItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_report under root as attachToRoot directs, and returns the binding
        // registered for that layout.
        return ViewDataBinding.<ListItemReportBinding>inflateInternal(inflater, R.layout.list_item_report, root, attachToRoot, component);
    }
}

/*
 * Declares the views and the single EmptyData variable of the list_item_empty_data layout, and
 * offers static inflate and bind factories that return this type. The concrete subclass stores the
 * variable in setEmpty and pushes it onto the views. Each factory without a component argument
 * passes DataBindingUtil's default component to its deprecated counterpart, which inflates or
 * binds R.layout.list_item_empty_data and casts the result.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.empty.EmptyData;

public abstract class ListItemEmptyDataBinding extends ViewDataBinding {

    /**
     * Root of the layout; the subclass sets its height from the layout type.
     */
    @NonNull
    public final LinearLayout empryLayout;

    @NonNull
    public final TextView message;

    @NonNull
    public final RelativeLayout singleLineLayout;

    @NonNull
    public final TextView title;

    /**
     * Backing field for getEmpty, written by the subclass's setEmpty, which also flags it for
     * rebinding.
     */
    @Bindable
    protected EmptyData mEmpty;

    protected ListItemEmptyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout empryLayout, TextView message, RelativeLayout singleLineLayout,
                                       TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empryLayout = empryLayout;
        this.message = message;
        this.singleLineLayout = singleLineLayout;
        this.title = title;
    }

    /**
     * The implementation stores the value and schedules a rebind; getEmpty only reads the stored
     * field.
     */
    public abstract void setEmpty(@Nullable EmptyData empty);

    @Nullable
    public EmptyData getEmpty() {
        return mEmpty;
    }

    @NonNull
    public static ListItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemEmptyDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_empty_data, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row gets no parent layout
        // parameters at inflation.
        return (ListItemEmptyDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_empty_data, null, false, component);
    }

    public static ListItemEmptyDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemEmptyDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return (ListItemEmptyDataBinding) bind(component, view, R.layout.list_item_empty_data);
    }

}

/*
 * Holds the heading row's single TextView, which is also its root, and creates the binding by
 * inflating list_item_setting_title through ViewDataBinding.inflateInternal; the three-argument
 * inflate passes the default component on to the four-argument one.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

/**
 * Binding for list_item_setting_title, a group heading in the settings list. The adapter sets the
 * text; there are no variables.
 */
public abstract class ListItemSettingTitleBinding extends ViewDataBinding {

    /**
     * The row's root view.
     */
    @NonNull
    public final TextView title;

    /**
     * Stores the view it is handed and does no lookup itself.
     */
    protected ListItemSettingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ListItemSettingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set on DataBindingUtil, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemSettingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.<ListItemSettingTitleBinding>inflateInternal(inflater, R.layout.list_item_setting_title, root, attachToRoot, component);
    }
}

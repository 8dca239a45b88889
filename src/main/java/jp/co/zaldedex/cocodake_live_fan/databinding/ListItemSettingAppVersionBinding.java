/*
 * Holds the single TextView of the app version row, which is also its root, and creates the
 * binding by inflating list_item_setting_app_version through ViewDataBinding.inflateInternal; the
 * three-argument inflate passes the default component on to the four-argument one.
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
 * Binding for list_item_setting_app_version, the row showing the app version. The adapter sets the
 * text; there are no variables.
 */
public abstract class ListItemSettingAppVersionBinding extends ViewDataBinding {

    /**
     * The row's root view.
     */
    @NonNull
    public final TextView appNameText;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing observable is bound.
     */
    protected ListItemSettingAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView appNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNameText = appNameText;
    }

    @NonNull
    public static ListItemSettingAppVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set on DataBindingUtil, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemSettingAppVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.<ListItemSettingAppVersionBinding>inflateInternal(inflater, R.layout.list_item_setting_app_version, root, attachToRoot, component);
    }
}

/*
 * Holds the row's LinearLayout root and its name TextView, and creates the binding by inflating
 * list_item_setting_section_item through ViewDataBinding.inflateInternal. The subclass supplies
 * both views through the protected constructor, and the three-argument inflate passes the default
 * component on.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

/**
 * Binding for list_item_setting_section_item, one tappable entry in the settings list. The adapter
 * sets the text and the click; there are no variables.
 */
public abstract class ListItemSettingSectionItemBinding extends ViewDataBinding {

    /**
     * The row's root view, which takes the tap.
     */
    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * Found by id, in slot 1 of the subclass's bindings.
     */
    @NonNull
    public final TextView sectionName;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing observable is bound.
     */
    protected ListItemSettingSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout sectionLayout, TextView sectionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionLayout = sectionLayout;
        this.sectionName = sectionName;
    }

    @NonNull
    public static ListItemSettingSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set on DataBindingUtil, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemSettingSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.<ListItemSettingSectionItemBinding>inflateInternal(inflater, R.layout.list_item_setting_section_item, root, attachToRoot, component);
    }
}

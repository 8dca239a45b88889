/*
 * Holds the four views of a search result row and creates the binding by inflating
 * list_item_search through ViewDataBinding.inflateInternal. The subclass ListItemSearchBindingImpl
 * supplies the views through the protected constructor, and the three-argument inflate passes the
 * default component to the four-argument one.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;

/**
 * Binding for list_item_search, one idol or group in the search results. The adapter fills every
 * view itself; there are no variables.
 */
public abstract class ListItemSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView mainNameTextView;

    @NonNull
    public final ImageView mediaImageView;

    /**
     * The row's root view, which takes the tap.
     */
    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final TextView subNameTextView;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing observable is bound.
     */
    protected ListItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView mainNameTextView, ImageView mediaImageView, RelativeLayout searchLayout, TextView subNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainNameTextView = mainNameTextView;
        this.mediaImageView = mediaImageView;
        this.searchLayout = searchLayout;
        this.subNameTextView = subNameTextView;
    }

    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set on DataBindingUtil, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.<ListItemSearchBinding>inflateInternal(inflater, R.layout.list_item_search, root, attachToRoot, component);
    }
}

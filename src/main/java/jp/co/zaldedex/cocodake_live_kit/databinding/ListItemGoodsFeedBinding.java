/*
 * Declares the binding type for the list_item_goods_feed layout: one container view and two
 * bindable variables, a GoodsListItem and a LayoutViewModel. It provides getters for both and
 * leaves the setters abstract for the concrete subclass. Static inflate and bind factories create
 * or attach the binding. Each factory without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart, which works on R.layout.list_item_goods_feed
 * and casts the result to this type.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem;
import jp.co.zaldedex.cocodake_live_kit.view_model.LayoutViewModel;

public abstract class ListItemGoodsFeedBinding extends ViewDataBinding {

    /**
     * The only view this binding exposes.
     */
    @NonNull
    public final LinearLayout containerView;

    /**
     * Backing fields returned by getItem and getLayout; the subclass's setters write them.
     */
    @Bindable
    protected GoodsListItem mItem;

    @Bindable
    protected LayoutViewModel mLayout;

    protected ListItemGoodsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout containerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
    }

    /**
     * Abstract, so writing the variable is left to the concrete binding, while the getters below
     * just read the fields.
     */
    public abstract void setItem(@Nullable GoodsListItem item);

    @Nullable
    public GoodsListItem getItem() {
        return mItem;
    }

    public abstract void setLayout(@Nullable LayoutViewModel layout);

    @Nullable
    public LayoutViewModel getLayout() {
        return mLayout;
    }

    @NonNull
    public static ListItemGoodsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemGoodsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemGoodsFeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_goods_feed, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemGoodsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemGoodsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the inflated row has no parent layout parameters.
        return (ListItemGoodsFeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_goods_feed, null, false, component);
    }

    public static ListItemGoodsFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemGoodsFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ListItemGoodsFeedBinding) bind(component, view, R.layout.list_item_goods_feed);
    }

}

/*
 * Exposes the RecyclerView of the layout_recycler_view layout and offers static ways to obtain a
 * binding for it. Each inflate overload without a component passes DataBindingUtil's default
 * component to the deprecated overload that takes one. That overload inflates
 * R.layout.layout_recycler_view through ViewDataBinding.inflateInternal. bind does the same for a
 * view that is already inflated, and the concrete subclass hands the RecyclerView to the protected
 * constructor.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected LayoutRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root. With a null root the
        // result has no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_recycler_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null parent and false yields a detached view that the caller must add to a
        // hierarchy itself.
        return ViewDataBinding.<LayoutRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_recycler_view, null, false, component);
    }

    public static LayoutRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by this layout's id and casts the result, which assumes the view
        // was inflated from layout_recycler_view.
        return (LayoutRecyclerViewBinding)bind(component, view, R.layout.layout_recycler_view);
    }
}

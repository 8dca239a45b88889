/*
 * Holds the three views of layout_winning: the root RelativeLayout, a TextView and a RecyclerView,
 * all assigned in the protected constructor. Inflate overloads without a component pass
 * DataBindingUtil's default component to overloads that call ViewDataBinding.inflateInternal with
 * R.layout.layout_winning. The bind overloads do the same for an existing view. No binding
 * variables are declared, so callers set the text and the adapter on the views themselves.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class LayoutWinningBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout winningLayout;
    @NonNull
    public final RecyclerView winningRecyclerView;
    @NonNull
    public final TextView winningTextView;

    protected LayoutWinningBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout winningLayout, RecyclerView winningRecyclerView, TextView winningTextView) {
        // _localFieldCount tells the base class how many observable fields to track. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.winningLayout = winningLayout;
        this.winningRecyclerView = winningRecyclerView;
        this.winningTextView = winningTextView;
    }

    @NonNull
    public static LayoutWinningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root. With a null root the
        // returned view has no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWinningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_winning, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutWinningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWinningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false produce a detached view that the caller must attach.
        return ViewDataBinding.<LayoutWinningBinding>inflateInternal(inflater, R.layout.layout_winning, null, false, component);
    }

    public static LayoutWinningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWinningBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from layout_winning, whose id is used for the lookup.
        return (LayoutWinningBinding)bind(component, view, R.layout.layout_winning);
    }
}

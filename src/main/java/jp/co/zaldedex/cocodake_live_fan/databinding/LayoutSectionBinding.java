/*
 * Holds the views of layout_section: a section container, a title text, a content text and a
 * RecyclerView. All four are assigned once in the protected constructor and stay final afterwards.
 * The static inflate and bind overloads pass DataBindingUtil's default component on to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_section. No binding
 * variables are declared, so callers fill the views directly.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class LayoutSectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout sectionLayout;
    @NonNull
    public final TextView titleTextView;

    protected LayoutSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView contentText, RecyclerView recyclerView, LinearLayout sectionLayout,
        TextView titleTextView) {
        // _localFieldCount is the number of observable fields the base class tracks. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.recyclerView = recyclerView;
        this.sectionLayout = sectionLayout;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new view is added to root. A null root returns a view with
        // no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_section, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false give a detached view, so the caller adds it to a parent.
        return ViewDataBinding.<LayoutSectionBinding>inflateInternal(inflater, R.layout.layout_section, null, false, component);
    }

    public static LayoutSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from layout_section, since bind looks the binding up
        // by that layout id.
        return (LayoutSectionBinding)bind(component, view, R.layout.layout_section);
    }
}

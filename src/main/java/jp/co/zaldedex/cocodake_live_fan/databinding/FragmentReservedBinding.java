/*
 * Typed holder for the five views of the fragment_reserved layout: the root container, a progress
 * bar, a recycler view, a swipe refresh layout and a toolbar typed as plain View. It declares no
 * variables, so it offers only view access and the static inflate and bind entry points. The
 * non-deprecated inflate overloads add the default DataBindingComponent and forward to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal with the fragment_reserved layout
 * id, and bind uses that same id before casting its result.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class FragmentReservedBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Views must arrive in parameter order; each one is stored once in a final field and never
   * replaced.
   */
  protected FragmentReservedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ProgressBar progressbar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReservedBinding>inflateInternal(inflater, R.layout.fragment_reserved, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: layout parameters on the root element are not applied until the view is added
    // to a container.
    return ViewDataBinding.<FragmentReservedBinding>inflateInternal(inflater, R.layout.fragment_reserved, null, false, component);
  }

  public static FragmentReservedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_reserved.
    return (FragmentReservedBinding)bind(component, view, R.layout.fragment_reserved);
  }
}

/*
 * Typed holder for four views of the fragment_schedule layout: a progress bar, a recycler view, a
 * swipe refresh layout and a toolbar typed as plain View; the root view gets no field here. It has
 * no variables, only view access and static entry points. The non-deprecated inflate overloads
 * supply the default DataBindingComponent and forward to the deprecated ones, which inflate
 * fragment_schedule through ViewDataBinding.inflateInternal. bind resolves an existing view
 * against the same layout id and casts the result.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed only as View, so a specific widget type requires a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Arguments are stored in the order received and cannot be changed afterwards.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so root layout parameters wait until the view is placed in a container.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_schedule.
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}

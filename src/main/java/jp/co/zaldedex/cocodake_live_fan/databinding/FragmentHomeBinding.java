/*
 * Declares the home layout's view fields and a bindable notice, plus static entry points that
 * inflate fragment_home or bind to an existing tree. The inflate overloads route to
 * ViewDataBinding.inflateInternal, and the short ones use DataBindingUtil's default component. A
 * subclass implements setNoticeItem, and getNoticeItem returns the value that setter stored.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Written only by the subclass setter and read back by getNoticeItem.
   */
  @Bindable
  protected Notice mNoticeItem;

  /**
   * The parameter order is fixed, and subclasses must pass their mapped slots in this order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ProgressBar progressbar, RecyclerView recyclerView,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  public abstract void setNoticeItem(@Nullable Notice noticeItem);

  @Nullable
  public Notice getNoticeItem() {
    return mNoticeItem;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_home tree for the cast in the overload below to
   * succeed.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}

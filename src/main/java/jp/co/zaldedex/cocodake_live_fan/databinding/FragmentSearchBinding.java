/*
 * Typed access to the views of the fragment_search layout, plus static factories that inflate that
 * layout or bind a view already inflated from it. The thirteen view references are final and set
 * once by the constructor, which a concrete subclass calls with views it has already located. The
 * short inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand R.layout.fragment_search to ViewDataBinding, so every path ends
 * up building a binding for the same layout. The class declares no bindable variables.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final RelativeLayout categorySelectLayout;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * The base constructor records the component, root and local field count before any view is
   * stored. Each final field then keeps the reference it receives here for the life of the
   * binding.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageView, ImageView backButton, RelativeLayout bottomLayout,
      TextView cancelButton, RelativeLayout categoryLayout, RelativeLayout categorySelectLayout,
      TextView categoryTextView, RelativeLayout container, ProgressBar progressbar,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RelativeLayout searchLayout,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.categoryLayout = categoryLayout;
    this.categorySelectLayout = categorySelectLayout;
    this.categoryTextView = categoryTextView;
    this.container = container;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers that never pass a component use whatever DataBindingUtil currently holds as its
    // default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent go to the inflater unchanged. With attachToParent false, the root
    // is sized against the parent but not added to it.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the layout standalone, so the caller must
    // add the root to a hierarchy itself.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Unlike inflate, this is not annotated @NonNull, so callers should not assume a non-null
    // result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view passed in must be the
    // root of a fragment_search layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}

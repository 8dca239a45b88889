/*
 * Declares the view fields and the bindable group for the fragment_group_detail layout, plus
 * static entry points that inflate or bind it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and the short overloads pass DataBindingUtil's
 * default component. bind attaches to a view tree that has already been inflated from the same
 * layout. A subclass supplies setGroup, and getGroup returns whatever that setter stored in
 * mGroup.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.group.Group;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class FragmentGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutWeTextView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DynamicHeightView gradeImageView;

  @NonNull
  public final ImageView gradeTopImageView;

  @NonNull
  public final DynamicHeightView groupImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View toolbar;

  /**
   * This is the bindable state read by getGroup. Only the subclass setter writes it.
   */
  @Bindable
  protected Group mGroup;

  /**
   * Each view reference is assigned once here. The parameter order is the contract subclasses
   * follow when passing their mapped slots.
   */
  protected FragmentGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutWeTextView, ImageView backButton, RelativeLayout container,
      DynamicHeightView gradeImageView, ImageView gradeTopImageView,
      DynamicHeightView groupImageView, RecyclerView recyclerView,
      SwipeRefreshLayout refresh, NestedScrollView scrollView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutWeTextView = aboutWeTextView;
    this.backButton = backButton;
    this.container = container;
    this.gradeImageView = gradeImageView;
    this.gradeTopImageView = gradeTopImageView;
    this.groupImageView = groupImageView;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations are expected to store the group and schedule a rebind.
   */
  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so layout params from a parent are not applied.
   */
  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_group_detail tree, or the cast in the overload below
   * cannot succeed.
   */
  public static FragmentGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentGroupDetailBinding)bind(bindingComponent, view, R.layout.fragment_group_detail);
  }
}

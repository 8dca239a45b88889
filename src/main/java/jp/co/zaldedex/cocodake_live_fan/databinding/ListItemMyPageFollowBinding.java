/*
 * Abstract binding for a followed-user list item: it exposes the followLayout view and holds the
 * Follow being shown in mItem, while the concrete subclass implements setItem and the binding
 * logic. The static inflate and bind overloads all end in ViewDataBinding calls for layout
 * list_item_my_page_follow, using the default binding component when none is given.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.follow.Follow;

public abstract class ListItemMyPageFollowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout followLayout;

  @Bindable
  protected Follow mItem;

  protected ListItemMyPageFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout followLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followLayout = followLayout;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable Follow item);

  @Nullable
  public Follow getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMyPageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMyPageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyPageFollowBinding>inflateInternal(inflater, R.layout.list_item_my_page_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyPageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMyPageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ListItemMyPageFollowBinding>inflateInternal(inflater, R.layout.list_item_my_page_follow, null, false, component);
  }

  public static ListItemMyPageFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyPageFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated view, which must come from
    // list_item_my_page_follow for the cast to succeed.
    return (ListItemMyPageFollowBinding)bind(component, view, R.layout.list_item_my_page_follow);
  }
}

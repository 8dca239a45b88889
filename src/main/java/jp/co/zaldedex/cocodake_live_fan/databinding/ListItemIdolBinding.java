/*
 * Holds the views of the idol list item layout, which are a card, two DynamicHeightView images and
 * a name text, plus one bindable Profile. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate
 * R.layout.list_item_idol or bind an existing root through ViewDataBinding. A subclass implements
 * setItem to store the profile and refresh the views, and getItem returns what was last stored.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class ListItemIdolBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final DynamicHeightView gradeImageView;

  @NonNull
  public final TextView idolNameTextView;

  @NonNull
  public final DynamicHeightView profileImageView;

  /**
   * Last profile passed to setItem; null before the first call.
   */
  @Bindable
  protected Profile mItem;

  /**
   * The views come in already resolved and are kept in final fields, so the binding never swaps
   * views after construction.
   */
  protected ListItemIdolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView, DynamicHeightView gradeImageView,
      TextView idolNameTextView, DynamicHeightView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.gradeImageView = gradeImageView;
    this.idolNameTextView = idolNameTextView;
    this.profileImageView = profileImageView;
  }

  /**
   * Implementations must store the profile into mItem and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable Profile item);

  @Nullable
  public Profile getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, LayoutInflater takes the row's layout params from it, and attachToRoot
    // true also adds the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemIdolBinding>inflateInternal(inflater, R.layout.list_item_idol, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemIdolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemIdolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemIdolBinding>inflateInternal(inflater, R.layout.list_item_idol, null, false, component);
  }

  public static ListItemIdolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemIdolBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of a list_item_idol hierarchy, since the layout id determines
    // the concrete binding to cast.
    return (ListItemIdolBinding)bind(component, view, R.layout.list_item_idol);
  }
}

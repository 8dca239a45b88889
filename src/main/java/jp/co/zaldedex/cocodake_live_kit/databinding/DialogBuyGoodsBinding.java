/*
 * Declares the typed handle for the dialog_buy_goods layout: two public buttons for callers to
 * attach click handling, and a nullable GoodsListItem variable whose setter is left to a subclass.
 * The static inflate overloads build that layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one, so each
 * layout has a single inflation path.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem;

public abstract class DialogBuyGoodsBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * Holds the last item handed to setItem. It is null until one is set, and getItem returns it as
   * stored.
   */
  @Bindable
  protected GoodsListItem mItem;

  protected DialogBuyGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind. A null item is accepted.
   */
  public abstract void setItem(@Nullable GoodsListItem item);

  @Nullable
  public GoodsListItem getItem() {
    return mItem;
  }

  @NonNull
  public static DialogBuyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return ViewDataBinding.<DialogBuyGoodsBinding>inflateInternal(inflater, R.layout.dialog_buy_goods, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyGoodsBinding>inflateInternal(inflater, R.layout.dialog_buy_goods, null, false, component);
  }

  public static DialogBuyGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree of the dialog_buy_goods layout and casts the result to this
    // type.
    return (DialogBuyGoodsBinding)bind(component, view, R.layout.dialog_buy_goods);
  }
}

/*
 * Declares the row binding for a purchasable amount: a bonus layout and bonus text, a border, an
 * icon, and the money and point texts. It holds the bound AmountItem in the @Bindable field mItem,
 * which the concrete subclass sets through setItem. The inflate and bind helpers all resolve to
 * the list_item_consumable layout with the default binding component.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.AmountItem;

public abstract class ListItemConsumableBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPointPurchaseBonus;

  @NonNull
  public final TextView pointPurchaseBonus;

  @NonNull
  public final View pointPurchaseBorder;

  @NonNull
  public final ImageView pointPurchaseIcon;

  @NonNull
  public final TextView pointPurchaseMoney;

  @NonNull
  public final TextView pointPurchasePoint;

  @Bindable
  protected AmountItem mItem;

  /**
   * The six views arrive already looked up by the subclass, which passes them in the order of
   * these parameters; a mismatch would assign a view to the wrong field.
   */
  protected ListItemConsumableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutPointPurchaseBonus, TextView pointPurchaseBonus, View pointPurchaseBorder,
      ImageView pointPurchaseIcon, TextView pointPurchaseMoney, TextView pointPurchasePoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPointPurchaseBonus = layoutPointPurchaseBonus;
    this.pointPurchaseBonus = pointPurchaseBonus;
    this.pointPurchaseBorder = pointPurchaseBorder;
    this.pointPurchaseIcon = pointPurchaseIcon;
    this.pointPurchaseMoney = pointPurchaseMoney;
    this.pointPurchasePoint = pointPurchasePoint;
  }

  /**
   * getItem simply returns the last value stored through this method.
   */
  public abstract void setItem(@Nullable AmountItem item);

  @Nullable
  public AmountItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so inflation picks up app-wide binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConsumableBinding>inflateInternal(inflater, R.layout.list_item_consumable, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConsumableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ListItemConsumableBinding>inflateInternal(inflater, R.layout.list_item_consumable, null, false, component);
  }

  public static ListItemConsumableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemConsumableBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to belong to list_item_consumable.
    return (ListItemConsumableBinding)bind(component, view, R.layout.list_item_consumable);
  }
}

/*
 * Declares the row binding for a banner: a background image view, a card and a title text. It
 * holds the bound BannerItem in the @Bindable field mItem, which the concrete subclass sets
 * through setItem. Each inflate overload and the one-argument bind resolve to the list_item_banner
 * layout with the default binding component.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.banner.BannerItem;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class ListItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final DynamicHeightView backGroundImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  protected BannerItem mItem;

  /**
   * The view references are handed in already resolved by the subclass constructor, and the
   * binding keeps them for its lifetime.
   */
  protected ListItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicHeightView backGroundImageView, CardView cardView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backGroundImageView = backGroundImageView;
    this.cardView = cardView;
    this.titleTextView = titleTextView;
  }

  /**
   * Implementations are expected to store the item and schedule a rebind; getItem returns whatever
   * was last stored here.
   */
  public abstract void setItem(@Nullable BannerItem item);

  @Nullable
  public BannerItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any app-wide binding adapters in effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBannerBinding>inflateInternal(inflater, R.layout.list_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return an unattached row, leaving layout params to
    // whoever adds it to a container.
    return ViewDataBinding.<ListItemBannerBinding>inflateInternal(inflater, R.layout.list_item_banner, null, false, component);
  }

  public static ListItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from list_item_banner.
    return (ListItemBannerBinding)bind(component, view, R.layout.list_item_banner);
  }
}

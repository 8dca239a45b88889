/*
 * Declares the view references and the bindable Announce item for one announcement row, plus
 * static factories that inflate or bind R.layout.list_item_live_announce. The concrete subclass
 * supplies icon and textView through the constructor and implements setItem. The factories without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which do the work through ViewDataBinding.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.socket.Announce;

public abstract class ListItemLiveAnnounceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  @Bindable
  protected Announce mItem;

  protected ListItemLiveAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textView = textView;
  }

  @Nullable
  public Announce getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable Announce announce);

  @NonNull
  public static ListItemLiveAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemLiveAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLiveAnnounceBinding>inflateInternal(inflater, R.layout.list_item_live_announce, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLiveAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemLiveAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false, so the returned row is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ListItemLiveAnnounceBinding>inflateInternal(inflater, R.layout.list_item_live_announce, null, false, component);
  }

  public static ListItemLiveAnnounceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemLiveAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated list_item_live_announce layout.
    return (ListItemLiveAnnounceBinding)bind(component, view, R.layout.list_item_live_announce);
  }
}

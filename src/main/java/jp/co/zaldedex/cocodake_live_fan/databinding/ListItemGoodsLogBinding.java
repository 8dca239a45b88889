/*
 * Holds typed references to the views of the goods-log list item layout and one bindable
 * GoodsLogItem, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass R.layout.list_item_goods_log to
 * ViewDataBinding. A subclass receives the views already located and implements setGoodsLog to
 * store the item and schedule a rebind. getGoodsLog returns whatever was last stored, which may be
 * null.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.goods_log.GoodsLogItem;

public abstract class ListItemGoodsLogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout goodsLogFeedItem;

  @NonNull
  public final ProgressBar goodsLogProgressBar;

  @NonNull
  public final TextView listItemGoodsLogCancelText;

  @NonNull
  public final ImageView listItemGoodsLogIconPoint;

  @NonNull
  public final TextView listItemGoodsLogId;

  @NonNull
  public final TextView listItemGoodsLogIdolName;

  @NonNull
  public final ImageView listItemGoodsLogImage;

  @NonNull
  public final TextView listItemGoodsLogItemTitle;

  @NonNull
  public final TextView listItemGoodsLogPoint;

  @NonNull
  public final TextView listItemGoodsLogTime;

  /**
   * Last item passed to setGoodsLog; it stays null until the first call, and the subclass reads it
   * when it refreshes the views.
   */
  @Bindable
  protected GoodsLogItem mGoodsLog;

  /**
   * Every view arrives already resolved from the inflated hierarchy, and _localFieldCount goes
   * straight to ViewDataBinding. The fields are final, so a binding keeps the same views for its
   * whole life.
   */
  protected ListItemGoodsLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout goodsLogFeedItem, ProgressBar goodsLogProgressBar,
      TextView listItemGoodsLogCancelText, ImageView listItemGoodsLogIconPoint,
      TextView listItemGoodsLogId, TextView listItemGoodsLogIdolName, ImageView listItemGoodsLogImage,
      TextView listItemGoodsLogItemTitle, TextView listItemGoodsLogPoint,
      TextView listItemGoodsLogTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsLogFeedItem = goodsLogFeedItem;
    this.goodsLogProgressBar = goodsLogProgressBar;
    this.listItemGoodsLogCancelText = listItemGoodsLogCancelText;
    this.listItemGoodsLogIconPoint = listItemGoodsLogIconPoint;
    this.listItemGoodsLogId = listItemGoodsLogId;
    this.listItemGoodsLogIdolName = listItemGoodsLogIdolName;
    this.listItemGoodsLogImage = listItemGoodsLogImage;
    this.listItemGoodsLogItemTitle = listItemGoodsLogItemTitle;
    this.listItemGoodsLogPoint = listItemGoodsLogPoint;
    this.listItemGoodsLogTime = listItemGoodsLogTime;
  }

  /**
   * Implementations must store the item into mGoodsLog and request a rebind so the views pick it
   * up. Null is accepted.
   */
  public abstract void setGoodsLog(@Nullable GoodsLogItem goodsLog);

  @Nullable
  public GoodsLogItem getGoodsLog() {
    return mGoodsLog;
  }

  @NonNull
  public static ListItemGoodsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, LayoutInflater uses it for the row's layout params, and attachToRoot
    // true also adds the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGoodsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGoodsLogBinding>inflateInternal(inflater, R.layout.list_item_goods_log, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGoodsLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGoodsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGoodsLogBinding>inflateInternal(inflater, R.layout.list_item_goods_log, null, false, component);
  }

  public static ListItemGoodsLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGoodsLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when view is the root of a list_item_goods_log hierarchy, because the
    // layout id selects which concrete binding is built.
    return (ListItemGoodsLogBinding)bind(component, view, R.layout.list_item_goods_log);
  }
}

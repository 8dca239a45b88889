/*
 * Exposes the single date TextView of the list_item_common_schedule_date layout and a bindable
 * ScheduleItem. Instances come from an inflate overload, which creates the view tree from that
 * layout, or from bind, which wraps a view already inflated from it. Both paths pass the layout id
 * and a component to ViewDataBinding. The subclass implements setItem, and getItem returns the
 * stored field.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class ListItemCommonScheduleDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveDateTextView;

  /**
   * Null until setItem stores a value.
   */
  @Bindable
  protected ScheduleItem mItem;

  protected ListItemCommonScheduleDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView liveDateTextView) {
    // _localFieldCount is passed to the base unchanged. The view is then assigned once and never
    // replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.liveDateTextView = liveDateTextView;
  }

  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemCommonScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ListItemCommonScheduleDateBinding>inflateInternal(inflater, R.layout.list_item_common_schedule_date, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCommonScheduleDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a view with no parent, which the caller must add to a hierarchy.
    return ViewDataBinding.<ListItemCommonScheduleDateBinding>inflateInternal(inflater, R.layout.list_item_common_schedule_date, null, false, component);
  }

  public static ListItemCommonScheduleDateBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCommonScheduleDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from list_item_common_schedule_date so that the lookup by layout id
    // yields this binding type.
    return (ListItemCommonScheduleDateBinding)bind(component, view, R.layout.list_item_common_schedule_date);
  }
}

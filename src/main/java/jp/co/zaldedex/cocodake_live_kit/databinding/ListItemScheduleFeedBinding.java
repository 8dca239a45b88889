/*
 * Declares the typed view holder for the list_item_schedule_feed layout. It holds one public final
 * reference per bound view, a bindable ScheduleItem slot, and static factories that either inflate
 * the layout or wrap a view that is already inflated. Every factory ends in ViewDataBinding, which
 * builds the concrete subclass, so callers only cast the result to this type. setItem is abstract
 * so the concrete class can record its dirty state and schedule a rebind.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

/**
 * Subclasses must supply setItem. The view fields are assigned once in the constructor and never
 * reassigned, so code that holds this binding can keep references to them.
 */
public abstract class ListItemScheduleFeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView basisTime;

  @NonNull
  public final View border;

  @NonNull
  public final TextView campaign;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView interest;

  @NonNull
  public final LinearLayout interestLayout;

  @NonNull
  public final TextView liveDate;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView point;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView waiting;

  @NonNull
  public final LinearLayout waitingLayout;

  /**
   * Holds the item last passed to setItem. It may be null, in which case the subclass binds
   * default values; readers go through getItem.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * Each view argument is stored unchanged in the matching field. Several parameters share a type,
   * so a subclass that passes views out of this exact order still compiles but binds values to the
   * wrong widget.
   */
  protected ListItemScheduleFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basisTime, View border, TextView campaign, RelativeLayout followLayout,
      ImageView image, TextView interest, LinearLayout interestLayout, TextView liveDate,
      TextView liveTime, TextView liveTitle, TextView name, TextView point, LinearLayout pointLayout,
      RelativeLayout scheduleLayout, TextView status, TextView waiting, LinearLayout waitingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basisTime = basisTime;
    this.border = border;
    this.campaign = campaign;
    this.followLayout = followLayout;
    this.image = image;
    this.interest = interest;
    this.interestLayout = interestLayout;
    this.liveDate = liveDate;
    this.liveTime = liveTime;
    this.liveTitle = liveTitle;
    this.name = name;
    this.point = point;
    this.pointLayout = pointLayout;
    this.scheduleLayout = scheduleLayout;
    this.status = status;
    this.waiting = waiting;
    this.waitingLayout = waitingLayout;
  }

  public abstract void setItem(@Nullable ScheduleItem item);

  /**
   * Returns the stored item without triggering a bind. Right after setItem it already reflects the
   * new value, even if the views have not been refreshed yet.
   */
  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  /**
   * Adds the row to root only when attachToRoot is true. When it is false, root is still passed so
   * LayoutInflater can resolve the row's layout parameters against it.
   */
  @NonNull
  public static ListItemScheduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ListItemScheduleFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_schedule_feed, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view's XML layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ListItemScheduleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ListItemScheduleFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_schedule_feed, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from list_item_schedule_feed, using the default binding
   * component.
   */
  public static ListItemScheduleFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleFeedBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ListItemScheduleFeedBinding)bind(_bindingComponent, view, R.layout.list_item_schedule_feed);
  }
}

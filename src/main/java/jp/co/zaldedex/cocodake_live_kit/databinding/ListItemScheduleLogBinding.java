/*
 * Declares the typed view holder for the list_item_schedule_log layout. It holds public final
 * references to the layout's views, a bindable ScheduleItem slot, and static factories that
 * inflate the layout or wrap an existing view. All factories end in ViewDataBinding, which creates
 * the concrete subclass. setItem is abstract so that subclass can record the change and schedule a
 * rebind.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class ListItemScheduleLogBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final TextView commentCountTextView;

  @NonNull
  public final ImageView commentImageView;

  @NonNull
  public final TextView dateTextView;

  /**
   * This is a CardView, not an ImageView; the media URL is loaded into a separate ImageView that
   * the concrete class keeps privately.
   */
  @NonNull
  public final CardView mediaImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout scheduleLogLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Last item passed to setItem, possibly null; it is read through getItem.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * Views are stored in parameter order. Because several parameters share a type, arguments passed
   * out of order compile silently but bind to the wrong view, so callers must keep this order.
   */
  protected ListItemScheduleLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, TextView commentCountTextView, ImageView commentImageView, TextView dateTextView,
      CardView mediaImageView, ProgressBar progressBar, RelativeLayout scheduleLogLayout,
      TextView timeTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.commentCountTextView = commentCountTextView;
    this.commentImageView = commentImageView;
    this.dateTextView = dateTextView;
    this.mediaImageView = mediaImageView;
    this.progressBar = progressBar;
    this.scheduleLogLayout = scheduleLogLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setItem(@Nullable ScheduleItem item);

  /**
   * Returns the stored item right away. The views may still show the previous item until the
   * scheduled bind runs.
   */
  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated row.
   */
  @NonNull
  public static ListItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ListItemScheduleLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_schedule_log, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view's XML layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ListItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ListItemScheduleLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_schedule_log, null, false, _bindingComponent);
  }

  /**
   * Wraps an already inflated list_item_schedule_log view, using the default binding component.
   */
  public static ListItemScheduleLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleLogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ListItemScheduleLogBinding)bind(_bindingComponent, view, R.layout.list_item_schedule_log);
  }
}

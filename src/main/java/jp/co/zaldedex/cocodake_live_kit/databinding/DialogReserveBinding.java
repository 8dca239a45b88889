/*
 * Declares the typed handle for the dialog_reserve layout, exposing sixteen public views (buttons,
 * texts, an image, and the layouts around point, owned point and waiting count) and a nullable
 * ScheduleItem variable whose setter a subclass supplies. The constructor takes these views in a
 * fixed order, and the implementing class must match it argument by argument. The static inflate
 * overloads build dialog_reserve through ViewDataBinding.inflateInternal, and bind wraps an
 * existing view. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class DialogReserveBinding extends ViewDataBinding {
  /**
   * The implementation binds no item data to basisTime, dialogMessage, owningPoint,
   * owningPointLayout, topLayout or either button, so their content comes from the layout or from
   * callers.
   */
  @NonNull
  public final TextView basisTime;

  /**
   * Shown only when the item has a non-null campaign point; otherwise the implementation sets it
   * to GONE.
   */
  @NonNull
  public final TextView campaign;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Loaded from the item's media URL, which is null when the item or its media is null.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView liveDate;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView owningPoint;

  @NonNull
  public final LinearLayout owningPointLayout;

  /**
   * Receives the formatted point text, then a strike-through decision from
   * ScheduleFeedViewModel.bindingStrikeThrough.
   */
  @NonNull
  public final TextView point;

  /**
   * Styled by ScheduleFeedViewModel.bindingFrame with the POINT ordinal, only on a full refresh.
   */
  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView waiting;

  /**
   * Styled by bindingFrame with the WAIT ordinal, only on a full refresh.
   */
  @NonNull
  public final LinearLayout waitingLayout;

  /**
   * Last item passed to setItem; null until then.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  protected DialogReserveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basisTime, TextView campaign, TextView dialogMessage, ImageView image,
      Button leftButton, TextView liveDate, TextView liveTime, TextView liveTitle,
      TextView owningPoint, LinearLayout owningPointLayout, TextView point, LinearLayout pointLayout,
      Button rightButton, RelativeLayout topLayout, TextView waiting, LinearLayout waitingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basisTime = basisTime;
    this.campaign = campaign;
    this.dialogMessage = dialogMessage;
    this.image = image;
    this.leftButton = leftButton;
    this.liveDate = liveDate;
    this.liveTime = liveTime;
    this.liveTitle = liveTitle;
    this.owningPoint = owningPoint;
    this.owningPointLayout = owningPointLayout;
    this.point = point;
    this.pointLayout = pointLayout;
    this.rightButton = rightButton;
    this.topLayout = topLayout;
    this.waiting = waiting;
    this.waitingLayout = waitingLayout;
  }

  /**
   * Implementations store the item, flag it dirty and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<DialogReserveBinding>inflateInternal(inflater, R.layout.dialog_reserve, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<DialogReserveBinding>inflateInternal(inflater, R.layout.dialog_reserve, null, false, component);
  }

  public static DialogReserveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReserveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree of the dialog_reserve layout and casts the result to this type.
    return (DialogReserveBinding)bind(component, view, R.layout.dialog_reserve);
  }
}

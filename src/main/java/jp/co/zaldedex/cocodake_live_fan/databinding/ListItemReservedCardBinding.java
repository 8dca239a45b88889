/*
 * Holds typed references to the views of the list_item_reserved_card layout and one ScheduleItem
 * slot. The static inflate and bind methods build an instance from the layout resource or from a
 * view that already exists, using DataBindingUtil's default component when none is given. The
 * setter is abstract: a subclass stores the item and fills the views, and getItem reads the
 * protected field it writes.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

/**
 * Abstract with a protected constructor, so callers get instances only through inflate or bind.
 */
public abstract class ListItemReservedCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView basisTimeTextView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView endTimeTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView liveTitleTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView reservedCountTextView;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView startTimeTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView waitNumberTextView;

  @NonNull
  public final TextView waitTextView;

  /**
   * Backing field for getItem; it may be null and is written only by a subclass's setItem.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * The parameters are in the same order as the fields, and a subclass must pass its views in that
   * order; each one is stored as given.
   */
  protected ListItemReservedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageView, ImageView backImageView, TextView basisTimeTextView,
      CardView cardView, TextView endTimeTextView, TextView groupNameTextView,
      TextView liveTitleTextView, TextView nameTextView, ImageView profileImageView,
      TextView reservedCountTextView, TextView startDateTextView, LinearLayout startLayout,
      TextView startTimeTextView, TextView statusTextView, TextView waitNumberTextView,
      TextView waitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.backImageView = backImageView;
    this.basisTimeTextView = basisTimeTextView;
    this.cardView = cardView;
    this.endTimeTextView = endTimeTextView;
    this.groupNameTextView = groupNameTextView;
    this.liveTitleTextView = liveTitleTextView;
    this.nameTextView = nameTextView;
    this.profileImageView = profileImageView;
    this.reservedCountTextView = reservedCountTextView;
    this.startDateTextView = startDateTextView;
    this.startLayout = startLayout;
    this.startTimeTextView = startTimeTextView;
    this.statusTextView = statusTextView;
    this.waitNumberTextView = waitNumberTextView;
    this.waitTextView = waitTextView;
  }

  /**
   * The annotation allows null, so implementations must handle a missing item when they fill the
   * views.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemReservedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemReservedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; when attachToRoot is true the inflated view is also added to
    // it.
    return ViewDataBinding.<ListItemReservedCardBinding>inflateInternal(inflater, R.layout.list_item_reserved_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemReservedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemReservedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false creates the view detached, so the caller must attach it.
    return ViewDataBinding.<ListItemReservedCardBinding>inflateInternal(inflater, R.layout.list_item_reserved_card, null, false, component);
  }

  public static ListItemReservedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemReservedCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_reserved_card, the layout ID passed to
    // bind.
    return (ListItemReservedCardBinding)bind(component, view, R.layout.list_item_reserved_card);
  }
}

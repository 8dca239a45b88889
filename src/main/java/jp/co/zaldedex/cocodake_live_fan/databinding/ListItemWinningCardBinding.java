/*
 * Exposes the twelve views of the list_item_winning_card layout as final fields and holds the
 * ScheduleItem the card displays. setItem is left abstract for a subclass. getItem only returns
 * mItem as a subclass last assigned it, which is null until then. The static inflate and bind
 * overloads all resolve to R.layout.list_item_winning_card, with the no-component versions
 * substituting DataBindingUtil.getDefaultComponent(). Callers therefore receive an instance typed
 * as this class without naming the concrete subclass.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class ListItemWinningCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView basisTimeTextView;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView idolNameTextView;

  @NonNull
  public final TextView liveDateTextView;

  @NonNull
  public final TextView liveTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ImageView trialImageView;

  @NonNull
  public final RelativeLayout winningLayout;

  @Bindable
  protected ScheduleItem mItem;

  /**
   * The twelve views arrive in alphabetical order of their field names, basisTimeTextView to
   * winningLayout. A subclass's super call must pass them in exactly this order, or views land in
   * the wrong fields without any error while types still match.
   */
  protected ListItemWinningCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basisTimeTextView, ImageView campaignImageView, CardView cardView,
      TextView groupNameTextView, TextView idolNameTextView, TextView liveDateTextView,
      TextView liveTimeTextView, ImageView profileImageView, RelativeLayout profileLayout,
      TextView statusTextView, ImageView trialImageView, RelativeLayout winningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basisTimeTextView = basisTimeTextView;
    this.campaignImageView = campaignImageView;
    this.cardView = cardView;
    this.groupNameTextView = groupNameTextView;
    this.idolNameTextView = idolNameTextView;
    this.liveDateTextView = liveDateTextView;
    this.liveTimeTextView = liveTimeTextView;
    this.profileImageView = profileImageView;
    this.profileLayout = profileLayout;
    this.statusTextView = statusTextView;
    this.trialImageView = trialImageView;
    this.winningLayout = winningLayout;
  }

  /**
   * Each implementation decides how a new item marks views for refresh and when the rebind is
   * requested.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    // Reads the field only and triggers no rebind, so the views may still show an older item until
    // the pending pass runs.
    return mItem;
  }

  @NonNull
  public static ListItemWinningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout params unless attachToRoot is true, in which case the inflated
    // card is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_winning_card, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemWinningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the concrete binding from the layout id, so the returned object is a
    // subclass instance.
    return ViewDataBinding.<ListItemWinningCardBinding>inflateInternal(inflater, R.layout.list_item_winning_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWinningCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which ends in a detached inflation with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_winning_card, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ListItemWinningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card's root carries no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<ListItemWinningCardBinding>inflateInternal(inflater, R.layout.list_item_winning_card, null, false, component);
  }

  public static ListItemWinningCardBinding bind(@NonNull View view) {
    // Uses the default component and expects a view inflated from list_item_winning_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ListItemWinningCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class for view. The cast fails for
    // a view from any other layout.
    return (ListItemWinningCardBinding)bind(component, view, R.layout.list_item_winning_card);
  }
}

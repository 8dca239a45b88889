/*
 * Holds typed references to the twenty-two views of the list_item_common_shcedule_feed layout,
 * plus a bindable ScheduleItem. Callers create it through an inflate overload, which builds the
 * view tree from that layout, or through bind, which wraps a view already inflated from it. All of
 * them hand the layout id and a data binding component to ViewDataBinding. The views are public
 * final fields, so callers reach them directly. The item is stored by the subclass's setItem and
 * read back with getItem.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class ListItemCommonShceduleFeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView basisTimeTextView;

  /**
   * Typed as plain View, so only generic View methods are available through this field.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final TextView campaignPointTextView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView endTimeTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView idolNameTextView;

  @NonNull
  public final ImageView limitedImageView;

  @NonNull
  public final RelativeLayout liveDetailLayout;

  @NonNull
  public final ImageView lotteryImageView;

  /**
   * Typed as a CardView, so only CardView and View methods are available through this field.
   */
  @NonNull
  public final CardView mediaImageView;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final RelativeLayout scheduleFeedLayout;

  @NonNull
  public final TextView soldTextView;

  @NonNull
  public final TextView startTimeTextView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Typed as plain View, like border.
   */
  @NonNull
  public final View strikeThrough;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView trialImageView;

  /**
   * Null until setItem stores a value.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * Each argument is stored in the field of the same name. Many parameters share the TextView,
   * ImageView or RelativeLayout type, so passing two of them in swapped order compiles and binds
   * the wrong widgets.
   */
  protected ListItemCommonShceduleFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView basisTimeTextView, View border, ImageView campaignImageView,
      TextView campaignPointTextView, LinearLayout dateLayout, TextView endTimeTextView,
      TextView groupNameTextView, TextView idolNameTextView, ImageView limitedImageView,
      RelativeLayout liveDetailLayout, ImageView lotteryImageView, CardView mediaImageView,
      RelativeLayout pointLayout, TextView pointTextView, RelativeLayout scheduleFeedLayout,
      TextView soldTextView, TextView startTimeTextView, TextView statusTextView,
      View strikeThrough, TextView titleTextView, RelativeLayout topLayout,
      ImageView trialImageView) {
    // _localFieldCount goes to the base unchanged, before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.basisTimeTextView = basisTimeTextView;
    this.border = border;
    this.campaignImageView = campaignImageView;
    this.campaignPointTextView = campaignPointTextView;
    this.dateLayout = dateLayout;
    this.endTimeTextView = endTimeTextView;
    this.groupNameTextView = groupNameTextView;
    this.idolNameTextView = idolNameTextView;
    this.limitedImageView = limitedImageView;
    this.liveDetailLayout = liveDetailLayout;
    this.lotteryImageView = lotteryImageView;
    this.mediaImageView = mediaImageView;
    this.pointLayout = pointLayout;
    this.pointTextView = pointTextView;
    this.scheduleFeedLayout = scheduleFeedLayout;
    this.soldTextView = soldTextView;
    this.startTimeTextView = startTimeTextView;
    this.statusTextView = statusTextView;
    this.strikeThrough = strikeThrough;
    this.titleTextView = titleTextView;
    this.topLayout = topLayout;
    this.trialImageView = trialImageView;
  }

  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemCommonShceduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonShceduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ListItemCommonShceduleFeedBinding>inflateInternal(inflater, R.layout.list_item_common_shcedule_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCommonShceduleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommonShceduleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a view with no parent, which the caller must add to a hierarchy.
    return ViewDataBinding.<ListItemCommonShceduleFeedBinding>inflateInternal(inflater, R.layout.list_item_common_shcedule_feed, null, false, component);
  }

  public static ListItemCommonShceduleFeedBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCommonShceduleFeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from list_item_common_shcedule_feed so that the lookup by this
    // layout id yields this binding type.
    return (ListItemCommonShceduleFeedBinding)bind(component, view, R.layout.list_item_common_shcedule_feed);
  }
}

/*
 * Abstract binding for the fragment_audience_stream_exited layout. It exposes the layout's views
 * that have ids as final fields, and holds two bindable variables: a ScheduleItem and an image URL
 * string. Their setters are abstract and are filled in by FragmentAudienceStreamExitedBindingImpl,
 * which marks the change and requests a rebind. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class FragmentAudienceStreamExitedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final DynamicHeightView imageView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button yellButton;

  /**
   * The getter reads these backing fields directly and returns them as they are. They default to
   * null until a setter runs.
   */
  @Bindable
  protected ScheduleItem mItem;

  @Bindable
  protected String mUrl;

  /**
   * The views arrive already looked up from the inflated layout, and this constructor only stores
   * them. _localFieldCount tells the base class how many observable fields to track; the
   * implementation passes 0.
   */
  protected FragmentAudienceStreamExitedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundView, TextView headlineTextView, Button homeButton,
      DynamicHeightView imageView, Button nextButton, TextView titleTextView, Button yellButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.headlineTextView = headlineTextView;
    this.homeButton = homeButton;
    this.imageView = imageView;
    this.nextButton = nextButton;
    this.titleTextView = titleTextView;
    this.yellButton = yellButton;
  }

  /**
   * In the implementation, a null url hides imageView with GONE and a non-null url shows it.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is also
   * added to root.
   */
  @NonNull
  public static FragmentAudienceStreamExitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudienceStreamExitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudienceStreamExitedBinding>inflateInternal(inflater, R.layout.fragment_audience_stream_exited, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to the view
   * tree itself.
   */
  @NonNull
  public static FragmentAudienceStreamExitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudienceStreamExitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudienceStreamExitedBinding>inflateInternal(inflater, R.layout.fragment_audience_stream_exited, null, false, component);
  }

  /**
   * The view must come from fragment_audience_stream_exited. This layout's id goes with it to the
   * library's bind, whose ViewDataBinding result is cast here.
   */
  public static FragmentAudienceStreamExitedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudienceStreamExitedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAudienceStreamExitedBinding)bind(component, view, R.layout.fragment_audience_stream_exited);
  }
}

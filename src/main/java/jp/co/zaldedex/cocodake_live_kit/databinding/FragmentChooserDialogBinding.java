/*
 * Binding class for the chooser dialog layout (R.layout.fragment_chooser_dialog). It keeps final
 * references to fifteen views and one bindable variable, a ChooserItemInterface item. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that same layout id, so the object returned is the concrete subclass that the Data Binding
 * library pairs with this layout. That subclass finds the views, implements setItem and writes the
 * item into the views.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.live.ChooserItemInterface;

/**
 * Abstract, so callers never construct it directly; they get an instance through inflate or bind,
 * and views are reached through the public final fields.
 */
public abstract class FragmentChooserDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView chargeTextView;

  @NonNull
  public final RelativeLayout chooserListLayout;

  @NonNull
  public final RelativeLayout chosenImageLayout;

  @NonNull
  public final RelativeLayout chosenMainLayout;

  @NonNull
  public final RelativeLayout chosenSelectLayout;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final RelativeLayout headlineLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pointChosenTextView;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final TextView sendTextView;

  @Bindable
  protected ChooserItemInterface mItem;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the base class should watch.
   */
  protected FragmentChooserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView chargeTextView, RelativeLayout chooserListLayout,
      RelativeLayout chosenImageLayout, RelativeLayout chosenMainLayout,
      RelativeLayout chosenSelectLayout, TextView commentTextView, GridView gridView,
      RelativeLayout headlineLayout, ImageView imageView, LottieAnimationView lottieView,
      TextView nameTextView, TextView pointChosenTextView, TextView pointTextView,
      TextView sendTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.chargeTextView = chargeTextView;
    this.chooserListLayout = chooserListLayout;
    this.chosenImageLayout = chosenImageLayout;
    this.chosenMainLayout = chosenMainLayout;
    this.chosenSelectLayout = chosenSelectLayout;
    this.commentTextView = commentTextView;
    this.gridView = gridView;
    this.headlineLayout = headlineLayout;
    this.imageView = imageView;
    this.lottieView = lottieView;
    this.nameTextView = nameTextView;
    this.pointChosenTextView = pointChosenTextView;
    this.pointTextView = pointTextView;
    this.sendTextView = sendTextView;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind, so the views change
   * later rather than during this call.
   */
  public abstract void setItem(@Nullable ChooserItemInterface item);

  /**
   * Returns whatever was last passed to setItem, or null before the first call.
   */
  @Nullable
  public ChooserItemInterface getItem() {
    return mItem;
  }

  /**
   * Same as the four-argument form with the application-wide default binding component.
   */
  @NonNull
  public static FragmentChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed to the inflater as usual: with attachToRoot false, root only
   * supplies layout params.
   */
  @Deprecated
  @NonNull
  public static FragmentChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooserDialogBinding>inflateInternal(inflater, R.layout.fragment_chooser_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and root layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static FragmentChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooserDialogBinding>inflateInternal(inflater, R.layout.fragment_chooser_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_chooser_dialog instead of inflating a new one.
   */
  public static FragmentChooserDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooserDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout id, since that decides which concrete
    // binding class is created.
    return (FragmentChooserDialogBinding)bind(component, view, R.layout.fragment_chooser_dialog);
  }
}

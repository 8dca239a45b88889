/*
 * Abstract binding for the fragment_floating layout. It keeps each view that has an id in the
 * layout as a final field, and carries two bindable variables, a ScheduleItem and a PaymentType,
 * whose setters are left abstract for a subclass. Callers create it through the inflate overloads,
 * which inflate R.layout.fragment_floating, or attach it to an already inflated view with bind.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). Its getters read
 * the protected backing fields directly.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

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

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.PaymentType;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class FragmentFloatingBinding extends ViewDataBinding {
  /**
   * Each view field is final, marked non-null, and assigned once in the constructor from the
   * argument of the same name.
   */
  @NonNull
  public final TextView basisTimeText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView campaignBasePointText;

  @NonNull
  public final LinearLayout campaignLayout;

  @NonNull
  public final TextView campaignSlashText;

  @NonNull
  public final View centerView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View endUnderLine;

  @NonNull
  public final LinearLayout floatingLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView idolGroupNameText;

  @NonNull
  public final RelativeLayout idolLayout;

  @NonNull
  public final TextView idolNameSoloText;

  @NonNull
  public final TextView idolNameText;

  @NonNull
  public final ImageView idolProfileImage;

  @NonNull
  public final View inactiveView;

  @NonNull
  public final ImageView liveThumbnailImage;

  @NonNull
  public final CardView liveThumbnailImageCardView;

  @NonNull
  public final TextView liveTitleText;

  @NonNull
  public final ImageView photoNgIconImage;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView remainCountText;

  @NonNull
  public final LinearLayout remainLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView talkIconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView twoShotImage;

  @NonNull
  public final View underLine;

  /**
   * These backing fields default to null until a setter assigns them. The getters return them with
   * no copy.
   */
  @Bindable
  protected ScheduleItem mItem;

  @Bindable
  protected PaymentType mPaymentType;

  /**
   * The arguments follow the field order, which is alphabetical by view name, so a caller must
   * pass views in exactly this sequence. Swapping two TextViews would still compile but would
   * store the wrong view in each field.
   */
  protected FragmentFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basisTimeText, TextView buttonText, TextView campaignBasePointText,
      LinearLayout campaignLayout, TextView campaignSlashText, View centerView,
      RelativeLayout containerLayout, TextView dateText, View endUnderLine,
      LinearLayout floatingLayout, RelativeLayout headerLayout, TextView headerText,
      TextView idolGroupNameText, RelativeLayout idolLayout, TextView idolNameSoloText,
      TextView idolNameText, ImageView idolProfileImage, View inactiveView,
      ImageView liveThumbnailImage, CardView liveThumbnailImageCardView, TextView liveTitleText,
      ImageView photoNgIconImage, ImageView pointImage, RelativeLayout pointLayout,
      TextView pointText, TextView remainCountText, LinearLayout remainLayout, TextView statusText,
      TextView subText, ImageView talkIconImage, TextView timeText, ImageView twoShotImage,
      View underLine) {
    // _localFieldCount is passed through unchanged; it tells the base class how many observable
    // fields the binding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.basisTimeText = basisTimeText;
    this.buttonText = buttonText;
    this.campaignBasePointText = campaignBasePointText;
    this.campaignLayout = campaignLayout;
    this.campaignSlashText = campaignSlashText;
    this.centerView = centerView;
    this.containerLayout = containerLayout;
    this.dateText = dateText;
    this.endUnderLine = endUnderLine;
    this.floatingLayout = floatingLayout;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.idolGroupNameText = idolGroupNameText;
    this.idolLayout = idolLayout;
    this.idolNameSoloText = idolNameSoloText;
    this.idolNameText = idolNameText;
    this.idolProfileImage = idolProfileImage;
    this.inactiveView = inactiveView;
    this.liveThumbnailImage = liveThumbnailImage;
    this.liveThumbnailImageCardView = liveThumbnailImageCardView;
    this.liveTitleText = liveTitleText;
    this.photoNgIconImage = photoNgIconImage;
    this.pointImage = pointImage;
    this.pointLayout = pointLayout;
    this.pointText = pointText;
    this.remainCountText = remainCountText;
    this.remainLayout = remainLayout;
    this.statusText = statusText;
    this.subText = subText;
    this.talkIconImage = talkIconImage;
    this.timeText = timeText;
    this.twoShotImage = twoShotImage;
    this.underLine = underLine;
  }

  /**
   * A null item is accepted by this signature; what a subclass shows for it depends on that
   * subclass.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  public abstract void setPaymentType(@Nullable PaymentType paymentType);

  @Nullable
  public PaymentType getPaymentType() {
    return mPaymentType;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is also
   * added to root.
   */
  @NonNull
  public static FragmentFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component; the non-deprecated ones forward
   * here with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFloatingBinding>inflateInternal(inflater, R.layout.fragment_floating, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the binding's root view to
   * the tree itself.
   */
  @NonNull
  public static FragmentFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFloatingBinding>inflateInternal(inflater, R.layout.fragment_floating, null, false, component);
  }

  /**
   * The view must come from fragment_floating. This layout's id goes with it to the library's
   * bind, and the ViewDataBinding it returns is cast to this type.
   */
  public static FragmentFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFloatingBinding)bind(component, view, R.layout.fragment_floating);
  }
}

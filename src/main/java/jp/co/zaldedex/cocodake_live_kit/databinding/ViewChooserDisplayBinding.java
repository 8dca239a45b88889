package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

/**
 * Binding for view_chooser_display, the banner that slides in when someone sends a present or an
 * action during a live. profile fills the sender's image and name, mediaUrl the present image;
 * ChooserDisplayView sets the texts, icons and animation itself. It is inflated through
 * DataBindingUtil into the ChooserDisplayView.
 */
public abstract class ViewChooserDisplayBinding extends ViewDataBinding {

    @NonNull
    public final TextView comboTextView;

    @NonNull
    public final TextView commentTextView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView pointTextView;

    @NonNull
    public final ImageView presentIcon;

    @NonNull
    public final ImageView presentImageView;

    @NonNull
    public final TextView presentTextView;

    /**
     * The view with id rootView, which is also the layout's root; the slide-in animation runs on it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView userImageView;

    @Bindable
    protected String mMediaUrl;

    @Bindable
    protected Profile mProfile;

    protected ViewChooserDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView comboTextView, TextView commentTextView, LottieAnimationView lottieView,
                                        TextView pointTextView, ImageView presentIcon, ImageView presentImageView,
                                        TextView presentTextView, LinearLayout rootView, ImageView userImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboTextView = comboTextView;
        this.commentTextView = commentTextView;
        this.lottieView = lottieView;
        this.pointTextView = pointTextView;
        this.presentIcon = presentIcon;
        this.presentImageView = presentImageView;
        this.presentTextView = presentTextView;
        this.rootView = rootView;
        this.userImageView = userImageView;
    }

    public abstract void setMediaUrl(@Nullable String mediaUrl);

    @Nullable
    public String getMediaUrl() {
        return mMediaUrl;
    }

    public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }
}

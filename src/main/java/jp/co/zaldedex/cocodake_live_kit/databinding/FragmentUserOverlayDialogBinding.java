package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

/**
 * Binding for fragment_user_overlay_dialog, the bottom sheet that shows a user during a live. The
 * profile variable fills the image and the name; the fragment drives the other views itself.
 */
public abstract class FragmentUserOverlayDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView blockIcon;

    @NonNull
    public final LinearLayout blockLayout;

    @NonNull
    public final TextView blockTextView;

    /**
     * Frame behind the profile image; the fragment gives it a round background.
     */
    @NonNull
    public final FrameLayout imageLayout;

    @NonNull
    public final LinearLayout reportLayout;

    /**
     * The user's notes or self introduction, written by the fragment after the detail fetch.
     */
    @NonNull
    public final TextView textView;

    @Bindable
    protected Profile mProfile;

    protected FragmentUserOverlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView blockIcon, LinearLayout blockLayout, TextView blockTextView,
                                               FrameLayout imageLayout, LinearLayout reportLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockIcon = blockIcon;
        this.blockLayout = blockLayout;
        this.blockTextView = blockTextView;
        this.imageLayout = imageLayout;
        this.reportLayout = reportLayout;
        this.textView = textView;
    }

    public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @NonNull
    public static FragmentUserOverlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserOverlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserOverlayDialogBinding>inflateInternal(inflater, R.layout.fragment_user_overlay_dialog, root, attachToRoot, component);
    }
}

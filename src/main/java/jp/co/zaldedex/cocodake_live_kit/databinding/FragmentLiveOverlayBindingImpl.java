/*
 * Setters and property callbacks only OR bits into mDirtyFlags under the object's lock and then
 * ask for a rebind. executeBindings later takes and clears the whole mask, reads just the values
 * the set bits call for and writes just the views they touch. config is registered as observable
 * local field 0, so its property notifications arrive through onFieldChange and onChangeConfig,
 * while toProfile is only read when it is set. The comment box flows both ways: executeBindings
 * pushes config.comment into it, and the inverse listener pushes user edits back into config.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

/**
 * Binds the live title, the comment box and the send button from config, and the other user's
 * image and name from toProfile. config is observable: the comment box writes its text back to
 * config.comment, whose setter also refreshes config.enabled, so the send button is enabled only
 * while there is something to send.
 * Dirty bits: 0x1 config, 0x2 toProfile, 0x4 config.comment, 0x8 config.enabled, 0x10 rebind
 * everything.
 */
public class FragmentLiveOverlayBindingImpl extends FragmentLiveOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root rootView and slots 1 to 5 the bound views (binding_1 to binding_5).
        // The views below have no expression and are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 30 follow the bound slots; the constructor casts each slot to a fixed view
        // type, so a number here and the index used there must match.
        sViewsWithIds.put(R.id.contentsLayout, 6);
        sViewsWithIds.put(R.id.toUserLayout, 7);
        sViewsWithIds.put(R.id.timerLayout, 8);
        sViewsWithIds.put(R.id.recTimeTextView, 9);
        sViewsWithIds.put(R.id.topRightLayout, 10);
        sViewsWithIds.put(R.id.closeImageView, 11);
        sViewsWithIds.put(R.id.reloadImageView, 12);
        sViewsWithIds.put(R.id.switchVideoImageView, 13);
        sViewsWithIds.put(R.id.switchAudioImageView, 14);
        sViewsWithIds.put(R.id.switchFilterImageView, 15);
        sViewsWithIds.put(R.id.audioPlayView, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
        sViewsWithIds.put(R.id.bottomFrameLayout, 18);
        sViewsWithIds.put(R.id.invalidTextView, 19);
        sViewsWithIds.put(R.id.stampImageView, 20);
        sViewsWithIds.put(R.id.rightBottomLayout, 21);
        sViewsWithIds.put(R.id.goodsImageView, 22);
        sViewsWithIds.put(R.id.requestImageView, 23);
        sViewsWithIds.put(R.id.bubbleLayout, 24);
        sViewsWithIds.put(R.id.bubbleTextView, 25);
        sViewsWithIds.put(R.id.listViewLayout, 26);
        sViewsWithIds.put(R.id.fadingEdgeLayout, 27);
        sViewsWithIds.put(R.id.listView, 28);
        sViewsWithIds.put(R.id.chooserDisplayArea, 29);
        sViewsWithIds.put(R.id.progressBar, 30);
    }

    public FragmentLiveOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root at 0, five bound views at 1 to 5 and the 25 id-only views at 6 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentLiveOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: config (local field 0).
        super(bindingComponent, root, 1
            , (jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.AudioPlayView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.daasuu.bl.BubbleLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.ChooserDisplayArea) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.bosphere.fadingedgelayout.FadingEdgeLayout) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ListView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The bound views were found through their binding_N tags; those tags are cleared once the
        // views are mapped.
        this.editText.setTag(null);
        this.rootView.setTag(null);
        this.sendButton.setTag(null);
        this.titleTextView.setTag(null);
        this.toUserImageView.setTag(null);
        this.toUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone means rebind everything; every mask in executeBindings includes it,
                // so the first pass writes every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including one set by a property change reported
            // through onChangeConfig.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable id other than config or toProfile is refused with false; a wrong type for a
        // known id fails at the cast.
        if (BR.config == variableId) {
            setConfig((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig) variable);
        }
        else if (BR.toProfile == variableId) {
            setToProfile((jp.co.zaldedex.cocodake_live_kit.domain.user.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig Config) {
        // Moves the property listener from the old config to the new one.
        updateRegistration(0, Config);
        this.mConfig = Config;
        synchronized(this) {
            // Sets only 0x1, which the 0x11, 0x15 and 0x19 masks all include, so the next pass
            // re-reads title, comment and enabled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }
    @Override
    public void setToProfile(@Nullable jp.co.zaldedex.cocodake_live_kit.domain.user.Profile ToProfile) {
        // toProfile gets no updateRegistration, so changes inside the profile object are not seen
        // until setToProfile is called again.
        this.mToProfile = ToProfile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toProfile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is config, registered in setConfig; any other id returns false, so no
        // rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeConfig((jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfig(jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig Config, int fieldId) {
        // BR._all means any property of config may have changed, so it sets the same bit as
        // replacing config and rebinds title, comment and enabled together.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.comment) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false for any other property of config tells the base class that no rebind is
        // needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, and every view below is written from these copies.
        jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig config = mConfig;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile toProfile = mToProfile;
        java.lang.String configTitle = null;
        java.lang.String configComment = null;
        boolean configEnabled = false;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media toProfileMedia = null;
        java.lang.String toProfileMediaUrl = null;
        java.lang.String toProfileName = null;

        // 0x1d = config 0x1, config.comment 0x4, config.enabled 0x8 and rebind 0x10.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x11 covers a replaced config or a full rebind; the title has no property bit of its
            // own, so a title change inside config shows only after BR._all or setConfig.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (config != null) {
                        // read config.title
                        configTitle = config.getTitle();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (config != null) {
                        // read config.comment
                        configComment = config.getComment();
                    }
            }
            // Each read has its own mask, so a comment-only change (0x4) skips reading title and
            // enabled.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (config != null) {
                        // read config.enabled
                        configEnabled = config.getEnabled();
                    }
            }
        }
        // 0x12 = toProfile 0x2 and rebind 0x10.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null profile leaves media, URL and name null, and those nulls are still passed
                // to the image and name views.
                if (toProfile != null) {
                    // read toProfile.media
                    toProfileMedia = toProfile.getMedia();
                    // read toProfile.name
                    toProfileName = toProfile.getName();
                }


                // Media can be null on its own; the URL then stays null while the name is still
                // set.
                if (toProfileMedia != null) {
                    // read toProfile.media.url
                    toProfileMediaUrl = toProfileMedia.getUrl();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // setText skips an unchanged text, so the write-back below does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, configComment);
        }
        // The watcher is attached only on the full-rebind bit, once after construction or
        // invalidateAll, not on every comment change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // configEnabled starts false, so a null config leaves the send button disabled.
            this.sendButton.setEnabled(configEnabled);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, configTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ImageView_ExtensionsKt.imageUrl(this.toUserImageView, toProfileMediaUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toUserName, toProfileName);
        }
    }

    /**
     * Inverse of config.comment: copies the comment box's text into config.comment whenever the
     * user edits it. Nothing is written while config is null.
     */
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's current text; it runs from the watcher attached in executeBindings
            // on each edit.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig config = mConfig;
            // With no config set, edits stay only in the view; once a config is set, the next pass
            // writes its comment over them.
            if (config != null) {
                config.setComment(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): toProfile
        flag 2 (0x4L): config.comment
        flag 3 (0x8L): config.enabled
        flag 4 (0x10L): null
    flag mapping end*/
}

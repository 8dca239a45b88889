/*
 * Binds a schedule item and a payment type onto the floating fragment's views. The constructor
 * collects the views into a 34-slot array through mapBindings and passes them to the superclass.
 * It then marks everything dirty, so the first executeBindings pass fills every view. setItem and
 * setPaymentType each store their value, set their own dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the instance lock, reads only the data whose
 * bits are set, and writes texts, two image URLs and the height of one layout.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.PaymentType;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public class FragmentFloatingBindingImpl extends FragmentFloatingBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 8 to 33 are found by id through this
     * table. Slots 0 to 7 are the tagged views with binding expressions, which is why the
     * constructor clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This entry uses a literal id instead of an R constant. It fills slot 8, which reaches
        // the superclass as a LinearLayout.
        sViewsWithIds.put(2131296568, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.headerText, 10);
        sViewsWithIds.put(R.id.remainLayout, 11);
        sViewsWithIds.put(R.id.remainCountText, 12);
        sViewsWithIds.put(R.id.liveThumbnailImageCardView, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.dateText, 15);
        sViewsWithIds.put(R.id.timeText, 16);
        sViewsWithIds.put(R.id.talkIconImage, 17);
        sViewsWithIds.put(R.id.twoShotImage, 18);
        sViewsWithIds.put(R.id.photoNgIconImage, 19);
        sViewsWithIds.put(R.id.idolLayout, 20);
        sViewsWithIds.put(R.id.subText, 21);
        sViewsWithIds.put(R.id.underLine, 22);
        sViewsWithIds.put(R.id.basisTimeText, 23);
        sViewsWithIds.put(R.id.campaignLayout, 24);
        sViewsWithIds.put(R.id.campaignSlashText, 25);
        sViewsWithIds.put(R.id.campaignBasePointText, 26);
        sViewsWithIds.put(R.id.pointLayout, 27);
        sViewsWithIds.put(R.id.pointImage, 28);
        sViewsWithIds.put(R.id.pointText, 29);
        sViewsWithIds.put(R.id.centerView, 30);
        sViewsWithIds.put(R.id.buttonText, 31);
        sViewsWithIds.put(R.id.inactiveView, 32);
        // Slot 33 is the highest in use, so the array passed around must hold 34 entries.
        sViewsWithIds.put(R.id.endUnderLine, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    /**
     * The slot count of 34 given to mapBindings must stay one above the highest slot in
     * sViewsWithIds and in the tagged views. Otherwise the array indexing in the private
     * constructor fails.
     */
    public FragmentFloatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order exactly, because each
     * slot goes to a fixed field. The count 0 means no observable fields are watched, which
     * matches the empty onFieldChange.
     */
    private FragmentFloatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[22]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.containerLayout.setTag(null);
        this.idolGroupNameText.setTag(null);
        this.idolNameSoloText.setTag(null);
        this.idolNameText.setTag(null);
        this.idolProfileImage.setTag(null);
        this.liveThumbnailImage.setTag(null);
        this.liveTitleText.setTag(null);
        // Slot 7 has no field in the superclass and is kept here only so executeBindings can set
        // its height.
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root view to this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // Runs last so that every field is assigned before the first full pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, yet both branches in executeBindings still run, because their masks 0x5
     * and 0x6 both include 0x4 (0x4 & 0x5 = 0x4, not zero).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 goes to the item and id 20 to the payment type, and any other id returns
     * false. A value of the wrong class fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((ScheduleItem) variable);
        }
        else if (20 == variableId) {
            setPaymentType((PaymentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the dirty bit and requests a rebind even when the same item is passed again, so views
     * are rewritten each time.
     */
    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets the same bit pattern as setItem but with bit 0x2 and property id 20, which only the
     * payment branch of executeBindings checks.
     */
    @Override
    public void setPaymentType(@Nullable PaymentType PaymentType) {
        this.mPaymentType = PaymentType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever causes a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are copied and reset inside the lock, so a setter running during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem Item = mItem;
        PaymentType paymentType = mPaymentType;
        java.lang.String groupName = null;
        java.lang.String ItemMediaUrl = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media ItemProfileMedia = null;
        boolean paymentTypePaymentTypeUnNecessary = false;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media ItemMedia = null;
        java.lang.String ItemProfileMediaUrl = null;
        java.lang.String title = null;
        int paymentTypePaymentTypeUnNecessaryMatchParentWrapContent = 0;
        java.lang.String name = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile ItemProfile = null;

        // Runs when the item bit 0x1 or the full-refresh bit 0x4 is set. A null item, media or
        // profile leaves the matching locals null, so the views receive null text and null URLs.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read Item.media
                    ItemMedia = Item.getMedia();
                    // read Item.profile
                    ItemProfile = Item.getProfile();
                    // read Item.title
                    title = Item.getTitle();
                }


                if (ItemMedia != null) {
                    // read Item.media.url
                    ItemMediaUrl = ItemMedia.getUrl();
                }
                if (ItemProfile != null) {
                    // read Item.profile.groupName
                    groupName = ItemProfile.getGroupName();
                    // read Item.profile.media
                    ItemProfileMedia = ItemProfile.getMedia();
                    // read Item.profile.name
                    name = ItemProfile.getName();
                }


                if (ItemProfileMedia != null) {
                    // read Item.profile.media.url
                    ItemProfileMediaUrl = ItemProfileMedia.getUrl();
                }
        }
        // Runs when the payment bit 0x2 or the full-refresh bit 0x4 is set.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null payment type leaves the flag false, so it is treated like any value other
                // than UN_NECESSARY.
                if (paymentType != null) {
                    // read paymentType == (PaymentType.UN_NECESSARY)
                    paymentTypePaymentTypeUnNecessary = (paymentType) == (PaymentType.UN_NECESSARY);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(paymentTypePaymentTypeUnNecessary) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read paymentType == (PaymentType.UN_NECESSARY) ? MATCH_PARENT : WRAP_CONTENT
                paymentTypePaymentTypeUnNecessaryMatchParentWrapContent = paymentTypePaymentTypeUnNecessary ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The same name goes to both idolNameSoloText and idolNameText. The profile image is
        // loaded with the flag true and the thumbnail with false.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolGroupNameText, groupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameSoloText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idolNameText, name);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.idolProfileImage, ItemProfileMediaUrl, true);
            jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt.imageUrl(this.liveThumbnailImage, ItemMediaUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTitleText, title);
        }
        // For example, UN_NECESSARY gives the layout in slot 7 a height of MATCH_PARENT. Any other
        // value, or null, gives WRAP_CONTENT.
        if ((dirtyFlags & 0x6L) != 0) {

            jp.co.zaldedex.cocodake_live_kit.view_model.BindingUtilityViewModel.layoutHeight(this.mboundView7, paymentTypePaymentTypeUnNecessaryMatchParentWrapContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): paymentType
        flag 2 (0x4L): null
        flag 3 (0x8L): paymentType != PaymentType.UN_NECESSARY
        flag 4 (0x10L): paymentType == PaymentType.UN_NECESSARY
    flag mapping end*/
}

/*
 * Concrete binding for fragment_wait_audience. mapBindings fills 26 slots. Twenty-five go to the
 * parent's view fields, and slot 1, a TextView with no public field, is kept as mboundView1
 * because it is the only view driven by data. setItem stores the item, raises bit 0x1, notifies
 * property 1 and requests a rebind; invalidateAll raises bit 0x2. executeBindings passes
 * mboundView1 and the current item to ScheduleFeedViewModel.bindingScheduleLiveTime whenever
 * either bit was set.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.zaldedex.cocodake_live_kit.view_model.ScheduleFeedViewModel;
import jp.co.jalvovo.jalvovo_ui.R;

public class FragmentWaitAudienceBindingImpl extends FragmentWaitAudienceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. Slot 1 has no id entry; it is found through its binding tag. The
        // imported R belongs to jalvovo_ui, so the radio button ids are qualified with the
        // app's own R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131296365, 3);
        sViewsWithIds.put(2131296450, 4);
        sViewsWithIds.put(2131297072, 5);
        sViewsWithIds.put(2131296469, 6);
        sViewsWithIds.put(2131296349, 7);
        sViewsWithIds.put(2131296352, 8);
        sViewsWithIds.put(2131296351, 9);
        sViewsWithIds.put(2131297004, 10);
        sViewsWithIds.put(2131297116, 11);
        sViewsWithIds.put(2131297114, 12);
        sViewsWithIds.put(2131296997, 13);
        sViewsWithIds.put(2131296889, 14);
        sViewsWithIds.put(2131296998, 15);
        sViewsWithIds.put(2131296943, 16);
        sViewsWithIds.put(2131296518, 17);
        sViewsWithIds.put(2131296587, 18);
        sViewsWithIds.put(2131296589, 19);
        sViewsWithIds.put(2131296378, 20);
        sViewsWithIds.put(2131296995, 21);
        sViewsWithIds.put(2131296848, 22);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.videoRadioButton, 23);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.audioRadioButton, 24);
        sViewsWithIds.put(jp.co.zaldedex.cocodake_live_fan.R.id.textRadioButton, 25);
    }
    // views
    @NonNull
    private final TextView mboundView1;

    public FragmentWaitAudienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root in slot 0, the id-less view in slot 1, and the 24 ids mapped to slots
        // 2 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentWaitAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must agree with sViewsWithIds. For example, the root in slot 0 becomes
        // container, and slot 24 becomes audioRadioButton, because that id was put at 24.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[8]
            , (RadioButton) bindings[24]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (EditText) bindings[17]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[19]
            , (RadioGroup) bindings[22]
            , (TextView) bindings[14]
            , (Button) bindings[16]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[10]
            , (RadioButton) bindings[25]
            , (View) bindings[2]
            , (LinearLayout) bindings[5]
            , (RadioButton) bindings[23]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[11]
            );
        this.container.setTag(null);
        // Assigned after super because it is not a parent field. Its tag is cleared as the root's
        // is, since the tag was only needed to find it.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after mboundView1 is set, so the scheduled pass has a view to write to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the null bit, meaning a refresh not caused by a variable. It falls
                // inside the 0x3 mask in executeBindings, so the helper runs on the first pass
                // even when item is still null.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the property id that setItem passes to notifyPropertyChanged. Any other id is
        // rejected with false. For id 1, a value that is not a ScheduleItem throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((ScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleItem Item) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that item changed, under the same id accepted
        // by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a setItem arriving later raises its bit
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. If the item changes after this, its bit is already set
        // again for the next pass.
        ScheduleItem item = mItem;
        // After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the helper runs with item
        // null. After setItem they are at least 0x1, so it runs with the new item.
        if ((dirtyFlags & 0x3L) != 0) {

            ScheduleFeedViewModel.bindingScheduleLiveTime(this.mboundView1, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Finds the activity_main views once and connects the four navigation containers, nav1 to nav4, to
 * the view model's changeTab command through ViewAdapter.onClickCommand. mapBindings fills 16
 * slots: the root and the nav containers come from layout tags (slots 0–4), and the rest come from
 * ids in sViewsWithIds (slots 5–15). Dirty bits in mDirtyFlags record pending work. invalidateAll
 * and setModel set them and request a rebind, and executeBindings clears them under the lock and
 * reapplies the command to all four entries. No view-model field is observed, so only setModel or
 * invalidateAll cause a new pass.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

@SuppressWarnings("unused")
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 5–15 by view id. Slots 1–4 (nav1 to nav4) and 0 (the root) are located by tag
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers must match the casts in the private constructor; for example, R.id.mPager
        // maps to 15, which is cast to IndexViewPager.
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.layout_bottom_view, 6);
        sViewsWithIds.put(R.id.img_nav_1, 7);
        sViewsWithIds.put(R.id.tv_nav_1, 8);
        sViewsWithIds.put(R.id.img_nav_2, 9);
        sViewsWithIds.put(R.id.tv_nav_2, 10);
        sViewsWithIds.put(R.id.img_nav_3, 11);
        sViewsWithIds.put(R.id.tv_nav_3, 12);
        sViewsWithIds.put(R.id.img_nav_4, 13);
        sViewsWithIds.put(R.id.tv_nav_4, 14);
        sViewsWithIds.put(R.id.mPager, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable fields, which agrees with onFieldChange
        // returning false. The nav containers come from bindings[1] to bindings[4], and their
        // icons and labels come from the id-mapped slots 7–14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sq.tool.record.viewpager.IndexViewPager) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // The root RelativeLayout is kept privately and has no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that located the four nav containers once they are stored.
        this.nav1.setTag(null);
        this.nav2.setTag(null);
        this.nav3.setTag(null);
        this.nav4.setTag(null);
        // Records this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // Ensures the four containers receive a command on the first binding pass, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2, which is inside the 0x3 mask that executeBindings
                // checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings has consumed every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled and passed to setModel. Any other id returns false and changes
        // nothing, and a value that is not a MainActivityViewModel fails the cast.
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.activity.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.activity.main.MainActivityViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 marks the model change, and the OR preserves a pending invalidation. For
            // example, 0x2 becomes 0x3, and 0 becomes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under property id 1, matching the id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared atomically, so a setModel running during the pass sets
        // new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.activity.main.MainActivityViewModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand modelChangeTab = null;

        // Either dirty bit runs the block. All four containers receive the same changeTab command;
        // only the trailing integer differs, taking the values 0, 1, 2 and 3 for nav1 to nav4.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a view model, changeTab stays null, and null is still passed to all four
                // onClickCommand calls.
                if (model != null) {
                    // read model.changeTab
                    modelChangeTab = model.changeTab;
                }


                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(nav1, modelChangeTab, false, 0, 0)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.nav1, modelChangeTab, false, 0, 0);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(nav2, modelChangeTab, false, 0, 1)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.nav2, modelChangeTab, false, 0, 1);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(nav3, modelChangeTab, false, 0, 2)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.nav3, modelChangeTab, false, 0, 2);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(nav4, modelChangeTab, false, 0, 3)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.nav4, modelChangeTab, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

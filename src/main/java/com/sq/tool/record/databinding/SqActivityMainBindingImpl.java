/*
 * Implements the main-screen binding: it maps the layout into a 16-slot view array once and tracks
 * pending work in a two-bit mask. On each rebind it gives the model's changeTab command to the
 * four nav containers, each with its own index from 0 to 3. Construction passes the cast slots to
 * the parent, clears the tags on the root and nav views, and calls invalidateAll so a first pass
 * is queued. setModel, or setVariable with id 1, sets bit 0x1 and requests a rebind;
 * executeBindings swaps the mask to zero under the lock and reapplies the command. Observable
 * fields are not watched, so changes inside the model do not trigger rebinds here.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityMainBindingImpl extends SqActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids here fill slots 5 to 15. Slots 0 to 4 are the root and nav1 to nav4, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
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

    public SqActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indexes 0 to 15: five views without id entries plus eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent's field type in the parent's parameter order. For example,
     * slot 15 becomes mPager and slots 1 to 4 become nav1 to nav4. The 0 says no observable fields
     * are tracked.
     */
    private SqActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sq.tool.record.moudle.ui.viewpager.IndexViewPager) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // The root is kept privately because the parent has no field for it; nav1 to nav4 are
        // reached through the parent's fields once super returns.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nav1.setTag(null);
        this.nav2.setTag(null);
        this.nav3.setTag(null);
        this.nav4.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Replaces the mask's all-ones start value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 alone satisfies the 0x3 test, so the command is
                // reread without the model bit.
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order is: store, set bit 0x1 under the lock, announce property 1, request a rebind. A
     * null model leads executeBindings to pass a null command to all four nav views.
     */
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.main.MainActivityViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Reading and clearing together under the lock means a setModel arriving mid-pass sets
            // a new bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mModel keeps the pass consistent if the field changes meanwhile.
        com.sq.tool.record.moudle.ui.activity.main.MainActivityViewModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelChangeTabGetCamera1 = null;

        // Mask 0x3 matches either the model bit or the invalidate-all bit; with both clear, the
        // command is neither read nor applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.changeTab
                    modelChangeTabGetCamera1 = model.changeTab;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each nav container gets the same command; only the last argument differs, from 0 for
            // nav1 up to 3 for nav4.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav1, modelChangeTabGetCamera1, false, 0, 0);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav2, modelChangeTabGetCamera1, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav3, modelChangeTabGetCamera1, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav4, modelChangeTabGetCamera1, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}

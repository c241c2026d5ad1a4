/*
 * Binds the user_icons layout to a MineFragmentModel. The constructor resolves an 18-slot view
 * array from the inflated tree, hands 17 views to UserIconsBinding and schedules a first pass; the
 * root here is a FrameLayout. Setting the model raises dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit was set, attaches
 * the model's clickedManager command to btnOpenVip, the only view that receives a binding.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class UserIconsBindingImpl extends UserIconsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2–17 come from these ids. Slot 0 is the root and slot 1 is btnOpenVip, found by
        // its binding tag, so the array size of 18 must exceed every index.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.bg_view, 3);
        sViewsWithIds.put(R.id.bg_bar_vip_iv, 4);
        sViewsWithIds.put(R.id.diamond_iv, 5);
        sViewsWithIds.put(R.id.vip_dec_tv, 6);
        sViewsWithIds.put(R.id.icons_flow, 7);
        sViewsWithIds.put(R.id.icon1_iv, 8);
        sViewsWithIds.put(R.id.icon2_iv, 9);
        sViewsWithIds.put(R.id.icon3_iv, 10);
        sViewsWithIds.put(R.id.icon4_iv, 11);
        sViewsWithIds.put(R.id.icon5_iv, 12);
        sViewsWithIds.put(R.id.icon6_iv, 13);
        sViewsWithIds.put(R.id.icon7_iv, 14);
        sViewsWithIds.put(R.id.icon8_iv, 15);
        sViewsWithIds.put(R.id.guide_start, 16);
        sViewsWithIds.put(R.id.guide_end, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserIconsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private UserIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows UserIconsBinding's parameters: for example, bgBarVipIv is slot 4,
        // guideStart is 16 and guideEnd is 17. A mismatch would give a ClassCastException or the
        // wrong view. The local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Only btnOpenVip and the root carry lookup tags, so only they are cleared. The root is
        // then tagged with this binding and the first pass is scheduled.
        this.btnOpenVip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero flags, including the all-ones value set when the field is
        // initialised.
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
        // Id 2 is the only accepted variable and other ids return false. A value that is not a
        // MineFragmentModel throws a ClassCastException.
        if (2 == variableId) {
            setViewModelChild((com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelChild(@Nullable com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        // The bit is set even for null or an unchanged model, so every call leads to a pass.
        // notifyPropertyChanged(2) uses the same id that setVariable checks.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so changes inside the model never trigger a rebind by
        // themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together keeps a concurrent setter from losing its bit. A
        // setter that runs after this point leaves 0x1 for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel viewModelChild = mViewModelChild;
        long dirtyFlagsFinal = dirtyFlags;
        com.sq.tool.record.moudle.binding.command.BindingCommand viewModelClickedManager = null;
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            if (viewModelChild != null) {
                // read viewModelChild.clickedManager
                viewModelClickedManager = viewModelChild.clickedManager;
            }
        }
        // Example: after the constructor's invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero. So btnOpenVip is bound even if no model was set, in that case with a null
        // command.
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnOpenVip, viewModelClickedManager, false, 0, 6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the fragment_mine views in step with a MineFragmentModel. setModel stores the model, sets
 * a dirty bit and schedules a pass, and executeBindings reads the model's clickedManager and
 * attaches it as the click command of the user image and the three account text views. The
 * included user_icons binding gets the same model, lifecycle owner and invalidation, and it runs
 * at the end of every pass. mDirtyFlags is the state shared between setters on any thread and the
 * binding pass, and it is guarded by synchronized(this); the flag mapping at the bottom names each
 * bit.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.binding.adapter.ViewAdapter;

/**
 * Binds fragment_mine. The root LinearLayout in slot 0 holds the user_icons include (slot 5); the
 * account views in slots 1 to 4 all send the login click.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 7 slots, which matches the 7 passed to mapBindings. The include
        // sits under slot 0, the root, and its binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"user_icons"},
            new int[] {5},
            new int[] {com.sq.tool.record.R.layout.user_icons});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by id and placed in slot 6.
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included user_icons binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.sq.tool.record.databinding.UserIconsBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to find bound views during mapping, then setRootTag marks the root
        // with this binding.
        this.ivUserImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUid.setTag(null);
        this.tvUserId.setTag(null);
        this.tvVipEndTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first pass always runs; if setModel was never called, that
        // pass sees a null model and passes a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 2 (0x4), which falls inside the 0x6 mask tested in
                // executeBindings; this also replaces the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full refresh also re-binds user_icons.
        layoutVipIcons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings always runs
        // it.
        if (layoutVipIcons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and any other id returns false without changing state; a
        // value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed in so that earlier dirty bits survive; notifyPropertyChanged then tells
            // listeners on this binding that property 1 changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its observations follow the same lifecycle as this
        // binding.
        layoutVipIcons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true from here makes the base class request a rebind.
                return onChangeLayoutVipIcons((com.sq.tool.record.databinding.UserIconsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVipIcons(com.sq.tool.record.databinding.UserIconsBinding LayoutVipIcons, int fieldId) {
        // 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 lies outside the 0x6 mask, so a pass triggered only by this skips the
                    // click block and just executes the include.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a setter that runs after this point sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        // Example: after setModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the block runs; with
        // only 0x1 set, 0x1 & 0x6 = 0 and it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the command stays null, and that null is passed to every view
                // below.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 1 = MineFragmentModel.GO_TO_LOGIN
            ViewAdapter.onClickCommand(this.ivUserImage, modelClickedManager, false, 0, 1);
            // The include receives the same model object.
            this.layoutVipIcons.setViewModelChild(model);
            ViewAdapter.onClickCommand(this.tvUid, modelClickedManager, false, 0, 1);
            ViewAdapter.onClickCommand(this.tvUserId, modelClickedManager, false, 0, 1);
            ViewAdapter.onClickCommand(this.tvVipEndTime, modelClickedManager, false, 0, 1);
        }
        // Runs the include's pending bindings in the same pass, whatever bits were set.
        executeBindingsOn(layoutVipIcons);
    }
    /* flag mapping
        flag 0 (0x1L): layoutVipIcons
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

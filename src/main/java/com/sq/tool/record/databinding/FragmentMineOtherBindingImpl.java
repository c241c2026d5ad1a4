/*
 * Binds the fragment_mine_other layout to a MineFragmentModel. The model's clickedManager command
 * becomes the click handler of the copy icon, the user image and four text views, and the model is
 * forwarded to the included user-icons binding. mDirtyFlags gets 0x4 from invalidateAll, 0x2 from
 * setModel, and 0x1 when the included binding reports a change. executeBindings takes a snapshot
 * of the flags and clears them, applies the model bindings when a bit in 0x6 is set, then runs the
 * included binding's own pass.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.binding.adapter.ViewAdapter;

public class FragmentMineOtherBindingImpl extends FragmentMineOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots; slot 1, a ConstraintLayout, hosts the include, and its binding is stored in
        // slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"user_icons"},
            new int[] {8},
            new int[] {com.sq.tool.record.R.layout.user_icons});
        // Views that have ids but no binding expressions take slots 9 to 16; slots 0 to 7 hold the
        // root and the views with bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_bg_iv, 9);
        sViewsWithIds.put(R.id.over_scroll_layout, 10);
        sViewsWithIds.put(R.id.iv_vip, 11);
        sViewsWithIds.put(R.id.tv_bind_phone, 12);
        sViewsWithIds.put(R.id.layout_uid, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.guide_start, 15);
        sViewsWithIds.put(R.id.guide_end, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 17-slot array once from the inflated tree; the private constructor
        // then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters, not slot order:
        // guideEnd comes from slot 16, guideStart from 15, and rootLayout from slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.sq.tool.record.databinding.UserIconsBinding) bindings[8]
            , (com.sq.tool.record.scrollview.OverScrollLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.imgCopy.setTag(null);
        this.ivUserImage.setTag(null);
        // The base class has no field for slot 1, so it is kept here so that its tag can be
        // cleared like the others.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        this.tvPreLoginType.setTag(null);
        this.tvUid.setTag(null);
        this.tvUserId.setTag(null);
        this.tvVipEndTime.setTag(null);
        setRootTag(root);
        // The first pass binds all views even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces every binding on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so both rebind together.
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
        // Work is pending if either this binding or the included user-icons binding has dirty
        // flags.
        if (layoutVipIcons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the model, is accepted; any other id returns false.
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.fragment.mine.MineFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.fragment.mine.MineFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rebinds every view that reads
            // the model.
            mDirtyFlags |= 0x2L;
        }
        // id of the model variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this binding.
        layoutVipIcons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included user-icons binding; changes on any other field id are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVipIcons((com.sq.tool.record.databinding.UserIconsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVipIcons(com.sq.tool.record.databinding.UserIconsBinding LayoutVipIcons, int fieldId) {
        // 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only marks the binding as pending; the included binding applies its
                    // own changes through executeBindingsOn.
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
            // Copying and clearing the flags under the lock keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.fragment.mine.MineFragmentModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand clickedManagerAndroidxDatabindingViewDataBindingModel = null;

        // From the constructor, 0x4 & 0x6 = 4, so the first pass always binds the clicks; a change
        // reported only by the included binding (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves the command null, and null is what the six views and the
                // included binding receive.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerAndroidxDatabindingViewDataBindingModel = model.clickedManager;
                }

            if ((dirtyFlags & 0x6L) != 0) {
                // All six views are given one shared command object with the same trailing
                // arguments.
                ViewAdapter.onClickCommand(this.imgCopy, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
                ViewAdapter.onClickCommand(this.ivUserImage, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
                // The included binding gets the model before executeBindingsOn runs it, so it
                // binds against the current model.
                this.layoutVipIcons.setViewModelChild(model);
                ViewAdapter.onClickCommand(this.tvPreLoginType, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
                ViewAdapter.onClickCommand(this.tvUid, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
                ViewAdapter.onClickCommand(this.tvUserId, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
                ViewAdapter.onClickCommand(this.tvVipEndTime, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 1);
            }
        }
        // This runs the included binding's pending bindings after this binding's own updates.
        executeBindingsOn(layoutVipIcons);
    }
}

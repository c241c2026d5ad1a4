/*
 * Connects the fragment_tool_other views to a ToolFragmentModel and passes that model on to two
 * included layouts. mapBindings fills an eleven-slot array, and the private constructor hands the
 * slots to the parent class and queues a first pass. setModel, or an included binding reporting a
 * whole change, ORs a bit into mDirtyFlags. executeBindings copies and clears those bits under the
 * lock. On a model or full pass it gives the model to both children and wires the click command on
 * vipBg, then it runs the children's own pending bindings.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sq.tool.record.BR;
import com.sq.tool.record.R;

public class FragmentToolOtherBindingImpl extends FragmentToolOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the slot count given to mapBindings. Slot 0 is the OverScrollLayout root,
        // 1 the ConstraintLayout, 2 vipBg, 3 and 4 the includes, and 5 to 10 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit inside slot 1. The names, the slot indices 3 and 4 and the layout ids
        // are parallel arrays and must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"tools_hot_recommend_other", "tools_audio"},
            new int[] {3, 4},
            new int[] {R.layout.tools_hot_recommend_other,
                R.layout.tools_audio});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tool_title, 5);
        sViewsWithIds.put(R.id.diamond_iv, 6);
        sViewsWithIds.put(R.id.vip_tv, 7);
        sViewsWithIds.put(R.id.vip_iv, 8);
        sViewsWithIds.put(R.id.guide_start, 9);
        sViewsWithIds.put(R.id.guide_end, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentToolOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentToolOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: 0 is layoutHotRecommend and 1 is layoutTools, matching the
        // cases in onFieldChange and flag bits 0x1 and 0x2.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.sq.tool.record.databinding.ToolsHotRecommendOtherBinding) bindings[3]
            , (com.sq.tool.record.databinding.ToolsAudioBinding) bindings[4]
            , (com.sq.tool.record.scrollview.OverScrollLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 0, 1 and 2 have no entry in sViewsWithIds, so these views are found by their tags,
        // and each tag is cleared once mapping is done.
        this.overScrollLayout.setTag(null);
        this.vipBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. The children are invalidated as well, because
                // hasPendingBindings and executeBindings ask them separately.
                mDirtyFlags = 0x8L;
        }
        layoutHotRecommend.invalidateAll();
        layoutTools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are 0.
        if (layoutHotRecommend.hasPendingBindings()) {
            return true;
        }
        if (layoutTools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model. Any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is the model bit. Together with the full bit 0x8 it makes up the 0xc mask that
            // executeBindings tests.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included layouts get the same owner as this binding.
        layoutHotRecommend.setLifecycleOwner(lifecycleOwner);
        layoutTools.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHotRecommend((com.sq.tool.record.databinding.ToolsHotRecommendOtherBinding) object, fieldId);
            case 1 :
                return onChangeLayoutTools((com.sq.tool.record.databinding.ToolsAudioBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHotRecommend(com.sq.tool.record.databinding.ToolsHotRecommendOtherBinding LayoutHotRecommend, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true. Any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTools(com.sq.tool.record.databinding.ToolsAudioBinding LayoutTools, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        // 0xc is the model bit plus the full bit. After setModel, dirtyFlags is 0x4, and 0x4 & 0xc
        // is nonzero, so clickedManager is read again. A null model leaves the command null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (model != null) {
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When only 0x1 or 0x2 is set, because an include changed, this block is skipped and
            // only the children's own bindings run below.
            this.layoutHotRecommend.setViewModelChild(model);
            this.layoutTools.setViewModelChild(model);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.vipBg, modelClickedManager, false, 0, 0x8);
        }
        // This runs after the model has been handed down, so each included layout binds against
        // the current model in the same pass.
        executeBindingsOn(layoutHotRecommend);
        executeBindingsOn(layoutTools);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHotRecommend
        flag 1 (0x2L): layoutTools
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}

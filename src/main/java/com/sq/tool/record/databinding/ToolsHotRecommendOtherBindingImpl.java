/*
 * Concrete binding for tools_hot_recommend_other. The constructor fills a 10-slot array from the
 * inflated view tree, passes nine of the views up to ToolsHotRecommendOtherBinding and schedules a
 * first pass. A ToolFragmentModel set through setVariable or setViewModelChild raises dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, when
 * either bit was set, attaches the model's clickedManager command to the three item image views.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class ToolsHotRecommendOtherBindingImpl extends ToolsHotRecommendOtherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4–9 come from these view ids. Slots 0–3 are the root and the three item images
        // found by their binding tags, so every index must stay below 10.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.flow2, 6);
        sViewsWithIds.put(R.id.video_to_text_tv, 7);
        sViewsWithIds.put(R.id.text_to_voice_tv, 8);
        sViewsWithIds.put(R.id.video_to_audio_tv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolsHotRecommendOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 passed here must cover every slot index used in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolsHotRecommendOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ToolsHotRecommendOtherBinding's parameter order: for example,
        // itemVideoToText is slot 1, itemTextToVoice slot 2 and itemVideoToAudio slot 3. The local
        // field count is 0, so nothing is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tags on the bound views, ties the binding to the root and requests the
        // initial pass.
        this.itemTextToVoice.setTag(null);
        this.itemVideoToAudio.setTag(null);
        this.itemVideoToText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, dropping any pending 0x1. This is harmless because
                // executeBindings handles both bits identically.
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
        // Only id 2 is applied and other ids return false. A value that is not a ToolFragmentModel
        // throws a ClassCastException.
        if (2 == variableId) {
            setViewModelChild((com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelChild(@Nullable com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            // Marks the model bit. For example, flags of 0x0 become 0x1, and 0x1 & 0x3 is nonzero,
            // so the next pass rebinds the click handlers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Because the flags are read and reset under the lock, a model set after this point
            // leaves nonzero flags and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel viewModelChild = mViewModelChild;
        long dirtyFlagsFinal = dirtyFlags;
        com.sq.tool.record.moudle.binding.command.BindingCommand viewModelClickedManager = null;
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            if (viewModelChild != null) {
                // read viewModelChild.clickedManager
                viewModelClickedManager = viewModelChild.clickedManager;
            }
        }
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            // The calls differ only in the view and the final integer (2, 3, 1). A null model
            // yields a null command for all three views.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemTextToVoice, viewModelClickedManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToAudio, viewModelClickedManager, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToText, viewModelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

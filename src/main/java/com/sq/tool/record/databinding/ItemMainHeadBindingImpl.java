/*
 * Connects the item_main_head header views to a HomeFragmentModel. setViewModelChild stores the
 * model, sets dirty bit 0 and schedules a pass, and executeBindings reads clickedManager once and
 * attaches it to nine views, each with its own integer code. Eighteen slots come from one walk of
 * the view tree, and the layout-only views such as guidelines, Flow, background, labels and the
 * placeholder are found by id. mDirtyFlags, guarded by synchronized(this), is the only shared
 * state, and no observable field can trigger a pass.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

/**
 * Binds item_main_head. Slots 1 to 9 are the views that get click commands from the view model,
 * slots 10 to 17 the views with ids.
 */
public class ItemMainHeadBindingImpl extends ItemMainHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot index the constructor reads back, and the two must agree: for
        // example, guide_start in slot 10 is passed as a Guideline.
        sViewsWithIds.put(R.id.guide_start, 10);
        sViewsWithIds.put(R.id.guide_end, 11);
        sViewsWithIds.put(R.id.bg_view, 12);
        sViewsWithIds.put(R.id.flow, 13);
        sViewsWithIds.put(R.id.text_to_voice_tv, 14);
        sViewsWithIds.put(R.id.video_to_text_tv, 15);
        sViewsWithIds.put(R.id.voice_translate_tv, 16);
        sViewsWithIds.put(R.id.place_view, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMainHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, covering indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemMainHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing. The arguments follow the
        // superclass constructor's parameter order, not slot order, which is why slot 8 comes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the nine click targets and the root are cleared here; the views found only by id
        // are left as they are.
        this.arrowIv.setTag(null);
        this.importAudioImg.setTag(null);
        this.listMoreTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreImg.setTag(null);
        this.moreTv.setTag(null);
        this.recordTranslateImg.setTag(null);
        this.textToVoiceImg.setTag(null);
        this.videoToTextImg.setTag(null);
        this.voiceTranslatorImg.setTag(null);
        setRootTag(root);
        // Forces a first pass so the click commands are attached, with a null command if no model
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-refresh bit and lies inside the 0x3 mask tested in
                // executeBindings. Assigning it also drops the all-ones start value, because field
                // initializers run before this constructor body.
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
        // Only id 2 is accepted; a value that is not a HomeFragmentModel fails the cast.
        if (2 == variableId) {
            setViewModelChild((com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelChild(@Nullable com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            // Example: a set leaves the flags at 0x1, and 0x1 & 0x3 is not 0, so the next pass
            // re-attaches all nine commands.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so that a model set during the pass marks a new bit
            // rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel viewModelChild = mViewModelChild;
        com.sq.tool.record.moudle.binding.command.BindingCommand viewModelChildClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the command null, and every view then gets the null command.
            if (viewModelChild != null) {
                // read viewModelChild.clickedManager
                viewModelChildClickedManager = viewModelChild.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The codes are the HomeFragmentModel.OPERATION_GO_TO_* constants.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.arrowIv, viewModelChildClickedManager, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.importAudioImg, viewModelChildClickedManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.listMoreTv, viewModelChildClickedManager, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.moreImg, viewModelChildClickedManager, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.moreTv, viewModelChildClickedManager, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.recordTranslateImg, viewModelChildClickedManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.textToVoiceImg, viewModelChildClickedManager, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.videoToTextImg, viewModelChildClickedManager, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.voiceTranslatorImg, viewModelChildClickedManager, false, 0, 8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelChild
        flag 1 (0x2L): null
    flag mapping end*/
}

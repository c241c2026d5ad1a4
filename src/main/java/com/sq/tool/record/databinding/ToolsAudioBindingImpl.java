/*
 * Binds the tool-audio layout to a ToolFragmentModel. The constructor resolves every view into a
 * slot array and hands the views to ToolsAudioBinding. setViewModelChild stores the model and
 * raises a dirty bit, and executeBindings later reads the model's clickedManager command and
 * attaches it to three item views. The dirty-flag long, guarded by synchronized(this), is the only
 * state shared between the setter, invalidateAll, hasPendingBindings and executeBindings: bit 0x1
 * marks a new model and bit 0x2 marks a full invalidation. No field observers are registered, so a
 * change inside the model is not applied until the model is set again or invalidateAll runs.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class ToolsAudioBindingImpl extends ToolsAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids with no binding expression to fixed slots 4–13 of the bindings array.
        // Slots 0–3 hold the root and the views found by their binding tags. Each index here must
        // stay unique and below the array size of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.group_audio, 6);
        sViewsWithIds.put(R.id.audio_conversion_tv, 7);
        sViewsWithIds.put(R.id.audio_merge_tv, 8);
        sViewsWithIds.put(R.id.item_audio_split, 9);
        sViewsWithIds.put(R.id.audio_split_tv, 10);
        sViewsWithIds.put(R.id.audio_cut_tv, 11);
        sViewsWithIds.put(R.id.guide_start, 12);
        sViewsWithIds.put(R.id.guide_end, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolsAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots, covering every index in sViewsWithIds plus the tagged views, before
        // delegating to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolsAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots to the parent in its parameter order with a local field count of 0, so
        // no observable fields are tracked. The index cast for each argument must match both
        // sViewsWithIds and the parent's parameter list, or a ClassCastException or the wrong view
        // results.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The tagged views and the root have their lookup tags cleared once they are resolved.
        // setRootTag then associates the root with this binding, and invalidateAll schedules the
        // first executeBindings.
        this.itemAudioConversion.setTag(null);
        this.itemAudioCut.setTag(null);
        this.itemAudioMerge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2 rather than ORing them in. This is harmless because
        // executeBindings treats 0x2 the same as a new model: both fall inside the mask 0x3.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted. Any other id returns false so the caller can tell the
        // variable was not applied. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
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
        // Setting the model, even to null or the same instance, ORs in 0x1. For example, after
        // invalidateAll left 0x2 the flags become 0x3, and one executeBindings pass clears both
        // bits.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 2 that setVariable checks, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are registered (a count of 0 is passed in the
        // constructor), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock. A setter that runs during the rest of this
        // method raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel viewModelChild = mViewModelChild;
        long dirtyFlagsFinal = dirtyFlags;
        com.sq.tool.record.moudle.binding.command.BindingCommand viewModelClickedManager = null;
        // With a null model the command stays null, and null is what all three views receive.
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            if (viewModelChild != null) {
                // read viewModelChild.clickedManager
                viewModelClickedManager = viewModelChild.clickedManager;
            }
        }
        if ((dirtyFlagsFinal & 0x3L) != 0) {
            // Each view gets the same command; the calls differ only in the view and the last
            // integer argument (4, 6, 5).
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioConversion, viewModelClickedManager, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioCut, viewModelClickedManager, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioMerge, viewModelClickedManager, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

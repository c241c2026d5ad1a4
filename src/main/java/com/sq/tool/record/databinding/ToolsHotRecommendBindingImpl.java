/*
 * Data binding for the hot-recommend tools layout: it locates the layout's 25 views once, hands
 * them to the ToolsHotRecommendBinding base, and wires click handling on three items to the view
 * model's clickedManager command. Setting the view model or invalidating sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later consumes those bits and reapplies the click
 * command. No observable fields are tracked, so these two paths are the only ways a rebind is
 * triggered.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.binding.adapter.ViewAdapter;
import com.sq.tool.record.binding.command.BindingCommand;

public class ToolsHotRecommendBindingImpl extends ToolsHotRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are left out: they
        // hold the root and the three clickable items, which mapBindings finds by their tags, and
        // that is why only those four have their tags reset below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.flow2, 6);
        sViewsWithIds.put(R.id.group_recommend, 7);
        sViewsWithIds.put(R.id.video_to_text_tv, 8);
        sViewsWithIds.put(R.id.text_to_voice_tv, 9);
        sViewsWithIds.put(R.id.item_voice_translator, 10);
        sViewsWithIds.put(R.id.voice_translate_tv, 11);
        sViewsWithIds.put(R.id.item_recorder, 12);
        sViewsWithIds.put(R.id.record_tv, 13);
        sViewsWithIds.put(R.id.video_to_audio_tv, 14);
        sViewsWithIds.put(R.id.item_img_to_audio, 15);
        sViewsWithIds.put(R.id.image_to_audio_tv, 16);
        sViewsWithIds.put(R.id.item_img_to_text, 17);
        sViewsWithIds.put(R.id.image_to_text_tv, 18);
        sViewsWithIds.put(R.id.item_recorder_prompt, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.item_voice_changer_recorder, 21);
        sViewsWithIds.put(R.id.textView3, 22);
        sViewsWithIds.put(R.id.item_simultaneous_interpretation, 23);
        sViewsWithIds.put(R.id.textView4, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolsHotRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, indices 0 to 24, and 24 is the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ToolsHotRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, consistent with onFieldChange ignoring every
        // change; each cast reads a slot from the id table, e.g. slot 4 is bg_view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.itemTextToVoice.setTag(null);
        this.itemVideoToAudio.setTag(null);
        this.itemVideoToText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every view assigned; with no view model set yet, a null
        // command is passed on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because flag 1 alone passes the 0x3 mask in
                // executeBindings and reapplies everything.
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
        // 2 is the only variable id handled, the same id announced in setViewModelChild; any other
        // id changes nothing and returns false.
        if (2 == variableId) {
            setViewModelChild((com.sq.tool.record.ui.fragment.tool.ToolFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelChild(@Nullable com.sq.tool.record.ui.fragment.tool.ToolFragmentModel ViewModelChild) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new model.
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while bindings run
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.fragment.tool.ToolFragmentModel viewModelChild = mViewModelChild;
        BindingCommand viewModelChildClickedManager = null;
        // Either flag triggers the read, e.g. 0x1 after setViewModelChild or 0x2 after
        // invalidateAll, both nonzero under mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelChild != null) {
                    // read viewModelChild.clickedManager
                    viewModelChildClickedManager = viewModelChild.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The three items share one command and differ only in the last argument: 2, 3 and 1.
            ViewAdapter.onClickCommand(this.itemTextToVoice, viewModelChildClickedManager, false, 0, 2);
            ViewAdapter.onClickCommand(this.itemVideoToAudio, viewModelChildClickedManager, false, 0, 3);
            ViewAdapter.onClickCommand(this.itemVideoToText, viewModelChildClickedManager, false, 0, 1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelChild
        flag 1 (0x2L): null
    flag mapping end*/
}

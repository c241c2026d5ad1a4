/*
 * Concrete binding for the text-to-voice layout. It looks up all 37 view slots once, hands them to
 * the base constructor, and wires each clickable view to the model's clickManager command. State
 * flows through mDirtyFlags: setModel and invalidateAll set bits and request a rebind, and
 * executeBindings later takes and clears those bits under the object's lock, then reapplies every
 * click binding. No observable fields are tracked, so only a new model or a full invalidation
 * triggers work; changes inside the same model object are not picked up here.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceModel;

public class SqActivityTxtToVoiceBindingImpl extends SqActivityTxtToVoiceBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the bindings array; slots 12 to 36 come from ids. Slots
     * 0 to 11 are absent from this map; they are the views whose tags the constructor clears.
     * Example: R.id.seek_bar maps to slot 24, which the constructor casts to SeekBar and passes as
     * seekBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 12);
        sViewsWithIds.put(R.id.file_name_text, 13);
        sViewsWithIds.put(R.id.top_line, 14);
        sViewsWithIds.put(R.id.edit_layout, 15);
        sViewsWithIds.put(R.id.edit_text, 16);
        sViewsWithIds.put(R.id.keyboard_top_layout, 17);
        sViewsWithIds.put(R.id.tv_text_num, 18);
        sViewsWithIds.put(R.id.edit_buttom_layout, 19);
        sViewsWithIds.put(R.id.num_ratio_text, 20);
        sViewsWithIds.put(R.id.buttom_layout, 21);
        sViewsWithIds.put(R.id.seek_layout, 22);
        sViewsWithIds.put(R.id.play_time, 23);
        sViewsWithIds.put(R.id.seek_bar, 24);
        sViewsWithIds.put(R.id.duration, 25);
        sViewsWithIds.put(R.id.layout_set, 26);
        sViewsWithIds.put(R.id.switch_anchor, 27);
        sViewsWithIds.put(R.id.switch_anchor_songs, 28);
        sViewsWithIds.put(R.id.bgm_text, 29);
        sViewsWithIds.put(R.id.bgm_text_songs, 30);
        sViewsWithIds.put(R.id.tv_text_material, 31);
        sViewsWithIds.put(R.id.btn_layout, 32);
        sViewsWithIds.put(R.id.img_pause, 33);
        sViewsWithIds.put(R.id.audition_text, 34);
        sViewsWithIds.put(R.id.save_layout_vip, 35);
        sViewsWithIds.put(R.id.cover_view, 36);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * mboundView2, mboundView3 and mboundView5 are ImageViews taken from slots 2, 3 and 5. They
     * are held only here and receive click ids 9, 10 and 8.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public SqActivityTxtToVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the slot count: the highest slot used, 36, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private SqActivityTxtToVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match that view's slot; localFieldCount is 0 because no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags the layout set on the views in slots 0 to 11; setRootTag then stores
        // this binding on the root.
        this.btnBackgroundMusic.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSwitchAnchor.setTag(null);
        this.btnTextSet.setTag(null);
        this.btnVoiceSet.setTag(null);
        this.exitImage.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootLayout.setTag(null);
        this.saveLayout.setTag(null);
        this.tvFinishAudition.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so click commands are applied even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag in the mapping below; it falls inside the 0x3 mask, so
                // executeBindings runs its full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a model change or a full invalidation, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable; any other id returns false so the caller knows it was not
        // handled. A value of the wrong type for id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setModel((TxtToVoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TxtToVoiceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x1 under the lock, so a concurrent executeBindings either sees the bit or
            // runs after it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 before requesting the rebind that rereads clickManager.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever marks bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setModel that arrives during the
        // pass sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TxtToVoiceModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickManager = null;

        // Worked case: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // this block runs even with a null model and passes a null command to every view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // all views share model.clickManager; the last argument identifies the clicked view
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnBackgroundMusic, modelClickManager, false, 0, 4);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPlay, modelClickManager, false, 0, 5);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnSwitchAnchor, modelClickManager, false, 0, 3);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTextSet, modelClickManager, false, 0, 2);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnVoiceSet, modelClickManager, false, 0, 1);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.exitImage, modelClickManager, false, 0, 6);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickManager, false, 0, 9);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickManager, false, 0, 10);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickManager, false, 0, 8);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.saveLayout, modelClickManager, false, 0, 7);
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvFinishAudition, modelClickManager, false, 0, 5);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

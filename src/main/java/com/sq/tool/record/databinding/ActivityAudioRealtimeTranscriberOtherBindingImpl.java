/*
 * Concrete binding for the real-time transcriber layout. The constructor maps the inflated tree
 * into a 33-slot array, passes the slots to the parent's fields, clears the tags on the views it
 * binds, and schedules a first binding pass. Shared state is mDirtyFlags: bit 0x1 marks a new
 * model and bit 0x2 marks a full invalidation. setModel and invalidateAll set these bits under a
 * lock, and executeBindings later reads and clears them under the same lock. The only work in a
 * pass is attaching the model's clickedManager command to nine clickable views through
 * ViewAdapter.onClickCommand.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.binding.adapter.ViewAdapter;
import com.sq.tool.record.binding.command.BindingCommand;

public class ActivityAudioRealtimeTranscriberOtherBindingImpl extends ActivityAudioRealtimeTranscriberOtherBinding {

    /**
     * No included sub-layouts are mapped, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 10 to 32. Slots 0 to 9 are not in
        // this map; they are the views whose tags the constructor clears and whose clicks are
        // wired.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.title_edit, 11);
        sViewsWithIds.put(R.id.layout_wave, 12);
        sViewsWithIds.put(R.id.volume_view, 13);
        sViewsWithIds.put(R.id.layout_status, 14);
        sViewsWithIds.put(R.id.transcriber_ticker, 15);
        sViewsWithIds.put(R.id.scene_name, 16);
        sViewsWithIds.put(R.id.recognize_layout, 17);
        sViewsWithIds.put(R.id.layout_content, 18);
        sViewsWithIds.put(R.id.scroll_view_record, 19);
        sViewsWithIds.put(R.id.transcriber_edit, 20);
        sViewsWithIds.put(R.id.layout_low_voice_tip, 21);
        sViewsWithIds.put(R.id.low_voice_tip_txt, 22);
        sViewsWithIds.put(R.id.tv_tips_start_record, 23);
        sViewsWithIds.put(R.id.tv_not_start_tips, 24);
        sViewsWithIds.put(R.id.tv_record_text_count, 25);
        sViewsWithIds.put(R.id.bottom_layout, 26);
        sViewsWithIds.put(R.id.cb_record_btn, 27);
        sViewsWithIds.put(R.id.recoard_animal, 28);
        sViewsWithIds.put(R.id.no_vip_tip_img, 29);
        sViewsWithIds.put(R.id.no_vip_hint_txt1, 30);
        sViewsWithIds.put(R.id.no_vip_hint_txt2, 31);
        sViewsWithIds.put(R.id.join_vip_hint_txt, 32);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityAudioRealtimeTranscriberOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length, one slot for each mapped index from 0 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRealtimeTranscriberOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false. Each
        // cast takes a fixed slot; for example, bindings[26] becomes bottomLayout and bindings[0]
        // becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.sq.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sq.tool.record.ui.view.EditTextView) bindings[11]
            , (com.sq.tool.record.ui.view.TranscriberEditText) bindings[20]
            , (com.sq.tool.record.ui.view.TranscriberTickerText) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (com.sq.tool.record.ui.view.volume.VoiceLineTwoWaveView) bindings[13]
            );
        // Tags on the bound views are cleared after mapping. setRootTag then marks the root with
        // this binding so it can be looked up from the view later.
        this.btnAddTag.setTag(null);
        this.btnJoinVip.setTag(null);
        this.editTitle.setTag(null);
        this.ivRecordBtn.setTag(null);
        this.layoutNoVipTip.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rippleBack.setTag(null);
        this.rootLayout.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        // Schedules the first pass even if no model is ever set; click handlers are then attached
        // with a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. Since executeBindings tests the mask 0x3, any
                // earlier bits are still covered by the rebind this triggers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that setModel and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model. For example, setVariable(1, m) calls setModel(m) and returns
        // true, while any other id returns false and changes nothing.
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        // Flags accumulate until the scheduled pass runs, so several setModel calls before it lead
        // to a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change events never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so bits set while this pass runs are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberModel model = mModel;
        BindingCommand command = null;
        // 0x3 covers both the model bit and the invalidate bit. After construction the flags are
        // 0x2 and the model is null, so command stays null and every view gets a null command.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            command = model.clickedManager;
        }
        // With no dirty bits set, nothing is rebound and the handlers from the previous pass stay
        // in place.
        if ((dirtyFlags & 0x3L) != 0) {
            // all clickable views share one command; the last argument tells which view was clicked
            ViewAdapter.onClickCommand(this.btnAddTag, command, false, 0, 8);
            // btnJoinVip and layoutNoVipTip both pass 7, so a click on either reaches the command
            // with the same value.
            ViewAdapter.onClickCommand(this.btnJoinVip, command, false, 0, 7);
            ViewAdapter.onClickCommand(this.editTitle, command, false, 0, 5);
            ViewAdapter.onClickCommand(this.ivRecordBtn, command, false, 0, 1);
            ViewAdapter.onClickCommand(this.layoutNoVipTip, command, false, 0, 7);
            ViewAdapter.onClickCommand(this.mboundView3, command, false, 0, 2);
            ViewAdapter.onClickCommand(this.mboundView4, command, false, 0, 6);
            ViewAdapter.onClickCommand(this.rippleBack, command, false, 0, 4);
            ViewAdapter.onClickCommand(this.saveBtn, command, false, 0, 3);
        }
    }
}

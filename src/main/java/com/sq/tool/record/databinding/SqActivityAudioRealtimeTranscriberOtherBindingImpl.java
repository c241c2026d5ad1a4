/*
 * Implements the real-time transcriber screen binding. It resolves 33 view slots from the inflated
 * layout, passes 31 of them to the superclass constructor in field order, and keeps two unexposed
 * views: an image at slot 3 and a linear layout at slot 4. A new model and a full invalidate each
 * set one bit of a two-bit dirty mask and request a rebind. executeBindings takes and clears the
 * mask under the lock. If either bit was set, it gives the model's clickedManager command to
 * ViewAdapter.onClickCommand for nine views, each with a trailing integer.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityAudioRealtimeTranscriberOtherBindingImpl extends SqActivityAudioRealtimeTranscriberOtherBinding  {

    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 32 are views located by id only. Slots 0 to 9 are rootLayout at 0 plus the
        // nine views that executeBindings wires for clicks, at 1 to 9.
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
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * The slot 4 layout has no superclass field, so it is held here. It receives click value 6,
     * and mboundView3 receives 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public SqActivityAudioRealtimeTranscriberOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 33 is one past the highest slot, 32, used in sViewsWithIds; every index put
        // there must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SqActivityAudioRealtimeTranscriberOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must match the superclass's alphabetical parameter list.
        // Each cast must match the view type in the layout or construction throws
        // ClassCastException. Local field count 0 means onFieldChange is never given anything to
        // watch.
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
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sq.tool.record.moudle.ui.view.EditTextView) bindings[11]
            , (com.sq.tool.record.moudle.ui.view.TranscriberEditText) bindings[20]
            , (com.sq.tool.record.moudle.ui.view.TranscriberTickerText) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (com.sq.tool.record.moudle.ui.view.volume.VoiceLineTwoWaveView) bindings[13]
            );
        // This clears tags only on the slot 0 to 9 views, which are the root layout and the nine
        // click-wired views.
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
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Guarantees a first rebind with bit 0x2, so click commands are applied even without a
        // model; they are null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment discards a pending 0x1, which does no harm because both
                // bits lead to the same work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from setModel or invalidateAll until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is handled. Other ids return false without changing state, and a value of the
        // wrong type for id 1 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the binding id of the "model" variable
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel Model) {
        // The model is written before bit 0x1 is set so the scheduled rebind sees it. Example:
        // setModel(null) after a finished rebind leaves the mask at 0x1, and the next rebind
        // passes a null command to all nine views.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock keeps a concurrent setModel from losing its bit; it
        // simply schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener = null;

        // Example: mask 0x1 & 0x3 = 0x1, which is nonzero, so clickedManager is read when model is
        // not null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener = model.clickedManager;
                }
        }
        // Every view receives the same command with false and 0. The trailing values are:
        // ivRecordBtn 1, slot 3 image 2, saveBtn 3, rippleBack 4, editTitle 5, slot 4 layout 6,
        // btnJoinVip 7, layoutNoVipTip 7, btnAddTag 8.
        if ((dirtyFlags & 0x3L) != 0) {
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnAddTag, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 8);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnJoinVip, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.editTitle, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.ivRecordBtn, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutNoVipTip, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView4, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.saveBtn, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

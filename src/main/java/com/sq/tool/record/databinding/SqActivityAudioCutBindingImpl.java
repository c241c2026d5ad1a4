/*
 * Binds the audio-cut screen's views to a CutAudioViewModel. The constructor resolves 19 view
 * slots from the inflated layout, hands most of them to the superclass constructor, and keeps
 * three views itself: the slot 0 RelativeLayout and the image views at slots 5 and 7. A two-bit
 * dirty mask records what needs rebinding: 0x2 means invalidate everything and 0x1 means a new
 * model, and both setModel and invalidateAll request a rebind. When the rebind runs,
 * executeBindings takes and clears the mask under the lock. If either bit was set, it passes the
 * model's clickedManager command to ViewAdapter.onClickCommand for eight views, each with its own
 * trailing integer.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityAudioCutBindingImpl extends SqActivityAudioCutBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 18 hold views that are located only by id. Slots 0 to 8 hold the root
        // RelativeLayout and the eight views wired for clicks, which is why mapBindings is asked
        // for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.title_edit, 10);
        sViewsWithIds.put(R.id.top_line, 11);
        sViewsWithIds.put(R.id.layout_edit_file_name, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.clips_frame, 14);
        sViewsWithIds.put(R.id.iv_start, 15);
        sViewsWithIds.put(R.id.iv_end, 16);
        sViewsWithIds.put(R.id.start_time_txt, 17);
        sViewsWithIds.put(R.id.end_time_txt, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * The slot count 19 is one past the highest index, 18, that sViewsWithIds uses.
     */
    public SqActivityAudioCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SqActivityAudioCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional and must follow the superclass parameter order. A cast that
        // does not match the view type in the layout throws ClassCastException during
        // construction. A local field count of 0 means no observable fields are tracked, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.sq.tool.record.moudle.ui.view.cut.ClipsFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.sq.tool.record.moudle.ui.util.AudioPlayButton) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // This clears the tags on the slot 0 to 8 views, which are the root and the eight views
        // that executeBindings wires.
        this.cancelBtn.setTag(null);
        this.cutBtn.setTag(null);
        this.handsetIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rippleBack.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Makes the first executeBindings run with bit 0x2 even if setModel is never called; in
        // that case every view receives a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in, so a pending 0x1 is dropped. That is
                // harmless because executeBindings treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example after setModel until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted; any other id changes nothing and returns false. A value of the
        // wrong type for id 1 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the binding id of the "model" variable
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.cut.CutAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.cut.CutAudioViewModel Model) {
        // The model is stored before bit 0x1 is raised so the rebind reads the new value. A null
        // model is accepted and leads to null click commands on the next rebind.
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
        // Reading and zeroing the mask together under the lock means a setModel that races with
        // this rebind sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.sq.tool.record.moudle.ui.activity.cut.CutAudioViewModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener = null;

        // Example: right after construction the mask is 0x2, and 0x2 & 0x3 = 0x2, so the command
        // is read; it stays null if model is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener = model.clickedManager;
                }
        }
        // Each view receives the same command with false and 0. The last integer differs per view:
        // cancelBtn 1, cutBtn 2, rippleBack 3, startPauseBtn 4, handsetIcon 5, the slot 5 image 6,
        // the slot 7 image 7, speedIcon 8.
        if ((dirtyFlags & 0x3L) != 0) {
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cancelBtn, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cutBtn, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 8);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickedManagerOnClickCommandAndroidxDatabindingViewAdaptersViewViewOnClickListener, false, 0, 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the detail screen binding by locating its 63 views and wiring their click handlers to
 * a FileItemDetailModel. The static id table and mapBindings fill an array of views, which the
 * private constructor casts into the superclass fields in parameter order. setModel and
 * setVariable store the model and set dirty bit 0; invalidateAll sets bit 1. When a rebind runs,
 * executeBindings takes and clears those bits under the object lock, reads model.clickManager, and
 * passes that command to each of 21 clickable views, each with its own integer.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

/**
 * Has one variable, the model, and no observable fields, so only setModel or invalidateAll trigger
 * a new binding pass.
 */
public class SqActivityFileItemDetailBindingImpl extends SqActivityFileItemDetailBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 22 to 62. Slots 0 to
        // 21 are absent; those are the root and the click-bound views, which the constructor reads
        // by index and whose tags it clears.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id title_bar lands in slot 22, and bindings[22] is then
        // passed as the titleBar constructor argument.
        sViewsWithIds.put(R.id.title_bar, 22);
        sViewsWithIds.put(R.id.detail_title, 23);
        sViewsWithIds.put(R.id.editor_layout, 24);
        sViewsWithIds.put(R.id.is_new, 25);
        sViewsWithIds.put(R.id.top_line, 26);
        sViewsWithIds.put(R.id.time_mark, 27);
        sViewsWithIds.put(R.id.create_time, 28);
        sViewsWithIds.put(R.id.duration, 29);
        sViewsWithIds.put(R.id.layout_content, 30);
        sViewsWithIds.put(R.id.scroll_view_record, 31);
        sViewsWithIds.put(R.id.transcriber_edit, 32);
        sViewsWithIds.put(R.id.translate_result, 33);
        sViewsWithIds.put(R.id.scroll_view_translate, 34);
        sViewsWithIds.put(R.id.translate_result_edit, 35);
        sViewsWithIds.put(R.id.layout_translate_status, 36);
        sViewsWithIds.put(R.id.translate_status_txt, 37);
        sViewsWithIds.put(R.id.time_value, 38);
        sViewsWithIds.put(R.id.txt_value_size, 39);
        sViewsWithIds.put(R.id.duration2, 40);
        sViewsWithIds.put(R.id.line_mark, 41);
        sViewsWithIds.put(R.id.layout_menus, 42);
        sViewsWithIds.put(R.id.image_one, 43);
        sViewsWithIds.put(R.id.fy_txt, 44);
        sViewsWithIds.put(R.id.fy_layout, 45);
        sViewsWithIds.put(R.id.image_two, 46);
        sViewsWithIds.put(R.id.image_three, 47);
        sViewsWithIds.put(R.id.fz_txt, 48);
        sViewsWithIds.put(R.id.fz_layout, 49);
        sViewsWithIds.put(R.id.image_four, 50);
        sViewsWithIds.put(R.id.layout_play_progress, 51);
        sViewsWithIds.put(R.id.seek_bar, 52);
        sViewsWithIds.put(R.id.progress_location, 53);
        sViewsWithIds.put(R.id.layout_play_progress_tag, 54);
        sViewsWithIds.put(R.id.seek_bar_tag, 55);
        sViewsWithIds.put(R.id.progress_location_tag, 56);
        sViewsWithIds.put(R.id.btn_convert_close, 57);
        sViewsWithIds.put(R.id.audio_transcriber_layout, 58);
        sViewsWithIds.put(R.id.audio_vip_transcriber_layout, 59);
        sViewsWithIds.put(R.id.tv_record_text_count, 60);
        sViewsWithIds.put(R.id.keyboard_top_layout, 61);
        sViewsWithIds.put(R.id.bottom_layout, 62);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 11, 18 and 20 hold views that get click commands but have no public field, so only
     * these private references reach them.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView20;
    // dirty flags: bit 0 = model, bit 1 = invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Passes 63 as the slot count, matching the highest index used (62) plus one.
     */
    public SqActivityFileItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or construction fails with a
     * ClassCastException. For example, slot 58 must be a LinearLayout because it becomes
     * audioTranscriberLayout.
     */
    private SqActivityFileItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count, which is consistent with onFieldChange never
        // reacting to any field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[56]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.ScrollView) bindings[31]
            , (android.widget.ScrollView) bindings[34]
            , (com.sq.tool.record.moudle.ui.view.VerticalSeekBar) bindings[52]
            , (com.sq.tool.record.moudle.ui.view.volume.TagPaintView) bindings[55]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[26]
            , (com.sq.tool.record.moudle.ui.view.TranscriberEditText) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.sq.tool.record.moudle.ui.view.TranscriberEditText) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag that marked this view during mapping, leaving the view's tag slot empty
        // for later use. The 22 setTag(null) calls cover exactly slots 0 to 21.
        this.btnFinish.setTag(null);
        this.btnReplay.setTag(null);
        this.btnToConvert.setTag(null);
        this.cancelTranslate.setTag(null);
        this.chexiao.setTag(null);
        this.editorBtn.setTag(null);
        this.handsetIcon.setTag(null);
        this.imgToLeft.setTag(null);
        this.imgToRight.setTag(null);
        this.manage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.operation1.setTag(null);
        this.operation2.setTag(null);
        this.operation3.setTag(null);
        this.operation4.setTag(null);
        this.rippleBack.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        this.vipAnimalt.setTag(null);
        // Links this binding to the root view so that later binding lookups on the root return
        // this object.
        setRootTag(root);
        // Must come last because the bind pass it schedules reads the fields assigned above.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing into them. Bit 0 is not needed afterwards,
     * because executeBindings tests both bits together with mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means a bind pass is still owed; the flags are read under the same lock
     * that setModel and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one accepted; it is the same id setModel reports through
     * notifyPropertyChanged. Any other id returns false and changes nothing. Passing an object of
     * the wrong type for id 1 throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.FileItemDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is assigned outside the lock and only the flag update is synchronized. The flag is
     * OR-ed in, so a pending invalidate-all bit is kept.
     */
    @Override
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.FileItemDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so the views
        // see the new model on the next binding pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false for every field because the binding registers no observable fields, so no
     * field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setModel call that happens during this
     * pass sets fresh bits and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.FileItemDetailModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickManager = null;
        // Binds when the model changed (bit 0) or everything was invalidated (bit 1). For example,
        // after construction the flags are 0x2, 0x2 & 0x3 is nonzero, and the click wiring runs
        // even though the model is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                    // With no model the command stays null, and that null is what each view
                    // receives below.
                    if (model != null) {
                        // read model.clickManager
                        modelClickManager = model.clickManager;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every call passes the same command, false and 0; only the last argument differs.
            // Across the 21 calls it takes each value from 1 to 21 once, for example 1 for
            // startPauseBtn and 2 for rippleBack.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnFinish, modelClickManager, false, 0, 19);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnReplay, modelClickManager, false, 0, 16);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnToConvert, modelClickManager, false, 0, 15);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cancelTranslate, modelClickManager, false, 0, 8);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.chexiao, modelClickManager, false, 0, 20);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.editorBtn, modelClickManager, false, 0, 13);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickManager, false, 0, 11);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgToLeft, modelClickManager, false, 0, 17);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgToRight, modelClickManager, false, 0, 18);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.manage, modelClickManager, false, 0, 21);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView11, modelClickManager, false, 0, 12);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView18, modelClickManager, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView20, modelClickManager, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.operation1, modelClickManager, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.operation2, modelClickManager, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.operation3, modelClickManager, false, 0, 9);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.operation4, modelClickManager, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickManager, false, 0, 10);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.vipAnimalt, modelClickManager, false, 0, 14);
        }
    }
}

/*
 * Concrete binding for the file item detail layout. It finds every view of the inflated tree by
 * binding tag or by id and hands them to the abstract parent. On each rebinding pass it attaches
 * the model's single click command to twenty-one views. Its only state is one dirty-flag word
 * guarded by synchronized(this): setModel and invalidateAll set bits and request a rebind, and
 * executeBindings copies and clears them before acting. No field of the model is observed
 * individually, so the click handlers are set again only after a new model or a full invalidation.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class ActivityFileItemDetailBindingImpl extends ActivityFileItemDetailBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its slot in the bindings array, slots 22 to 63. Slots 0 to 21 are
     * filled from the binding tags on the expression-bound views, which is why views such as
     * btnFinish (slot 16) do not appear here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.translate_status_ani, 38);
        sViewsWithIds.put(R.id.time_value, 39);
        sViewsWithIds.put(R.id.txt_value_size, 40);
        sViewsWithIds.put(R.id.duration2, 41);
        sViewsWithIds.put(R.id.line_mark, 42);
        sViewsWithIds.put(R.id.layout_menus, 43);
        sViewsWithIds.put(R.id.image_one, 44);
        sViewsWithIds.put(R.id.fy_txt, 45);
        sViewsWithIds.put(R.id.fy_layout, 46);
        sViewsWithIds.put(R.id.image_two, 47);
        sViewsWithIds.put(R.id.image_three, 48);
        sViewsWithIds.put(R.id.fz_txt, 49);
        sViewsWithIds.put(R.id.fz_layout, 50);
        sViewsWithIds.put(R.id.image_four, 51);
        sViewsWithIds.put(R.id.layout_play_progress, 52);
        sViewsWithIds.put(R.id.seek_bar, 53);
        sViewsWithIds.put(R.id.progress_location, 54);
        sViewsWithIds.put(R.id.layout_play_progress_tag, 55);
        sViewsWithIds.put(R.id.seek_bar_tag, 56);
        sViewsWithIds.put(R.id.progress_location_tag, 57);
        sViewsWithIds.put(R.id.btn_convert_close, 58);
        sViewsWithIds.put(R.id.audio_transcriber_layout, 59);
        sViewsWithIds.put(R.id.audio_vip_transcriber_layout, 60);
        sViewsWithIds.put(R.id.tv_record_text_count, 61);
        sViewsWithIds.put(R.id.keyboard_top_layout, 62);
        sViewsWithIds.put(R.id.bottom_layout, 63);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView0 is the root from slot 0. mboundView11, 18 and 20 take part in click bindings but
     * have no public field in the parent, so they are kept only here.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView20;

    /**
     * mapBindings walks the tree under root and returns 64 slots: 0 for the root, 1 to 21 from
     * tags and 22 to 63 from the id map. The private constructor then unpacks them.
     */
    public ActivityFileItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its declared view type and passed by position. The 0 is the number of
     * observed local fields, which matches the empty onFieldChange.
     */
    private ActivityFileItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[59]
            , (LinearLayout) bindings[60]
            , (LinearLayout) bindings[63]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[2]
            , (LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[62]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[55]
            , (LinearLayout) bindings[36]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[57]
            , (com.sq.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.ScrollView) bindings[31]
            , (android.widget.ScrollView) bindings[34]
            , (com.sq.tool.record.ui.view.VerticalSeekBar) bindings[53]
            , (com.sq.tool.record.ui.view.volume.TagPaintView) bindings[56]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[26]
            , (com.sq.tool.record.ui.view.TranscriberEditText) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.sq.tool.record.ui.view.TranscriberEditText) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags removes the markers that mapBindings matched on, so each view's tag is
        // free for other code. Every tag-sourced view is cleared, including the private mboundView
        // fields below.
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
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Links root back to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // By this point Java's field initializer has set mDirtyFlags to all ones after the super
        // call. invalidateAll replaces that with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.activity.FileItemDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, so the rebind scheduled below reads the new value.
     * notifyPropertyChanged(1) then informs listeners registered for the model property.
     */
    public void setModel(@Nullable com.sq.tool.record.ui.activity.FileItemDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once into a local, so all twenty-one calls below see the same model and
        // the same clickManager.
        com.sq.tool.record.ui.activity.FileItemDetailModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand modelClickManager = null;
        // 0x3 covers the model bit (0x1) and the invalidate-all bit (0x2). For example, after
        // setModel alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model, modelClickManager stays null, and that null is what every
                // view below receives.
                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the same command and its own int. The twenty-one values run from 1 to
            // 21 with none repeated; for example, startPauseBtn gets 1 and rippleBack gets 2. The
            // false and 0 arguments are the same for every view.
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnFinish, modelClickManager, false, 0, 19);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnReplay, modelClickManager, false, 0, 16);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnToConvert, modelClickManager, false, 0, 15);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cancelTranslate, modelClickManager, false, 0, 8);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.chexiao, modelClickManager, false, 0, 20);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.editorBtn, modelClickManager, false, 0, 13);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickManager, false, 0, 11);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgToLeft, modelClickManager, false, 0, 17);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgToRight, modelClickManager, false, 0, 18);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.manage, modelClickManager, false, 0, 21);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView11, modelClickManager, false, 0, 12);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView18, modelClickManager, false, 0, 4);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView20, modelClickManager, false, 0, 3);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation1, modelClickManager, false, 0, 5);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation2, modelClickManager, false, 0, 6);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation3, modelClickManager, false, 0, 9);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation4, modelClickManager, false, 0, 7);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickManager, false, 0, 2);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickManager, false, 0, 10);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickManager, false, 0, 1);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.vipAnimalt, modelClickManager, false, 0, 14);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

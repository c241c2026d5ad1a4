/*
 * Connects the SMS login screen's views to its model: it finds each view in the inflated tree,
 * then on every binding pass hands the model's clickedManager command to the click adapter of
 * eight views. Changes are tracked in mDirtyFlags, a bitmask guarded by synchronizing on this.
 * setModel and invalidateAll set bits and call requestRebind, and executeBindings snapshots the
 * bits, clears them and applies the bindings. Nothing inside the model is observed, so changing
 * its fields later does not start a pass.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivitySmsLoginOtherBindingImpl extends SqActivitySmsLoginOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_slogan_1, 9);
        sViewsWithIds.put(R.id.tv_slogan_2, 10);
        sViewsWithIds.put(R.id.tv_phone_num, 11);
        sViewsWithIds.put(R.id.edit_phone_num, 12);
        sViewsWithIds.put(R.id.tv_sms_code, 13);
        sViewsWithIds.put(R.id.layout_sms_ver_code, 14);
        sViewsWithIds.put(R.id.edit_sms_ver_code, 15);
        sViewsWithIds.put(R.id.layout_protocol, 16);
        sViewsWithIds.put(R.id.tv_protocol_distance, 17);
        sViewsWithIds.put(R.id.btn_qq_login, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;

    public SqActivitySmsLoginOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill a 19-slot array, one slot per referenced view, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SqActivitySmsLoginOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each view's class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on views with expressions, freeing their tags for app code;
        // these calls rely on the fields that super has just set.
        this.btnGetSmsCode.setTag(null);
        this.btnLogin.setTag(null);
        this.btnOneKeyLogin.setTag(null);
        this.btnTitleBarBack.setTag(null);
        this.btnWeChatLogin.setTag(null);
        this.cbProtocol.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvUserProtocol.setTag(null);
        // Stores this binding on the root view so it can be looked up from there, then marks
        // everything dirty so the first pass wires all click commands.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the full-refresh bit, which the
                // 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setModel or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable, the same id that setModel passes to notifyPropertyChanged;
        // other ids are left alone and reported as false, and a non-model object with id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.login.SmsLoginActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.login.SmsLoginActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets only the model bit; under the 0x3 mask, either bit alone makes all eight click
            // bindings be reapplied.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setModel during this pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once keeps the whole pass on one model; a null model leaves
        // modelClickedManager null for every view.
        com.sq.tool.record.moudle.ui.activity.login.SmsLoginActivityModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the last argument tells the clicked view apart in the shared command
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnGetSmsCode, modelClickedManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnLogin, modelClickedManager, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnOneKeyLogin, modelClickedManager, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickedManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnWeChatLogin, modelClickedManager, false, 0, 8);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cbProtocol, modelClickedManager, false, 0, 7);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvPrivacyPolicy, modelClickedManager, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvUserProtocol, modelClickedManager, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

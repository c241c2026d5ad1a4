/*
 * Binds take_vip_layout to a TakeVipModel. The only expression work is handing the model's
 * clickedManager command to four clickable views through ViewAdapter.onClickCommand. mapBindings
 * fills a 34-slot array: slot 0 is the root, slots 1 to 4 are the tagged views that carry
 * expressions, and slots 5 to 33 come from the id table. setModel and invalidateAll set dirty bits
 * and request a rebind, and executeBindings reads and clears those bits before re-wiring the
 * clicks.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.takevip.TakeVipModel;

public class TakeVipLayoutBindingImpl extends TakeVipLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without expressions are listed here, starting at slot 5. Slots 1 to 4 are
        // found through the tags that the constructor later clears.
        sViewsWithIds.put(R.id.title_top, 5);
        sViewsWithIds.put(R.id.title_bar_text, 6);
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.convenientBanner, 9);
        sViewsWithIds.put(R.id.btn_month_vip, 10);
        sViewsWithIds.put(R.id.tv_month_vip_4, 11);
        sViewsWithIds.put(R.id.tv_month_vip_1_price, 12);
        sViewsWithIds.put(R.id.tv_month_vip_1, 13);
        sViewsWithIds.put(R.id.btn_forever_vip, 14);
        sViewsWithIds.put(R.id.tv_forever_vip_1, 15);
        sViewsWithIds.put(R.id.tv_forever_vip_2, 16);
        sViewsWithIds.put(R.id.tv_forever_vip_3, 17);
        sViewsWithIds.put(R.id.tv_forever_vip_4, 18);
        sViewsWithIds.put(R.id.iv_vip_corner_2, 19);
        sViewsWithIds.put(R.id.btn_tq_mark, 20);
        sViewsWithIds.put(R.id.tv_tq_mark, 21);
        sViewsWithIds.put(R.id.tv_tq_mark_img, 22);
        sViewsWithIds.put(R.id.btn_common_mark, 23);
        sViewsWithIds.put(R.id.tv_common_mark, 24);
        sViewsWithIds.put(R.id.tv_common_mark_img, 25);
        sViewsWithIds.put(R.id.main_list, 26);
        sViewsWithIds.put(R.id.layout_bottom, 27);
        sViewsWithIds.put(R.id.coupon_hint_layout_accept, 28);
        sViewsWithIds.put(R.id.tv_accept_price, 29);
        sViewsWithIds.put(R.id.iv_ali_pay, 30);
        sViewsWithIds.put(R.id.cb_ali_pay, 31);
        sViewsWithIds.put(R.id.iv_wechat_pay, 32);
        sViewsWithIds.put(R.id.cb_wechat_pay, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TakeVipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 34 is the root slot 0, plus four tagged slots, plus 29 id slots (5 to 33).
        // Adding a view to the table means growing this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private TakeVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order; for example, appBar
        // is slot 8 and btnClose is slot 1. A wrong index either fails a cast or binds the wrong
        // view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (com.sq.banner.VipBanner) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            );
        this.btnClose.setTag(null);
        this.btnPay.setTag(null);
        this.layoutAliPay.setTag(null);
        this.layoutWechatPay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Construction ends with a full invalidation. As a result, the first binding pass wires
        // the clicks even before any model is set, passing a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. executeBindings treats 0x1 and 0x2 alike through its
                // 0x3 mask, so either bit triggers the same work.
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
        // 1 is the model variable's id, the same id passed to notifyPropertyChanged in setModel.
        // Any other id returns false so callers know it was not accepted.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.takevip.TakeVipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TakeVipModel Model) {
        // The field is written before the flag so the rebind reads the new model. The flag is
        // OR-ed so any pending full invalidation is kept.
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
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setModel arriving during the
            // pass re-marks the binding and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.takevip.TakeVipModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand clickedManagerGetClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the command stays null, and it is still passed to the views
                // below.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerGetClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views share one command and differ only in the last argument: 1 for close,
            // 2 for layoutAliPay, 3 for layoutWechatPay and 6 for btnPay. For example, after
            // setModel the flags are 0x1; 0x1 & 0x3 is nonzero, so this block runs.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnClose, clickedManagerGetClickedManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPay, clickedManagerGetClickedManager, false, 0, 6);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutAliPay, clickedManagerGetClickedManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutWechatPay, clickedManagerGetClickedManager, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Decides whether the privacy-policy dialog must be shown. with() is the only way to build one,
 * since the constructor is private; it binds the preference wrapper and the activity's support
 * FragmentManager. show() reads the stored agreement flag. If the policy is not agreed yet, it
 * shows a PolicyDialog wired to the listener and stores a UUID in Profile. Otherwise it calls
 * onAgreed() on the listener at once.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.moudle.ui.view.banner.util.LogUtils;
import com.sq.tool.record.network.common.ChannelUtils;

/**
 * 隐私政策展示
 */
public class PolicyView {
    private SpUtil spUtil;

    /**
     * Handed on to the PolicyDialog. It may be null, and the agreed path then calls nothing.
     */
    private PolicyListener policyListener;
    private FragmentManager fm;

    private PolicyView() {
    }

    public void setSpUtil(SpUtil spUtil) {
        this.spUtil = spUtil;
    }

    private void setFm(FragmentManager fm) {
        this.fm = fm;
    }

    public static PolicyView with(FragmentActivity activity) {

        SpUtil spUtil = SpUtil.get(activity);
        PolicyView result = new PolicyView();
        result.setSpUtil(spUtil);
        result.setFm(activity.getSupportFragmentManager());
        return result;
    }

    public PolicyView setPrivacyListener(PolicyListener policyListener) {
        this.policyListener = policyListener;
        return this;
    }

    public void show(Activity activity) {
        if (!spUtil.isAgreed()) {
            LogUtils.e("xiehu is first aaa");
            PolicyDialog policyDialog = new PolicyDialog();
            policyDialog.setPolicyListener(policyListener);
            // The tag carries the current time in milliseconds, so each call adds the fragment
            // under a different tag.
            policyDialog.show(fm, System.currentTimeMillis() + "_policy");
            // 保存uuid
            String uuid = ChannelUtils.getUUID();
            // This runs on every show() made before agreement, and each time it writes the value
            // from ChannelUtils.getUUID() into Profile.
            Profile.get(activity)
                    .putUUID(uuid);

        } else {
            LogUtils.e("xiehu is first bbb");
            if (policyListener != null) {
                policyListener.onAgreed();
            }
        }

    }


    public interface PolicyListener {
        void onPrivacyPolicyClick();
        void onUserAgreementClick();
        void onAgreed();
        void onExit();
    }
}

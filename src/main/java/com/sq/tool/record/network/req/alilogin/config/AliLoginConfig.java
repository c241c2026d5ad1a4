/*
 * Builds the custom look of the one-key login page on a PhoneNumberAuthHelper supplied by
 * LoginManager. configAuthPage clears earlier custom views, registers an inflated title bar, and
 * installs a UI click listener that tracks the privacy checkbox in mIsChecked. It also applies one
 * AuthUIConfig covering privacy text, navigation, checkbox, logo, button and switch-account
 * styling. The title bar's close button notifies the OneKeyUICallback set through
 * setOneKeyUICallback and then quitActivity tears down the login activity and the auth page. The
 * static init obtains and configures a helper on its own, without touching any instance.
 */
package com.sq.tool.record.network.req.alilogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.record.moudle.ui.util.DensityUtil;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.req.alilogin.callback.OneKeyUICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLoginConfig {

    private static final String TAG = "AliLoginConfig";

    /**
     * Helper passed in by LoginManager; configAuthPage and quitActivity both act on this same
     * instance.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    /**
     * Stays null until setOneKeyUICallback is called; the close button checks for null before
     * calling it.
     */
    private OneKeyUICallback oneKeyUICallback = null;

    public AliLoginConfig(PhoneNumberAuthHelper authHelper) {
        this.mAuthHelper = authHelper;
    }

    public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
        this.oneKeyUICallback = oneKeyUICallback;
    }

    /**
     * Obtains the helper for the given context and sets its SDK info, but keeps no reference to
     * it; LoginManager obtains and configures its own helper separately.
     */
    public static void init(Context context) {
        /* 通过获取单例对象获取Token信息的时候传入XXXTokenResultListener,
         * info回调的方法返回值为String类型，只能通过解析JSON方式进行判断
         */
        PhoneNumberAuthHelper mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s) {

            }
        });

        /* 设置sdk密钥
         */
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_ALI_AUTH_SDK_INFO");
    }

    /**
     * 授权页面配置
     */
    public void configAuthPage(Activity activity) {
        //标题栏
        View titleBar = initTitleBar(activity, activity.getString(R.string.local_num_one_key_login));

        // Strings and colors for the page config are read from the application's resources rather
        // than the activity's.
        Resources resources = activity.getApplication().getResources();

        // Removing earlier XML and view registrations first means each call starts with no custom
        // views and then adds exactly one title bar.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        //通过View的方式渲染标题栏
        mAuthHelper.addAuthRegistViewConfig("title_bar",
                new AuthRegisterViewConfig.Builder()
                        .setView(titleBar
                        ).setRootViewId(1).setCustomInterface(new com.mobile.auth.gatewayauth.CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                            }
                        }
                ).build());
        //界面点击事件监听，处理checkbox点击的状态
        mAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            JSONObject jsonObject = null;
            // An empty payload leaves jsonObject null, and malformed JSON becomes an empty object
            // so optBoolean("isChecked") returns false.
            if (!TextUtils.isEmpty(jsonObj)) {
                try {
                    jsonObject = new JSONObject(jsonObj);
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
            } else {
                jsonObject = null;
            }
            switch (code) {
                // checkbox状态变化
                case "700003":
                    // For the 700003 checkbox event, mIsChecked mirrors the isChecked value from
                    // the payload.
                    Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                    mIsChecked = jsonObject.optBoolean("isChecked");
                    break;
                default:
            }
        });

        // One builder chain sets privacy text and links, web view navigation, checkbox, status
        // bar, animations, logo, login button and switch-account text; setWebNavTextSize appears
        // twice in the chain, first with 16 and then with 18.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //隐私条款
                .setPrivacyBefore(resources.getString(R.string.privacy_before_string))
                .setAppPrivacyOne(resources.getString(R.string.login_use_rules_brackets), NetworkConfig.Xieyi())
                .setAppPrivacyTwo(resources.getString(R.string.login_private_rules_brackets),
                        NetworkConfig.Yinsi())
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyEnd("")
                //WebView导航栏
                .setWebNavReturnImgPath("title_arrow_back_black")
                .setWebNavColor(Color.parseColor("#FFFFFF"))
                .setWebNavTextColor(resources.getColor(R.color.activityTitleTextColor))
                .setWebNavTextSize(16)


                //隐私条款
                .setPrivacyTextSize(11)//文字大小
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#1675FE"))
                .setPrivacyState(false)//隐私条款 复选框选中状态
                .setCheckboxHidden(false)//是否隐藏隐私复选框
                .setCheckedImgPath("ic_check_box_2")
                .setCheckBoxHeight(24)
                .setCheckBoxWidth(24)


                .setPageBackgroundPath("bg_one_key_login_activity")


                /**状态栏相关*/
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setStatusBarColor(Color.TRANSPARENT)
                .setNavText("")
                .setLightColor(true)


                .setNavHidden(false)
                .setNavReturnHidden(true)
                .setSloganHidden(true)

                //授权页面进入动画
                .setAuthPageActIn("activity_slide_in_right", "activity_slide_out_left")
                //授权页面退出动画
                .setAuthPageActOut("activity_slide_in_left", "activity_slide_out_right")

                .setWebNavTextSize(18)
                .setNumberSize(18)
                .setNumberColor(Color.parseColor("#333333"))
                .setLogoImgPath("sq_about_login")
                .setLogoWidth(119)
                .setLogoHeight(119)


                .setLogBtnText(resources.getString(R.string.local_num_one_key_login))
                .setLogBtnBackgroundPath("bg_default_button")
                .setLogBtnWidth(280)
                .setLogBtnHeight(44)
                .setSwitchAccText(resources.getString(R.string.other_num_login))
                .setSwitchAccTextSize(14)// 字体大小
                .setSwitchAccTextColor(Color.parseColor("#1675FE"))
                .create());
    }


    /**
     * Latest checkbox state reported by the 700003 UI event; it starts false, matching
     * setPrivacyState(false) in the page config.
     */
    private boolean mIsChecked = false;


    /**
     * 初始化标题
     */
    private View initTitleBar(Activity activity, String title) {
        // Inflated without a parent, so the layout params below are built by hand rather than
        // taken from the XML root.
        View titleBar = activity.getLayoutInflater().inflate(R.layout.title_bar_one_key_login, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Fixes the height at 50 dp converted to pixels for this activity, replacing the
        // WRAP_CONTENT given to the constructor.
        params.height = DensityUtil.dp2px(activity, 50);
        // These RelativeLayout rules pin the bar to the top of its parent and center it
        // horizontally.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(0, 0, 0, 0);
        titleBar.setLayoutParams(params);

        View btn = titleBar.findViewById(R.id.btn_close);
        TextView titleTV = titleBar.findViewById(R.id.tv_title);
        // The null checks let the bar still be built from a layout that lacks the title or close
        // view.
        if (null != titleTV) {
            titleTV.setText(title);
        }

        if (null != btn) {
            // The cancel callback runs before quitActivity, so the caller is told of the cancel
            // while the page is still shown.
            btn.setOnClickListener(v -> {
                if (oneKeyUICallback != null) {
                    oneKeyUICallback.onCancelLogin();
                }
                quitActivity();
            });
        }

        return titleBar;
    }

    private void quitActivity() {
        // Finishes MainLoginActivity only if it is in the activity stack, then hides the SDK
        // loading view and closes the auth page.
        if (ActivityUtils.isActivityExistsInStack(MainLoginActivity.class)) {
            ActivityUtils.finishActivity(MainLoginActivity.class);
        }
        mAuthHelper.hideLoginLoading();
        mAuthHelper.quitLoginPage();
    }

    public void release() {

    }
}

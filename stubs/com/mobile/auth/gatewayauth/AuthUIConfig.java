/*
 * Stand-in for the one-key phone sign-in SDK (com.mobile.auth.gatewayauth; not served by any registry here).
 * The settings of the sign-in page, kept by name; no page is shown here.
 */
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder setPrivacyBefore(String value) {
            settings.put("privacyBefore", value);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            settings.put("vendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            settings.put("vendorPrivacySuffix", value);
            return this;
        }

        public Builder setPrivacyEnd(String value) {
            settings.put("privacyEnd", value);
            return this;
        }

        public Builder setWebNavReturnImgPath(String value) {
            settings.put("webNavReturnImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("checkedImgPath", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            settings.put("pageBackgroundPath", value);
            return this;
        }

        public Builder setNavText(String value) {
            settings.put("navText", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            settings.put("logoImgPath", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("logBtnText", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            settings.put("logBtnBackgroundPath", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            settings.put("switchAccText", value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            settings.put("appPrivacyOne", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            settings.put("appPrivacyTwo", new Object[]{first, second});
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            settings.put("authPageActIn", new Object[]{first, second});
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            settings.put("authPageActOut", new Object[]{first, second});
            return this;
        }

        public Builder setWebNavColor(int value) {
            settings.put("webNavColor", value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            settings.put("webNavTextColor", value);
            return this;
        }

        public Builder setWebNavTextSize(int value) {
            settings.put("webNavTextSize", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            settings.put("privacyTextSize", value);
            return this;
        }

        public Builder setCheckBoxHeight(int value) {
            settings.put("checkBoxHeight", value);
            return this;
        }

        public Builder setCheckBoxWidth(int value) {
            settings.put("checkBoxWidth", value);
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            settings.put("statusBarUIFlag", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            settings.put("statusBarColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            settings.put("numberSize", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            settings.put("numberColor", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            settings.put("logoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            settings.put("logoHeight", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            settings.put("logBtnWidth", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("logBtnHeight", value);
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            settings.put("switchAccTextSize", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            settings.put("switchAccTextColor", value);
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            settings.put("appPrivacyColor", new Object[]{first, second});
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("privacyState", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            settings.put("checkboxHidden", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            settings.put("lightColor", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            settings.put("navHidden", value);
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            settings.put("navReturnHidden", value);
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            settings.put("sloganHidden", value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}

package com.sq.tool.record;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.network.common.DeviceUtilImei;
import com.sq.tool.record.network.req.data.UserLoginResult;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.record.network.req.smslogin.SmsLoginReq;

import org.junit.rules.ExternalResource;

import backend.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test rule: the backend stand-in on this machine with the app pointed at it, and the app's
 * background requests run inline so the main looper gets their answers at the next idle.
 */
public class StandInBackend extends ExternalResource {

    private BackendStandIn backend;

    public BackendStandIn backend() {
        return backend;
    }

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        backend.stop();
    }

    /** Logs the phone in as the SMS screen does, through the app's own requests. */
    public BackendStandIn.Account logIn(String phone) {
        new GetSmsCodeReq().postRequest(phone, new GetSmsCodeReq.SmsCodeReqCallback() {
            public void onSmsCodeReqComplete(DefaultResultBean bean) {
            }

            public void onSmsCodeReqFail(String message) {
            }

            public void onSmsCodeTimeFail(String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] loggedIn = new boolean[1];
        new SmsLoginReq().postRequest("2", DeviceUtilImei.getImei(Utils.getApp()), "1", phone, backend.smsCode(phone),
                new SmsLoginReq.SmsLoginReqCallback() {
                    public void onSmsLoginReqComplete(UserLoginResult bean) {
                        loggedIn[0] = true;
                    }

                    public void onSmsLoginReqFail(String message) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        if (!loggedIn[0]) {
            throw new AssertionError("the login of " + phone + " did not complete");
        }
        return backend.account(phone);
    }
}

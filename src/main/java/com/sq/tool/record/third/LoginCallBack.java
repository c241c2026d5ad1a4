/*
 * Callback pair that receives a finished login's profile fields or a failure message.
 */
package com.sq.tool.record.third;

public interface LoginCallBack {

    void onSuccess(String unionId,String openId,String name,String gender,String headImgUrl,String access_token);


    void onFailed(String msg);
}

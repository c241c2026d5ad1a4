package com.sq.tool.record.ui.fragment.mine;

/**
 * 我的页面相关的跳转
 */

public interface MineFragmentCommands {
    //用户登录
    void toIntentLogin();

    //开通发票
    void toIntentInvoice();

    //用户反馈
    void toIntentFeedBack();

    //帮助中心
    void toIntentHelp();

    //联系客服
    void toIntentKeFu();

    //设置
    void toIntentSetting();

    //会员中心
    void toIntentVip();
}

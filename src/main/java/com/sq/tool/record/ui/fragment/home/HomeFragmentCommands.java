package com.sq.tool.record.ui.fragment.home;

/**
 * 首页相关页面之间的跳转
 */

public interface HomeFragmentCommands {
    //VIP按钮
    void takeVip();

    //录音按钮  - 跳转到录音转文本页面
    void toRealTimeTranscriber();

    //语音导入按钮 - 跳转到语音导入页面
    void toImportAudio();

    //文字转语音按钮 - 跳转到文字转语音页面
    void toTxtToAudio();

    //视频转文本按钮 - 跳转到视频转文本页面
    void toHomeVideoToText();

    //视频提取语音按钮 - 跳转到视频转语音页面
    void toHomeVideoToAudio();

    //开通VIP按钮 - 跳转到开VIP页面
    void toHomeOpenVip();

    //工具箱按钮 - 跳转到工具箱页面
    void toToolFragment();

    //数据箱按钮 - 跳转到文件管理页面
    void toFileFragment();

    //开始导入
    void startImport();

    //导入完成之后停止消息
    void stopShow();
}

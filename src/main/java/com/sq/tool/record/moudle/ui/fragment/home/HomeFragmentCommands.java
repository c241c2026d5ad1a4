package com.sq.tool.record.moudle.ui.fragment.home;

/**
 * Callbacks the home view model uses to hand navigation and progress display to its host: screen
 * switches for the home buttons, plus startImport and stopShow, which onActivityResult calls
 * around a video import.
 */
public interface HomeFragmentCommands {
    /**
     * 去首页实时转录
     */
    void toRealTimeTranscriber();

    /**
     * 去导入音频
     */
    void toImportAudio();

    /**
     * 去文本转语音
     */
    void toTxtToAudio();

    /**
     * 去工具页面
     */
    void toToolFragment();

    /**
     * 去文件列表界面
     */
     void toFileFragment();

    /**
     * 去首页开通vip模块
     */
     void toHomeOpenVip();

    /**
     * 视频转文字模块
     */
     void toHomeVideoToText();

    /**
     * 视频转音频模块
     */
     void toHomeVideoToAudio();

    /**
     * 开启数据导入
     */
     void startImport();

     /**
      * Called by onActivityResult when no data arrives or the picked file fails a check, so the
      * progress display started by startImport is hidden.
      */
     void stopShow();

    /**
     * 展示开通vip进度的提示
     */
    void takeVip();
}

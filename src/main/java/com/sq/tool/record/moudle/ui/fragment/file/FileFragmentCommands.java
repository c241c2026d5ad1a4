/*
 * Actions the file list view model hands to its host screen.
 */
package com.sq.tool.record.moudle.ui.fragment.file;

public interface FileFragmentCommands {
    /**
     * 清除搜索
     */
    void clearSearch();

    /**
     * 排序
     */
    void sortFiles();

    /**
     * 去导入音频
     */
    void toImportAudio();

    /**
     * 需要处理的文件去批量操作界面
     */
    void toBatchFiles();
}

/*
 * Actions the file fragment's view model asks its host to perform.
 */
package com.sq.tool.record.ui.fragment.file;

public interface FileFragmentCommands {
    void toImportAudio();

    /**
     * 清空搜索记录
     */
    void clearSearch();

    /**
     * 批量处理文件
     */
    void toBatchFiles();

    void sortFiles();
}

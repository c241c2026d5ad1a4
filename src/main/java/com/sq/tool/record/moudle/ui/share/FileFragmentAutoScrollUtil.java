/*
 * Holds one file path in a static field, set when a file is highlighted, and scrolls a
 * RecyclerView list to the first item whose mp3 path equals it, then clears the path so the scroll
 * happens once.
 */
package com.sq.tool.record.moudle.ui.share;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.network.tool.ListUtils;

import java.util.List;

public class FileFragmentAutoScrollUtil {
    private FileFragmentAutoScrollUtil(){}

    private static String cacheFilePath;

    public static void setCacheFilePath(String path){
        FileFragmentAutoScrollUtil.cacheFilePath = path;
    }

    public static void scrollToCachePosition(RecyclerView recyclerView,
                                             LinearLayoutManager linearLayoutManager,
                                             List<FileItem> fileItemList){
        if(TextUtils.isEmpty(cacheFilePath)){
            return;
        }
        if(!ListUtils.isEmpty(fileItemList)){
            for(int i = 0; i < fileItemList.size(); i++){
                FileItem item = fileItemList.get(i);
                if(item == null){
                    continue;
                }
                if(item.getMp3FilePath().equals(cacheFilePath)){
                    //自动滚动
                    RecyclerViewUtil.scrollToPosition(recyclerView,
                            linearLayoutManager,
                            i);
                    // Cleared only on a match; if the file is not in this list the path stays
                    // cached for a later call. Example: a path equal to the third item's path
                    // scrolls to position 2.
                    cacheFilePath = null;
                    break;
                }
            }
        }
    }
}

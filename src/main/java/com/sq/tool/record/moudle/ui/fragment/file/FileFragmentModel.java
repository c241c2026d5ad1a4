/*
 * View model for the file list screen. It turns bound click codes into calls on a host-supplied
 * FileFragmentCommands object, and it loads file records through five loaders that differ only in
 * which database query they call. Each loader runs on the shared ThreadManager pool, fills in each
 * item's duration from its mp3 path, stores a copy in allFiles, and posts the list to fileItems
 * through the handler the host supplies. setCommands must be called before clicks have any effect,
 * and setSafeHandler must be called or fileItems never receives a value.
 */
package com.sq.tool.record.moudle.ui.fragment.file;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class FileFragmentModel extends BaseViewModel {
    /**
     * Click codes sent by the layout binding to clickedManager; each one maps to exactly one
     * command method.
     */
    public static final int OPERATION_TO_IMPORT = 0x01;
    public static final int OPERATION_CLEAR_SEARCH = 0x02;
    public static final int OPERATION_BATCH_FILES = 0x03;
    public static final int OPERATION_SORT_FILE = 0x04;

    /**
     * Replaced whole from worker threads by every load method, so it holds the result of whichever
     * load ran last and a search never reads a list that is being changed.
     */
    public volatile List<FileItem> allFiles = new ArrayList<>();
    /**
     * Package-private and null until setCommands runs; while it is null every click is ignored.
     */
    FileFragmentCommands commands;
    /**
     * LiveData.setValue may only run on the main thread, so loaded lists reach fileItems only
     * through this handler; while it is null, results are computed but never published.
     */
    private Handler safeHandler;

    public FileFragmentModel() {
    }

    /**
     * Integer codes other than the four constants match no case and do nothing.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {//点击事件处理
        @Override
        public void call(Integer index) {
            if (commands == null) {
                return;
            }
            switch (index) {
                case OPERATION_TO_IMPORT: {//导入音频
                    commands.toImportAudio();
                    break;
                }
                case OPERATION_CLEAR_SEARCH: {//清空搜索
                    commands.clearSearch();
                    break;
                }
                case OPERATION_BATCH_FILES: {//需要处理的文件去批量操作
                    commands.toBatchFiles();
                }
                // The break sits after the braces but still ends this case, so batch handling does
                // not fall through into sorting.
                break;
                case OPERATION_SORT_FILE: {
                    commands.sortFiles();
                    break;
                }
            }

        }
    });

    /**
     * Receives the list exactly as the query returned it, while allFiles gets a copy; the two
     * lists are separate objects that share the same FileItem instances.
     */
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<List<FileItem>>();

    /**
     * Uses allFileItems. The duration lookup reads each audio file, so the loop stays on the
     * worker thread; items with an empty mp3 path keep whatever duration they already had.
     */
    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allFileItems();
                // An empty result skips the loop but still replaces allFiles and is still posted,
                // so observers see the list become empty.
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                // The copy throws if the query returns null, so the list must never be null here.
                allFiles = new ArrayList<>(items);
                // The field is read only after the query finishes, so a handler set while a load
                // is running still receives that load's result.
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted task captures items; setValue then runs on the handler's
                            // thread.
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same steps as getAllList with allNewFirstFileItems; a change to the duration fill or to
     * publishing has to be repeated in all five loaders.
     */
    public void getAllListDesc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allNewFirstFileItems();
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles = new ArrayList<>(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as getAllList, using allOldFirstFileItems.
     */
    public void getAllListAsc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allOldFirstFileItems();
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles = new ArrayList<>(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as getAllList, using allBigFirstFileItems.
     */
    public void getAllListSizeDesc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allBigFirstFileItems();
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles = new ArrayList<>(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as getAllList, using allSmallFirstFileItems.
     */
    public void getAllListSizeAsc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().
                        allSmallFirstFileItems();
                if (null != items && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        if (!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles = new ArrayList<>(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Passing null makes later clicks do nothing.
     */
    public void setCommands(FileFragmentCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }
}

/*
 * View model for the file list. A binding command turns an integer operation code into a call on
 * the registered FileFragmentCommands, and five loaders fetch FileItems from DbManager in
 * different orders. Each loader runs the query and fills in audio durations on a ThreadManager
 * worker, replaces allFiles there, then posts the list to fileItems through safeHandler.
 * setSafeHandler must be called before a load for observers to see its result, and setCommands
 * must be called before clicks take effect.
 */
package com.sq.tool.record.ui.fragment.file;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class FileFragmentModel extends BaseViewModel {

    /**
     * Codes passed to clickedManager from bindings; for example, 4 calls sortFiles.
     */
    public static final int OPERATION_TO_IMPORT = 1;
    public static final int OPERATION_CLEAR_SEARCH = 2;
    public static final int OPERATION_BATCH_FILES = 3;
    public static final int OPERATION_SORT_FILE = 4;


    FileFragmentCommands commands;

    public List<FileItem> allFiles = new ArrayList<>();

    public FileFragmentModel() {

    }

    public void setCommands(FileFragmentCommands commands) {
        this.commands = commands;
    }

    /**
     * Ignored until setCommands has been called; codes outside 1 to 4 fall through to default and
     * do nothing.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            if (commands == null) {
                return;
            }

            switch (integer) {
                case OPERATION_TO_IMPORT:
                    commands.toImportAudio();
                    break;
                case OPERATION_CLEAR_SEARCH:
                    commands.clearSearch();
                    break;
                case OPERATION_BATCH_FILES:
                    commands.toBatchFiles();
                    break;
                case OPERATION_SORT_FILE:
                    commands.sortFiles();
                    break;
                default:
                    break;
            }
        }
    });
    /**
     * Moves LiveData updates off the worker thread; setValue must run on the main thread, so this
     * handler has to post there.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();

    /**
     * Loads the list in the order allFileItems returns. Durations are read from each item's mp3
     * path on the worker, because reading audio files is disk work that does not belong on the
     * main thread; items with an empty path are left unchanged.
     */
    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allFileItems();
                // For an empty list the duration pass is skipped, and the steps after it clear
                // allFiles and post an empty list.
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                // allFiles is replaced before the post, so it already holds the new items when
                // observers receive fileItems; with no safeHandler, allFiles is still updated but
                // observers are never notified.
                allFiles.clear();
                allFiles.addAll(items);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Delivers the query's own list; allFiles holds a separate list of the
                            // same FileItem objects, so the durations set above appear in both.
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same steps as getAllList, with allNewFirstFileItems supplying the order.
     */
    public void getAllListDesc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allNewFirstFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(items);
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
     * Same steps as getAllList, with allOldFirstFileItems as the source.
     */
    public void getAllListAsc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allOldFirstFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(items);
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
     * Same steps, with allBigFirstFileItems as the source.
     */
    public void getAllListSizeDesc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allBigFirstFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(items);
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
     * Same steps, with allSmallFirstFileItems as the source; whichever load finishes last decides
     * both allFiles and fileItems, because each one overwrites them.
     */
    public void getAllListSizeAsc() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allSmallFirstFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem item : items) {
                        if (!TextUtils.isEmpty(item.getMp3FilePath())) {
                            item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(items);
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
}

/*
 * Opens the recorder's SQLite database once, keeps the resulting greenDAO session, and offers
 * FileItem inserts, updates, deletes and sorted lists through it. init must run before
 * getInstance, which otherwise returns null, and the constructor builds the session. On open, a
 * schema version stored in SharedPreferences decides whether FILE_ITEM is dropped and rebuilt or
 * both tables are only created if absent.
 */
package com.sq.tool.record.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.network.tool.ListUtils;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Description : 数据库操作管理
 */
public class DbManager {

    private static class SingletonHolder {
        static DbManager instance;
    }

    public static DbManager getInstance() {
        return SingletonHolder.instance;
    }

    public static void init(Context context) {
        // Each call replaces the instance with a new manager and opens the database again.
        SingletonHolder.instance = new DbManager(context);
    }

    private static final String SP_TAG = "DbManager";

    private String tag = "DbManager_";

    private DaoSession mDaoSession;

    //数据库文件名称
    private static final String DB_NAME = "sq_recorder.db";

    private static final String KEY_DB_VERSION = "db_version";

    private FileItemDao fileItemDao;

    private DbManager(Context context) {
        mDaoSession = initDaoDb(context, DB_NAME);
        fileItemDao = mDaoSession.getFileItemDao();
    }

    private static boolean mNeedUpgrade;

    public boolean needUpgrade() {
        return mNeedUpgrade;
    }

    /**
     * 数据库可以升级时,可考虑使用DevOpenHelper类创建
     * 数据库不可以升级时,采用数据库版本变化升级方式
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * 初始化DAO
     */
    private DaoSession initDaoDb(Context context, String dbName) {
        SharedPreferences prefs = context.getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
        // Defaults to -1 when nothing is stored, so a first launch takes the rebuild branch unless
        // the schema version is itself -1.
        int dbVersionTag = prefs.getInt(KEY_DB_VERSION, -1);
        //如果数据库可以升级时,调用DevOpenHelper对象进行创建,这样会调用onUpgrade回调,并升级版本
        SQLiteDatabase db = new DevOpenHelper(context, dbName).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Example: a stored 3 and a schema of 4 drops and recreates FILE_ITEM, losing its rows,
        // and saves 4; the next launch sees 4 equal 4 and only creates missing tables. The
        // SCAN_FILE table is never dropped here, only created if absent.
        if (daoMaster.getSchemaVersion() != dbVersionTag) {
            //数据库升级
            Log.i("greenDAO", "createTable,db_version:" + daoMaster.getSchemaVersion());
            FileItemDao.dropTable(daoMaster.getDatabase(), true);
            FileItemDao.createTable(daoMaster.getDatabase(), true);
            ScanFileDao.createTable(daoMaster.getDatabase(), true);

            // Saved only after the tables are rebuilt; apply writes the preference in the
            // background.
            prefs.edit().putInt(KEY_DB_VERSION, daoMaster.getSchemaVersion()).apply();
        } else {
            FileItemDao.createTable(daoMaster.getDatabase(), true);
            ScanFileDao.createTable(daoMaster.getDatabase(),true);
        }
        return daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Replaces the row with the same _id, or inserts a new row when the id is null or matches
     * none.
     */
    public void insertOrReplace(FileItem item) {
        fileItemDao.insertOrReplace(item);
    }

    public long insert(FileItem fileItem) {
        return fileItemDao.insert(fileItem);
    }

    public FileItem getFileItem(long id) {
        // Throws IndexOutOfBoundsException when no row has this id; queryItemById returns null
        // instead.
        return fileItemDao.queryBuilder().where(FileItemDao.Properties.Id.eq(id)).limit(1).list().get(0);
    }

    public void update(FileItem item) {
        FileItem fileItem = fileItemDao.queryBuilder().where(FileItemDao.Properties.Id.eq(item.getId())).build().unique();
        if (item != null && fileItem != null) {
            fileItemDao.update(item);
        }
    }

    public List<FileItem> allFileItems() {
        // Ids assigned by AUTOINCREMENT grow with each insert, so this lists the most recently
        // inserted rows first.
        return fileItemDao.queryBuilder().orderDesc(FileItemDao.Properties.Id).list();
    }

    public List<FileItem> allNewFirstFileItems() {
        return fileItemDao.queryBuilder().orderDesc(FileItemDao.Properties.CreateTime).list();
    }

    public List<FileItem> allOldFirstFileItems() {
        return fileItemDao.queryBuilder().orderAsc(FileItemDao.Properties.CreateTime).list();
    }

    public List<FileItem> allBigFirstFileItems() {
        return fileItemDao.queryBuilder().orderDesc(FileItemDao.Properties.FileSize).list();
    }

    public List<FileItem> allSmallFirstFileItems() {
        return fileItemDao.queryBuilder().orderAsc(FileItemDao.Properties.FileSize).list();
    }

    public void deleteFile(FileItem item) {
        // Deletes by the entity's key inside a transaction.
        fileItemDao.deleteInTx(item);
    }

    public void deleteFiles(List<FileItem> items) {
        fileItemDao.deleteInTx(items);
    }

    public void updateStatus(long id, String status) {
        // When the id matches a row, sets its extJson5 to has_read and writes it back through
        // update; otherwise nothing happens.
        FileItem item = queryItemById(id);
        if (item != null) {
            item.setExtJson5("has_read");
            update(item);
        }
    }

    public FileItem queryItemById(Long fileItemId) {
        List<FileItem> list = fileItemDao.queryBuilder().where(FileItemDao.Properties.Id.eq(fileItemId)).build().list();
        if (ListUtils.isEmpty(list)) {
            return null;
        }
         return list.get(0);
    }
}

/*
 * Gives static access to the SCAN_FILE table. Each call fetches ScanFileDao from the shared
 * DbManager session and performs one operation, and the private constructor prevents instances.
 */
package com.sq.tool.record.db;

import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;

import java.util.List;

/**
 * The saved results of the full audio scan (table SCAN_FILE).
 */
public class ScanFileDbManager {

    private ScanFileDbManager() {
    }

    private static ScanFileDao getDao() {
        return DbManager.getInstance().getDaoSession().getScanFileDao();
    }

    public static int getSize() {
        return (int) getDao().count();
    }

    public static List<ScanFile> loadAll() {
        return getDao().loadAll();
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

    public static void insertList(List<ScanFile> list) {
        // insertInTx writes the whole list in one transaction.
        getDao().insertInTx(list);
    }
}

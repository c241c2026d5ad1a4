/*
 * Builds one DAO per entity table for a session, each from its own clone of a shared config with
 * an identity scope of the requested type. It registers them so the base session can route entity
 * calls by class, and clear empties both scopes.
 */
package com.sq.tool.record.db;

import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileItemDaoConfig;
    private final DaoConfig scanFileDaoConfig;

    private final FileItemDao fileItemDao;
    private final ScanFileDao scanFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same config map; a missing entry makes get return null and the clone call throw.
        fileItemDaoConfig = daoConfigMap.get(FileItemDao.class).clone();
        fileItemDaoConfig.initIdentityScope(type);

        scanFileDaoConfig = daoConfigMap.get(ScanFileDao.class).clone();
        scanFileDaoConfig.initIdentityScope(type);

        fileItemDao = new FileItemDao(fileItemDaoConfig, this);
        scanFileDao = new ScanFileDao(scanFileDaoConfig, this);

        registerDao(FileItem.class, fileItemDao);
        registerDao(ScanFile.class, scanFileDao);
    }
    
    /**
     * Drops cached entity instances only; rows in the database stay.
     */
    public void clear() {
        fileItemDaoConfig.clearIdentityScope();
        scanFileDaoConfig.clearIdentityScope();
    }

    public FileItemDao getFileItemDao() {
        return fileItemDao;
    }

    public ScanFileDao getScanFileDao() {
        return scanFileDao;
    }

}

/*
 * Maps ScanFile entities to rows of SCAN_FILE for greenDAO. Properties gives each column its index
 * and name, and createTable and dropTable manage the table. The bindValues pair writes an entity
 * into an insert or update statement, while readEntity and readKey turn a cursor row back into an
 * entity. All of them share one column order: index 0 is the _id key and 1 to 6 follow Properties,
 * with statement parameters one higher than the cursor index. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, so hasKey then reports it as stored.
 */
package com.sq.tool.record.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCAN_FILE".
*/
public class ScanFileDao extends AbstractDao<ScanFile, Long> {

    public static final String TABLENAME = "SCAN_FILE";

    /**
     * Properties of entity ScanFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index is the column position used by readEntity; true marks the primary key, and the
         * Java name id is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "filePath");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "fileName");
        /**
         * long.class rather than Long means the entity field cannot hold null, which matches the
         * NOT NULL columns 3 to 5.
         */
        public final static Property Length = new Property(3, long.class, "length", false, "length");
        public final static Property LastModification = new Property(4, long.class, "lastModification", false, "lastModification");
        public final static Property Duration = new Property(5, long.class, "duration", false, "duration");
        public final static Property ScanType = new Property(6, String.class, "scanType", false, "scanType");
    }


    public ScanFileDao(DaoConfig config) {
        super(config);
    }
    
    public ScanFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true produces CREATE TABLE IF NOT EXISTS "SCAN_FILE" (...), which
        // does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose _id when an insert leaves it unbound, and never reuses
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"filePath\" TEXT," + // 1: filePath
                "\"fileName\" TEXT," + // 2: fileName
                "\"length\" INTEGER NOT NULL ," + // 3: length
                "\"lastModification\" INTEGER NOT NULL ," + // 4: lastModification
                "\"duration\" INTEGER NOT NULL ," + // 5: duration
                "\"scanType\" TEXT);"); // 6: scanType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanFile entity) {
        // Clearing first matters because greenDAO reuses statements. A null field is then left
        // unbound, which SQLite treats as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id; leaving it unbound for a new entity lets SQLite assign the key.
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        // Primitive fields are always bound, since their columns are NOT NULL.
        stmt.bindLong(4, entity.getLength());
        stmt.bindLong(5, entity.getLastModification());
        stmt.bindLong(6, entity.getDuration());
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(7, scanType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanFile entity) {
        // Same binding as the DatabaseStatement version, for the plain Android statement type. The
        // two must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        stmt.bindLong(4, entity.getLength());
        stmt.bindLong(5, entity.getLastModification());
        stmt.bindLong(6, entity.getDuration());
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(7, scanType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query. A NULL
        // _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScanFile readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, filePath, fileName, length, lastModification,
        // duration, scanType. The key and string columns map NULL to null, while the NOT NULL
        // numeric columns are read directly.
        ScanFile entity = new ScanFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.getLong(offset + 3), // length
            cursor.getLong(offset + 4), // lastModification
            cursor.getLong(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // scanType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScanFile entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLength(cursor.getLong(offset + 3));
        entity.setLastModification(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setScanType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScanFile entity, long rowId) {
        // rowId is SQLite's row id for the new row, which for an INTEGER PRIMARY KEY column is the
        // _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScanFile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanFile entity) {
        // A null id means the entity has not been inserted yet. Unlike getKey, the entity itself
        // must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run updates on these entities, matched by the key from getKey.
        return true;
    }
    
}

/*
 * Maps FileItem objects to rows of the FILE_ITEM table for greenDAO: it creates and drops the
 * table, binds an entity's fields to insert and update statements, and rebuilds entities from
 * cursor rows. Properties fixes each field's ordinal, which is both its cursor column offset and,
 * plus one, its statement bind index. createTable, both bindValues methods and both readEntity
 * methods must therefore keep the same nineteen-column order. Ids come from SQLite AUTOINCREMENT
 * and are copied back into the entity after an insert.
 */
package com.sq.tool.record.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sq.tool.record.data.database.FileItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FILE_ITEM".
*/
public class FileItemDao extends AbstractDao<FileItem, Long> {

    /**
     * Plain table name; the SQL statements below quote it.
     */
    public static final String TABLENAME = "FILE_ITEM";

    /**
     * Properties of entity FileItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column _id; the true flag marks it as the key
         * property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "fileName");
        public final static Property Mp3FilePath = new Property(2, String.class, "mp3FilePath", false, "mp3FilePath");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "updateTime");
        /**
         * CreateTime and FileSize back DbManager's sort orders; their long type matches NOT NULL
         * INTEGER columns.
         */
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "createTime");
        public final static Property SentencesPath = new Property(5, String.class, "sentencesPath", false, "sentencesPath");
        public final static Property TranslateResultPath = new Property(6, String.class, "translateResultPath", false, "translateResultPath");
        public final static Property State = new Property(7, String.class, "state", false, "state");
        public final static Property FileType = new Property(8, String.class, "fileType", false, "fileType");
        public final static Property AudioLength = new Property(9, long.class, "audioLength", false, "audioLength");
        public final static Property FileSize = new Property(10, long.class, "fileSize", false, "fileSize");
        public final static Property DbFileInfoJson = new Property(11, String.class, "dbFileInfoJson", false, "dbFileInfoJson");
        public final static Property ExtString1 = new Property(12, String.class, "extString1", false, "extString1");
        public final static Property ExtString2 = new Property(13, String.class, "extString2", false, "extString2");
        public final static Property ExtJson1 = new Property(14, String.class, "extJson1", false, "extJson1");
        public final static Property ExtJson2 = new Property(15, String.class, "extJson2", false, "extJson2");
        public final static Property ExtJson3 = new Property(16, String.class, "extJson3", false, "extJson3");
        public final static Property ExtJson4 = new Property(17, String.class, "extJson4", false, "extJson4");
        public final static Property ExtJson5 = new Property(18, String.class, "extJson5", false, "extJson5");
    }


    /**
     * Builds a DAO without a session; DaoSession uses the constructor below, passing itself.
     */
    public FileItemDao(DaoConfig config) {
        super(config);
    }
    
    public FileItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept with its rows; with false, a second
        // call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new id
        // above any used before; the four long fields are NOT NULL, and every other column is
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"fileName\" TEXT," + // 1: fileName
                "\"mp3FilePath\" TEXT," + // 2: mp3FilePath
                "\"updateTime\" INTEGER NOT NULL ," + // 3: updateTime
                "\"createTime\" INTEGER NOT NULL ," + // 4: createTime
                "\"sentencesPath\" TEXT," + // 5: sentencesPath
                "\"translateResultPath\" TEXT," + // 6: translateResultPath
                "\"state\" TEXT," + // 7: state
                "\"fileType\" TEXT," + // 8: fileType
                "\"audioLength\" INTEGER NOT NULL ," + // 9: audioLength
                "\"fileSize\" INTEGER NOT NULL ," + // 10: fileSize
                "\"dbFileInfoJson\" TEXT," + // 11: dbFileInfoJson
                "\"extString1\" TEXT," + // 12: extString1
                "\"extString2\" TEXT," + // 13: extString2
                "\"extJson1\" TEXT," + // 14: extJson1
                "\"extJson2\" TEXT," + // 15: extJson2
                "\"extJson3\" TEXT," + // 16: extJson3
                "\"extJson4\" TEXT," + // 17: extJson4
                "\"extJson5\" TEXT);"); // 18: extJson5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileItem entity) {
        // Clearing first matters because null strings are never bound: without it a null field on
        // a reused statement would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the property ordinal plus one, since SQLite indices start at 1; a
            // null id stays NULL so the database assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String mp3FilePath = entity.getMp3FilePath();
        if (mp3FilePath != null) {
            stmt.bindString(3, mp3FilePath);
        }
        // Primitive longs are always bound, so these NOT NULL columns never receive NULL; a field
        // left at its default is stored as 0.
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String sentencesPath = entity.getSentencesPath();
        if (sentencesPath != null) {
            stmt.bindString(6, sentencesPath);
        }
 
        String translateResultPath = entity.getTranslateResultPath();
        if (translateResultPath != null) {
            stmt.bindString(7, translateResultPath);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
        stmt.bindLong(10, entity.getAudioLength());
        // Example: fileSize has ordinal 10, so it is bound at index 11 and read back from offset +
        // 10.
        stmt.bindLong(11, entity.getFileSize());
 
        String dbFileInfoJson = entity.getDbFileInfoJson();
        if (dbFileInfoJson != null) {
            stmt.bindString(12, dbFileInfoJson);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(13, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(14, extString2);
        }
 
        String extJson1 = entity.getExtJson1();
        if (extJson1 != null) {
            stmt.bindString(15, extJson1);
        }
 
        String extJson2 = entity.getExtJson2();
        if (extJson2 != null) {
            stmt.bindString(16, extJson2);
        }
 
        String extJson3 = entity.getExtJson3();
        if (extJson3 != null) {
            stmt.bindString(17, extJson3);
        }
 
        String extJson4 = entity.getExtJson4();
        if (extJson4 != null) {
            stmt.bindString(18, extJson4);
        }
 
        String extJson5 = entity.getExtJson5();
        if (extJson5 != null) {
            // extJson5 is the last column, bind index 19; DbManager.updateStatus stores has_read
            // here.
            stmt.bindString(19, extJson5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String mp3FilePath = entity.getMp3FilePath();
        if (mp3FilePath != null) {
            stmt.bindString(3, mp3FilePath);
        }
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String sentencesPath = entity.getSentencesPath();
        if (sentencesPath != null) {
            stmt.bindString(6, sentencesPath);
        }
 
        String translateResultPath = entity.getTranslateResultPath();
        if (translateResultPath != null) {
            stmt.bindString(7, translateResultPath);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
        stmt.bindLong(10, entity.getAudioLength());
        stmt.bindLong(11, entity.getFileSize());
 
        String dbFileInfoJson = entity.getDbFileInfoJson();
        if (dbFileInfoJson != null) {
            stmt.bindString(12, dbFileInfoJson);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(13, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(14, extString2);
        }
 
        String extJson1 = entity.getExtJson1();
        if (extJson1 != null) {
            stmt.bindString(15, extJson1);
        }
 
        String extJson2 = entity.getExtJson2();
        if (extJson2 != null) {
            stmt.bindString(16, extJson2);
        }
 
        String extJson3 = entity.getExtJson3();
        if (extJson3 != null) {
            stmt.bindString(17, extJson3);
        }
 
        String extJson4 = entity.getExtJson4();
        if (extJson4 != null) {
            stmt.bindString(18, extJson4);
        }
 
        String extJson5 = entity.getExtJson5();
        if (extJson5 != null) {
            stmt.bindString(19, extJson5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileItem readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start at any cursor column, for example offset 5 reads
        // fileName from column 6. Nullable TEXT columns are checked with isNull so they stay null,
        // and NOT NULL longs are read directly.
        FileItem entity = new FileItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mp3FilePath
            cursor.getLong(offset + 3), // updateTime
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sentencesPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // translateResultPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileType
            cursor.getLong(offset + 9), // audioLength
            cursor.getLong(offset + 10), // fileSize
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dbFileInfoJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extString1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extString2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extJson1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extJson2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extJson3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extJson4
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // extJson5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileItem entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column order
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMp3FilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Long columns are read without an isNull check because the table declares them NOT NULL.
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setSentencesPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranslateResultPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAudioLength(cursor.getLong(offset + 9));
        entity.setFileSize(cursor.getLong(offset + 10));
        entity.setDbFileInfoJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtString1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtString2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtJson1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtJson2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtJson3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtJson4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtJson5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileItem entity, long rowId) {
        // rowId is the id SQLite assigned; writing it into the entity lets later update and delete
        // calls on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileItem entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileItem entity) {
        // Expects a non-null entity; true once an id is set, either by the caller or after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO accept update calls for FileItem entities.
        return true;
    }
    
}

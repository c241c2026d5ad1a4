/*
 * Keeps the same key-value data in two places: private SharedPreferences a, and a_6, obtained
 * through a_9 for a folder under external storage. The constructor reads the mount state, obtains
 * a_6 when it can, copies one side over the other by comparing the "t" values (or the "t2" values
 * when i is set), and may stamp both with a fresh "t2". putString and remove stage changes in the
 * editors a_7 and a_8, which b() creates lazily. Changes are saved by commit(), which writes "t"
 * unless i is set, commits both editors and reloads both sides. getString reads a first and falls
 * back to a_6.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.g;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * 本地SharedPreferences与外部存储中的配置文件互为备份
 * 	通过时间戳决定本地数据和外部存储数据之间的同步方向
 * 
 * 取键值的时候，都会先确保一下外部储存是否有更新的数据，而存键值的时候，都会同时将其写入两份储存
 */
public class c {
    
    /**
     * Name passed to getSharedPreferences and a_9.a, both here and when commit() reloads.
     */
    public String b = "";
    /**
     * Folder under the external storage directory; commit() reuses it if a_6 was not obtained
     * during construction.
     */
    public String c = "";
    public boolean f = false;
    /**
     * Reassigned after every copy into it and after every commit, so reads see committed data.
     */
    public SharedPreferences a = null;
    /**
     * Stays null when storage is neither readable nor writable, when context is null, when
     * g.a(externalFolder) is true, or when obtaining it throws.
     */
    public b a_6 = null;
    /**
     * Created once by b() and reused across commits.
     */
    public SharedPreferences.Editor a_7 = null;
    /**
     * Created by b() only when h is true, or by commit() when a_6 is first obtained there.
     */
    public b.a_2 a_8 = null;
    public Context mContext = null;
    /**
     * Set by a(String) as a side effect as well as returned.
     */
    public d a_9 = null;
    /**
     * When true, the constructor compares "t2" and commit() does not write "t".
     */
    public boolean i = false;
    /**
     * g_2 is true for both MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY; h is true only for
     * MEDIA_MOUNTED.
     */
    public boolean g_2 = false;
    public boolean h = false;
    
    public c(Context context, String externalFolder, String fileName, boolean preferExternal,
            boolean syncByTimestamp) {
        this.f = preferExternal;
        this.i = syncByTimestamp;
        this.b = fileName;
        this.c = externalFolder;
        this.mContext = context;
        
        // If context is null, a stays null and the local timestamp counts as 0.
        long localTimestamp = 0;
        if (context != null) {
            a = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            localTimestamp = a.getLong("t", 0);
        }
        
        String mountStatus = null;
        try {
            mountStatus = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If g.a(mountStatus) is true, both flags stay false, as for any state other than the two
        // mounted states.
        if (g.a(mountStatus)) {
            h = false;
            g_2 = false;
        } else {
            if (mountStatus.equals(Environment.MEDIA_MOUNTED)) {
                h = true;
                g_2 = true;
            } else if (mountStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                g_2 = true;
                h = false;
            } else {
                // storage not available
                h = false;
                g_2 = false;
            }
        }
        
        long externalStoreTimestamp = 0;
        // The external side is only attempted when storage is readable or writable, context exists
        // and g.a(externalFolder) is false.
        if ((g_2 || h) && context != null && !g.a(externalFolder)) {
            a_9 = a(externalFolder);
            if (a_9 != null) {
                // Any exception while obtaining or copying is swallowed, and the timestamps keep
                // whatever was read before the failure.
                try {
                    a_6 = a_9.a(fileName, Context.MODE_PRIVATE);
                    externalStoreTimestamp = a_6.getLong("t", 0);
                    // With i false, the side with the larger "t" is copied over the other, and
                    // equal values copy a into a_6. For example, local 200 and external 100 copy a
                    // into a_6. After each copy the target is obtained again so it reflects the
                    // committed data.
                    if (!syncByTimestamp) {
                        if (localTimestamp > externalStoreTimestamp) {
                            //拷贝到外部
                            a(a, a_6);
                            a_6 = a_9.a(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (localTimestamp < externalStoreTimestamp) {
                            //拷贝到内部
                            a(a_6, a);
                            a = context.getSharedPreferences(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (localTimestamp == externalStoreTimestamp) {
                            a(a, a_6);
                            a_6 = a_9.a(fileName,
                                    Context.MODE_PRIVATE);
                        }
                    } else {
                        // 按t2比较，后面的时间戳判断也使用t2
                        localTimestamp = a.getLong("t2", 0);
                        externalStoreTimestamp = a_6.getLong("t2",
                                0);
                        // The checks run in order. With local t2 0 and external 50, the first two
                        // fail and the third copies a_6 into a. With local 30 and external 0, the
                        // fourth copies a into a_6.
                        if (localTimestamp < externalStoreTimestamp
                                && localTimestamp > 0) {
                            //拷贝到外部
                            a(a, a_6);
                            a_6 = a_9.a(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (localTimestamp > externalStoreTimestamp
                                && externalStoreTimestamp > 0) {
                            //拷贝到内部
                            a(a_6, a);
                            a = context.getSharedPreferences(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (localTimestamp == 0 && externalStoreTimestamp > 0) {
                            //拷贝到内部
                            a(a_6, a);
                            a = context.getSharedPreferences(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (externalStoreTimestamp == 0 && localTimestamp > 0) {
                            //拷贝到外部
                            a(a, a_6);
                            a_6 = a_9.a(fileName,
                                    Context.MODE_PRIVATE);
                        } else if (localTimestamp == externalStoreTimestamp) {
                            a(a, a_6);
                            a_6 = a_9.a(fileName,
                                    Context.MODE_PRIVATE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        
        // 时间戳不一致或均为0时才写入t2
        if (localTimestamp == externalStoreTimestamp
                && (localTimestamp != 0 || externalStoreTimestamp != 0)) {
            // timestamps are equal and not 0: nothing to write
        } else {
            long curr = System.currentTimeMillis();
            // Stamping happens when i is false, or when i is true and both t2 values were 0. For
            // example, with i true, local 30 and external 0 fail both conditions and nothing is
            // written, while with i false, local t 100 and external t 50 stamp both sides with
            // curr.
            if (!i
                    || (i && localTimestamp == 0 && externalStoreTimestamp == 0)) {
                // 写入同步时间戳
                if (a != null) {
                    SharedPreferences.Editor prefsEditor = a.edit();
                    prefsEditor.putLong("t2", curr);
                    prefsEditor.commit();
                }
                
                try {
                    // A failure writing the external stamp is swallowed; the local stamp is
                    // already committed.
                    if (a_6 != null) {
                        b.a_2 editor = a_6.a();
                        editor.a("t2", curr);
                        editor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
    
    /**
     * Returns null when a_6(String) finds no external storage directory.
     */
    private d a(String externalFolder) {
        File externalDirFile = a_6(externalFolder);
        if (externalDirFile != null) {
            a_9 = new d(externalDirFile.getAbsolutePath());
            return a_9;
        } else {
            return null;
        }
    }
    
    /**
     * Editors are created on first use only; a_8 needs h, so on read-only storage only local edits
     * are staged. c() then runs.
     */
    private void b() {
        if (a_7 == null && a != null) {
            a_7 = a.edit();
        }
        
        if (h && a_8 == null && a_6 != null) {
            a_8 = a_6.a();
        }
        
        c();
    }
    
    /**
     * Whenever a_6.b() returns false, a full commit() runs, so getString, putString and remove can
     * all persist pending edits. Without a_6 this returns false.
     */
    private boolean c() {
        if (a_6 != null) {
            boolean result = a_6.b();
            if (result == false) {
                commit();
            }
            
            return result;
        }
        
        return false;
    }
    
    /**
     * Returns false when either editor's commit fails or throws. Later steps still run, so the
     * reload happens even after a failure.
     */
    public boolean commit() {
        
        long curr = System.currentTimeMillis();
        boolean result = true;
        if (a_7 != null) {
            // 只有不按t2同步时才写入时间戳t
            if (!i && a != null) {
                a_7.putLong("t", curr);
            }
            
            if (!a_7.commit()) {
                result = false;
            }
        }
        
        // Reloading after the commit lets later reads see what was just written.
        if (a != null && mContext != null) {
            a = mContext.getSharedPreferences(b, Context.MODE_PRIVATE);
        }
        
        String mountStatus = null;
        try {
            mountStatus = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!g.a(mountStatus)) {
            if (mountStatus.equals(Environment.MEDIA_MOUNTED)) {
                // If a_6 could not be obtained earlier but storage is now writable, it is obtained
                // from c. Data is then copied local to external when i is false, or external to
                // local when i is true, before a_8 is created.
                if (a_6 == null) {
                    d externalFactory = a(c);
                    if (externalFactory != null) {
                        a_6 = externalFactory.a(b,
                                Context.MODE_PRIVATE);
                        if (!i) {
                            a(a, a_6);
                        } else {
                            a(a_6, a);
                        }
                        a_8 = a_6.a();
                    }
                } else {
                    try {
                        if (a_8 != null && !a_8.commit()) {
                            result = false;
                        }
                    } catch (Exception e) {
                        result = false;
                    }
                }
            }
            // 重新加载外部目录下的配置文件
            if ((mountStatus.equals(Environment.MEDIA_MOUNTED)) ||
                    (mountStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && a_6 != null)) {
                try {
                    if (a_9 != null) {
                        a_6 = a_9.a(b, Context.MODE_PRIVATE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }
    
    /**
     * c() runs first and may commit pending edits. When g.a(res) is true for the local value, the
     * external value is returned, or "" without a_6.
     */
    public String getString(String key) {
        c();
        if (a != null) {
            String res = "";
            res = a.getString(key, "");
            if (!g.a(res)) {
                return res;
            }
        }
        if (a_6 != null) {
            return a_6.getString(key, "");
        } else {
            return "";
        }
    }
    
    public void putString(String key, String value) {
        // "t" is refused so callers cannot overwrite the timestamp; "t2" is not refused.
        if (g.a(key) || key.equals("t")) {
            return;
        }
        b();
        
        if (a_7 != null) {
            a_7.putString(key, value);
        }
        // Edits reach the external side only when a_8 exists; otherwise they stay local until
        // commit copies them across.
        if (a_8 != null) {
            a_8.a(key, value);
        }
    }
    
    public void remove(String key) {
        if (g.a(key) || key.equals("t")) {
            return;
        }
        b();
        
        if (a_7 != null) {
            a_7.remove(key);
        }
        if (a_8 != null) {
            a_8.a(key);
        }
    }
    
    /**
     * Example: storage path "/sdcard" and folder "cfg" give "/sdcard/cfg". The mkdirs result is
     * ignored, so the File is returned whether or not the folder exists.
     */
    private File a_6(String externalFolder) {
        File externalStorage = Environment.getExternalStorageDirectory();
        File dir = null;
        if (externalStorage != null) {
            String externalStoragePath = externalStorage.getAbsolutePath();
            dir = new File(String.format("%s%s%s", externalStoragePath, File.separator, externalFolder));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
        return null;
    }
    
    /**
     * editor.b() runs before the entries are added. Only String, Integer, Long, Float and Boolean
     * values are copied; others are skipped. Commit exceptions are swallowed.
     */
    private void a(SharedPreferences local, b external) {
        if (local != null && external != null) {
            b.a_2 editor = external.a();
            if (editor != null) {
                editor.b();
                Map kvs = local.getAll();
                Iterator iterator = kvs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iterator.next();
                    String key = (String) pairs.getKey();
                    Object value = pairs.getValue();
                    if (value instanceof String) {
                        editor.a(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.a(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        editor.a(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        editor.a(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        editor.a(key, ((Boolean) value).booleanValue());
                    }
                }
                
                try {
                    editor.commit();
                } catch (Exception e) {
                }
            }
        }
    }
    
    /**
     * clear() runs first, so local keys missing from external are dropped. The same five value
     * types are copied, and the commit result is ignored.
     */
    private void a(b external, SharedPreferences local) {
        if (external != null && local != null) {
            SharedPreferences.Editor editor = local.edit();
            if (editor != null) {
                editor.clear();
                Map kvs = external.getAll();
                Iterator iterator = kvs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pairs = (Map.Entry) iterator.next();
                    String key = (String) pairs.getKey();
                    Object value = pairs.getValue();
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    }
                }
                editor.commit();
            }
        }
    }
}

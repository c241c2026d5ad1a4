/*
 * Small file helpers: write a string as UTF-8, read a file back as UTF-8 text line by line, parse
 * JSON into a list of string maps and copy a file in byte chunks. The file helpers swallow I/O
 * errors, so callers get partial or empty text, nothing written or false rather than an exception.
 */
package com.sq.tool.record.moudle.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/********************************************************************
 * <p><b>描述</b> :
 * 文件读写相关Util类
 *******************************************************************/
public class FileRWExtUtil {
    private static final String TAG = "FileRWExtUtil";

    private FileRWExtUtil(){}

    public static void saveText(String text, String path) {
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        // Opening replaces any existing content at path. The flushes push the text into fos before
        // try-with-resources closes it, which happens before the finally block closes the writers.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            bw = new BufferedWriter(osw);
            bw.write(text);
            bw.flush();
            osw.flush();
            fos.flush();
        } catch (Exception e) {
            //写入失败时忽略
        } finally {
            IOUtil.safeClose(bw);
            IOUtil.safeClose(osw);
        }
    }

    public static String readFileOnLine(String fileName) {
        StringBuilder builder = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        try (FileInputStream is = new FileInputStream(fileName)) {
            isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(isr);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line, including the last, is followed by \n, so a file holding lines "a"
                // and "b" reads as "a\nb\n" whatever its original line endings were.
                builder.append(line);
                builder.append("\n");
            }
        } catch (Exception e) {
            //读取失败时返回已读取的内容
        } finally {
            IOUtil.safeClose(bufferedReader);
            IOUtil.safeClose(isr);
        }
        return builder.toString();
    }

    public static List<HashMap<String, String>> loadAudioTrackTxt(String sourceFileText) {
        Gson gson = new Gson();
        List<HashMap<String, String>> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(sourceFileText)) {
            // Expects a JSON array of objects with string values; malformed text throws from Gson,
            // and empty text gives a new empty list.
            dataList = gson.fromJson(sourceFileText, new TypeToken<List<HashMap<String, String>>>() {
            }.getType());
        }
        return dataList;
    }

    public static boolean copyFile(String oldPath, String newPath) {
        FileOutputStream fs = null;
        try {
            int byteRead;
            File oldFile = new File(oldPath);
            // The target file is created or overwritten; the result is false only when an
            // exception is thrown while opening, reading or writing.
            if (oldFile.exists()) {
                //读入原文件
                try (InputStream inStream = new FileInputStream(oldPath)) {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while((byteRead = inStream.read(buffer)) !=-1){
                        fs.write(buffer,0,byteRead);
                    }
                }
            }
        }
        catch(Exception e) {
            return false;
        } finally {
            IOUtil.safeClose(fs);
        }
        return true;
    }
}

/*
 * Creates recordings for UI tests the way the app stores them. store writes an mp3, a transcript
 * and a sentence file under the import paths, then inserts the row through DbManager. waitFor is
 * the polling loop the File and Home tab tests use after actions whose results appear later.
 */
package com.sq.tool.record.moudle.ui.fragment.file;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Recordings stored as the app stores them (an mp3 made by ffmpeg, its transcript, a row through DbManager). */
public final class StoredRecordings {

    /** An mp3 of the given length in seconds with a transcript beside it, and its row; createTime as given. */
    public static FileItem store(Context context, String name, int seconds, long createTime) throws Exception {
        String mp3 = FileUtils.getImportFilePath(context, name + ".mp3");
        TestAudio.writeMp3(new File(mp3), seconds);
        File text = new File(FileUtils.getImportFilePath(context, name + ".txt"));
        File sentences = new File(FileUtils.getImportFilePath(context, name + "_sentence.txt"));
        Files.write(text.toPath(), (name + "的内容").getBytes(StandardCharsets.UTF_8));
        // The sentence file holds an empty JSON array.
        Files.write(sentences.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        FileItem item = new FileItem();
        item.setFileName(name);
        item.setMp3FilePath(mp3);
        item.setTranslateResultPath(text.getPath());
        item.setSentencesPath(sentences.getPath());
        item.setExtJson4("导入外部音频");
        // The size is read from the written mp3, so sorting by size follows the real file lengths
        // and not the seconds argument.
        item.setFileSize(new File(mp3).length());
        item.setCreateTime(createTime);
        item.setFileType(FileType.AUDIO_IMPORT);
        // The id returned by insert is set on the item, so callers can look the row up again or
        // compare it with later queries.
        item.setId(DbManager.getInstance().insert(item));
        return item;
    }

    /** Runs the main looper until the condition holds (background loads, ffprobe), for at most a few seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the main looper by 20 ms of simulated time and sleeps 10 ms of real
        // time so other threads can progress. The real deadline of 5000 ms allows at most 500
        // passes, or about 10 s of looper time. The condition is always tested at least once, and
        // met keeps its last result, so a timeout ends in a failed assertion.
        long end = System.currentTimeMillis() + 5000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private StoredRecordings() {
    }
}

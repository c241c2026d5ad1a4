/*
 * Checks four app rules that need no screen: the scan table stores and clears full scan records,
 * search highlighting ignores case, a recognition event becomes a timed sentence, and request
 * signing hashes sorted parameters. Each test calls the app code directly and checks stored rows,
 * span positions, sentence fields or a digest computed independently here. The helpers list the
 * two app tables, write zero-filled files of a given size and hex-encode an MD5 digest.
 */
package com.sq.tool.record.moudle.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.sq.tool.record.data.bean.AudioAsr;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.db.ScanFileDbManager;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.network.common.CommonHttpRequestParams;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void scanTableKeepsTheFullScanResultsUntilCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DbManager must be initialised before getInstance can hand out a session.
        DbManager.init(app);
        Database db = DbManager.getInstance().getDaoSession().getDatabase();
        // The query keeps only these two names and sorts them, so other tables in the database do
        // not affect the list.
        assertEquals(Arrays.asList("FILE_ITEM", "SCAN_FILE"), tableNames(db));

        File dir = new File(app.getCacheDir(), "scan");
        dir.mkdirs();
        // 1200 and 300 zero bytes give known lengths to check in the stored rows.
        File first = writeFile(new File(dir, "memo.mp3"), 1200);
        File second = writeFile(new File(dir, "talk.wav"), 300);
        List<ScanFile> found = new ArrayList<>(Arrays.asList(new ScanFile(first), new ScanFile(second)));

        // The table is emptied first, so rows left by an earlier test in the same database do not
        // change the count.
        ScanFileDbManager.deleteAll();
        ScanFileDbManager.insertList(found);
        // Clearing the session's cache makes loadAll read the rows back from SQLite instead of
        // returning the objects just inserted.
        DbManager.getInstance().getDaoSession().clear();

        assertEquals(2, ScanFileDbManager.getSize());
        List<ScanFile> loaded = ScanFileDbManager.loadAll();
        // loadAll's order is not relied on, so the memo row is picked by its file name.
        ScanFile memo = loaded.get(0).getFileName().equals("memo.mp3") ? loaded.get(0) : loaded.get(1);
        assertEquals(first.getAbsolutePath(), memo.getFilePath());
        assertEquals(1200, memo.getLength());
        assertEquals(first.lastModified(), memo.getLastModification());
        // ScanFile derives the scan type from the file; for this file it is OTHER.
        assertEquals("OTHER", memo.getScanType());

        ScanFileDbManager.deleteAll();
        assertEquals(0, ScanFileDbManager.getSize());
    }

    @Test
    public void searchColoursTheKeywordWhateverItsCaseAndLeavesOtherNamesPlain() {
        int blue = Color.parseColor("#1E75F8");

        // "notes" matches "NOTES" at 8 up to 13 (end exclusive); the span is added while the text
        // keeps its own case.
        Spanned marked = (Spanned) PatternUtils.setSearchColor(blue, "Meeting NOTES 3", "notes");
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals("Meeting NOTES 3", marked.toString());
        assertEquals(1, spans.length);
        assertEquals(8, marked.getSpanStart(spans[0]));
        assertEquals(13, marked.getSpanEnd(spans[0]));
        assertEquals(blue, spans[0].getForegroundColor());

        // Without a match, either a plain CharSequence or a Spanned with no colour spans is
        // accepted.
        CharSequence plain = PatternUtils.setSearchColor(blue, "Meeting NOTES 3", "call");
        assertEquals("Meeting NOTES 3", plain.toString());
        assertTrue(!(plain instanceof Spanned)
                || ((Spanned) plain).getSpans(0, plain.length(), ForegroundColorSpan.class).length == 0);
    }

    @Test
    public void recognitionEventBecomesASentenceWithItsTimesAndNumber() {
        // A partial result for sentence index 2, running from begin_time 1800 to time 3100 ms.
        String partial = "{\"header\":{\"namespace\":\"SpeechTranscriber\",\"name\":\"TranscriptionResultChanged\","
                + "\"status\":20000000,\"message_id\":\"m1\",\"task_id\":\"t1\",\"status_text\":\"Gateway:SUCCESS:Success.\"},"
                + "\"payload\":{\"index\":2,\"time\":3100,\"begin_time\":1800,\"result\":\"今天天气\",\"confidence\":0.0,\"status\":0}}";
        // The sentence-end event for the same index, ending at 5320 ms with the final text.
        String end = "{\"header\":{\"namespace\":\"SpeechTranscriber\",\"name\":\"SentenceEnd\","
                + "\"status\":20000000,\"message_id\":\"m2\",\"task_id\":\"t1\",\"status_text\":\"Gateway:SUCCESS:Success.\"},"
                + "\"payload\":{\"index\":2,\"time\":5320,\"begin_time\":1800,\"result\":\"今天天气不错。\",\"confidence\":0.93,\"status\":0}}";
        Gson gson = new Gson();

        XjSentence sentence = SentenceParser.getSentence(gson.fromJson(end, AudioAsr.class));
        XjSentence partialSentence = SentenceParser.getSentence(gson.fromJson(partial, AudioAsr.class));

        assertEquals("今天天气不错。", sentence.getSentence());
        // The start comes from begin_time and the end from time: 1800 and 5320.
        assertEquals(1800, sentence.getStartTime());
        assertEquals(5320, sentence.getEndTime());
        // Both events carry index 2 and get the same id, so partial updates and the final sentence
        // line up.
        assertEquals(partialSentence.getSentenceId(), sentence.getSentenceId());
    }

    @Test
    public void signatureIsTheMd5OfTheSortedNonEmptyParameters() throws Exception {
        // The empty fifth argument does not appear in the signed string, which keeps only
        // non-empty parameters.
        String sign = CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getLoginCommonParams("1", "abc", "2", "13800000000", ""));

        // The expected input is every parameter as &key=value in key order: device, device_number,
        // phone, type. Its MD5 is compared as lowercase hex.
        assertEquals(md5Hex("&device=2&device_number=abc&phone=13800000000&type=1"), sign);
    }

    private static List<String> tableNames(Database db) {
        List<String> names = new ArrayList<>();
        // ORDER BY name makes the list comparison stable whatever order the tables were created
        // in.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name IN (?, ?) ORDER BY name",
                new String[]{"table", "FILE_ITEM", "SCAN_FILE"});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private static File writeFile(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so the file's length equals size.
            out.write(new byte[size]);
        }
        return file;
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as unsigned, and %032x pads it to 32 hex digits, keeping
        // leading zeros that BigInteger's toString would drop.
        return String.format("%032x", new BigInteger(1, digest));
    }
}

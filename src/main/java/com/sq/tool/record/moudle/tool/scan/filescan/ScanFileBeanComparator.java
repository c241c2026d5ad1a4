/*
 * Comparators that sort ScanFile lists by modification time or length, TagBgm by tag time, and
 * XjSentence by start time. Asc orders put the smallest value first, and Desc orders swap the
 * arguments to put the largest first. Each comparator returns 0 when either side is null, treating
 * it as equal. The private constructor keeps the holder class from being instantiated.
 */
package com.sq.tool.record.moudle.tool.scan.filescan;

import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.network.req.data.TagBgm;

import java.util.Comparator;

public class ScanFileBeanComparator {
    private ScanFileBeanComparator() {
    }

    public static class CreateTimeAscComparator implements Comparator<ScanFile> {

        @Override
        public int compare(ScanFile t0, ScanFile t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }
            return Long.compare(t0.getLastModification(), t1.getLastModification());
        }
    }

    /**
     * With times 100 and 200, compare returns 1 for (100, 200), so the 200 file sorts first.
     */
    public static class CreateTimeDescComparator implements Comparator<ScanFile> {


        @Override
        public int compare(ScanFile t0, ScanFile t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }

            return Long.compare(t1.getLastModification(), t0.getLastModification());
        }
    }

    /**
     * Compares tag times after parsing them, so "9" sorts before "10" even though it is later as
     * text.
     */
    public static class CreateBgmListTimeAscComparator implements Comparator<TagBgm> {


        @Override
        public int compare(TagBgm t0, TagBgm t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }

            // Tag times are parsed as decimal longs; an unparsable value throws
            // NumberFormatException.
            return Long.compare(Long.parseLong(t0.getTag_time()), Long.parseLong(t1.getTag_time()));
        }
    }

    public static class CreateSentencesListTimeAscComparator implements Comparator<XjSentence> {


        @Override
        public int compare(XjSentence t0, XjSentence t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }

            return Long.compare(t0.getStartTime(), t1.getStartTime());
        }
    }

    /**
     * Largest file first: lengths 10 and 30 put the 30 file ahead.
     */
    public static class FileSizeDescComparator implements Comparator<ScanFile> {

        @Override
        public int compare(ScanFile t0, ScanFile t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }
            return Long.compare(t1.getLength(), t0.getLength());
        }
    }

    public static class FileSizeAscComparator implements Comparator<ScanFile> {

        @Override
        public int compare(ScanFile t0, ScanFile t1) {
            if (t0 == null || t1 == null) {
                return 0;
            }
            return Long.compare(t0.getLength(), t1.getLength());
        }
    }
}

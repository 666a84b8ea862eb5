/*
 * Checks the text helpers that the file lists rely on. FileUtils turns a millisecond time into
 * date text, FileDateComparator orders items by that text, and FileUtils formats byte sizes and
 * takes extensions from paths and document uris.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import app.eventloop.FileUtils;
import app.model.FileItem;
import comparators.FileDateComparator;

/** The rules the file lists rest on: date text and its order, size text, extensions. */
@RunWith(RobolectricTestRunner.class)
public class FilesRulesTest {

    /**
     * Builds the date text for a local time at minute zero and second five. GregorianCalendar
     * counts months from zero, so month 0 is January and gives "01" in the text.
     */
    static String date(int year, int month, int day, int hour) {
        return FileUtils.formatDate(FileUtils.toDate(new GregorianCalendar(year, month, day, hour, 0, 5).getTimeInMillis()));
    }

    @Test
    public void dateTextSortsNewestFirstAcrossYearsAndKeepsTiesInOrder() {
        assertEquals("2024-01-02 03:00:05", date(2024, 0, 2, 3));
        FileItem lastYear = new FileItem("a", "u", "s", date(2023, 11, 31, 23));
        FileItem morning = new FileItem("b", "u", "s", date(2024, 0, 1, 9));
        FileItem evening = new FileItem("c", "u", "s", date(2024, 0, 1, 21));
        FileItem sameEvening = new FileItem("d", "u", "s", date(2024, 0, 1, 21));
        List<FileItem> files = new ArrayList<>(Arrays.asList(lastYear, evening, morning, sameEvening));
        // List.sort is stable, so the two items with equal text keep their list order, evening
        // before sameEvening. Newest-first puts the 2023 item last even though its day and hour
        // are the largest.
        files.sort(FileDateComparator.INSTANCE);
        assertEquals(Arrays.asList(evening, sameEvening, morning, lastYear), files);
    }

    @Test
    public void sizeTextAndExtension() {
        assertEquals("0 B", FileUtils.formatSize(RuntimeEnvironment.getApplication(), 0));
        // Two million bytes read as 2.00 MB, so the units step by 1000; with steps of 1024 it
        // would read 1.91.
        assertEquals("2.00 MB", FileUtils.formatSize(RuntimeEnvironment.getApplication(), 2_000_000));
        // The extension comes after the last dot, past the dot in x.y inside the encoded path. A
        // name with no dot comes back whole.
        assertEquals("jpg", FileUtils.getExtension("content://a/tree/x.y%2FSent%2Fb.jpg"));
        assertEquals("noext", FileUtils.getExtension("noext"));
    }
}

/*
 * Checks AdminReport through its public calls: column setup, record order, header rules, the byte
 * round trip, reset, and rejection of bad input. The tests fix the order of calls the class needs,
 * with setColumns before setHeader or addRecord, and failed calls leave the report unchanged.
 */
package com.lanbeto.platform.swbuiltin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminReportTest
{
    private static final String[] NAMES = {"Year", "Cost", "Change"};
    private static final int[] TYPES = {AdminDef.StringValue, AdminDef.UnsignedValue, AdminDef.SignedValue};
    private static final String[] IDS = {"year", "cost", "chg"};

    /**
     * Asserting Success here makes a broken setup fail inside whichever test uses this fixture.
     */
    private static AdminReport filled()
    {
        AdminReport report = new AdminReport();
        assertEquals(Status.Success, report.setColumns(NAMES, TYPES, IDS));
        String[] record = new String[3];
        for (int i = 0; i < 2; i++)
        {
            record[0] = "202" + i;
            record[1] = "10" + i;
            // For i = 0 this gives "-0", which the signed column accepts.
            record[2] = "-" + i;
            assertEquals(Status.Success, report.addRecord(record));
        }
        return report;
    }

    @Test
    void recordsAreReadBackInOrder()
    {
        AdminReport report = filled();
        assertTrue(report.hasRecords());
        // Rows come back in insertion order even though filled() reuses one array, so each stored
        // row keeps its own values.
        assertArrayEquals(new String[][] {{"2020", "100", "-0"}, {"2021", "101", "-1"}},
            report.getReportData());
        assertArrayEquals(NAMES, report.getReportColumnNames());
        assertArrayEquals(TYPES, report.getReportColumnTypes());
        assertArrayEquals(IDS, report.getReportColumnUniqueIds());
    }

    @Test
    void headerIsSetAfterColumns()
    {
        AdminReport report = new AdminReport();
        assertFalse(report.hasHeader());
        report.setColumns(NAMES, TYPES, IDS);
        // A three-line header is accepted once columns exist, while a one-line header is rejected.
        assertEquals(Status.Success, report.setHeader(new String[] {"Pricing", "=======", "cost grows"}));
        assertTrue(report.hasHeader());
    }

    @Test
    void reportBytesRestoreOnAnotherReport()
    {
        AdminReport original = filled();
        original.setHeader(new String[] {"a", "b", "c"});
        AdminReport received = new AdminReport();
        // The bytes carry the header, rows and columns, so the copy accepts a new record without
        // setColumns.
        received.setReport(original.getReport());
        assertTrue(received.hasHeader());
        assertTrue(received.hasRecords());
        assertArrayEquals(original.getReportData(), received.getReportData());
        assertArrayEquals(NAMES, received.getReportColumnNames());
        assertArrayEquals(TYPES, received.getReportColumnTypes());
        assertArrayEquals(IDS, received.getReportColumnUniqueIds());
        assertEquals(Status.Success, received.addRecord(new String[] {"2022", "102", "-2"}));
    }

    @Test
    void resetEmptiesTheReport()
    {
        AdminReport report = filled();
        report.setHeader(new String[] {"a", "b", "c"});
        // Reset drops the columns as well, so addRecord fails until setColumns runs again.
        report.reset();
        assertFalse(report.hasHeader());
        assertFalse(report.hasRecords());
        assertNull(report.getReportColumnNames());
        assertEquals(Status.Failure, report.addRecord(new String[] {"2022", "102", "-2"}));
    }

    @Test
    void invalidCallsFailAndAddNothing()
    {
        AdminReport report = new AdminReport();
        // With no columns set, header and record calls fail, and setColumns fails when the id
        // array is shorter than the names.
        assertEquals(Status.Failure, report.setHeader(new String[0]));
        assertEquals(Status.Failure, report.addRecord(new String[0]));
        assertEquals(Status.Failure, report.setColumns(NAMES, TYPES, new String[] {"year"}));
        assertEquals(Status.Failure, report.setHeader(new String[0]));

        report.setColumns(NAMES, TYPES, IDS);
        assertEquals(Status.Failure, report.setHeader(new String[] {"one line"}));
        assertEquals(Status.Failure, report.addRecord(new String[] {"2020", "100"}));
        // A minus sign in the unsigned cost column is rejected.
        assertEquals(Status.Failure, report.addRecord(new String[] {"2020", "-123", "0"}));
        assertEquals(Status.Failure, report.addRecord(new String[] {"2020", "100", "ten"}));
        assertFalse(report.hasHeader());
        assertFalse(report.hasRecords());
        // The string column takes any text.
        assertEquals(Status.Success, report.addRecord(new String[] {"any text", "100", "-123"}));
    }
}

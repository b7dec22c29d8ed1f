package com.jalrorel.game.majesty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    @Before
    public void setUp() {
        GameTest.newActivity();
    }

    @Test
    public void savedDataIsReadBackAfterReopening() throws Exception {
        assertNull(Utils.loadData("profile"));
        assertTrue(Utils.saveData("profile", new byte[] {1, 2}));
        assertTrue(Utils.saveData("profile", new byte[] {3}));
        assertArrayEquals(new byte[] {3}, Utils.loadData("profile").readStreamToEnd());
        Utils.deleteData("profile");
        assertNull(Utils.loadData("profile"));
    }

    @Test
    public void recordIdsStartAtOneAndKeepTheirRecords() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("save", true);
        assertEquals(1, rs.addRecord(new byte[] {9, 1, 2}, 1, 2));
        assertEquals(2, rs.addRecord(new byte[] {3}, 0, 1));
        rs.closeRecordStore();
        rs = RecordStore.openRecordStore("save", false);
        assertEquals(2, rs.getNumRecords());
        assertArrayEquals(new byte[] {1, 2}, rs.getRecord(1));
        assertArrayEquals(new byte[] {3}, rs.getRecord(2));
    }
}

package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    @Test
    public void sharesAreReportedUrlEncodedUntilSubmitted() {
        GameTest.newActivity();
        Statistic.init();
        Statistic.succesfulSubmit();
        Statistic.incSocialStatistic(Statistic.ST_FACEBOOK);
        Statistic.incSocialStatistic(Statistic.ST_FACEBOOK);
        Statistic.incSocialStatistic(Statistic.ST_MAIL);
        assertEquals("&game_id=5&uid=" + Statistic.getUniqId() + "&st_v=1&st_val=2%7C2%3B4%7C1",
                Statistic.getStatisticData(5));
        Statistic.succesfulSubmit();
        assertNull(Statistic.getStatisticData(5));
    }
}

/*
 * Checks UserUtil.isPlayAllowed, the gate that decides whether a video may play, against the
 * static vipType and ProbationaryVipStartTime fields and the install day, last play day and play
 * count stored through OPreference. The test seeds these values with usedUpToday or direct
 * assignment and then calls the gate. The gate can write back too: it sets the install day and
 * resets the count. reset zeroes everything after each test because static fields and stored
 * preferences outlive the test instance.
 */
package com.mo.tokyoman.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordevia.oplayer.OPreference;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play gate. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @After
    public void reset() {
        UserUtil.vipType = 0;
        UserUtil.ProbationaryVipStartTime = null;
        OPreference.writeFirstToday(0);
        OPreference.writeToday(0);
        OPreference.setPlayCount(0);
    }

    @Test
    public void playGateRules() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Another day of the year that never equals today: yesterday, or day 2 when today is day 1
        // (today 100 gives 99, today 1 gives 2).
        int otherDay = today == 1 ? 2 : today - 1;
        long now = System.currentTimeMillis();

        // installed on another day, today's plays used up: only a paid VIP or a running trial plays
        usedUpToday(otherDay, today);
        assertFalse(UserUtil.isPlayAllowed());
        UserUtil.vipType = 2;
        assertTrue(UserUtil.isPlayAllowed());
        UserUtil.vipType = 1;
        // A trial that started one minute less than UserUtil.oneDay ago is still running. The next
        // case starts one minute more than oneDay ago and has expired.
        UserUtil.ProbationaryVipStartTime = new Date(now - UserUtil.oneDay + 60000);
        assertTrue(UserUtil.isPlayAllowed());
        UserUtil.ProbationaryVipStartTime = new Date(now - UserUtil.oneDay - 60000);
        assertFalse(UserUtil.isPlayAllowed());
        UserUtil.vipType = 0;

        // the install day has no limit; the first check ever makes today the install day
        usedUpToday(today, today);
        assertTrue(UserUtil.isPlayAllowed());
        // Zero means no check has happened yet. The call that follows stores today as the install
        // day, and the assertion reads it back.
        OPreference.writeFirstToday(0);
        assertTrue(UserUtil.isPlayAllowed());
        assertEquals(today, OPreference.getTheFirstDate());

        // other days: the day's first play resets the count, ten more are allowed, the twelfth is refused
        usedUpToday(otherDay, otherDay);
        for (int play = 1; play <= 11; play++) {
            assertTrue("play " + play, UserUtil.isPlayAllowed());
        }
        assertFalse(UserUtil.isPlayAllowed());
    }

    /**
     * Stores the install day, the last play day and a count of 10. With a play day of today, the
     * first block shows that this count means a free user's plays are used up.
     */
    private static void usedUpToday(int installDay, int playDay) {
        OPreference.writeFirstToday(installDay);
        OPreference.writeToday(playDay);
        OPreference.setPlayCount(10);
    }
}

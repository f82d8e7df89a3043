/*
 * Checks that PinnedSectionBean.getData gives each day one section row, whose toString is the
 * date, followed by that day's match rows, in match order.
 */
package com.example.sodasoccer.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PinnedSectionBeanTest {

    @Test
    public void daysComeInTheOrderOfTheMatches() {
        List<CollectBean> matches = new ArrayList<>();
        List<String> days = new ArrayList<>();
        // Nine days with two kickoff times each make 18 matches, so getData should return 27 rows:
        // 9 sections plus 18 matches.
        for (int day = 1; day <= 9; day++) {
            days.add(String.format("2016-08-%02d", day));
            for (String time : new String[]{"15:30", "19:35"}) {
                CollectBean match = new CollectBean();
                match.setMatchdate(days.get(day - 1) + " " + time);
                matches.add(match);
            }
        }
        List<String> sections = new ArrayList<>();
        for (PinnedSectionBean row : PinnedSectionBean.getData(matches)) {
            // Match rows become "" so that only the section text and each section's position are
            // compared.
            sections.add(row.type == PinnedSectionBean.SECTION ? row.toString() : "");
        }
        List<String> expected = new ArrayList<>();
        for (String day : days) {
            expected.add(day);
            expected.add("");
            expected.add("");
        }
        assertEquals(expected, sections);
    }
}

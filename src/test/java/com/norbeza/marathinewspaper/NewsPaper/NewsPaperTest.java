/*
 * Checks the newspaper list on the main screen's third tab and on NewsPaper_Activity, which the
 * pop button opens.
 */
package com.norbeza.marathinewspaper.NewsPaper;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeza.marathinewspaper.AppTest;
import com.norbeza.marathinewspaper.MainActivity;
import com.norbeza.marathinewspaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsPaperTest extends AppTest {

    @Test
    public void tabListsThePapersAndATapOpensThePapersSite() {
        MainActivity main = startMain();
        // Page 2 is the newspaper tab. Its fragment is looked up only after the pager has moved
        // there and the looper has run.
        main.viewPager.setCurrentItem(2);
        idle();
        RecyclerView papers = list(main, NewsPaperFragment.class);
        assertEquals(4, papers.getAdapter().getItemCount());
        assertEquals("लोकमत", itemName(papers, 2));
        // Tapping a paper starts an ACTION_VIEW intent for that paper's site.
        item(papers, 2).performClick();
        Intent site = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.lokmat.com", site.getDataString());
    }

    @Test
    public void popButtonOpensNewsPaperActivityWithThePapers() {
        startMain().findViewById(R.id.pop).performClick();
        // The pop button only records the start, so the screen is built from that intent.
        NewsPaper_Activity screen = Robolectric.buildActivity(NewsPaper_Activity.class, nextStartedActivity()).setup().get();
        idle();
        assertEquals("लोकसत्ता", itemName(list(screen, NewsPaperFragment.class), 0));
    }
}

/*
 * Opens chapter practice from the main screen and checks that the chapter list expands and
 * collapses one chapter's questions inline when its row is tapped twice.
 */
package com.selsavik.realestate.tab;

import static com.selsavik.realestate.TestScreens.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.selsavik.realestate.R;
import com.selsavik.realestate.tab.home.chapter.ChapterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensChapterTest {

    @Test
    public void chapterListShowsTheChaptersAndATapExpandsOneToItsQuestions() {
        ChapterAct act = openTopic(launch(null).get(), "ChapterPractice", ChapterAct.class);
        ListView list = act.findViewById(R.id.lv);
        // Collapsed there are 26 rows; position 6 is the chapter tapped below and position 7 the
        // next chapter.
        assertEquals(26, list.getAdapter().getCount());
        assertEquals("Questions", text(row(list, 0), R.id.tv_itemtext));
        assertEquals("Estates and Interests", text(row(list, 6), R.id.tv_itemtext));
        assertEquals("Deeds and Title", text(row(list, 7), R.id.tv_itemtext));

        tap(list, 6);
        // Expanding inserts that chapter's 11 questions right after it, so the next chapter moves
        // from 7 to 7 + 11 = 18.
        assertEquals(26 + 11, list.getAdapter().getCount());
        assertEquals("1:Which estate is the most complete form of ownership?", text(row(list, 7), R.id.tv_itemtext));
        assertEquals("Deeds and Title", text(row(list, 18), R.id.tv_itemtext));
        assertEquals(30, row(list, 7).getPaddingLeft()); // a question is indented under its chapter

        tap(list, 6);
        // A second tap on the same chapter removes its questions again.
        assertEquals(26, list.getAdapter().getCount());
    }
}

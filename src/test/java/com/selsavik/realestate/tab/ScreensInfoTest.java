/*
 * Opens an info topic and follows one article to DisplayInfoAct. It checks the list row's title,
 * detail, visit count and date. In the displayed text, the paragraph markers must be gone, with
 * line breaks in their place. An image marker must be covered by a single tappable media span.
 */
package com.selsavik.realestate.tab;

import static com.selsavik.realestate.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.realestate.R;
import com.selsavik.realestate.tab.info.DisplayInfoAct;
import com.selsavik.realestate.tab.info.InfoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.media.MediaPopupHolder;

@RunWith(RobolectricTestRunner.class)
public class ScreensInfoTest {

    @Test
    public void infoListShowsTheTopicsRowsAndATapDisplaysItWithParagraphBreaks() {
        // This topic code has exactly one stub article.
        InfoAct info = openTopic(launch(null).get(), "BKGG", InfoAct.class);
        ListView list = info.findViewById(R.id.list_v_info);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Exam announcement: licensing exam dates", text(row(list, 0), R.id.tv_info_item_title));
        assertEquals("State licensing exams are offered year round.", text(row(list, 0), R.id.tv_info_item_detail));
        assertEquals("10", text(row(list, 0), R.id.tv_info_item_visit));
        assertEquals("2024-03-01", text(row(list, 0), R.id.tv_info_item_date));

        // Tapping the row opens DisplayInfoAct, which is then built from that intent.
        tap(list, 0);
        DisplayInfoAct display = start(DisplayInfoAct.class, next(info, DisplayInfoAct.class));
        assertEquals("Exam announcement: licensing exam dates",
                ((TextView) display.findViewById(R.id.text_v_title)).getText().toString());
        TextView content = display.findViewById(R.id.text_v_content);
        String shown = content.getText().toString();
        // The message argument prints the actual text on failure; the CRLF sits where a paragraph
        // break was.
        assertTrue(shown, shown.startsWith("Salesperson licensing exams are given at testing centers on weekdays and some Saturdays.\r\n"
                + "Check your state's real estate commission"));
        assertFalse(shown.contains("#p#"));
        // the image marker becomes a tappable media span over the whole marker
        Spanned spanned = (Spanned) content.getText();
        // Searches the whole text, and exactly one media span must exist.
        MediaPopupHolder[] spans = spanned.getSpans(0, shown.length(), MediaPopupHolder.class);
        assertEquals(1, spans.length);
        // The span covers the marker text itself, which stays visible rather than being replaced.
        assertEquals("[#/Res/RealEstateRes/Images/plat_map.png#]",
                shown.substring(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])));
    }
}

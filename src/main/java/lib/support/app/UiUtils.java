/*
 * Every helper is static inside the nested Tools class. The date helpers build a new
 * SimpleDateFormat on each call, in the device's default time zone and locale. daysBetween turns a
 * parse failure into an IllegalArgumentException. The title bar helpers expect the activity's
 * layout to contain iv_navi_img and tv_navi_title, or the casts receive null. DataLayerTest uses
 * dateAfterDays with this pattern to fake an old login, and uses currentExamPeriod to stamp
 * papers.
 */
package lib.support.app;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsavik.realestate.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's general helpers: dates, random picks, answer checks and the screens' own title bar.
 */
public class UiUtils {

    public static class Tools {
        private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

        /** Now, as "yyyy-MM-dd HH:mm:ss". */
        public static String getCurrentTime() {
            return new SimpleDateFormat(TIME_FORMAT).format(new Date());
        }

        /** Whole days between two "yyyy-MM-dd HH:mm:ss" dates, whichever comes first. */
        public static int daysBetween(String first, String second) {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
            try {
                long millis = format.parse(first).getTime() - format.parse(second).getTime();
                // Division truncates before abs: a gap of 36 hours gives 1 day, and so does a gap
                // of minus 36 hours.
                return (int) Math.abs(millis / (24L * 60 * 60 * 1000));
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** Up to count distinct random ints in [min, max]; fewer when the range is smaller. */
        public static List<Integer> randomDistinctInts(int min, int max, int count) {
            List<Integer> all = new ArrayList<>();
            for (int i = min; i <= max; i++) {
                all.add(i);
            }
            // Take min 1, max 5, count 3: the list [1..5] is shuffled and its first three are
            // copied. A count of 9 returns all five, and max below min returns an empty list. The
            // copy detaches the result from the subList view.
            Collections.shuffle(all);
            return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
        }

        /** The "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" date. */
        public static String datePart(String dateTime) {
            // Texts of ten characters or fewer come back whole, so a bare "yyyy-MM-dd" passes
            // through unchanged.
            return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
        }

        /** The current exam period that papers are kept by: the month, "yyyy-MM". */
        public static String currentExamPeriod() {
            return new SimpleDateFormat("yyyy-MM").format(new Date());
        }

        /** The date days from today (negative: in the past). */
        public static Date dateAfterDays(int days) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return calendar.getTime();
        }

        /** The map's entries in the order of their keys. */
        public static <K extends Comparable<K>, V> Map<K, V> sortByKey(Map<K, V> map) {
            return new TreeMap<>(map);
        }

        /** Whether two answers hold the same option letters, in any order; an empty answer is never right. */
        public static boolean isCorrectAnswer(String answer, String other) {
            // A null on either side is also wrong. Only the first answer is tested for blankness
            // here; a blank other simply fails the compare below.
            if (answer == null || other == null || answer.trim().isEmpty()) {
                return false;
            }
            // Trimming and sorting both sides makes order irrelevant. "CA" matches "AC", but "AAC"
            // does not match "AC", because repeated letters count.
            char[] a = answer.trim().toCharArray();
            char[] b = other.trim().toCharArray();
            java.util.Arrays.sort(a);
            java.util.Arrays.sort(b);
            return java.util.Arrays.equals(a, b);
        }

        public static void setStatusBarColor(Activity activity, int colorRes) {
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }

        /** Fills the screen's own title bar: its icon and its title. */
        public static void setNaviBar(Activity activity, int iconRes, int titleRes) {
            // Resolves the string resource and delegates, so both overloads fill the same two
            // views.
            setNaviBar(activity, iconRes, activity.getString(titleRes));
        }

        public static void setNaviBar(Activity activity, int iconRes, String title) {
            ((ImageView) activity.findViewById(R.id.iv_navi_img)).setImageResource(iconRes);
            ((TextView) activity.findViewById(R.id.tv_navi_title)).setText(title);
        }

        /**
         * The hook through which hidden texts (server addresses, bundled asset lines) pass.
         * It decodes nothing: the text comes back as it was given.
         */
        public static String decodeText(String key, String text) {
            return text;
        }
    }
}

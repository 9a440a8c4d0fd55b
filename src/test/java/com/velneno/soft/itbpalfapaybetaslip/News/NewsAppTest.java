/*
 * Runs the news list and detail screens under Robolectric against a JSON file that the database
 * stub reads, named by the firebase.database.file property. writeNews builds six News children
 * before each test. The helpers launch the list, tap a row and capture the intent it starts, then
 * build the detail from that intent, idling the main looper so posted work runs. Tests then check
 * texts, visibility, the toolbar, started intents and the TextSetting preferences.
 */
package com.velneno.soft.itbpalfapaybetaslip.News;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.velneno.soft.itbpalfapaybetaslip.Other.MyAppOffline;
import com.velneno.soft.itbpalfapaybetaslip.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsAppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void writeNews() throws Exception {
        List<String> items = new ArrayList<>();
        // The keys are written out of order so that the list test proves sorting: integer keys go
        // numerically (1, 2, 9, 10) ahead of a and b, whereas string order would put 10 before 9.
        // Key b gets no longdesc, and every other longdesc holds a backslash followed by n, which
        // the tests expect as a real line break.
        for (String key : new String[]{"10", "9", "b", "2", "a", "1"})
            items.add(String.format("\"%1$s\":{\"title\":\"title %1$s\",\"timedelay\":\"time %1$s\",\"desc\":\"desc %1$s\","
                    + (key.equals("b") ? "" : "\"longdesc\":\"line one\\\\nline two\",") + "\"image\":\"file:///android_asset/%1$s.jpg\","
                    + "\"url\":\"https://news.example.org/%1$s\"}", key));
        File file = folder.newFile("news.json");
        Files.write(file.toPath(), ("{\"News\":{" + String.join(",", items) + "}}").getBytes());
        // The property is set before any activity starts, so the database stub reads this file and
        // not the sample news.
        System.setProperty("firebase.database.file", file.getPath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static NewsActivity startList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    private static Intent openRow(int position) {
        NewsActivity list = startList();
        ((RecyclerView) list.findViewById(R.id.myRecycleView)).getChildAt(position).performClick();
        // Robolectric records the started intent without opening the detail, so callers get the
        // intent to check it or to build the detail from it.
        return shadowOf(list).getNextStartedActivity();
    }

    private static NewsWebView startDetail() {
        // Row 0 is key 1, so the detail shows item 1.
        NewsWebView detail = Robolectric.buildActivity(NewsWebView.class, openRow(0)).setup().get();
        idle();
        return detail;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startCreatesTheApplicationAndOpensTheNewsList() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyAppOffline);
        assertEquals(NewsActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        assertEquals("News", startList().getTitle().toString());
    }

    @Test
    public void listShowsRowsInKeyOrderWithABannerOnRowFour() {
        RecyclerView rows = startList().findViewById(R.id.myRecycleView);
        String[] keys = {"1", "2", "9", "10", "a", "b"};
        assertEquals(keys.length, rows.getChildCount());
        for (int i = 0; i < keys.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals("title " + keys[i], text(row, R.id.post_title));
            assertEquals("time " + keys[i], text(row, R.id.date_of_post));
            assertEquals("desc " + keys[i], text(row, R.id.post_desc));
            // Only the row at position 4, key a, shows the AdMob banner, and no row shows the
            // Audience Network container.
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, row.findViewById(R.id.adView_screen_news).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.audience_banner_container_screen_news).getVisibility());
        }
    }

    @Test
    public void tappingARowOpensTheDetailWithItsFields() {
        // Position 3 is key 10. The url travels as the id extra and timedelay as time, and the
        // escaped line break has become a real one.
        Intent intent = openRow(3);
        assertEquals(NewsWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example.org/10", intent.getStringExtra("id"));
        assertEquals("time 10", intent.getStringExtra("time"));
        assertEquals("title 10", intent.getStringExtra("title"));
        assertEquals("line one\nline two", intent.getStringExtra("longdesc"));
        assertEquals("file:///android_asset/10.jpg", intent.getStringExtra("image"));
        // Position 5 is key b, which has no longdesc, so that extra is absent.
        assertNull(openRow(5).getStringExtra("longdesc"));
    }

    @Test
    public void detailShowsTheItemUnderANewsToolbarWithUpToTheList() {
        NewsWebView detail = startDetail();
        View screen = detail.getWindow().getDecorView();
        assertEquals("title 1", text(screen, R.id.post_title_final));
        assertEquals("time 1", text(screen, R.id.post_time_final));
        assertEquals("line one\nline two", text(screen, R.id.post_desc_final));
        assertEquals("News", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());

        // The up item is handled, and the detail's declared parent is the list.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(NewsActivity.class.getName(), detail.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void textSizeStepsWithinFiveToTwelveAndIsSavedForTheNextOpening() {
        NewsWebView detail = startDetail();
        // Each step is 1, since 5 plus two steps gives 7 below. Eight increases stop at 12, and
        // nine decreases from 12 are two more than the seven needed, so 5 is a floor.
        for (int i = 0; i < 8; i++) shadowOf(detail).clickMenuItem(R.id.increase_text_size);
        assertEquals(12, detail.getSharedPreferences("TextSetting", 0).getInt("textSize", 0));
        for (int i = 0; i < 9; i++) shadowOf(detail).clickMenuItem(R.id.decrease_text_size);
        assertEquals(5, detail.getSharedPreferences("TextSetting", 0).getInt("textSize", 0));
        shadowOf(detail).clickMenuItem(R.id.increase_text_size);
        shadowOf(detail).clickMenuItem(R.id.increase_text_size);

        // A new detail reads the saved 7 into txtSize and gives the description the same text size
        // as the previous screen.
        NewsWebView next = startDetail();
        assertEquals(7, next.txtSize, 0);
        assertEquals(((TextView) detail.findViewById(R.id.post_desc_final)).getTextSize(),
                ((TextView) next.findViewById(R.id.post_desc_final)).getTextSize(), 0);
    }
}

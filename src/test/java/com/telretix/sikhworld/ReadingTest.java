/*
 * Robolectric tests of the app's server-backed reading screens: article, lecture and poem tabs,
 * news, newspapers, jobs, and several plain lists. Each test builds an activity, waits with
 * StandInServer.await until its list or text is loaded, then taps a row through tap and checks the
 * started intent's target class and extra. The fragment helper waits until a tab fragment of the
 * requested type is attached, and it returns that fragment. A few tests check decrypted text shown
 * directly, and one checks a menu choice saved in preferences across two activity instances.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Articles, lectures, poems, news and the other server lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * The server is started before every test, since each screen here fetches on creation.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /**
     * The helper polls until a fragment of the type is attached and returns the first match; the
     * AssertionError covers the case where none is found after the wait.
     */
    static <T> T fragment(AppCompatActivity a, Class<T> type) throws Exception {
        StandInServer.await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * getNextStartedActivity returns null when the click started nothing, which lets tests confirm
     * that header rows are inert.
     */
    static Intent tap(AppCompatActivity a, ListView list, int position) {
        list.performItemClick(null, position, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void articleTabsLoadMoreAndOpenTheDecryptedArticle() throws Exception {
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        // The action bar must carry 3 tabs.
        assertEquals(3, a.actionBar.getTabCount());
        ArticleListActivity.GalleryFragment f = fragment(a, ArticleListActivity.GalleryFragment.class);
        StandInServer.await(() -> f.articles != null);
        assertEquals(2, f.articles.size());
        // Load more appends the next page; with 2 articles on the first page, one more gives 3.
        f.loadMoreButton.performClick();
        StandInServer.await(() -> f.articles.size() == 3);
        assertEquals(3, f.articles.size());
        // Position 1 must open the article web view with the decrypted URL as news_url.
        Intent next = tap(a, f.getListView(), 1);
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/gal/71", next.getStringExtra("news_url"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ArticleListActivity.GalleryFragment f = fragment(a, ArticleListActivity.GalleryFragment.class);
        StandInServer.await(() -> f.articles != null);
        // pageNumber is moved to 3 so that the next request asks for page 4, which the server does
        // not have.
        f.pageNumber = 3;
        f.loadMoreButton.performClick(); // page 4 is not on the server
        // After the failure pageNumber must fall back to 3, so a later tap asks for the same page
        // again instead of skipping it.
        StandInServer.await(() -> f.pageNumber == 3);
        assertEquals(3, f.pageNumber);
    }

    @Test
    public void lectureListOpensTheLecture() throws Exception {
        LectureListActivity a = Robolectric.buildActivity(LectureListActivity.class).setup().get();
        LectureListActivity.GurmukhiLecturesFragment f = fragment(a, LectureListActivity.GurmukhiLecturesFragment.class);
        StandInServer.await(() -> f.lectures != null);
        // Row 0 is the ad header, so tapping it must start nothing.
        assertNull(tap(a, f.getListView(), 0)); // the ad header row
        // Position 2 must carry lecture id 712.
        Intent next = tap(a, f.getListView(), 2);
        assertEquals("712", next.getStringExtra("id"));
        LectureViewActivity view = Robolectric.buildActivity(LectureViewActivity.class, next).setup().get();
        StandInServer.await(() -> view.titleView.getText().length() > 0);
        assertEquals("ਕਥਾ ਦੋ", view.titleView.getText().toString());
    }

    @Test
    public void poemTabsOpenTheirReaders() throws Exception {
        PoemListActivity a = Robolectric.buildActivity(PoemListActivity.class).setup().get();
        // The third tab, index 2, must be labelled Hindi.
        assertEquals("Hindi", a.actionBar.getTabAt(2).getText());
        PoemListActivity.EnglishPoemFragment f = fragment(a, PoemListActivity.EnglishPoemFragment.class);
        StandInServer.await(() -> f.articles != null);
        Intent next = tap(a, f.getListView(), 1);
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/poems/82", next.getStringExtra("news_url"));
    }

    @Test
    public void newsLoadsMoreAndOpensTheWebView() throws Exception {
        NewsURLActivity a = Robolectric.buildActivity(NewsURLActivity.class).setup().get();
        StandInServer.await(() -> a.newsList != null);
        a.loadMoreButton.performClick();
        // Load more must bring the news list to 2 items before position 2 is tapped.
        StandInServer.await(() -> a.newsList.size() == 2);
        Intent next = tap(a, a.listView, 2);
        assertEquals(NewsURLWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/news/12", next.getStringExtra("news_url"));
    }

    @Test
    public void newspaperMenuSettingsPersist() throws Exception {
        NewsPaperActivity a = Robolectric.buildActivity(NewsPaperActivity.class).setup().get();
        StandInServer.await(() -> a.newsList != null);
        Intent next = tap(a, a.listView, 1);
        assertEquals("https://www.example.org/paper/2", next.getStringExtra("news_url"));
        NewsPaperWebViewActivity web = Robolectric.buildActivity(NewsPaperWebViewActivity.class, next).setup().get();
        // A MenuBuilder serves as a concrete Menu that onCreateOptionsMenu can inflate into.
        MenuBuilder menu = new MenuBuilder(web);
        web.onCreateOptionsMenu(menu);
        web.onOptionsItemSelected(menu.findItem(R.id.action_enable_javascript));
        // The choice is saved in the private preferences file "javascriptenabled" under a key of
        // the same name.
        assertTrue(web.getSharedPreferences("javascriptenabled", Context.MODE_PRIVATE).getBoolean("javascriptenabled", false));
        // A new instance with the same intent reads the saved choice, so its menu item must read
        // "Disable Javascript".
        NewsPaperWebViewActivity again = Robolectric.buildActivity(NewsPaperWebViewActivity.class, next).setup().get();
        MenuBuilder menu2 = new MenuBuilder(again);
        again.onCreateOptionsMenu(menu2);
        assertEquals("Disable Javascript", menu2.findItem(R.id.action_enable_javascript).getTitle());
    }

    @Test
    public void jobsListOpensTheDecryptedLink() throws Exception {
        JobsActivity a = Robolectric.buildActivity(JobsActivity.class).setup().get();
        StandInServer.await(() -> a.articles != null);
        Intent next = tap(a, a.listView, 1);
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/jobs/32", next.getStringExtra("news_url"));
    }

    @Test
    public void serverListsOpenTheTappedRow() throws Exception {
        // Each row lists the screen, the expected next screen, the extra name and that extra's
        // value for the second data row.
        Object[][] rows = { // screen, next screen, extra, value of the second row
            {ArticleActivity.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/women/12"},
            {LectureActivity.class, LectureWebViewActivity.class, "id", "502"},
            {SikhPoetryActivity.class, LectureWebViewActivity.class, "id", "802"},
            {EnglishPoemActivity.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/poems/82"},
            {MilitaryActivity.class, NewsURLWebViewActivity.class, "news_url", "https://www.example.org/military/2"},
            {SikhBattles.class, NewsURLWebViewActivity.class, "news_url", "https://www.example.org/battles/96"},
            {AkalTakhtDecisions.class, NewsURLWebViewActivity.class, "news_url", "https://www.example.org/decisions/2"},
            {NoorEGobind.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/noor/94"},
            {ShabadVeecharActivity.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/vichar/22"},
            {SmagamActivity.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/smagam/92"},
            {SikhHistoryActivity.class, ArticleWebViewActivity.class, "news_url", "https://www.example.org/history/52"},
            {Recentlyadded.class, ShabadVeecharActivity.class, "id", "21"},
        };
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            AppCompatActivity a = Robolectric.buildActivity((Class<AppCompatActivity>) row[0]).setup().get();
            ListView list = (ListView) a.getClass().getField("listView").get(a);
            // The wait requires two data rows past the headers, because the second one is tapped.
            StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
            // Header rows, when present, must start nothing; the screen's class name is the
            // failure message.
            if (list.getHeaderViewsCount() > 0) assertNull(row[0].toString(), tap(a, list, 0));
            // Header count plus one is the second data row.
            Intent next = tap(a, list, list.getHeaderViewsCount() + 1);
            assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[0].toString(), row[3], next.getStringExtra((String) row[2]));
        }
        // A fresh poems screen must finish on back instead of staying open.
        EnglishPoemActivity poems = Robolectric.buildActivity(EnglishPoemActivity.class).setup().get();
        poems.onBackPressed();
        assertTrue(poems.isFinishing());
    }

    @Test
    public void articleAndWordOfTheDayShowDecryptedText() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ArticleViewActivity.class).putExtra("id", "2");
        ArticleViewActivity article = Robolectric.buildActivity(ArticleViewActivity.class, in).setup().get();
        StandInServer.await(() -> article.contentView.getText().length() > 0);
        assertEquals("Remembrance of the Name.", article.contentView.getText().toString());
        // The same intent is reused with id 1 and the wordoftheday flag, which switches the text
        // loaded.
        in.putExtra("id", "1").putExtra("wordoftheday", true);
        ArticleViewActivity word = Robolectric.buildActivity(ArticleViewActivity.class, in).setup().get();
        StandInServer.await(() -> word.contentView.getText().length() > 0);
        assertEquals("Selfless service, done without reward.", word.contentView.getText().toString());
    }

    @Test
    public void lectureWebViewShowsTheDecryptedLecture() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LectureWebViewActivity.class).putExtra("id", "502");
        LectureWebViewActivity a = Robolectric.buildActivity(LectureWebViewActivity.class, in).setup().get();
        StandInServer.await(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
        // The decrypted lecture HTML must be the whole loaded data, with nothing added around it.
        assertEquals("<p>Katha of part 2.</p>", shadowOf(a.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void dayInHistoryShowsBothLanguages() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DayInHistoryActivity.class).putExtra("id", "1");
        DayInHistoryActivity a = Robolectric.buildActivity(DayInHistoryActivity.class, in).setup().get();
        StandInServer.await(() -> a.textView.getText().length() > 0);
        // The English and Gurmukhi texts are joined by a newline in one TextView.
        assertEquals("A day in Sikh history.\nਇਤਿਹਾਸ ਦਾ ਦਿਨ", a.textView.getText().toString());
    }
}

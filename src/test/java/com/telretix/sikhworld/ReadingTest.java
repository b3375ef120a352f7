package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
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

/** Articles, lectures, poems, news and the other server lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    static <T> T fragment(AppCompatActivity a, Class<T> type) throws Exception {
        StandInServer.await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static Intent tap(AppCompatActivity a, ListView list, int position) {
        list.performItemClick(null, position, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void articleTabsLoadMoreAndOpenTheDecryptedArticle() throws Exception {
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        assertEquals(3, a.actionBar.getTabCount());
        ArticleListActivity.GalleryFragment f = fragment(a, ArticleListActivity.GalleryFragment.class);
        StandInServer.await(() -> f.articles != null);
        assertEquals(2, f.articles.size());
        f.loadMoreButton.performClick();
        StandInServer.await(() -> f.articles.size() == 3);
        assertEquals(3, f.articles.size());
        Intent next = tap(a, f.getListView(), 1);
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/gal/71", next.getStringExtra("news_url"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ArticleListActivity.GalleryFragment f = fragment(a, ArticleListActivity.GalleryFragment.class);
        StandInServer.await(() -> f.articles != null);
        f.pageNumber = 3;
        f.loadMoreButton.performClick(); // page 4 is not on the server
        StandInServer.await(() -> f.pageNumber == 3);
        assertEquals(3, f.pageNumber);
    }

    @Test
    public void lectureListOpensTheLecture() throws Exception {
        LectureListActivity a = Robolectric.buildActivity(LectureListActivity.class).setup().get();
        LectureListActivity.GurmukhiLecturesFragment f = fragment(a, LectureListActivity.GurmukhiLecturesFragment.class);
        StandInServer.await(() -> f.lectures != null);
        Intent next = tap(a, f.getListView(), 2);
        assertEquals("712", next.getStringExtra("id"));
        LectureViewActivity view = Robolectric.buildActivity(LectureViewActivity.class, next).setup().get();
        StandInServer.await(() -> view.titleView.getText().length() > 0);
        assertEquals("ਕਥਾ ਦੋ", view.titleView.getText().toString());
    }

    @Test
    public void poemTabsOpenTheirReaders() throws Exception {
        PoemListActivity a = Robolectric.buildActivity(PoemListActivity.class).setup().get();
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
        MenuBuilder menu = new MenuBuilder(web);
        web.onCreateOptionsMenu(menu);
        web.onOptionsItemSelected(menu.findItem(R.id.action_enable_javascript));
        assertTrue(web.getSharedPreferences("javascriptenabled", Context.MODE_PRIVATE).getBoolean("javascriptenabled", false));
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
}

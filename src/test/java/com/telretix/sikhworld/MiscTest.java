/*
 * Robolectric tests that build the app's activities, views and helpers in the JVM and check what
 * they display or which screen they start next. Before each test, server() starts StandInServer.
 * Tests that fetch content poll StandInServer.await until a loaded field is filled, then click
 * rows and read the next started intent from the activity's shadow. The start helper builds a
 * fully resumed activity from an intent, so a screen's started intent can be fed straight into
 * start to open the next screen in a chain. A few tests need no network and check pure helpers
 * such as DataUtils.decryptString and the preset template trees.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.personalities.PresetTemplate;
import com.telretix.sikhworld.repository.G1;
import com.telretix.sikhworld.sawaljawab.SawalJawabDisplayActivity;

import android.view.View;
import android.widget.NumberPicker;
import com.telretix.sikhworld.sakhis.SakhiHeaderActivity;
import com.telretix.sikhworld.sakhis.SakhiTitleActivity;
import com.telretix.sikhworld.sakhis.SakhiWebActivity;
import com.telretix.sikhworld.sawaljawab.SawalJawabTitleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RobolectricTestRunner supplies the Android framework classes, the manifest and the resources, so
 * activities can be created and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Test
    public void zoomStaysWithinItsBounds() {
        // The view is built on the application context and has no parent, so its scale limits come
        // only from its own fields.
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Raw ints are used as MeasureSpecs here; 400 and 200 have zero mode bits, so both are
        // UNSPECIFIED specs carrying those sizes.
        view.measure(400, 200);
        // Asking for a 10x zoom overshoots, and the test expects normalizedScale to be clamped to
        // exactly maxScale.
        view.scaleImage(10, 0, 0, false);
        assertEquals(view.maxScale, view.normalizedScale, 0.001);
        // A 0.01 factor undershoots; with the last argument true the test expects the floor to be
        // three quarters of minScale rather than minScale itself.
        view.scaleImage(0.01, 0, 0, true);
        assertEquals(view.minScale * 0.75f, view.normalizedScale, 0.001);
    }

    @Test
    public void sawalJawabDisplayShowsTheAnswer() {
        // Only the answer and term extras are supplied; the test expects the answer text to appear
        // unchanged in textDisplay.
        Intent intent = new Intent().putExtra("answer", "The answer").putExtra("term", "2");
        SawalJawabDisplayActivity activity = Robolectric.buildActivity(SawalJawabDisplayActivity.class, intent).setup().get();
        assertEquals("The answer", ((TextView) activity.findViewById(R.id.textDisplay)).getText().toString());
    }

    @Test
    public void guruPageAndGurdwaraLeavesDecrypt() {
        // The text from G1 is passed through DataUtils.decryptString, and the plain result must
        // contain the expected name.
        assertTrue(DataUtils.decryptString(new G1().getText()).contains("Sri Guru Nanak Dev Ji"));
        ItemTemplate delhi = new PresetTemplate(7);
        // The first child of preset 7 carries an encrypted Description, which must decrypt to text
        // containing 1675.
        assertTrue(DataUtils.decryptString(delhi.children.get(0).Description).contains("1675"));
        // Keys are strings; the third child (index 2) of preset 11 must have key "3".
        assertEquals("3", new PresetTemplate(11).children.get(2).Key);
    }

    @Test
    public void bitmapSampleRendersAndSharesItsImage() {
        // setup() runs the activity through resume, and the share is expected to start within that
        // lifecycle without any click.
        BitmapcreationsampleActivity activity = Robolectric.buildActivity(BitmapcreationsampleActivity.class).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, so the real ACTION_SEND intent sits inside its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must be a content URI rather than a file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void deepLinkOpensAppLinkActivity() {
        // The BROWSABLE category is added because link intent filters normally require it, and
        // resolveActivity matches the manifest's filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AppLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
    }

    @Before
    public void server() throws Exception {
        // Runs before every test, so each test can use the server whether or not it fetches.
        StandInServer.start();
    }

    /**
     * setup() drives create, start, postCreate, resume and visible, so views exist and onResume
     * work has been queued when this returns.
     */
    static <T extends android.app.Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void sakhiHeaderOpensTitlesThenTheSakhi() throws Exception {
        // amode 1 is passed in the intent, and loadContent(1) is also called explicitly to begin
        // the fetch.
        SakhiHeaderActivity header = start(SakhiHeaderActivity.class, new Intent().putExtra("amode", 1));
        header.loadContent(1);
        // The fetch completes off the test thread, so the lambda is polled until headers is
        // filled.
        StandInServer.await(() -> header.headers != null);
        // Position 1 is clicked; the started intent is expected to target SakhiTitleActivity.
        header.listView.performItemClick(null, 1, 0);
        Intent toTitles = shadowOf(header).getNextStartedActivity();
        assertEquals(SakhiTitleActivity.class.getName(), toTitles.getComponent().getClassName());
        SakhiTitleActivity titles = start(SakhiTitleActivity.class, toTitles);
        StandInServer.await(() -> titles.titles != null);
        titles.listView.performItemClick(null, 1, 0);
        // peekNextStartedActivity leaves the intent in the queue, unlike getNextStartedActivity,
        // so the wait does not consume the intent read on the next line.
        StandInServer.await(() -> shadowOf(titles).peekNextStartedActivity() != null);
        Intent toSakhi = shadowOf(titles).getNextStartedActivity();
        SakhiWebActivity web = start(SakhiWebActivity.class, toSakhi);
        StandInServer.await(() -> web.sakhi != null);
        // The sakhi's content must reach the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("Sakhi of the true bargain"));
    }

    @Test
    public void sawalJawabTitleOpensTheAnswer() throws Exception {
        SawalJawabTitleActivity titles = start(SawalJawabTitleActivity.class,
                new Intent().putExtra("headerid", "1").putExtra("language", "1").putExtra("term", "1"));
        StandInServer.await(() -> titles.items != null);
        // getHeaderViewsCount() is the position of the first data row, whatever number of header
        // rows the list has.
        titles.listView.performItemClick(null, titles.listView.getHeaderViewsCount(), 0);
        Intent answer = shadowOf(titles).getNextStartedActivity();
        assertEquals(SawalJawabDisplayActivity.class.getName(), answer.getComponent().getClassName());
        // The answer extra must carry the first title's text.
        assertEquals("What is Amrit?", answer.getStringExtra("answer"));
    }

    @Test
    public void quotesPageOnAndOpenAQuote() throws Exception {
        QuotesListActivity list = start(QuotesListActivity.class, new Intent().putExtra("quote_category_id", "1"));
        // The first page is expected to hold 2 quotes.
        StandInServer.await(() -> list.quotesAdapter.items.size() == 2);
        list.loadNextPage();
        // loadNextPage appends rather than replaces; with one more quote on the next page the
        // count goes from 2 to 3.
        StandInServer.await(() -> list.quotesAdapter.items.size() > 2);
        assertEquals(3, list.quotesAdapter.items.size());
        QuoteActivity quote = start(QuoteActivity.class, new Intent().putExtra("quote_category_id", "1").putExtra("quote_id", "2"));
        // The quote is fetched asynchronously; a non-empty title shows the load has finished.
        StandInServer.await(() -> quote.titleView.getText().length() > 0);
        assertEquals("Quote 2 in English.", quote.englishTextView.getText().toString());
    }

    @Test
    public void ebookPagesAndGoToPage() {
        EBookPinchZoomActivity book = start(EBookPinchZoomActivity.class, new Intent().putExtra("id", 1).putExtra("pages", 3));
        // The pages extra of 3 sets the adapter to exactly 3 pages.
        assertEquals(3, book.viewPager.getAdapter().getCount());
        NumberPicker picker = new NumberPicker(book);
        picker.setMaxValue(3);
        picker.setValue(3);
        // The listener reads the picker's value; value 3 is a one-based page number.
        new DialogChoiceListener(book, picker, 4).onClick(null, 0);
        // Picking page 3 lands on pager index 2, the value minus one.
        assertEquals(2, book.viewPager.getCurrentItem());
    }

    @Test
    public void ebookListShowsEachBookWithItsPageCount() throws Exception {
        EbookActivity books = start(EbookActivity.class, new Intent());
        StandInServer.await(() -> books.listView.getAdapter() != null);
        // A ListView builds child rows only when laid out, so without this getChildAt(0) would
        // return null.
        GurbaniTest.layOut(books.listView);
        TextView pages = books.listView.getChildAt(0).findViewById(android.R.id.text2);
        // The second line of the first row shows the page count with a "Pages - " prefix.
        assertEquals("Pages - 3", pages.getText().toString());
    }

    @Test
    public void learnPunjabiSlideCountsPerType() {
        ScreenSlideActivity vowels = start(ScreenSlideActivity.class, new Intent().putExtra("slide_type", 3));
        // Slide type 3 yields 15 pages.
        assertEquals(15, vowels.pagerAdapter.getCount());
        ScreenSlideActivity letters = start(ScreenSlideActivity.class, new Intent().putExtra("slide_type", 1));
        // Slide type 1 yields 41 pages, and its first page must be an AlphabetPageFragment.
        assertEquals(41, letters.pagerAdapter.getCount());
        assertTrue(letters.pagerAdapter.getItem(0) instanceof AlphabetPageFragment);
    }

    @Test
    public void jantriMonthOpensItsImage() {
        JantriActivity jantri = start(JantriActivity.class, new Intent());
        // The content root's first child is taken as the scroll container; its first child group
        // holds the month views.
        android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup) jantri.findViewById(android.R.id.content)).getChildAt(0);
        View first = ((android.view.ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        // Clicking the first month must start an activity whose MONTH_NAME extra holds that
        // month's image URL.
        first.performClick();
        Intent image = shadowOf(jantri).getNextStartedActivity();
        assertEquals("https://content.example/jantri/1.png", image.getStringExtra("MONTH_NAME"));
        // Index 8 is the ninth month in the list; each of its gurpurab dates must end with "Sep",
        // and the date itself is the failure message so a bad entry is named.
        for (com.telretix.sikhworld.model.JantriItem gurpurab : new ListItemHandler(3).loadJantriMonths().get(8).Gurupurabs) {
            assertTrue(gurpurab.Date, gurpurab.Date.endsWith("Sep"));
        }
    }

    @Test
    public void matrimonyPopupOpensInADialogOnTheActivity() {
        MatrimonyWebViewActivity matrimony = start(MatrimonyWebViewActivity.class, new Intent());
        android.webkit.WebView page = matrimony.webView;
        // onCreateWindow expects a Message whose obj is a WebViewTransport; a main-looper handler
        // lets the message be sent.
        android.os.Message popup = android.os.Message.obtain(new android.os.Handler(android.os.Looper.getMainLooper()));
        popup.obj = page.new WebViewTransport();
        // Arguments are isDialog false and isUserGesture true; the client must answer by showing
        // alertDialog.
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, popup);
        assertTrue(matrimony.alertDialog.isShowing());
        // Dropdowns and alerts in the popup need the activity's window.
        assertSame(matrimony, matrimony.webView.getContext());
    }

    @Test
    public void babyNamesShowChildrenAndShare() throws Exception {
        BabyNamesActivity names = start(BabyNamesActivity.class, new Intent());
        StandInServer.await(() -> names.names != null);
        // The first click on the first data row drills into a parent group.
        names.listView.performItemClick(null, names.listView.getHeaderViewsCount(), 0);
        // The child list is ready only when parentId is set, the adapter has rows and the loading
        // dialog has closed; checking all three keeps the second click from landing on the parent
        // list.
        StandInServer.await(() -> names.parentId.intValue() != 0 && names.listView.getAdapter().getCount() > 0 && !names.loadingDialog.isShowing());
        names.listView.performItemClick(null, names.listView.getHeaderViewsCount(), 0);
        Intent share = shadowOf(names).getNextStartedActivity();
        // The share may be started directly or wrapped in a chooser, and either form passes.
        assertTrue(share.getAction().equals(Intent.ACTION_SEND) || share.getParcelableExtra(Intent.EXTRA_INTENT) != null);
    }

    @Test
    public void sikhGuruPageIsDecrypted() {
        // The activity is given a class name and a title, and the decrypted text must end up in
        // the WebView.
        WebViewActivityClass page = start(WebViewActivityClass.class,
                new Intent().putExtra("classname", "com.telretix.sikhworld.repository.G1").putExtra("title", "Guru"));
        android.webkit.WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Sri Guru Nanak Dev Ji"));
    }

    @Test
    public void gurdwaraTreeDrillsDownAndBack() {
        com.telretix.sikhworld.gurdwaras.GurdwaraListActivity list = start(com.telretix.sikhworld.gurdwaras.GurdwaraListActivity.class, new Intent());
        int header = list.listView.getHeaderViewsCount();
        // Each click at the header count opens the first data row one level deeper: first Punjab,
        // then Amritsar.
        list.listView.performItemClick(null, header, 0);
        assertEquals("Punjab", list.currentTemplate.Title);
        list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
        assertEquals("Amritsar", list.currentTemplate.Title);
        // Back must pop one level, returning to Punjab rather than leaving the activity.
        list.onBackPressed();
        assertEquals("Punjab", list.currentTemplate.Title);
    }
    @Test
    public void personalitiesSwitchLanguageAndOpenAPage() throws Exception {
        com.telretix.sikhworld.personalities.PersonalityListActivity list = start(com.telretix.sikhworld.personalities.PersonalityListActivity.class, new Intent());
        // The English root loaded at start has 5 children.
        assertEquals(5, list.m_currentItem.children.size());
        list.onItemSelected(null, null, 1, 1); // Gurmukhi
        // Switching language fetches a new root, so the test waits for it and then expects it to
        // become the current item.
        StandInServer.await(() -> list.m_gurmukhiRootItem != null);
        assertEquals(list.m_gurmukhiRootItem, list.m_currentItem);
        int header = list.lv.getHeaderViewsCount();
        // Both clicks use the same position: the first replaces the list with the group's
        // children, and the second opens the first child's page.
        list.lv.performItemClick(null, header, 0); // the Gurus: drill down
        list.lv.performItemClick(null, header, 0); // Guru Nanak Dev Ji
        StandInServer.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        com.telretix.sikhworld.personalities.PersonalityWebActivity web = start(com.telretix.sikhworld.personalities.PersonalityWebActivity.class, shadowOf(list).getNextStartedActivity());
        StandInServer.await(() -> shadowOf(web.webview).getLastLoadDataWithBaseURL() != null);
        // The page HTML must contain the Gurmukhi text given by these escapes.
        assertTrue(shadowOf(web.webview).getLastLoadDataWithBaseURL().data.contains("\u0a17\u0a41\u0a30\u0a42 \u0a28\u0a3e\u0a28\u0a15"));
        list.onItemSelected(null, null, 0, 0); // back to English
        StandInServer.await(() -> list.m_englandRootItem != null);
        assertEquals(1, list.m_languageId);
        // Returning to English must set language id 1 and clear the drill-down back stack.
        assertTrue(list.m_backStack.isEmpty());
    }

    @Test
    public void recentPersonalityOpensItsPage() throws Exception {
        com.telretix.sikhworld.personalities.PersonalityRecentActivity recent = start(com.telretix.sikhworld.personalities.PersonalityRecentActivity.class, new Intent());
        StandInServer.await(() -> recent.listData != null);
        // Header count plus one is the second data row.
        recent.listView.performItemClick(null, recent.listView.getHeaderViewsCount() + 1, 0);
        Intent page = shadowOf(recent).getNextStartedActivity();
        assertEquals(com.telretix.sikhworld.personalities.PersonalityWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Mai Bhago", page.getStringExtra("Recent_Personality_title"));
    }

    @Test
    public void sikhTermsHeaderTitleDisplay() throws Exception {
        com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity header = start(com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity.class, new Intent());
        com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity.SikhTermsFragment terms = null;
        // The fragment manager is searched for the terms fragment, since the activity adds it
        // itself.
        for (androidx.fragment.app.Fragment f : header.getSupportFragmentManager().getFragments())
            if (f instanceof com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity.SikhTermsFragment) terms = (com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity.SikhTermsFragment) f;
        // The lambda below can capture only an effectively final variable, and terms is reassigned
        // in the loop, so it is copied first.
        com.telretix.sikhworld.sikhterms.SikhTermsHeaderActivity.SikhTermsFragment frag = terms;
        StandInServer.await(() -> frag.headers != null);
        // The fragment's list has no header offset here, so position 0 is the first term header.
        frag.getListView().performItemClick(null, 0, 0);
        com.telretix.sikhworld.sikhterms.SikhTermsTitleActivity titles = start(com.telretix.sikhworld.sikhterms.SikhTermsTitleActivity.class, shadowOf(header).getNextStartedActivity());
        StandInServer.await(() -> titles.items != null);
        // Header count plus one picks the second title, whose display text must contain the
        // definition.
        titles.listView.performItemClick(null, titles.listView.getHeaderViewsCount() + 1, 0);
        com.telretix.sikhworld.sikhterms.SikhTermsDisplayActivity display = start(com.telretix.sikhworld.sikhterms.SikhTermsDisplayActivity.class, shadowOf(titles).getNextStartedActivity());
        StandInServer.await(() -> display.textDisplay.getText().toString().contains("nectar"));
        assertTrue(display.textDisplay.getText().toString().contains("Amrit: nectar."));
    }

    @Test
    public void quoteSharesItsImage() throws Exception {
        // The device's media store, as the host provides it (see MediaTest).
        android.content.ContentProvider media = new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, android.content.ContentValues v) { return Uri.withAppendedPath(u, "1"); }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        // attachInfo binds the provider to the application and its authority before it is
        // registered.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        Uri image = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Writes to the inserted image URI go into an in-memory buffer, so the activity can save
        // its image without storage.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(image, new java.io.ByteArrayOutputStream());
        QuoteActivity quote = start(QuoteActivity.class, new Intent().putExtra("quote_category_id", "1").putExtra("quote_id", "2"));
        StandInServer.await(() -> quote.titleView.getText().length() > 0);
        // Share is clicked only after the quote has loaded, so the image holds the quote.
        quote.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(quote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must be the URI produced by the provider's insert.
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
    @Test
    public void listsOpenTheirNextScreen() throws Exception {
        // Each row pairs a list screen with the screen that tapping its first data row must start.
        Object[][] rows = {
                {KidsStoriesActivity.class, LectureViewActivity.class},
                {SikhismListViewActivity.class, WebViewActivityClass.class},
                {SaraiCityActivity.class, SaraiActivity.class},
                {SakhiHeaderActivity.class, SakhiTitleActivity.class}, // gurdwaras from the server
        };
        for (Object[] row : rows) {
            // Every screen gets the same intent with both extras.
            android.app.Activity a = start((Class<? extends android.app.Activity>) row[0], new Intent().putExtra("slide_type", 2).putExtra("amode", 2));
            // SakhiHeaderActivity is given an explicit loadContent(2), as in the header test
            // above.
            if (a instanceof SakhiHeaderActivity) ((SakhiHeaderActivity) a).loadContent(2);
            // Reflection reads a field named listView, so each listed activity must expose it as a
            // public field.
            android.widget.ListView lv = (android.widget.ListView) a.getClass().getField("listView").get(a);
            // The list must hold at least one row beyond its headers before the tap.
            StandInServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
            lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
            StandInServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
    @Test
    public void sawalJawabSlidesShowTheirPages() throws Exception {
        SawalJawabSlideActivity slides = start(SawalJawabSlideActivity.class, new Intent());
        // The pager is expected to hold exactly 3 slides once loaded.
        StandInServer.await(() -> slides.pager.getAdapter() != null && slides.pager.getAdapter().getCount() == 3);
        slides.pager.setCurrentItem(1);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The list is cleared on each poll so matches from earlier attempts do not pile up.
        StandInServer.await(() -> { found.clear(); slides.pager.findViewsWithText(found, "Question 2?", View.FIND_VIEWS_WITH_TEXT); return !found.isEmpty(); });
        // Exactly one view may show the second question.
        assertEquals(1, found.size());
    }
    @Test
    public void learnPunjabiOpensTheWritingPadAndTemplateShowsItsPage() throws Exception {
        LearnPunjabi learn = start(LearnPunjabi.class, new Intent());
        // The practice button handler must start ScreenSlideActivity with slide type 2.
        learn.openPracticePunjabi(null);
        Intent slides = shadowOf(learn).getNextStartedActivity();
        assertEquals(ScreenSlideActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals(2, slides.getIntExtra("slide_type", 0));
        // The host's part: Android starts the manifest's providers with the process, Robolectric does not.
        android.content.pm.ProviderInfo picasso = learn.getPackageManager().resolveContentProvider(learn.getPackageName() + ".com.squareup.picasso", 0);
        // The provider class is loaded by the name in its manifest entry and registered under the
        // declared authority, before the pad screen needs it.
        Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(picasso.name), picasso.authority);
        ScreenSlideActivity pad = start(ScreenSlideActivity.class, slides);
        // Slide type 2 must show a SignaturePad inside the pager.
        assertTrue(pad.pager.findViewById(R.id.signature_pad) instanceof com.github.gcacace.signaturepad.views.SignaturePad);
        WebViewActivityTemplate page = start(WebViewActivityTemplate.class, new Intent().putExtra("html", "page.html"));
        // The html extra names a file under the assets www folder, loaded as a file URL.
        assertEquals("file:///android_asset/www/page.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}

/*
 * Drives MainActivity's four-tab pager under Robolectric: it checks the tab titles and icons, that
 * no title is cut on a narrow screen, what each tab's list shows, and which intent each click
 * starts. The helpers work together: showTab switches the page and waits until every row is laid
 * out. Then row can fetch a view holder by adapter position, and text can read a TextView in it.
 * The news test follows its intent into NewsWebsiteActivity to check the title and the URL loaded
 * there.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteto.radionamkin.fragments.NewsWebsiteActivity;
import com.calteto.radionamkin.viewmodels.HomeFragViewModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The tall screen leaves room for every row at once, which showTab's wait on child count equal to
 * item count needs.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class TabsTest extends AppTest {

    /**
     * smoothScroll false jumps without animation; the 100 ms idle lets the page attach. The wait
     * rejects the empty list before data arrives, and it requires every item to have a child view.
     * With 4 posts, for example, it waits for 4 children, so row never meets an unbound position.
     */
    private static RecyclerView showTab(MainActivity main, int position, int listId) {
        main.binding.viewPager.setCurrentItem(position, false);
        idle(Duration.ofMillis(100));
        RecyclerView list = main.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers first
     * go through showTab.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void fourTabsInOrder() {
        MainActivity main = launch(MainActivity.class);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < main.binding.tabs.getTabCount(); i++) {
            // ";" marks a tab with an icon and "!" one without, so the expected string checks
            // order, titles and icons together.
            titles.append(main.binding.tabs.getTabAt(i).getText()).append(main.binding.tabs.getTabAt(i).getIcon() != null ? ";" : "!");
        }
        assertEquals("Radio;Social;News;More Apps;", titles.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp")
    public void tabTitlesShowWholeOnANarrowScreen() {
        MainActivity main = launch(MainActivity.class);
        for (int i = 0; i < main.binding.tabs.getTabCount(); i++) {
            ViewGroup tab = main.binding.tabs.getTabAt(i).view;
            for (int child = 0; child < tab.getChildCount(); child++) {
                if (tab.getChildAt(child) instanceof TextView) {
                    TextView title = (TextView) tab.getChildAt(child);
                    // Any ellipsized character on the first line means the title was cut; the
                    // message names the tab.
                    assertEquals(title.getText() + " is cut", 0, title.getLayout().getEllipsisCount(0));
                }
            }
        }
    }

    @Test
    public void homeShowsTodaysPostsOfTheAdminByType() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView posts = showTab(main, 0, R.id.home_post_ryc);
        // The ended post and another admin's are not sent.
        assertEquals(4, posts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.image_ad_layout).getVisibility());
        assertEquals(View.GONE, row(posts, 0).findViewById(R.id.normal_ad_layout).getVisibility());
        assertEquals(View.VISIBLE, row(posts, 1).findViewById(R.id.normal_ad_layout).getVisibility());
        assertEquals("Request a song", text(row(posts, 1), R.id.tvTitle));
        assertEquals(View.VISIBLE, row(posts, 2).findViewById(R.id.commercial_ad_layout).getVisibility());
        assertEquals("Calteto Radio Apps", text(row(posts, 2), R.id.tvAppName));
        // The fourth post must show none of the three type layouts.
        for (int id : new int[]{R.id.image_ad_layout, R.id.normal_ad_layout, R.id.commercial_ad_layout}) {
            assertEquals(View.GONE, row(posts, 3).findViewById(id).getVisibility());
        }

        // Visit opens the post's link with ACTION_VIEW.
        row(posts, 1).findViewById(R.id.btnVisit).performClick();
        Intent link = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://calteto.example/request-a-song", link.getDataString());
    }

    @Test
    public void aFailedLoadSetsTheErrorAndKeepsTheList() throws Exception {
        // The single entry's dates span today, but its ad_type is an object rather than a name, so
        // the load is expected to fail.
        withBackendData("ads.json", "[{\"admin_id\": \"12\", \"from\": \"2000-01-01\", \"to\": \"2999-12-31\","
                + " \"ad_type\": {\"not\": \"a name\"}}]", () -> {
            MainActivity main = launch(MainActivity.class);
            HomeFragViewModel viewModel = new ViewModelProvider(main).get(HomeFragViewModel.class);
            viewModel.loadAdmobPost();
            // The result arrives asynchronously, so the test polls for the error before asserting.
            waitFor(() -> viewModel.error.getValue() != null);
            assertEquals("Something Went Wrong", viewModel.error.getValue());
            assertNull(viewModel.data.getValue());
        });
    }

    @Test
    public void socialLinksOpenByTheirType() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView links = showTab(main, 1, R.id.social_ryc);
        assertEquals(9, links.getAdapter().getItemCount());
        assertEquals("Facebook", text(row(links, 0), R.id.social_textview));

        row(links, 0).performClick();
        Intent web = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(app.getString(R.string.facebook_link), web.getDataString());
        // Rows 6 to 8 each use a different intent: a mailto SENDTO, a WhatsApp-targeted share
        // carrying the message, and an smsto with the message in sms_body.
        row(links, 6).performClick();
        Intent email = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_address), email.getDataString());
        row(links, 7).performClick();
        Intent whatsapp = nextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(app.getString(R.string.massage), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        row(links, 8).performClick();
        Intent sms = nextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals(app.getString(R.string.massage), sms.getStringExtra("sms_body"));
    }

    @Test
    public void newsOfTheCategoryOpenInTheNewsPage() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView news = showTab(main, 2, R.id.rvNewsPapers);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("Morning headlines", text(row(news, 0), R.id.title));
        assertEquals(View.VISIBLE, row(news, 0).findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, row(news, 1).findViewById(R.id.desc).getVisibility());

        row(news, 0).performClick();
        Intent page = nextStartedActivity();
        assertEquals(NewsWebsiteActivity.class.getName(), page.getComponent().getClassName());
        // Launching the started intent checks that its extras reach the page's title and its
        // WebView.
        NewsWebsiteActivity website = launch(NewsWebsiteActivity.class, page);
        assertEquals("Morning headlines", ((TextView) website.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://calteto.example/news/morning", shadowOf((WebView) website.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void moreAppsOpensTheMakersApps() {
        MainActivity main = launch(MainActivity.class);
        // More Apps has no list to wait on, so the test jumps to it directly and only idles.
        main.binding.viewPager.setCurrentItem(3, false);
        idle(Duration.ofMillis(100));
        main.findViewById(R.id.img).performClick();
        assertEquals(app.getString(R.string.moreapps), nextStartedActivity().getDataString());
    }
}

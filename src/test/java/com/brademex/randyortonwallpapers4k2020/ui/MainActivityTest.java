/*
 * Robolectric tests that start the home screen on the bundled JSON and check the two lists, a tap
 * through to the detail screen under both ad settings, case-insensitive search, the favourite
 * heart and the link to another app. Each test starts a fresh activity with start() and reads rows
 * by child index, so any row under test must be laid out.
 */
package com.brademex.randyortonwallpapers4k2020.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brademex.randyortonwallpapers4k2020.R;
import com.brademex.randyortonwallpapers4k2020.config.Pengaturan;
import com.brademex.randyortonwallpapers4k2020.config.SharedPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException when no row is laid out at that index, since getChildAt then
        // returns null.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsPostsAndMoreApps() {
        MainActivity activity = start();
        RecyclerView posts = list(activity, R.id.posts);
        assertEquals("Randy Orton RKO", text(posts, 0, R.id.postTitle));
        assertEquals("RKO out of nowhere.", text(posts, 0, R.id.postDescription));
        // Checks only that a Glide target tag sits on the second post's image view, not that an
        // image loaded.
        assertNotNull(posts.getChildAt(1).findViewById(R.id.postImage)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertEquals("Roman Reigns Wallpapers", text(list(activity, R.id.more), 1, R.id.username));
    }

    @Test
    public void tappingPostPassesAdStepAndOpensDetail() {
        // Runs with setting "2" and then "1", so either ad path must end in the detail screen; the
        // static value stays "1" for later tests.
        for (String iklan : new String[]{"2", "1"}) {
            Pengaturan.PENGATURAN_IKLAN = iklan;
            MainActivity activity = start();
            list(activity, R.id.posts).getChildAt(1).performClick();
            // Robolectric does not launch activities, so the detail screen is built from the
            // intent the tap recorded.
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals("The Viper", detail.getTitle());
            // DetailActivity's only view is the WebView it set as content, which is the first
            // child of the content frame.
            WebView webView = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shadowOf(webView).getLastLoadData().data.contains("viper.jpg"));
        }
    }

    private static void search(MainActivity activity, String text, int expected) {
        ((SearchView) activity.findViewById(R.id.search)).setQuery(text, false);
        // setQuery with submit false fires onQueryTextChange, and the count is read right away, so
        // the filtered result must already be published.
        assertEquals(expected, list(activity, R.id.posts).getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersPostsInAnyCase() {
        MainActivity activity = start();
        // There are three posts in all: upper-case text matches two, a name found in none matches
        // zero, and empty text restores all three.
        search(activity, "ORTON", 2);
        search(activity, "cena", 0);
        search(activity, "", 3);
    }

    @Test
    public void favouritesShowTheFilledHeart() {
        // Saves one favourite before start so the adapter finds it when binding rows; the heart's
        // tag is "gray" for a plain post and "red" for a favourite.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreference.PREFS_NAME, 0).edit()
                .putString(SharedPreference.FAVORITES, "[{\"id\":\"102\",\"title\":\"stored earlier\"}]").commit();
        RecyclerView posts = list(start(), R.id.posts);
        assertEquals("gray", posts.getChildAt(0).findViewById(R.id.imageView5).getTag());
        assertEquals("red", posts.getChildAt(1).findViewById(R.id.imageView5).getTag());
    }

    @Test
    public void tappingMoreAppOpensItsStorePage() {
        MainActivity activity = start();
        list(activity, R.id.more).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.brademex.romanreignswallpapers", intent.getDataString());
    }
}

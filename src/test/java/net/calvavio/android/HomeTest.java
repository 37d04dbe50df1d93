/*
 * Checks the home screen of the app from a user's side, with Robolectric standing in for the
 * device. Each test starts MainActivity, clicks a view and then asserts on what followed: the
 * fragment on top, the latest dialog, the stored preferences or the next activity the shadow
 * activity recorded. The two consent tests build the activity directly, because they need the
 * first launch with no consent stored. The other tests start through AppRule.start, which already
 * leaves the cards on screen. assertBrowser reads the started-activity queue, so each call takes
 * exactly one recorded intent off it.
 */
package net.calvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.PreferencesUtil;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.match.MatchFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;
import net.calvavio.android.pro.ui.preferences.PreferencesDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's jobs, each from the running app: consent first, then a tap on a card or link. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void consentOkStoresItAndShowsHomeUntilThen() {
        // A fresh setup with no "PrivacyPolicy" preference shows the consent screen in place of
        // the cards, so the viewer card cannot be found yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.idle();
        assertNull(activity.findViewById(R.id.cardViewViewer));
        // The consent text is the first WebView under the decor view. The shadow reports the asset
        // URL it was last asked to load, which stands for the policy being shown.
        WebView text = AppRule.find(activity.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(text).getLastLoadedUrl());
        activity.findViewById(R.id.buttonOK).performClick();
        AppRule.idle();
        // Only the presence of the key is checked, not its value. That presence is what the second
        // launch below relies on.
        assertTrue(PreferencesUtil.getPreferences(activity).contains("PrivacyPolicy"));
        assertNotNull(activity.findViewById(R.id.cardViewViewer));
        // Once given, the consent is not asked again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This second activity shares the preferences written above, so it must skip the consent
        // screen and show the cards at once.
        AppRule.idle();
        assertNull(again.findViewById(R.id.buttonOK));
        assertNotNull(again.findViewById(R.id.cardViewViewer));
    }

    @Test
    public void consentCancelFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.idle();
        activity.findViewById(R.id.buttonCancel).performClick();
        AppRule.idle();
        // Cancel ends the activity, and the preference stays absent, so the next launch would ask
        // for consent again.
        assertTrue(activity.isFinishing());
        assertTrue(!PreferencesUtil.getPreferences(activity).contains("PrivacyPolicy"));
    }

    @Test
    public void viewerEditorAndMatchCardsOpenTheirScreens() {
        MainActivity activity = AppRule.start();
        // cards and screens are parallel arrays: card i must open a fragment of class screens[i].
        int[] cards = {R.id.cardViewViewer, R.id.cardViewEditor, R.id.cardViewMatch};
        Class<?>[] screens = {ViewerFragment.class, EditorFragment.class, MatchFragment.class};
        for (int i = 0; i < cards.length; i++) {
            AppRule.click(activity, cards[i]);
            Fragment fragment = AppRule.top(activity);
            assertEquals(screens[i], fragment.getClass());
            assertTrue(fragment.isResumed());
            // While the screen is open, the home cards are gone from the view tree, so the
            // fragment replaced home rather than being stacked over it.
            assertNull(activity.findViewById(R.id.cardViewViewer));
            // Back returns to the home screen.
            activity.getOnBackPressedDispatcher().onBackPressed();
            // Back pops the fragment. The idle lets the transaction finish before the cards are
            // looked up again.
            AppRule.idle();
            assertNotNull(activity.findViewById(R.id.cardViewViewer));
        }
    }

    @Test
    public void preferencesCardOpensPreferences() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewPreferences);
        // The preferences screen is a dialog fragment added under the tag "dialog". The shown
        // AlertDialog must also have at least one list row.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof PreferencesDialogFragment);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(((AlertDialog) shown).getListView().getCount() > 0);
    }

    @Test
    public void kifuSitesListsTheSitesAndOpensOne() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewKifuSites);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The names and URLs arrays come from resources and are matched by index, so row 1 of the
        // dialog must open urls[1].
        String[] names = activity.getResources().getStringArray(R.array.kifuSitesName);
        String[] urls = activity.getResources().getStringArray(R.array.kifuSitesURL);
        ListView list = dialog.getListView();
        assertEquals(names.length, list.getCount());
        // The adapter builds the view for row 1 so its label can be read. The same view is then
        // passed to the click, as a real tap would pass it.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(names[1], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(row, 1, 1);
        AppRule.idle();
        assertBrowser(activity, urls[1]);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void kifuSitesSearchTheWebForAQueryWithTheKeywordsAndNothingForAnEmptyOne() {
        MainActivity activity = AppRule.start();
        // The empty query runs first. If it started anything, the first getNextStartedActivity
        // below would return that intent in place of the search for "Honinbo", and the final null
        // check would fail.
        for (String query : new String[] {"", "Honinbo"}) {
            AppRule.click(activity, R.id.cardViewKifuSites);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
            AppRule.idle();
            AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) search.findViewById(R.id.editTextQuery)).setText(query);
            search.getButton(Dialog.BUTTON_POSITIVE).performClick();
            AppRule.idle();
            assertFalse(search.isShowing());
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, intent.getAction());
        // The query sent is the typed text, one space, then the keywords string from resources;
        // for example "Honinbo " followed by those keywords.
        assertEquals("Honinbo " + activity.getString(R.string.search_query_keywords), intent.getStringExtra(SearchManager.QUERY));
        // Two searches were confirmed but only one intent was queued, which shows the empty query
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homepageAndPrivacyPolicyOpenTheBrowser() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.cardViewHomepage);
        assertBrowser(activity, activity.getString(R.string.fujigoban_url));
        AppRule.click(activity, R.id.privacyPolicy);
        assertBrowser(activity, activity.getString(R.string.fujigoban_privacy_policy_url));
    }

    @Test
    public void withoutABrowserTheLinksLeaveHomeAsItWas() {
        MainActivity activity = AppRule.start();
        // With activity checking on, Robolectric refuses to start an intent that no installed
        // activity resolves, so the homepage link and the site row have no browser to go to.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppRule.click(activity, R.id.cardViewHomepage);
        AppRule.click(activity, R.id.cardViewKifuSites);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A null row view is enough here: only position 0 matters to the click handler that opens
        // the first site.
        list.performItemClick(null, 0, 0);
        AppRule.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No intent was recorded and the home card is still on screen, so neither failed link
        // closed or replaced the home screen.
        assertTrue(activity.findViewById(R.id.cardViewHomepage).isShown());
    }

    @Test
    public void licenseShowsTheNotices() {
        MainActivity activity = AppRule.start();
        AppRule.click(activity, R.id.license);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The license dialog holds a WebView that loads the notices asset. It is found under the
        // dialog's own decor view, not the activity's.
        WebView web = AppRule.find(dialog.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("file:///android_asset/notices.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Takes the oldest intent still queued on the shadow activity. A test that starts two intents
     * must therefore call this once for each, in the order they were started.
     */
    private static void assertBrowser(MainActivity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}

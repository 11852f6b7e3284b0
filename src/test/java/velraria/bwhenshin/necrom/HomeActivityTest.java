/*
 * Tests the home screen against the local update server and media hook that AppTestBase sets up:
 * the update dialog, the Play sound, the buttons that open the other screens, the share chooser,
 * back, the support screen's links and email, and the tutorial screen. A test that changes the
 * published app list calls publish before launch, because launch starts the update check that
 * reads the list.
 */
package velraria.bwhenshin.necrom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.util.Log;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseDownloadOpensTheLink() throws Exception {
        // A version above the 1 that the base publishes makes the check show an update dialog with
        // the listed message and link.
        publish(PACKAGE + "\t2\tVersion 2 is out\thttp://download.example/necrom-2");
        HomeActivity home = launch();

        assertFalse(home.progress.isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2 is out", shadowOf(dialog).getMessage().toString());
        // The positive button is the download; the idle lets its posted work run before the
        // started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(20);
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/necrom-2", download.getDataString());
    }

    @Test
    public void sameVersionUnlistedOrServerDownShowsNoDialog() throws Exception {
        HomeActivity home = launch();
        assertFalse(home.progress.isShowing());
        // The latest dialog is still the progress dialog, which shows that no update dialog was
        // made.
        assertSame(home.progress, ShadowAlertDialog.getLatestAlertDialog());

        // A line for another package is ignored, so the check finds nothing for this app.
        publish("some.other.app\t9\tNot ours\thttp://download.example/other");
        home = launch();
        assertFalse(home.progress.isShowing());
        assertSame(home.progress, ShadowAlertDialog.getLatestAlertDialog());

        // With the server stopped the request fails, and the progress dialog must still close.
        server.stop(0);
        home = launch();
        assertFalse(home.progress.isShowing());
        assertSame(home.progress, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void playPlaysTheBeltSoundAndEachButtonOpensItsScreen() throws Exception {
        HomeActivity home = launch();

        home.findViewById(R.id.rl_play).performClick();
        // assertPlayed checks that the belt insert sound is the only one played, and isPlaying
        // shows that it is still going.
        assertPlayed(R.raw.insert_belt);
        assertTrue(home.mpSplash.isPlaying());
        int[] buttons = {R.id.rl_play, R.id.rl_support, R.id.rl_ringtone, R.id.rl_youtube};
        Class<?>[] screens = {NecromBWActivity.class, SupportActivity.class, RingtoneActivity.class, YouTubeAPIActivity.class};
        // The click above has already started Play's screen, so only the other buttons are
        // clicked, and each started intent is read in turn.
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0)
                home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.rl_shared).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and that intent holds the link
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://sample-studio.example"));
    }

    @Test
    public void backStopsThePlaySoundAndExits() throws Exception {
        HomeActivity home = launch();
        home.findViewById(R.id.rl_play).performClick();
        MediaPlayer sound = home.mpSplash;
        // Takes the belt screen's intent off the queue so that the next read finds the exit
        // screen.
        shadowOf(home).getNextStartedActivity();

        home.onBackPressed();

        assertNull(home.mpSplash);
        assertFalse(sound.isPlaying());
        assertTrue(home.isFinishing());
        // Back starts ExitActivity, which is already finishing once it is built.
        ExitActivity exit = open(home, ExitActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void supportOpensEachLinkReportsItsScreenAndGoesBack() throws Exception {
        SupportActivity support = fromHome(R.id.rl_support, SupportActivity.class);
        // The first Tracker log shows that the support screen reported its name.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("screen: Necrom BW Support"));

        int[] buttons = {R.id.rl_website, R.id.rl_twitter, R.id.rl_gplus, R.id.rl_blog, R.id.rl_youtube, R.id.rl_playstore};
        // urls[i] is the index into support.url for buttons[i]; none of these buttons uses index
        // 1.
        int[] urls = {0, 2, 3, 4, 5, 6};
        for (int i = 0; i < buttons.length; i++) {
            support.findViewById(buttons[i]).performClick();
            Intent link = shadowOf(support).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(support.url[urls[i]], link.getDataString());
        }

        support.findViewById(R.id.rl_email).performClick();
        // With no app that can handle mailto, the email press starts nothing.
        assertNull(shadowOf(support).getNextStartedActivity());
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        ShadowPackageManager packages = shadowOf(support.getPackageManager());
        // Registering a mailto SENDTO handler lets the second press start the email intent.
        packages.addActivityIfNotPresent(mail);
        packages.addIntentFilterForActivity(mail, mailto);
        support.findViewById(R.id.rl_email).performClick();
        Intent email = shadowOf(support).getNextStartedActivity();
        assertArrayEquals(new String[] {"contact@sample-studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        support.onBackPressed();
        assertTrue(support.isFinishing());
        // Back leaves with the slide-in-right enter animation.
        assertEquals(R.anim.trans_right_in, shadowOf(support).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void tutorialCuesTheTutorialVideo() throws Exception {
        YouTubeAPIActivity tutorial = fromHome(R.id.rl_youtube, YouTubeAPIActivity.class);

        // The YouTubePlayer log shows that VIDEO_ID was cued on a fresh start.
        assertEquals("cue video " + YouTubeAPIActivity.VIDEO_ID, ShadowLog.getLogsForTag("YouTubePlayer").get(0).msg);
        tutorial.onBackPressed();
        assertEquals(R.anim.trans_right_in, shadowOf(tutorial).getPendingTransitionEnterAnimationResourceId());
    }
}

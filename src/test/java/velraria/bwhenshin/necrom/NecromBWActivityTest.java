/*
 * Tests the belt screen opened from Home's Play: the eyecon grid, the sound chains played by
 * picking an eyecon and then pressing the side and top tunnels, the attack mode that follows a
 * henshin, ejecting one eyecon for another, the share and ringtone buttons, the banner's
 * lifecycle, the delayed fullscreen ad and the crash handler. Helpers bring the screen to a known
 * state: belt opens it, pick chooses an eyecon from the grid, and henshin runs a pick, the side
 * tunnel and the top tunnel with waits long enough for each chain to finish. Each helper clears
 * played at the end, so assertions see only the sounds the test itself causes.
 */
package velraria.bwhenshin.necrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NecromBWActivityTest extends AppTestBase {

    /** The belt screen as Home's Play opens it. */
    NecromBWActivity belt() throws Exception {
        NecromBWActivity belt = fromHome(R.id.rl_play, NecromBWActivity.class);
        // Drops Home's Play sound so that checks start from the belt screen's own sounds.
        played.clear();
        return belt;
    }

    void pick(NecromBWActivity belt, int eyecon) {
        belt.btnIcon.performClick();
        // The icon button opens the grid before an item can be clicked; the position is passed as
        // both the item index and its id.
        belt.gvEyecon.performItemClick(null, eyecon, eyecon);
    }

    NecromBWActivity henshin(int eyecon) throws Exception {
        NecromBWActivity belt = belt();
        pick(belt, eyecon);
        // Each wait outlasts its chain: 1500 ms for the insert chain and 1000 ms for each tunnel.
        idle(1500);
        belt.btnTunelS.performClick();
        idle(1000);
        belt.btnTunelA.performClick();
        idle(1000);
        played.clear();
        return belt;
    }

    static int image(ImageView view) {
        // Reads the resource id the ImageView was last given, which the view does not expose
        // through a public getter.
        return ReflectionHelpers.getField(view, "mResource");
    }

    @Test
    public void iconOpensTheEyeconGridAndBackClosesIt() throws Exception {
        NecromBWActivity belt = belt();
        belt.btnIcon.performClick();
        idle(100);

        assertEquals(View.VISIBLE, belt.gvEyecon.getVisibility());
        // The grid shows four eyecons, in the name order checked below.
        assertEquals(4, belt.gvEyecon.getChildCount());
        String[] names = {"Necrom", "Ghost", "Grimm", "Sanzo"};
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((TextView) belt.gvEyecon.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());

        belt.onBackPressed();
        assertEquals(View.GONE, belt.gvEyecon.getVisibility());
        // Back with the grid open only hides the grid and does not leave the screen.
        assertFalse(belt.isFinishing());
    }

    @Test
    public void pickingAnEyeconShowsItAndPlaysTheInsertChain() throws Exception {
        NecromBWActivity belt = belt();
        pick(belt, 1);

        // Picking position 1 sets its icon, belt and soul images at once, and both buttons stay
        // off while the chain plays.
        assertEquals(R.mipmap.ic_eyecon_00_ghost, image(belt.iconGhost));
        assertEquals(R.mipmap.im_00_ore_1, image(belt.imEyecon));
        assertEquals(R.mipmap.soul_00_ore, image(belt.imGhost));
        assertEquals(View.VISIBLE, belt.imGhost.getVisibility());
        assertFalse(belt.btnIcon.isEnabled());
        assertFalse(belt.btnTunelS.isEnabled());
        // Each player is captured while it is current, because the screen swaps players as the
        // chain goes on: the intro now, the eyecon clip after 150 ms and the waiting loop after
        // 1500 ms.
        MediaPlayer intro = belt.mpIntro;
        idle(150);
        MediaPlayer clip = belt.mpEye;
        idle(1350);
        assertEquals(R.mipmap.efect_00_ore_1, image(belt.imEfect));
        assertTrue(belt.btnTunelS.isEnabled());
        MediaPlayer loop = belt.mpWaiting;
        idle(100);
        // The last id, s2_nn, is the waiting loop, which assertPlayed lets repeat; each of the
        // three captured players has reached END by this point.
        assertPlayed(R.raw.soul_stanby, R.raw.soul_insert, R.raw.soul_henshin_0, R.raw.soul_henshin_2, R.raw.s1_1_no, R.raw.s2_nn);
        for (MediaPlayer finished : new MediaPlayer[] {intro, clip, loop})
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        // The 1000 ms idle after destroy would let any step still posted play, so an empty list
        // shows that none was left.
        screen.pause().stop().destroy();   // as on a rotation, the screen's sounds end with it
        idle(1000);
        assertTrue(played.isEmpty());
    }

    @Test
    public void sideThenTopTunnelPlaysStandbyThenHenshinAndTurnsAttackOn() throws Exception {
        NecromBWActivity belt = belt();
        pick(belt, 1);
        idle(1500);
        played.clear();

        belt.btnTunelS.performClick();
        // The side tunnel enables the top tunnel at once, before its sounds have ended.
        assertTrue(belt.btnTunelA.isEnabled());
        idle(1000);
        assertPlayed(R.raw.soul_extra, R.raw.soul_stanby_2, R.raw.s1_k, R.raw.s2_nk);

        belt.btnTunelA.performClick();
        assertEquals(R.mipmap.im_00_ore_2, image(belt.imEyecon));
        assertEquals(R.mipmap.efect_00_ore_2, image(belt.imEfect));
        assertEquals(View.VISIBLE, belt.imEfect.getVisibility());
        idle(1000);
        // After the top tunnel the icon button is enabled again and statusAttack is set, so the
        // next tunnel presses play the attack chain.
        assertPlayed(R.raw.soul_stanby_3, R.raw.soul_ready_0, R.raw.eyecon_00_ghost, R.raw.soul_ready_1, R.raw.eyecon_00_ghost_henshin);
        assertTrue(belt.btnIcon.isEnabled());
        assertTrue(belt.statusAttack);
    }

    @Test
    public void attackModeTunnelsPlayTheAttack() throws Exception {
        // Position 2 is the eyecon whose grimm attack images and sounds are checked below.
        NecromBWActivity belt = henshin(2);

        belt.btnTunelS.performClick();
        idle(1000);
        assertPlayed(R.raw.s_in_necrom, R.raw.s2_na);

        belt.btnTunelA.performClick();
        assertEquals(R.mipmap.im_14_grimm_3, image(belt.imEyecon));
        assertEquals(R.mipmap.efect_14_grimm_3, image(belt.imEfect));
        idle(1000);
        // The attack shows image 3 while it runs and leaves the belt on image 2.
        assertPlayed(R.raw.s1_a, R.raw.soul_ready_0, R.raw.eyecon_14_grimm, R.raw.attack_omega_00_drive, R.raw.attack_omega_00_drive_efect);
        assertEquals(R.mipmap.im_14_grimm_2, image(belt.imEyecon));
    }

    @Test
    public void pickingAnotherEyeconEjectsTheOneInThenInsertsIt() throws Exception {
        NecromBWActivity belt = henshin(0);
        // Position 3 replaces the eyecon at position 0.
        pick(belt, 3);

        idle(1000);
        // The first second plays only the eject sound and shows the old eyecon's image 2; after
        // 2000 ms more the new eyecon is in and the full insert chain has played.
        assertPlayed(R.raw.soul_henshin_1);
        assertEquals(R.mipmap.im_00_necrom_2, image(belt.imEyecon));
        idle(2000);
        assertEquals(R.mipmap.im_15_sanzo_1, image(belt.imEyecon));
        assertPlayed(R.raw.soul_stanby, R.raw.soul_insert, R.raw.soul_henshin_0, R.raw.soul_henshin_2, R.raw.s1_1_no, R.raw.s2_nn);
    }

    @Test
    public void shareRingtoneAndBackThatStopsEverySound() throws Exception {
        NecromBWActivity belt = henshin(0);
        belt.findViewById(R.id.rl_share).performClick();
        Intent share = shadowOf(belt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://henshin-apps.example"));
        belt.findViewById(R.id.rl_ringtone).performClick();
        assertEquals(RingtoneActivity.class.getName(), shadowOf(belt).getNextStartedActivity().getComponent().getClassName());

        belt.btnTunelS.performClick();   // its waiting loop runs on until the next eyecon's loop starts
        idle(1000);
        pick(belt, 3);
        idle(3000);
        MediaPlayer waiting = belt.mpWaiting;
        assertTrue(waiting.isPlaying());
        // Back must stop and null all three players and drop the posted steps, which the 1000 ms
        // idle with no new sounds confirms.
        belt.onBackPressed();
        played.clear();
        idle(1000);
        assertTrue(played.isEmpty());
        assertFalse(waiting.isPlaying());
        assertNull(belt.mpWaiting);
        assertNull(belt.mpIntro);
        assertNull(belt.mpEye);
        assertTrue(belt.isFinishing());
        assertEquals(R.anim.trans_right_in, shadowOf(belt).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void bannerStaysHiddenFollowsTheLifecycleAndTheScreenIsReported() throws Exception {
        NecromBWActivity belt = fromHome(R.id.rl_play, NecromBWActivity.class);

        assertEquals(View.GONE, belt.adView.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("screen: Necrom BW"));
        screen.pause().resume().pause().stop().destroy();
        List<String> banner = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
            banner.add(item.msg);
        // The banner is loaded first and then follows each resume, pause and destroy of the screen
        // in order; the first resume comes from setup.
        assertEquals(Arrays.asList("loadAd: no ad network", "resume", "pause", "resume", "pause", "destroy"), banner);
    }

    @Test
    public void fullscreenAdTenSecondsAfterAHenshinUnlessAPressOrTheScreensEndCancelsIt() throws Exception {
        NecromBWActivity belt = henshin(1);   // the henshin ended 500 ms ago

        // 9000 ms plus the 500 ms since the henshin is still short of ten seconds, so no ad yet;
        // the next 1000 ms passes ten seconds.
        idle(9000);
        assertTrue(ShadowLog.getLogsForTag("AdBuddiz").isEmpty());
        idle(1000);
        assertEquals("fullscreen ad asked for, publisher key " + belt.getString(R.string.adbuddiz_id),
                ShadowLog.getLogsForTag("AdBuddiz").get(0).msg);

        belt.btnTunelS.performClick();
        idle(1000);
        belt.btnTunelA.performClick();
        idle(1000);
        // The icon press after this henshin cancels its pending ad, so 12 s later only the first
        // ad has been asked for.
        belt.btnIcon.performClick();
        idle(12000);
        assertEquals(1, ShadowLog.getLogsForTag("AdBuddiz").size());

        belt.btnTunelS.performClick();
        idle(1000);
        belt.btnTunelA.performClick();
        idle(1000);
        screen.pause().stop().destroy();   // the screen ends while its ad is due
        // Destroying the screen while its ad is due cancels that ad as well.
        idle(12000);
        assertEquals(1, ShadowLog.getLogsForTag("AdBuddiz").size());
    }

    @Test
    public void anUncaughtExceptionEndsTheProcess() throws Exception {
        belt();
        // Calls the installed default handler directly, as an uncaught exception on any thread
        // would.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

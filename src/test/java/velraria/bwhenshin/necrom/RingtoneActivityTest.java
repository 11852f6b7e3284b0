/*
 * Tests the ringtone list against the real DataCollection arrays: the row count and names, a tap
 * playing with one player at a time, back stopping the sound, and a long press copying the sound
 * into MediaStore and setting it as the ringtone.
 */
package velraria.bwhenshin.necrom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RingtoneActivityTest extends AppTestBase {

    @Test
    public void listsTheTwentyEightSoundsByName() throws Exception {
        RingtoneActivity ringtones = fromHome(R.id.rl_ringtone, RingtoneActivity.class);

        assertEquals(28, ringtones.lvRingtone.getCount());
        String[] names = {"Necrom", "Necrom Henshin", "Yes Sir"};
        int[] positions = {0, 1, 27};
        for (int i = 0; i < names.length; i++) {
            // Rows are built straight from the adapter, since the list only lays out the rows that
            // fit on screen.
            TextView name = ringtones.adap.getView(positions[i], null, ringtones.lvRingtone).findViewById(R.id.tv_name);
            assertEquals(names[i], name.getText().toString());
        }
    }

    @Test
    public void aTapPlaysItsSoundStoppingTheOneBeforeAndBackStopsIt() throws Exception {
        RingtoneActivity ringtones = fromHome(R.id.rl_ringtone, RingtoneActivity.class);

        // Positions 2 and 20 map to the ghost eyecon sound and the omega drive effect, as the
        // assertPlayed check below confirms.
        ringtones.lvRingtone.performItemClick(null, 2, 2);
        MediaPlayer first = ringtones.mpRingtone;
        assertTrue(first.isPlaying());
        ringtones.lvRingtone.performItemClick(null, 20, 20);
        MediaPlayer second = ringtones.mpRingtone;
        // The second tap must stop the first player before it starts its own.
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        assertPlayed(R.raw.eyecon_00_ghost, R.raw.attack_omega_00_drive_efect);

        ringtones.onBackPressed();
        assertFalse(second.isPlaying());
        assertTrue(ringtones.isFinishing());
        assertEquals(R.anim.trans_right_in, shadowOf(ringtones).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void aLongPressMakesThatSoundTheRingtone() throws Exception {
        RingtoneActivity ringtones = fromHome(R.id.rl_ringtone, RingtoneActivity.class);

        // The listener is called directly with a null view, which setRingtone never uses.
        ringtones.lvRingtone.getOnItemLongClickListener().onItemLongClick(ringtones.lvRingtone, null, 3, 3);

        // The ringtone setting must point to a new row under the external audio URI, and that
        // row's bytes must match the raw file for position 3.
        Uri ringtone = Uri.parse(Settings.System.getString(ringtones.getContentResolver(), Settings.System.RINGTONE));
        assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        assertArrayEquals(ringtones.getResources().openRawResource(R.raw.eyecon_00_ghost_henshin).readAllBytes(),
                ringtones.getContentResolver().openInputStream(ringtone).readAllBytes());
        assertEquals("Ghost Henshin is set as ringtone", ShadowToast.getTextOfLatestToast());
    }
}

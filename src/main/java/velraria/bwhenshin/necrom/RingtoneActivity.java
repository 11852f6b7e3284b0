/*
 * Lists the ringtone sounds from DataCollection, plays one on a tap and makes one the device
 * ringtone on a long press. A tap goes through playSound, which first releases any earlier player
 * through clearSound, so mpRingtone holds at most one MediaPlayer at a time. A long press goes
 * through setRingtone, which adds a MediaStore audio row, copies the raw resource into it and
 * points the default ringtone at that row. One position indexes icRingtone, nameRingtone and
 * soundRingtone alike, so those arrays must line up.
 */
package velraria.bwhenshin.necrom;

import android.app.Activity;
import android.content.ContentValues;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import velraria.bwhenshin.necrom.customadap.AllAdapter;
import velraria.bwhenshin.necrom.utilityextra.DataCollection;

public class RingtoneActivity extends Activity {

    ListView lvRingtone;
    AllAdapter adap;
    /**
     * Null while nothing is playing; clearSound sets it back to null after releasing it, so a
     * second clear does nothing.
     */
    MediaPlayer mpRingtone = null;

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Stops and releases the player so the sound does not keep going after the screen is gone.
        clearSound();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        /** INSTANCE */
        lvRingtone = (ListView) findViewById(R.id.lv_ringtone);
        // The adapter counts rows by the icon array, so the length of icRingtone sets how many
        // sounds are listed.
        adap = new AllAdapter(DataCollection.icRingtone, RingtoneActivity.this, DataCollection.nameRingtone);
        lvRingtone.setAdapter(adap);

        /** CLICK */
        lvRingtone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                playSound(position);
            }
        });

        lvRingtone.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                setRingtone(position);
                // Returning true consumes the long press, so the tap listener does not also play
                // the sound.
                return true;
            }
        });
    }

    private void clearSound() {

        if (mpRingtone != null) {

            mpRingtone.stop();
            mpRingtone.release();
            mpRingtone = null;
        }
    }

    /** SOUND ~ START */
    private void playSound(int position) {

        clearSound();
        mpRingtone = new MediaPlayer();
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + DataCollection.soundRingtone[position]);

        try {

            mpRingtone.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpRingtone.setDataSource(getApplicationContext(), mUri);
            // prepare loads the data synchronously, so start only runs once the sound is ready.
            mpRingtone.prepare();
            mpRingtone.start();
        } catch (Exception e) {

        }
    }

    /** RINGTONE ~ START */
    private void setRingtone(int position) {

        String name = DataCollection.nameRingtone[position];

        ContentValues values = new ContentValues();
        // The row gets a .wav display name and an audio/x-wav type, and IS_RINGTONE marks it as
        // usable as a ringtone.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".wav");
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        // insert returns the URI of the new row, which the copy below writes into and which then
        // becomes the ringtone.
        Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        try {

            InputStream in = getResources().openRawResource(DataCollection.soundRingtone[position]);
            OutputStream out = getContentResolver().openOutputStream(newUri);
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream; n is how
            // many bytes the last read filled.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            out.close();
        } catch (IOException e) {

            e.printStackTrace();
            // A failed copy returns before the default ringtone is changed, so no toast is shown.
            return;
        }

        // Writes the new row's URI into the device's default ringtone setting.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

        Toast.makeText(this, name + " is set as ringtone", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Home menu screen whose five tiles either open another screen through selectTo and goTo, or open
 * a share chooser. The play tile also starts an insert sound before it navigates. On creation it
 * posts the package name to a remote check endpoint through AsynRestClient, behind a cancellable
 * progress dialog. If the reply's status is "1", dialogUpdated compares the installed versionCode
 * with the served id_version and may offer a download link. Back press releases the sound when the
 * play tile set statusSound, then hands off to ExitActivity in a cleared task.
 */
package velraria.bwhenshin.necrom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import velraria.bwhenshin.necrom.utilityextra.AsynRestClient;

public class HomeActivity extends Activity {

    RelativeLayout btnPlay, btnSupport, btnShared, btnRingtone, btnTutorial;
    ProgressDialog progress;

    /**
     * Destination code read by goTo: 0 support, 1 ringtone, 2 video tutorial, and any other value
     * the henshin screen. Each click listener sets it just before calling goTo.
     */
    int selectTo = 0;

    /**
     * Player for the insert sound. insertBelt replaces it and clearSound sets it to null, so any
     * code that uses it must check for null first.
     */
    MediaPlayer mpSplash = new MediaPlayer();
    /**
     * True only when the play tile was the last tile tapped. onBackPressed releases the player
     * only while this is set.
     */
    Boolean statusSound = false;

    /**
     * Filled from the update-check reply. id_version and download are only read when status is
     * "1".
     */
    String status = "0";
    String id_version = "";
    String pesan = "";
    String download = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        /** INSTANCE */
        btnPlay = (RelativeLayout) findViewById(R.id.rl_play);
        btnSupport = (RelativeLayout) findViewById(R.id.rl_support);
        btnShared = (RelativeLayout) findViewById(R.id.rl_shared);
        btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
        btnTutorial = (RelativeLayout) findViewById(R.id.rl_youtube);


        /**	CLICK */
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statusSound = true;
                selectTo = 3;
                // The sound starts before the screen switch. Nothing here stops it when the next
                // activity opens, so it plays until it completes or is cleared.
                insertBelt();
                goTo();
            }
        });

        btnSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the flag means a later back press will not call clearSound after this
                // tile.
                statusSound = false;
                selectTo = 0;
                goTo();
            }
        });

        btnShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToShare();
            }
        });

        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statusSound = false;
                selectTo = 1;
                goTo();
            }
        });

        btnTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statusSound = false;
                selectTo = 2;
                goTo();
            }
        });

        checkUpdated();
    }

    private void goTo() {

        // Any value other than 0, 1 or 2 falls through to the last branch. The play tile uses 3.
        if (selectTo == 0)
            startActivity(new Intent(this, SupportActivity.class));
        else if (selectTo == 1)
            startActivity(new Intent(this, RingtoneActivity.class));
        else if (selectTo == 2)
            startActivity(new Intent(this, YouTubeAPIActivity.class));
        else
            startActivity(new Intent(this, NecromBWActivity.class));

        // Must follow startActivity so that the left slide replaces the default transition for
        // this switch.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

    }

    private void goToShare() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Necrom Black White Henshin ~ " + " in http://sample-studio.example");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Necrom BW");
        // The chooser makes the user pick a target app each time, instead of the system applying a
        // saved default for plain-text sends.
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Releases the player only when the play tile was the last tile tapped.
        if (statusSound)
            clearSound();

        // NEW_TASK together with CLEAR_TASK clears the task before ExitActivity starts.
        // ExitActivity then moves the task to the back and finishes, so no screen of the app
        // remains.
        Intent intent = new Intent(this, ExitActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * Stops and frees the player, then nulls the field. The null check makes repeated calls from
     * insertBelt, the completion callback and onBackPressed harmless.
     */
    private void clearSound() {

        if (mpSplash != null) {

            mpSplash.stop();
            mpSplash.release();
            mpSplash = null;
        }
    }

    /** SOUND ~ START */
    private void insertBelt() {

        // Frees any player left from an earlier tap before making a new one, so repeated taps do
        // not pile up live players.
        clearSound();
        mpSplash = new MediaPlayer();
        // An android.resource URI built from the package name and the raw resource id addresses
        // the bundled sound.
        final Uri mUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.insert_belt);

        try {

            mpSplash.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpSplash.setDataSource(getApplicationContext(), mUri);
            // prepare is synchronous, so the sound is loaded before start. Any exception in this
            // block is swallowed, and the tile still navigates because goTo runs afterwards.
            mpSplash.prepare();
            // When playback ends, the player frees itself through clearSound, which leaves
            // mpSplash null.
            mpSplash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    clearSound();
                }
            });

            mpSplash.start();
        } catch (Exception e) {

        }
    }


    /** UPDATE ~ START */
    private void checkUpdated() {

        progress = ProgressDialog.show(this, "", "Checking Update ...", true, true);
        // The dialog is indeterminate and cancellable. Cancelling it aborts the pending request
        // instead of leaving it running.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                AsynRestClient.cancelAllRequests(getApplicationContext());
            }
        });

        RequestParams params = new RequestParams();
        params.put("name_package", "velraria.bwhenshin.necrom");   // nama package project

        AsynRestClient.post("app-android/checkapp", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {

                    status = response.getString("status");
                    pesan = response.getString("pesan");

                    // Only status "1" carries id_version and download. Any other value just
                    // dismisses the progress dialog.
                    if (status.equals("1")) {

                        id_version = response.getString("id_version");
                        download = response.getString("download");

                        // Called only after both fields are stored, because dialogUpdated reads
                        // them.
                        dialogUpdated();
                    }

                    progress.dismiss();
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                // On failure the check is dropped without retry, and the menu stays usable.
                Log.i("INFO", "gagal");
                progress.dismiss();
            }
        });
    }

    /**
     * Example: with an installed versionCode of 5, a served "7" shows the dialog and a served "5"
     * shows nothing. If the package lookup fails, versionNow stays 0, so any positive served
     * version prompts.
     */
    private void dialogUpdated() {

        int versionNow = 0;

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNow = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionNow < Integer.parseInt(id_version)) {

            new AlertDialog.Builder(this)
                    .setTitle("New Version")
                    .setMessage(pesan)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // The served download string is opened with ACTION_VIEW, so whichever
                            // app handles that URI receives it.
                            i.setData(Uri.parse(download));
                            startActivity(i);
                        }
                    }).show();
        }
    }
}

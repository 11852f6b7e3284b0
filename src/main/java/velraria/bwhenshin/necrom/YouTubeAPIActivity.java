/*
 * Hosts a YouTube player view that is initialized with DEVELOPER_KEY, cues the VIDEO_ID video and
 * shows any initialization failure in a toast. The activity passes itself to initialize as the
 * listener, so after onCreate the player calls back on one of the two methods below.
 */
package velraria.bwhenshin.necrom;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeAPIActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public static final String DEVELOPER_KEY = "YOUTUBE_DEVELOPER_KEY";   // placeholder
    public static final String VIDEO_ID = "TUTORIAL_VIDEO_ID";            // placeholder

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Plays the slide-right animations as this screen closes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // A restored player keeps its own state, for example after a rotation, so the video is
        // cued only on a fresh start; cueVideo loads the video without playing it.
        if (!wasRestored)
            player.cueVideo(VIDEO_ID);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

        Toast.makeText(this, "YouTube player error: " + errorReason, Toast.LENGTH_LONG).show();
    }
}

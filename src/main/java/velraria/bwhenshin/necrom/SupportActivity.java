/*
 * Support screen with seven tiles, each mapped to a fixed index in the url array. goToUrl turns
 * index 1 into an email-compose intent and every other index into a view intent. Opening the
 * screen records a named screen view through GoogleAnalyticsRequest. Back press plays a right
 * slide, the reverse of the left slide HomeActivity uses to open this screen.
 */
package velraria.bwhenshin.necrom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import velraria.bwhenshin.necrom.utilityextra.GoogleAnalyticsRequest;

public class SupportActivity extends Activity {

    RelativeLayout btnEmail, btnTwitter, btnGplus, btnWebsite, btnBlog, btnYoutube, btnPlayStore;
    /**
     * Indexes are fixed by the click handlers: 0 btnWebsite, 1 btnEmail, 2 btnTwitter, 3 btnGplus,
     * 4 btnBlog, 5 btnYoutube, 6 btnPlayStore. Reordering the entries changes which tile opens
     * which target.
     */
    String[] url = {"http://sample-studio.example", "contact@sample-studio.example",
            "http://twitter.com/samplestudio", "https://plus.google.com/+SampleStudio",
            "http://blog.sample-studio.example", "https://www.youtube.com/channel/CHANNEL_ID",
            "https://goo.gl/SHORT_LINK"};

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // overridePendingTransition is called after the finish triggered by super.onBackPressed,
        // so it sets this exit's animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        /** INSTANCE */
        btnEmail = (RelativeLayout) findViewById(R.id.rl_email);
        btnTwitter = (RelativeLayout) findViewById(R.id.rl_twitter);
        btnGplus = (RelativeLayout) findViewById(R.id.rl_gplus);
        btnWebsite = (RelativeLayout) findViewById(R.id.rl_website);
        btnBlog = (RelativeLayout) findViewById(R.id.rl_blog);
        btnYoutube = (RelativeLayout) findViewById(R.id.rl_youtube);
        btnPlayStore = (RelativeLayout) findViewById(R.id.rl_playstore);

        /** GOOGLE ANALYTICS */
        GoogleAnalyticsRequest.setRequestAnalytics(this, "Necrom BW Support");

        /** CLICK */
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 1 is the only index that goToUrl routes to the email branch.
                goToUrl(1);
            }
        });

        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToUrl(2);
            }
        });

        btnGplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToUrl(3);
            }
        });

        btnWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The website tile uses index 0 even though it is created fourth.
                goToUrl(0);
            }
        });

        btnBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToUrl(4);
            }
        });

        btnYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToUrl(5);
            }
        });

        btnPlayStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToUrl(6);
            }
        });
    }

    private void goToUrl(int position) {

        if (position == 1) {

            // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
            String[] listEmail = {url[position]};

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A bare mailto: data with ACTION_SENDTO limits matching to email apps. The recipient
            // comes from EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, listEmail);

            // Checking resolveActivity avoids ActivityNotFoundException when no mail app exists.
            // In that case the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url[position]));
            // A missing handler for the link is caught and ignored, so the tap does nothing.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}

/*
 * Records a screen view for the calling activity by taking the app tracker from the AppController
 * application, setting the screen name, sending an app-view hit, and then enabling advertising-id
 * collection. The activity's application must be an AppController, or the cast fails.
 */
package velraria.bwhenshin.necrom.utilityextra;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsRequest {

    public static void setRequestAnalytics(Activity act, String name) {

        /** GOOGLE ANALYTICS */
        AppController application = (AppController) act.getApplication();
        Tracker t = application.getTracker(AppController.TrackerName.APP_TRACKER);

        /** SCREEN NAME */
        t.setScreenName("" + name);
        // Sent after setScreenName, so the hit carries that name.
        t.send(new HitBuilders.AppViewBuilder().build());

        /** ADS ANALYTICS */
        t.enableAdvertisingIdCollection(true);
    }
}

package velraria.bwhenshin.necrom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import updateserver.UpdateServer;
import velraria.bwhenshin.necrom.utilityextra.DataGlobal;

/** The host's part for the tests: the stand-in update server on this machine, and media info for every sound. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String PACKAGE = "velraria.bwhenshin.necrom";

    Path apps;
    HttpServer server;
    final List<String> played = new ArrayList<>();
    ActivityController<? extends Activity> screen;   // the screen that open built last

    @Before
    public void startHost() throws Exception {
        ShadowChoreographer.setPaused(true);   // frames wait for the clock: the tunnel blinks never end
        apps = Files.createTempFile("apps", ".txt");
        publish(PACKAGE + "\t1\tUp to date\thttp://download.example/necrom");
        server = UpdateServer.start(0, apps);
        DataGlobal.URL_SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/streaming_toku/web/";
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String uri = ReflectionHelpers.getField(source, "dataSource");
            played.add(name(Integer.parseInt(Uri.parse(uri).getLastPathSegment())));
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    void publish(String line) throws Exception {
        Files.write(apps, line.getBytes());
    }

    /** Launches Home and lets the update check answer. */
    HomeActivity launch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 1000 && home.progress.isShowing(); i++) {
            Thread.sleep(10);
            idle(20);   // the next frame lifts the dialog's traversal barrier, so the answer can come in
        }
        return home;
    }

    /** Launches Home, presses button and builds the screen it opens, checking that it is cls. */
    <T extends Activity> T fromHome(int button, Class<T> cls) throws Exception {
        HomeActivity home = launch();
        home.findViewById(button).performClick();
        return open(home, cls);
    }

    /** Builds the activity that from started last, checking that it is cls. */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(cls, intent).setup();
        return cls.cast(screen.get());
    }

    /** Lets millis go by in steps, so that what a task posts runs in its time too. */
    void idle(long millis) {
        for (long step = 0; step < millis; step += 5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Checks that the sounds played since the last check are ids in order, the last one looping, and forgets them. */
    void assertPlayed(int... ids) {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < Math.max(ids.length, played.size()); i++)
            expected.add(name(ids[Math.min(i, ids.length - 1)]));
        assertEquals(expected, played);
        played.clear();
    }
}

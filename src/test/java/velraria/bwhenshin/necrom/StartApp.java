/*
 * Runs the app's launcher screen on the host, the way a device would, and records what it shows.
 * The server's port and the activity to launch are both found at run time, so the run follows the
 * manifest and any free port. The wait loop mixes real sleeps with looper time so the HTTP answer,
 * which comes back on another thread, can close the progress dialog before the picture is taken.
 */
package velraria.bwhenshin.necrom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import updateserver.UpdateServer;
import velraria.bwhenshin.necrom.utilityextra.DataGlobal;

/**
 * The start, not a test: the host's part of a device for this app. It starts the stand-in update server,
 * launches the launcher activity, lets the update check answer, writes target/screen.png and prints the
 * texts on the screen. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port, and the base URL is built from the port that was actually
        // bound.
        HttpServer server = UpdateServer.start(0, Paths.get("stubs/updateserver/apps.txt"));
        DataGlobal.URL_SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/streaming_toku/web/";

        Context device = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest instead of being named in code.
        Intent launch = device.getPackageManager().getLaunchIntentForPackage(device.getPackageName());
        Activity app = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Waits up to 300 rounds of 10 ms real time plus 20 ms of looper time for the dialog to
        // close.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Stopped after the wait; a dialog still showing past the limit is drawn as it is.
        server.stop(0);

        View screen = app.getWindow().getDecorView();
        // The window fills the configured screen: 360x640 dp at xhdpi's density of 2 gives
        // 720x1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centers the dialog on the screen: for example, a 600-pixel-wide dialog on a
            // 720-pixel screen is shifted 60 pixels right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            print(window);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    static void print(View view) {
        // isShown skips views that are hidden themselves or sit under a hidden parent, and empty
        // texts are not printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        // Recurses depth-first, so texts print in the order the layout holds them.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}

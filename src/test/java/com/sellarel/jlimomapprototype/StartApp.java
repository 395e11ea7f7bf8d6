/*
 * Starts the StubServer and launches ReservationActivity under Robolectric with native graphics on
 * a 360 by 640 dp xhdpi screen. It pumps the main looper until a fragment fills
 * reservation_content, renders the window's decor view into a PNG, then prints the loaded company
 * parameters and a text outline of the visible views. The server is stopped in finally, even when
 * a step throws. print walks the view tree depth first.
 */
package com.sellarel.jlimomapprototype;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The app's start on this host: starts the stand-in server, launches ReservationActivity in the
 * JLimoMapPrototype application under Robolectric, lets it load, writes target/start-screen.png
 * and prints what the screen shows. Run: mvn -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start();
        try {
            ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class).setup().get();
            // Polls up to 500 rounds of an idle plus a 10 ms sleep, about five seconds. The sleep
            // lets work on other threads post results back to the main looper. If the fragment
            // never appears, the loop simply ends and the later getClass call on the missing
            // fragment throws NullPointerException.
            for (int i = 0; i < 500 && activity.getSupportFragmentManager()
                    .findFragmentById(R.id.reservation_content) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // One more idle runs whatever the new fragment posted while starting.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Sized from the decor view's laid-out size. A width or height of zero would make
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", "start-screen.png");
            // Creates the target directory if absent. The boolean result is not checked.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality argument of 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Stand-in server: " + stub.url());
            System.out.println("Company parameters loaded: " + GsonUtils.toJson(AppState.getInitParameters(activity)));
            System.out.println("Screen (" + activity.getTitle() + ", "
                    + activity.getSupportFragmentManager().findFragmentById(R.id.reservation_content)
                    .getClass().getSimpleName() + "):");
            print(root, "  ");
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            stub.stop();
        }
    }

    private static void print(View view, String indent) {
        // Returning before the child loop skips a hidden or gone view together with all of its
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        // In a DrawerLayout, child 0 is treated as the main content. Any other child gets the menu
        // drawer prefix, which then carries down to its descendants through indent.
        if (view.getParent() instanceof DrawerLayout && view != ((DrawerLayout) view.getParent()).getChildAt(0)) {
            indent += "(menu drawer) ";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints its hint instead. For example, an empty field with hint Name
            // prints "(empty; hint: Name)".
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.getText().length() > 0
                    ? text.getText() : "(empty; hint: " + text.getHint() + ")"));
        } else if (view instanceof NowButtonView) {
            int eta = ((NowButtonView) view).getEta();
            // A negative ETA prints as "-" rather than a number.
            System.out.println(indent + "Now button, ETA " + (eta < 0 ? "-" : eta) + " min");
        } else if (view instanceof WebView) {
            System.out.println(indent + "Web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        // The indent is not deepened per level. Only the drawer prefix changes it, so nesting
        // depth is not visible in the output.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

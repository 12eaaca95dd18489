/*
 * Runs the app from its launcher intent under Robolectric and reports where it settles. launchApp
 * starts the first activity. The loop then idles, takes each activity the current one started and
 * launches it in turn, and stops once 3 seconds pass with no new start. The final activity's view
 * tree is printed through describe and drawn into a PNG.
 */
package com.altevex.xingtan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.altevex.xingtan.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;
import standin.backend.User;

/**
 * The start command (see README): starts the backend stand-in, lets Robolectric create the application from the
 * manifest, launches the launcher intent, follows the activities the app starts, then prints the screen the user ends
 * on and saves a screenshot. With -Dxingtan.start.user=new it starts as a registered, logged-in user.
 * Not part of the test suite (run it by name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.baseUrl());
        // Only the value "new" sets up a registered, logged-in user; any other value, or none,
        // starts logged out.
        if ("new".equals(System.getProperty("xingtan.start.user"))) {
            User u = loggedIn(registeredUser("abc123"));
            System.out.println("logged in as " + u.mobile + " / abc123");
        }
        Activity current = launchApp();
        System.out.println("started " + current.getClass().getSimpleName());
        long quietSince = System.currentTimeMillis();
        // The quiet period restarts at each launched activity, so a chain of redirects is followed
        // to its end.
        while (System.currentTimeMillis() - quietSince < 3000) {
            idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Intents for which target() gives null are skipped and do not restart the quiet
            // period.
            if (next != null && target(next) != null) {
                current = launch(Class.forName(target(next)).asSubclass(Activity.class), next);
                System.out.println("started " + current.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        System.out.println("== screen: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        describe(root, "  ");
        File png = new File("target/start-screen.png");
        // Bitmap.createBitmap rejects a zero size, so an unmeasured root still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void describe(View v, String indent) {
        // Invisible or gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Order matters: EditText and CompoundButton are TextView subclasses and
            // CompoundButton extends Button, so both are tested before the button check.
            String kind = v instanceof EditText ? "field" : v instanceof CompoundButton ? "choice"
                    : v instanceof Button || v.isClickable() ? "button" : "text";
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + kind + ": " + text
                        + (v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " [checked]" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in tree order.
                describe(g.getChildAt(i), indent);
            }
        }
    }
}

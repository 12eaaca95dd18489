package com.altevex.xingtan.my;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevex.xingtan.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/** Helpers of the profile and settings tests: screens started for a result, dialogs, pictures the camera "takes". */
abstract class SettingsTestCase extends AppTestCase {

    /** The screen `from` started for a result, created as the system would, with the intent that started it. */
    static <T extends Activity> ActivityController<T> openForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", next);
        return Robolectric.buildActivity(type, next.intent).setup();
    }

    /** The next screen the app started, created as the system would (its controller, to destroy it later). */
    static <T extends Activity> ActivityController<T> openStarted(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        assertNotNull("not started: " + type.getSimpleName(), next);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands the result `child` finished with back to `from`, as the system does. */
    static void returnResult(Activity from, ActivityController<? extends Activity> child) {
        Activity a = child.get();
        Intent started = a.getIntent();
        child.pause().stop().destroy();
        shadowOf(from).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
    }

    /** Clicks the view and waits for the toast it leads to (a new one, even when the text was shown before). */
    static void clickForToast(Activity a, int id, String text) {
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        waitFor("toast \"" + text + "\" (latest: " + latestToast() + ")",
                () -> ShadowToast.shownToastCount() > shown && text.equals(latestToast()));
    }

    /** Clicks the view showing this text in the dialog on top. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        click(v);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** External storage mounted, camera and storage allowed: photos can be taken and picked. */
    static void photoDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it found first in a static cache; each test has its own storage directory.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A w x h picture of noise (a photo compresses no better) as PNG. */
    static File writePicture(File file, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w * 31L + h);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }
}

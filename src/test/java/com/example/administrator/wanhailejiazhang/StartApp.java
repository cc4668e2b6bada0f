/*
 * Runs the app under Robolectric as a single test and saves screenshots. It prints the server
 * address and pictures the login screen. Given a phone, it logs in, builds the main screen from
 * the intent the login launched, lets replies settle, and pictures it too. NATIVE graphics mode is
 * what makes draw produce real pixels.
 */
package com.example.administrator.wanhailejiazhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.example.administrator.wanhailejiazhang.contrils.enterActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: the stand-in server on 127.0.0.1, the launcher,
 * and a picture of each screen in target/screens/. Given -Dphone and -Dpassword it logs in and
 * pictures the main screen too. Run by the README's start command, not by the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.url());
        picture(start(enterActivity.class, null), "login.png");
        String phone = System.getProperty("phone");
        if (phone != null) {
            Intent main = logIn(phone, System.getProperty("password"));
            Activity screen = start(mainActivity.class, main);
            // With no condition to wait on, it idles 50 times with a 20 ms sleep between rounds,
            // about a second in all, so that replies can fill the screen.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            picture(screen, "main.png");
        }
    }

    private static void picture(Activity activity, String name) throws Exception {
        // Layout must come first, since views without a size draw nothing. The bitmap matches the
        // 1080 by 1920 layout.
        layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(dir, name).getAbsolutePath());
    }
}

package com.dorridex.game.racing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ShadowNativeRacingLib;

/** Starts the game as the host does, on a channel of the manifest's meta-data, with a fresh engine stand-in. */
final class Games {

    static ActivityController<GameActivity> launch(String channel) {
        // Cleared first so each test sees only the calls made since its own launch.
        ShadowNativeRacingLib.reset();
        if (channel != null) {
            // Written before the activity is built, so GameActivity reads the channel during
            // create.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo("com.dorridex.game.racing")
                    .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        }
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** Runs the main looper until done, as a device would while worker threads answer. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give about ten seconds before failing.
        for (int i = 0; i < 500; ++i) {
            // Runs what worker threads posted to the main thread before checking done.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}

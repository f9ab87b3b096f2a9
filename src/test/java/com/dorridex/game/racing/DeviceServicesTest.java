/*
 * Robolectric tests of GameActivity's device helpers: the id it reports, package lookups, the
 * rate-game link and the vibrator, each on a game freshly launched through Games.launch.
 */
package com.dorridex.game.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Device facts, links and vibration that the engine asks GameActivity for. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    @Test
    public void deviceIdFallsBackToAndroidIdAndInstalledPackagesAreFound() {
        GameActivity game = Games.launch(null).get();
        // The permission is granted but no telephony id is set, so GetDeviceId has to fall back to
        // the secure Android id.
        shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", game.GetDeviceId());

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.kart";
        // CheckInstalled sees packages installed in the shadow package manager, and an unknown
        // name must give false.
        shadowOf(game.getPackageManager()).installPackage(other);
        assertTrue(game.CheckInstalled("com.example.kart"));
        assertFalse(game.CheckInstalled("com.example.missing"));
    }

    @Test
    public void rateGameOpensThisGamesMarketPage() {
        GameActivity game = Games.launch(null).get();
        game.RateGame();
        // The next started activity's data must name this game's own package on the market.
        assertEquals("market://details?id=com.dorridex.game.racing", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void vibratesFor200msUntilStopped() {
        ActivityController<GameActivity> started = Games.launch(null);
        started.get().OnVibrator();
        Vibrator vibrator = started.get().getSystemService(Vibrator.class);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Pausing and stopping the activity must cancel the running vibration.
        started.pause().stop();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}

/*
 * Robolectric tests that launch GameActivity through Games.launch and check, through the calls
 * ShadowNativeRacingLib records, what reaches the engine: the start-up folders and view, the
 * channel, pause, touches, tilt, the back key and exit.
 */
package com.dorridex.game.racing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;

import com.welsatec.racing2.NativeRacingLib;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

import standin.ShadowNativeRacingLib;

/** The start and the engine bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startCreatesFoldersShowsTheGameAndReachesTheEngine() {
        ActivityController<GameActivity> started = Games.launch(null);
        GameActivity game = started.get();
        String storage = Environment.getExternalStorageDirectory().getPath();
        // Launching must have created both storage folders under the external storage directory.
        assertTrue(new File(storage + "/Future/").isDirectory());
        assertTrue(new File(storage + "/Android/data/com.dorridex.game.racing/files/").isDirectory());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The GameView sits as the first child of the content view's first child.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof GameView);
        // With no channel passed, the package's meta-data is left as it is, and its value is what
        // the engine receives.
        assertEquals("Acme", NativeRacingLib.channel);
        assertEquals(false, ShadowNativeRacingLib.paused);
        // Pausing the activity must reach the engine as a pause.
        started.pause();
        assertEquals(true, ShadowNativeRacingLib.paused);

        // A channel put into the meta-data before launch replaces that value.
        Games.launch("yingyongbao");
        assertEquals("yingyongbao", NativeRacingLib.channel);
    }

    @Test
    public void eachPointerTouchReachesTheEngine() {
        GameActivity game = Games.launch(null).get();
        GameView view = (GameView) ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The first pointer keeps id 0 at the origin; the second has id 7 at (30, 40).
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 7;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[1].x = 30;
        at[1].y = 40;
        long now = SystemClock.uptimeMillis();
        // ACTION_POINTER_DOWN with index 1 in the index bits means the second finger went down,
        // and GameView must send it as ACTION_DOWN with that finger's coordinates and id.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertArrayEquals(new int[] {MotionEvent.ACTION_DOWN, 30, 40, 7}, ShadowNativeRacingLib.lastTouch);
    }

    @Test
    public void tiltReachesTheEngineTurnedByTheDisplayRotation() {
        // Rotation and sensor are set before launch because GameView registers for tilt on resume
        // only if an accelerometer exists.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Games.launch(null).get();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {1, 2, 3}).setTimestamp(1).build());
        // Under ROTATION_90, (x, y, z) = (1, 2, 3) becomes (-y, x, z) = (-2, 1, 3).
        assertArrayEquals(new float[] {-2, 1, 3}, ShadowNativeRacingLib.lastTilt, 0);
    }

    @Test
    public void backKeyLeavesUnlessTheEngineHoldsFlag27() {
        GameActivity game = Games.launch(null).get();
        // While the engine holds flag 27 the back key must not finish the activity; once the flags
        // are cleared it must.
        ShadowNativeRacingLib.flags.add(27);
        pressBack(game);
        assertFalse(game.isFinishing());
        ShadowNativeRacingLib.flags.clear();
        pressBack(game);
        assertTrue(game.isFinishing());
    }

    private static void pressBack(GameActivity game) {
        // Both down and up are sent, as a real key press would send them.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void exitGameEndsTheGame() {
        GameActivity game = Games.launch(null).get();
        game.ExitGame();
        assertTrue(game.isFinishing());
        // ShadowProcess only records the kill, so the test can check it without ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

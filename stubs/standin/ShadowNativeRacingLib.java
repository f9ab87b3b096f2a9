/*
 * Each implemented native stores its latest arguments in public static fields or appends them to
 * synchronized lists, and resize overwrites the size that init set; reset() clears every one of
 * these fields. isFlagSet answers only from the flags set, and getResult returns its argument
 * unchanged.
 */
package standin;

import com.welsatec.racing2.NativeRacingLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine (libracing with libopenal), which can't be had here: a Robolectric
 * shadow of NativeRacingLib that keeps what the Java side hands it and draws nothing. Natives it does
 * not implement answer 0, false or null.
 */
@Implements(NativeRacingLib.class)
public class ShadowNativeRacingLib {
    public static int width;
    public static int height;
    public static String assetsPath;
    public static int frames;
    /** type, x, y, pointer id */
    public static int[] lastTouch;
    public static Boolean paused;
    public static float[] lastTilt;
    /** iap id, result */
    public static final List<int[]> payResults = Collections.synchronizedList(new ArrayList<int[]>());
    /** type, count */
    public static final List<int[]> rewards = Collections.synchronizedList(new ArrayList<int[]>());
    public static final Set<Integer> flags = Collections.synchronizedSet(new HashSet<Integer>());

    public static void reset() {
        width = height = frames = 0;
        assetsPath = null;
        lastTouch = null;
        paused = null;
        lastTilt = null;
        payResults.clear();
        rewards.clear();
        flags.clear();
    }

    @Implementation
    protected static void init(int w, int h, String path) {
        width = w;
        height = h;
        assetsPath = path;
    }

    @Implementation
    protected static void resize(int w, int h, boolean isStart) {
        width = w;
        height = h;
    }

    @Implementation
    protected static void oneframe() {
        frames++;
    }

    @Implementation
    protected static void onTouch(int type, int x, int y, int id) {
        lastTouch = new int[] {type, x, y, id};
    }

    @Implementation
    protected static void onPause(boolean pause) {
        paused = pause;
    }

    @Implementation
    protected static void g(float x, float y, float z) {
        lastTilt = new float[] {x, y, z};
    }

    @Implementation
    protected static boolean isFlagSet(int flag) {
        return flags.contains(flag);
    }

    @Implementation
    protected static int getResult(int code) {
        return code;
    }

    @Implementation
    protected static void onPayResult(int iapId, int result) {
        payResults.add(new int[] {iapId, result});
    }

    @Implementation
    protected static void addReward(int type, int count) {
        rewards.add(new int[] {type, count});
    }
}

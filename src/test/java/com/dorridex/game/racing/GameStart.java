package com.dorridex.game.racing;

import android.view.View;
import android.view.ViewGroup;

import com.welsatec.racing2.NativeRacingLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowNativeRacingLib;

/**
 * The start: runs the game as the host does (create, start, resume) and prints what the player sees
 * and what the engine stand-in was handed. Run it with: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        // This only prints; nothing is asserted, so it passes whenever the start does not throw.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("== " + game.getClass().getName() + " is running; its content view:");
        print(game.findViewById(android.R.id.content), "  ");
        System.out.println("== the engine (stand-in) was handed: library loaded " + NativeRacingLib.init
                + ", channel " + NativeRacingLib.channel + ", paused " + ShadowNativeRacingLib.paused
                + ", surface " + ShadowNativeRacingLib.width + "x" + ShadowNativeRacingLib.height
                + ", frames " + ShadowNativeRacingLib.frames);
    }

    /**
     * Depth first, with two more spaces for each level; sizes are whatever layout has set so far.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

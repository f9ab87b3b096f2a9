/*
 * Robolectric tests of GameActivity's network features against local GameServer and TimeServer
 * instances: the more-games bundle download and unpacking, the promo-code dialog, the leaderboard
 * request and the server date. The work runs on worker threads, so the tests wait with
 * Games.waitFor, which idles the main looper between checks. Try-with-resources closes each server
 * when its test ends.
 */
package com.dorridex.game.racing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.ShadowNativeRacingLib;
import standin.TimeServer;

/** More games, promo codes, the leaderboard and the date, against the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** A more-games bundle in ParseMoreGame's format: version, count, then name, icon and picture of each. */
    private static byte[] bundle(int version, String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(version);
        out.writeInt(entries.length);
        // Each string is written as a 4-byte big-endian length followed by its UTF-8 bytes.
        // bundle(3, "kart") takes 8 header bytes, then 8, 16 and 19 for kart and its two parts, 51
        // bytes in all.
        for (String entry : entries) {
            for (String part : new String[] {entry, "icon of " + entry, "picture of " + entry}) {
                out.writeInt(part.getBytes("utf-8").length);
                out.write(part.getBytes("utf-8"));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void aNewerMoreGamesBundleIsSavedAndAnUpToDateOneIsNot() throws Exception {
        byte[] served = bundle(3, "kart");
        try (GameServer server = new GameServer(Collections.<String, String>emptyMap(), served, "")) {
            GameActivity game = Games.launch(null).get();
            File saved = new File(GameActivity.GetStoragePath() + "moregame.bin");
            // Deleting the saved bundle first makes the request report version 0, as the asserted
            // request path shows.
            saved.delete();
            game.UpdateMoreGame();
            // Waiting for the full length, not just the file's existence, avoids reading a file
            // still being written.
            Games.waitFor(() -> saved.exists() && saved.length() == served.length);
            assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
            assertEquals("/GameServer/MoreGame2?version=0&game=com.dorridex.game.racing", server.requests.get(0));

            // A local bundle of the same version with no entries; the update must leave it
            // untouched because the served one is not newer.
            byte[] upToDate = bundle(3);
            Files.write(saved.toPath(), upToDate);
            game.UpdateMoreGame();
            Games.waitFor(() -> server.requests.size() == 2);
            // The request count shows the check ran, and the extra sleep gives any write time to
            // happen before the file is compared.
            Thread.sleep(300);
            assertArrayEquals(upToDate, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void parsedBundleWritesIconAndPictureOfEachEntry() throws Exception {
        GameActivity game = Games.launch(null).get();
        // Entry i's icon and picture go to icon<i>.png and pic<i>.png in the storage path.
        game.ParseMoreGame(bundle(1, "kart", "rally"));
        String[] entries = {"kart", "rally"};
        for (int i = 0; i < entries.length; ++i) {
            assertEquals("icon of " + entries[i], Files.readString(new File(GameActivity.GetStoragePath() + "icon" + i + ".png").toPath()));
            assertEquals("picture of " + entries[i], Files.readString(new File(GameActivity.GetStoragePath() + "pic" + i + ".png").toPath()));
        }
    }

    @Test
    public void promoCodeGivesTheRewardOnlyWhenTheServerAcceptsIt() throws Exception {
        // The server accepts only GIFT2024, mapped to a reward name.
        try (GameServer server = new GameServer(Collections.singletonMap("GIFT2024", "SpaceRace"), new byte[4], "")) {
            GameActivity game = Games.launch(null).get();
            // An empty code must reach neither the server nor the toast, which is why three
            // entries give one toast and then two, and two requests.
            enterPromoCode(game, "");
            enterPromoCode(game, "WRONG");
            Games.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("验证失败.", ShadowToast.getTextOfLatestToast());
            enterPromoCode(game, "GIFT2024");
            Games.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("验证成功. 你将获得100万水晶!", ShadowToast.getTextOfLatestToast());
            // Exactly one reward reaches the engine, for the accepted code.
            assertArrayEquals(new int[] {5, 1}, ShadowNativeRacingLib.rewards.get(0));
            assertEquals(1, ShadowNativeRacingLib.rewards.size());
            assertEquals(2, server.requests.size());
        }
    }

    private static void enterPromoCode(GameActivity game, String code) {
        // ShowCharge opens the promo dialog; the code is typed into its field and submitted with
        // the positive button.
        game.ShowCharge();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_prompt)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void leaderboardAsksForTheRanksWithTheDeviceId() throws Exception {
        try (GameServer server = new GameServer(Collections.<String, String>emptyMap(), new byte[4], "1 racer 9000")) {
            GameActivity game = Games.launch(null).get();
            // Granting the permission and setting a telephony id makes that id the userid of the
            // request.
            shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
            game.ShowLeaderBoard();
            // The activity logs the server's answer under its own tag, which marks the end of the
            // worker's request.
            Games.waitFor(() -> ShadowLog.getLogsForTag("GameActivity").stream().anyMatch(log -> log.msg.equals("1 racer 9000")));
            assertEquals("/alipay/RaceRank?action=getrank&userid=356938035643809", server.requests.get(0));
        }
    }

    @Test
    public void dateComesFromTheTimeServer() throws Exception {
        Games.launch(null);
        // With no time server answering, GetDate gives the zero date.
        assertEquals("0000-00-00", GameActivity.GetDate());
        try (TimeServer server = new TimeServer()) {
            // With one running, GetDate must match today's local date.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), GameActivity.GetDate());
        }
    }
}

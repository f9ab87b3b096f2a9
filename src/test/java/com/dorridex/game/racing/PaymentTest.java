/*
 * Robolectric tests of GameActivity's purchase paths. Each checks what the engine receives through
 * ShadowNativeRacingLib.payResults, as pairs of purchase id and result: 7 after a billed purchase,
 * 8 after a failed one. The payment-screen path is run both ways, and the mm channel must show the
 * SMS pay failure with its error code. The UnionPay path runs against a GameServer gateway that
 * first refuses trades and then grants them.
 */
package com.dorridex.game.racing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.Collections;

import mp.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.ShadowNativeRacingLib;

/** Purchases through the payment screen, SMS pay and UnionPay, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** Starts a purchase and lets the payment screen answer it. */
    private static void buy(GameActivity game, int id, String product) {
        game.startPurchase(id);
        // startPurchase must start the payment screen for a result, naming the product.
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(product, request.getStringExtra("product_name"));
        // The screen is built from the same intent, and its result code and data are handed back
        // to the game as the activity result.
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        shadowOf(game).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void billedPurchaseSucceedsAndFailedOneFails() {
        GameActivity game = Games.launch(null).get();
        // billNext makes the next screen bill, and the second purchase, without it, has to fail.
        PaymentActivity.billNext();
        buy(game, 15, "lostcar_coins_15");
        assertArrayEquals(new int[] {15, 7}, ShadowNativeRacingLib.payResults.get(0));
        buy(game, 5, "lostcar_coins_5");
        assertArrayEquals(new int[] {5, 8}, ShadowNativeRacingLib.payResults.get(1));
    }

    @Test
    public void onChannelMmPurchaseGoesThroughSmsPay() {
        GameActivity game = Games.launch("mm").get();
        game.startPurchase(30);
        // On mm no screen is started; EgamePay answers payFailed with NOT_PAID, whose -1 the toast
        // shows.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertArrayEquals(new int[] {30, 8}, ShadowNativeRacingLib.payResults.get(0));
        assertEquals("道具(" + Iap.GetDesc(30) + ")支付失败：-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unionPayRefusedTradeFailsWithTheErrorDialog() throws Exception {
        try (GameServer gateway = new GameServer(Collections.<String, String>emptyMap(), new byte[4], "")) {
            GameActivity game = Games.launch(null).get();
            // UnionPay takes only a price and a title, so the purchase id is set first for the
            // result that is reported for 60.
            game.mIapId = 60;
            // UnionPay is looked up as a declared method and made accessible, since it is not
            // public.
            Method unionPay = GameActivity.class.getDeclaredMethod("UnionPay", String.class, String.class);
            unionPay.setAccessible(true);
            unionPay.invoke(game, Iap.GetPriceByFen(60), Iap.GetTitle(60));
            // With no tn from the gateway the trade is refused: the progress dialog gives way to a
            // shown error dialog, and result 8 is reported.
            Games.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertArrayEquals(new int[] {60, 8}, ShadowNativeRacingLib.payResults.get(0));

            // Once trades are granted, the loading dialog closes with no new dialog and no new
            // result, and the second request carries the amount in fen.
            gateway.grantTrades();
            unionPay.invoke(game, Iap.GetPriceByFen(60), Iap.GetTitle(60));
            Dialog loading = ShadowDialog.getLatestDialog();
            Games.waitFor(() -> !loading.isShowing());
            assertEquals(loading, ShadowDialog.getLatestDialog());
            assertEquals(1, ShadowNativeRacingLib.payResults.size());
            assertTrue(gateway.requests.get(1).contains("orderAmount=6000"));
        }
    }
}

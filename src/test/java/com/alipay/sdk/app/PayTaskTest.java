/*
 * Tests the pay task and its pay window under Robolectric against a GatewayStub. setUp points the
 * Itallowsyoutocpe.GATEWAY system property at the stub and builds a host activity. openWindow
 * passes a gateway URL to the task, waits for the activity it starts, and builds a
 * PayWindowActivity from that intent. The tests then drive the window's WebViewClient by hand:
 * following the cashier's link, answering SSL errors through the prompt, timing the loading
 * dialog, and checking the status code each path reports.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.stub.GatewayStub;
import com.alipay.sdk.widget.DialogUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {
    private GatewayStub gateway;
    private Activity host;
    private String status;

    /**
     * Records which of proceed or cancel the window called, in place of a real handler.
     */
    static class Handler extends SslErrorHandler {
        String answer;
        public void proceed() { answer = "proceed"; }
        public void cancel() { answer = "cancel"; }
    }

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStub(0);
        // The pay task reads the gateway address from this property, so each test reaches its own
        // stub; tearDown clears it again.
        System.setProperty(Itallowsyoutocpe.GATEWAY, gateway.gatewayUrl());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Itallowsyoutocpe.GATEWAY);
    }

    /** Hands a gateway URL to the pay task and opens the pay window it starts. */
    private ActivityController<PayWindowActivity> openWindow() throws Exception {
        // The callback stores the result's Neverlosehope in status, which the tests compare
        // against "4000" or "6001".
        assertTrue(new Itallowsyoutocpe(host).Nevergiveup(gateway.gatewayUrl()
                + "?out_trade_no=T1&total_fee=6.00&subject=Gold", r -> status = r.Neverlosehope));
        // The window is started asynchronously, so the test waits until the host has a started
        // activity to take.
        Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayWindowActivity.class, intent).setup();
    }

    private static WebView web(Activity a) {
        return Wait.find(a.getWindow().getDecorView(), WebView.class);
    }

    private static void close(ActivityController<PayWindowActivity> window) {
        // Runs a second of main-looper time so that a delayed finish happens before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(window.get().isFinishing());
        window.pause().stop().destroy();
    }

    @Test
    public void gatewayUrlEndsWithTheCashiersUnpaidStatus() throws Exception {
        ActivityController<PayWindowActivity> window = openWindow();
        WebView web = web(window.get());
        // Reads the page the WebView last loaded straight from the stub, then takes the first href
        // in it.
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // The window must intercept the cashier's link; after that the window finishes with status
        // "4000".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        close(window);
        assertEquals("4000", status);
    }

    @Test
    public void otherUrlsAreDeclinedAndGatewayRefusalsEndWithoutWindow() throws Exception {
        // A URL that is not the gateway is declined outright, while a gateway URL without
        // out_trade_no is accepted but ends with "4000" and starts no window.
        assertFalse(new Itallowsyoutocpe(host).Nevergiveup("http://localhost/order", r -> status = r.Neverlosehope));
        assertTrue(new Itallowsyoutocpe(host).Nevergiveup(gateway.gatewayUrl() + "?total_fee=1", r -> status = r.Neverlosehope));
        Wait.until(() -> status != null);
        assertEquals("4000", status);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void sslProceedIsRememberedAndDenyEndsCancelled() throws Exception {
        ActivityController<PayWindowActivity> window = openWindow();
        WebView web = web(window.get());
        WebViewClient client = shadowOf(web).getWebViewClient();
        Handler first = new Handler();
        client.onReceivedSslError(web, first, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // DialogUtils puts the first choice on the negative button, so this click chooses proceed.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("proceed", first.answer);
        assertFalse(prompt.isShowing());
        Handler later = new Handler();
        // A second SSL error in the same window gets proceed without a new prompt.
        client.onReceivedSslError(web, later, null);
        assertEquals("proceed", later.answer);
        window.pause().stop().destroy();

        // A fresh window is opened, and its prompt is answered with the positive button, which
        // here means deny.
        window = openWindow();
        web = web(window.get());
        Handler denied = new Handler();
        shadowOf(web).getWebViewClient().onReceivedSslError(web, denied, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", denied.answer);
        assertTrue(window.get().isFinishing());
        window.pause().stop().destroy();
        // Denying cancels the handler, finishes the window and reports "6001".
        assertEquals("6001", status);
    }

    @Test
    public void loadingDialogTimesOutAfter15s() throws Exception {
        ActivityController<PayWindowActivity> window = openWindow();
        WebView web = web(window.get());
        // A page start opens the loading dialog.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost/cashier", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Still showing at 14 seconds and gone at 15, so the timeout lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
    }

    @Test
    public void dialogPutsThePositiveChoiceOnTheLeft() {
        String[] clicked = new String[1];
        AlertDialog d = (AlertDialog) DialogUtils.showDialog(host, "t", "m", "yes", (di, i) -> clicked[0] = "yes",
                "no", (di, i) -> clicked[0] = "no");
        // The first label sits on the negative button and the second on the positive one, which
        // places the first choice on the left.
        assertEquals("yes", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("no", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes", clicked[0]);
    }
}

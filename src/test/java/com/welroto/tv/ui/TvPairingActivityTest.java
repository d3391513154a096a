/*
 * Checks the TV pairing screen against the shared Pairing state. Each test builds the activity
 * under Robolectric, then moves Pairing.codeTimestamp back to simulate elapsed time instead of
 * waiting. A refresh comes either from the main looper's posted callback or from a direct
 * refreshPairing call. The code text, the time-left text and the QR image are then read back from
 * the activity's views. The QR check decodes the shown bitmap with ZXing and compares it with a
 * link built from the local address, port 9511 and the code.
 */
package com.welroto.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welroto.tv.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;
import unnamed.Pairing;

@RunWith(RobolectricTestRunner.class)
public class TvPairingActivityTest {
    /**
     * Read once when the class loads; null means no local address was found, and then the QR view
     * must stay hidden.
     */
    private static final String IP = AppUtils.getLocalIpAddress();

    @Test
    public void showsCodeTimeLeftAndQr() throws Exception {
        TvPairingActivity a = Robolectric.buildActivity(TvPairingActivity.class).setup().get();
        String code = Pairing.pairingCode;
        assertTrue(code.matches("\\d{6}"));
        assertEquals(code, a.codeView.getText().toString());
        // 124.999 s left: the posted refresh shows 2 min 4 s.
        Pairing.codeTimestamp = System.currentTimeMillis() - 475_001;
        // Advancing the main looper by one second runs the posted refresh, which reads the moved
        // timestamp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(a.getString(R.string.tv_pairing_expire, 2, 4), a.leftView.getText().toString());
        assertQr(a, code);
    }

    @Test
    public void staleExpiredAndFinishedCodes() throws Exception {
        TvPairingActivity a = Robolectric.buildActivity(TvPairingActivity.class).setup().get();
        String code = Pairing.pairingCode;
        assertTrue(Pairing.isPairingCode(code));
        assertFalse(Pairing.isPairingCode(code + "0"));
        // Time is up but not past 10 minutes: same code, expired text.
        Pairing.codeTimestamp = System.currentTimeMillis() - 599_001;
        // 999 ms remain, which the screen already shows as expired while keeping the same code.
        a.refreshPairing();
        assertEquals(code, a.codeView.getText().toString());
        assertEquals(a.getString(R.string.tv_pairing_expired), a.leftView.getText().toString());
        // Past 10 minutes: refused, and the next refresh shows a fresh code and its QR.
        Pairing.codeTimestamp = System.currentTimeMillis() - 600_001;
        assertFalse(Pairing.isPairingCode(code));
        a.refreshPairing();
        assertFresh(a);
        // Leaving the screen expires the code; the next refresh replaces it.
        Pairing.codeTimestamp -= 100_000;
        a.finish();
        assertFalse(Pairing.isPairingCode(Pairing.pairingCode));
        assertEquals(0, Pairing.remainingSeconds());
        a.refreshPairing();
        assertFresh(a);
    }

    private static void assertFresh(TvPairingActivity a) throws Exception {
        String code = a.codeView.getText().toString();
        assertTrue(Pairing.isPairingCode(code));
        // At least 599 s left shows the new code was stamped just now, not carried over from the
        // moved timestamp.
        assertTrue(Pairing.remainingSeconds() >= 599);
        assertQr(a, code);
    }

    private static void assertQr(TvPairingActivity a, String code) throws Exception {
        if (IP == null) {
            assertEquals(View.INVISIBLE, a.qrView.getVisibility());
            return;
        }
        assertEquals(View.VISIBLE, a.qrView.getVisibility());
        // The drawn QR is copied into an ARGB int array, the form RGBLuminanceSource takes.
        Bitmap b = ((BitmapDrawable) a.qrView.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        String got = new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        assertEquals("allperf://" + IP + ":9511?c=" + code, got);
    }
}

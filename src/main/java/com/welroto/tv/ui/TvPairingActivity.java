package com.welroto.tv.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.EncodeHintType;
import com.welroto.tv.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import unnamed.BitMatrix;
import unnamed.QrEncoder;
import unnamed.Theme;
import unnamed.ScreenUtil;
import unnamed.Pairing;
import unnamed.TaskRunnable;
import unnamed.ErrorResult;

public final class TvPairingActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView codeView;
    public TextView leftView;
    public ImageView qrView;
    public String lastCode = "";

    public final TaskRunnable refreshTask = new TaskRunnable(this, (byte) 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.init(this);
        Pairing.generatePairingCode();
        final int pad = ScreenUtil.dp(this, 40.0F);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Theme.BACKGROUND);
        root.setPadding(pad, pad, pad, pad);

        final TextView title = new TextView(this);
        title.setText(getString(R.string.tv_pairing_title));
        ScreenUtil.setTextSize(title, 17);
        title.setTextColor(Theme.TEXT_PRIMARY);

        codeView = new TextView(this);
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 96 * ScreenUtil.scale(this));
        codeView.setTextColor(Theme.ACCENT);
        codeView.setLetterSpacing(0.15f);

        leftView = new TextView(this);
        ScreenUtil.setTextSize(leftView, 13);
        leftView.setTextColor(Theme.TEXT_SECONDARY);

        qrView = new ImageView(this);
        // The QR side is 60% of the shorter display edge, so a 1920x1080 display gives a 648 px
        // square.
        final int qrSize = (int) (Math.min(
                qrView.getResources().getDisplayMetrics().widthPixels,
                qrView.getResources().getDisplayMetrics().heightPixels) * 0.6f);
        final LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(qrSize, qrSize);
        qrParams.topMargin = pad;
        qrView.setLayoutParams(qrParams);

        final TextView hint = new TextView(this);
        hint.setText(getString(R.string.tv_pairing_hint));
        ScreenUtil.setTextSize(hint, 13);
        hint.setTextColor(Theme.TEXT_SECONDARY);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, pad / 2, 0, 0);

        root.addView(title);
        root.addView(codeView);
        root.addView(leftView);
        root.addView(qrView);
        root.addView(hint);
        setContentView(root);

        // Views are filled once here. onResume only posts refreshTask.
        refreshPairing();
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.post(refreshTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // refreshTask is posted on resume and removed on pause, so it runs only while the screen
        // is in front.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void finish() {
        super.finish();
        // Leaving the screen marks the shared code expired under the lock, so the next
        // refreshPairing generates a new one instead of reusing it.
        synchronized (Pairing.LOCK) {
            Pairing.expired = true;
        }
    }

    public final void refreshPairing() {
        String code;
        // Code, expired flag and timestamp are read under one lock so they describe the same
        // state. A code is stale when it is null, flagged expired, or older than 600000 ms (10
        // minutes).
        synchronized (Pairing.LOCK) {
            code = Pairing.pairingCode;
            if (code == null || Pairing.expired
                    || System.currentTimeMillis() - Pairing.codeTimestamp
                    > 600000L) {
                code = null;
            }
        }
        if (code == null) {
            code = Pairing.generatePairingCode();
            // A new code always redraws the QR. An unchanged code skips the interface scan and the
            // encoding.
            showQrCode(code);
        } else if (!code.equals(lastCode)) {
            showQrCode(code);
        }
        lastCode = code;
        codeView.setText(code);

        final int left = Pairing.remainingSeconds();
        // Remaining seconds are split into minutes and seconds, so 125 shows 2 and 5. Zero or less
        // shows the expired text.
        leftView.setText(left > 0
                ? getString(R.string.tv_pairing_expire, left / 60, left % 60)
                : getString(R.string.tv_pairing_expired));
    }

    public final void showQrCode(String code) {
        String ip = "";
        try {
            // 取第一个已启用、非回环接口上的 IPv4 地址
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            ArrayList<NetworkInterface> allInterfaces = Collections.list(interfaces);
            ArrayList<NetworkInterface> activeInterfaces = new ArrayList<>();
            for (NetworkInterface ni : allInterfaces) {
                if (ni.isUp() && !ni.isLoopback()) {
                    activeInterfaces.add(ni);
                }
            }
            ArrayList<InetAddress> addresses = new ArrayList<>();
            for (NetworkInterface ni : activeInterfaces) {
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                addresses.addAll(Collections.list(inetAddresses));
            }
            InetAddress found = null;
            for (InetAddress address : addresses) {
                if (address.isLoopbackAddress()) {
                    continue;
                }
                String host = address.getHostAddress();
                // Addresses containing ':' are IPv6 and are skipped. The first IPv4 address on an
                // up, non-loopback interface wins, in enumeration order.
                if (host != null && !host.contains(":")) {
                    found = address;
                    break;
                }
            }
            if (found != null) {
                String host = found.getHostAddress();
                if (host != null) {
                    ip = host;
                }
            }
        } catch (Throwable ignored) {
        }

        // If interface enumeration throws, ip stays empty and the QR is hidden.
        Bitmap bm;
        if (ip.length() == 0) {
            bm = null;
        } else {
            String content = "allperf://" + ip + ":9511?c=" + code;
            int size = qrView.getLayoutParams().width;
            // Encoding size follows the layout width set in onCreate, with a floor of 200 px.
            if (size < 200) {
                size = 200;
            }
            Object result;
            try {
                Map hints = Collections.singletonMap(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = QrEncoder.encode(content, size, size, hints);
                int w = matrix.width;
                int h = matrix.height;
                int[] pixels = new int[w * h];
                // 位矩阵转为黑白像素
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        // Each row spans rowSize 32-bit words, and module x is bit (x & 31) of
                        // word x/32, least significant bit first. For example, x = 37 reads bit 5
                        // of word 1. A set bit becomes black.
                        int word = matrix.bits[y * matrix.rowSize + x / 32];
                        pixels[y * w + x] = ((word >>> (x & 0x1f)) & 1) != 0 ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }
                // RGB_565 has no alpha, which is enough for opaque black and white pixels.
                Bitmap qr = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                result = qr;
                qr.setPixels(pixels, 0, w, 0, 0, w, h);
            } catch (Throwable t) {
                result = new ErrorResult(t);
            }
            // An encoding failure leaves bm null, which hides the QR instead of throwing.
            bm = result instanceof ErrorResult ? null : (Bitmap) result;
        }

        if (bm != null) {
            qrView.setImageBitmap(bm);
            qrView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the QR's space, so the text above does not move when no address is
            // found.
            qrView.setVisibility(View.INVISIBLE);
        }
    }

}

package com.welroto.tv.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welroto.tv.TvServerService;

import unnamed.LogLevel;
import unnamed.AppLog;
import unnamed.BackClickListener;
import unnamed.SurfaceSizeTask;
import unnamed.FrameCallback;
import unnamed.Theme;
import unnamed.RenderState;
import unnamed.RenderLoop;
import unnamed.DecodeTask;
import unnamed.ScreenUtil;
import unnamed.TaskRunnable;

public final class TvScreenActivity extends Activity implements SurfaceHolder.Callback {
    public FrameLayout rootLayout;
    public SurfaceView surfaceView;
    public TextView hintView;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable refreshTask = new TaskRunnable(this, (byte) 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.init(this);

        // 黑底 + SurfaceView 居中全屏
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);

        surfaceView = new SurfaceView(this);
        // The surface starts at 1x1. fitSurface resizes it once the video and container sizes are
        // known.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(1, 1, Gravity.CENTER));
        rootLayout.addView(surfaceView);

        // 顶部叠加层：左上角提示 + 右上角返回按钮
        final FrameLayout top = new FrameLayout(this);
        final int topPad = ScreenUtil.basePadding(this);
        top.setPadding(topPad, topPad / 2, topPad, topPad / 2);
        // The overlay itself takes no clicks or focus. Of its children, only the back button is
        // focusable.
        top.setClickable(false);
        top.setFocusable(false);

        hintView = new TextView(this);
        hintView.setTextColor(Theme.TEXT_PRIMARY);
        ScreenUtil.setTextSize(hintView, 13);
        hintView.setText("还没收到电脑画面");
        top.addView(hintView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));

        final TextView back = new TextView(this);
        back.setText("← 返回");
        back.setTextColor(Theme.TEXT_PRIMARY);
        ScreenUtil.setTextSize(back, 15);
        back.setFocusable(true);
        back.setClickable(true);
        back.setBackground(ScreenUtil.roundRect(
                Theme.BUTTON_FILL, Theme.BUTTON_STROKE, ScreenUtil.dp(this, 8), ScreenUtil.dp(this, 3)));
        final int p = ScreenUtil.dp(this, 12);
        back.setPadding(p * 2, p, p * 2, p);
        back.setOnClickListener(new BackClickListener(this, (byte) 2));
        top.addView(back, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        rootLayout.addView(top, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        surfaceView.getHolder().addCallback(this);
        // The listener is cleared in onDestroy, so the shared state holds no reference to a
        // destroyed activity.
        RenderState.frameListener = new FrameCallback(this, (byte) 16);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final TvServerService service = TvServerService.instance;
        if (service != null) {
            service.refresh();
        }
        RenderLoop.running = true;
        handler.post(refreshTask);
    }

    @Override
    public final void onPause() {
        handler.removeCallbacks(refreshTask);
        // The running flag is cleared and the loop stopped before super.onPause, mirroring
        // onResume, which sets the flag before posting refreshTask.
        RenderLoop.running = false;
        RenderLoop.stop();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(refreshTask);
        RenderState.frameListener = null;
        RenderLoop.stop();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back releases render state and stops the loop before finishing, and consumes the
            // key.
            RenderState.release();
            RenderLoop.stop();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        final Surface newSurface = holder.getSurface();
        // Any earlier surface state is released before the new surface is installed and marked
        // ready.
        RenderState.release();
        RenderState.surface = newSurface;
        RenderState.surfaceReady = true;

        // 后台解码线程
        final Thread decoder = new Thread(new DecodeTask((byte) 3), "apx-renderer-dec");
        // The decoder thread is a daemon, so it does not keep the process alive.
        decoder.setDaemon(true);
        decoder.start();
        RenderState.renderThread = decoder;

        AppLog.log(LogLevel.INFO, "Renderer", "Surface 已接入，等待首帧以确定编码与分辨率");
        RenderLoop.start();
        // Sizing is posted to the handler so it runs after the current callback. At that point
        // rootLayout may have its laid-out size.
        handler.post(new SurfaceSizeTask(this, (byte) 1));
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        handler.post(new SurfaceSizeTask(this, (byte) 0));
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        RenderState.release();
        RenderLoop.stop();
    }

    /** 按对端原始编码分辨率等比缩放，在电视大屏完整呈现（letterbox 黑边） */
    public final void fitSurface() {
        final int vw = RenderState.videoWidth;
        final int vh = RenderState.videoHeight;
        final int cw = rootLayout.getWidth();
        final int ch = rootLayout.getHeight();
        // Scaling happens only when both video and container sizes are positive. Otherwise the
        // surface simply takes the container size.
        if (vw > 0 && vh > 0 && cw > 0 && ch > 0) {
            final int pad = ScreenUtil.basePadding(this) * 2;
            // The scale is the smaller fit ratio after padding. A 1920x1080 video in a 1920x1080
            // root with pad 64 gives min(1856/1920, 1016/1080) = 0.9407, which yields 1806x1016.
            // Math.max(..., 1) keeps each ratio positive when padding exceeds the container.
            final float s = Math.min((float) Math.max(cw - pad, 1) / vw,
                    (float) Math.max(ch - pad, 1) / vh);
            final int w = Math.max(1, (int) (vw * s));
            final int h = Math.max(1, (int) (vh * s));
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
            surfaceView.requestLayout();
            return;
        }
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(cw, ch, Gravity.CENTER));
    }
}

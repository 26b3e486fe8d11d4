/*
 * A custom View that renders video decoded by a native library and shows connection status text
 * before the first frame. The native side calls back through SelveliaListener: onPrepared marks
 * the stream ready, and onVideoDecodeReady allocates an RGB_565 bitmap and a byte buffer sized
 * from native dimensions, has the decoder fill the buffer and requests a redraw. onDraw then
 * copies the buffer into the bitmap and scales it to the canvas. Status codes go out through
 * sendMessage to the CallBack set by setMessageHandler, and drowInfo feeds the lines drawn while
 * nothing has played. onDraw, onVideoDecodeReady and onSizeChanged are synchronized on the view,
 * so buffers are not replaced during a draw.
 */
package com.selvelia.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zentalix.rock.info.PlayInfo;
import com.zentalix.rock.info.PlayInfo.Code;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.util.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelveliaPlayer extends View implements SelveliaListener {

    static String TAG = "livepolyii_java";

    static {

        try {
            // A load failure is only printed, so the native methods below throw
            // UnsatisfiedLinkError when first called.
            System.loadLibrary("livepolyii_jni");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps Pixelbuffer_byte; it is null until the first decoded frame and after a size change,
     * and onDraw draws video only when both it and bitmapVideo are set.
     */
    ByteBuffer Pixelbuffer = null;
    Bitmap bitmapVideo = null;
    byte[] Pixelbuffer_byte = null;
    int videoWidth = 0;
    int videoHeight = 0;
    CallBack callback;
    int heartbeat_times_counter = 0;
    /**
     * Number of native heartbeat timeouts tolerated before onTimeout gives up; play also passes it
     * to the native side.
     */
    int heartbeat_times_configer = 4;
    /**
     * Set from onPrepared; ensureSurfacePrepared allocates nothing until it is true.
     */
    boolean prepared = false;
    Rect srcScreen = null;
    Rect dstScreen = null;

    public SelveliaPlayer(Context context) {
        super(context);
        // Registers this view as the native listener, so decode, timeout and size events reach the
        // methods below.
        native_setCallback(this);
    }

    public SelveliaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        native_setCallback(this);
    }

    public native boolean native_start(String host, boolean RTP_overTCP);

    public native boolean native_stop();

    public native int native_videoDecodingHandler(byte[] decodeParam);

    public native int native_getVideoWidth();

    public native int native_getVideoHeight();

    public native void native_setHeartbeatTimeout(int times);

    public native boolean native_setCallback(SelveliaListener callback);

    /**
     * Resets the timeout count so each new stream gets the full tolerance again before the native
     * player starts.
     */
    public boolean play(String videoUrl, boolean useTcp) {
        native_setHeartbeatTimeout(heartbeat_times_configer);
        heartbeat_times_counter = 0;
        return native_start(videoUrl, useTcp);
    }

    /**
     * Allocates once per size: only when prepared and no buffer exists yet, and only if the native
     * side reports a non-zero size. RGB_565 uses 2 bytes per pixel, so 640x480 needs 640*480*2 =
     * 614400 bytes. Returns whether a buffer exists.
     */
    protected boolean ensureSurfacePrepared() {

        if (prepared == true && Pixelbuffer_byte == null) {
            videoWidth = native_getVideoWidth();
            videoHeight = native_getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                bitmapVideo = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
                Pixelbuffer_byte = new byte[videoWidth * videoHeight * 2];
            }
        }

        return Pixelbuffer_byte != null;
    }

    List<String> infoStrings = new ArrayList<String>();
    /**
     * Set on the first frame drawn; from then on the status text is no longer painted, and
     * onTimeout and onVideoDecodeReady stop sending their messages.
     */
    boolean played = false;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapVideo != null && Pixelbuffer != null) {
            played = true;
            Configuration cfg = this.getResources().getConfiguration(); //获取设置的配置信息

            // Portrait fits the video to the canvas width; landscape fits whichever side keeps the
            // whole frame visible, with the top pinned to 0.
            if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Rect[] rs = getScreenWithWidth(canvas);
                this.srcScreen = rs[0];
                this.dstScreen = rs[1];


            } else {

                Rect[] rs = getScreenWithHeight(canvas);
                this.srcScreen = rs[0];
                this.dstScreen = rs[1];
                this.dstScreen.top = 0;
            }

            LogUtil.info(this.getClass(), "canvas.getWidth():" + canvas.getWidth() + " canvas.getHeight():" + canvas.getHeight() + "videoWidth:" + videoWidth + " videoHeight:" + videoHeight + " dstScreen.right:" + dstScreen.right + " dstScreen.bottom:" + dstScreen.bottom + " dstScreen.left:" + dstScreen.left + " dstScreen.top:" + dstScreen.top);

            // force update
            Pixelbuffer.rewind();
            // copyPixelsFromBuffer reads from the buffer's position and advances it, so the rewind
            // above is needed each time the same buffer is redrawn.
            bitmapVideo.copyPixelsFromBuffer(Pixelbuffer);

            canvas.drawBitmap(bitmapVideo, srcScreen, dstScreen, null);
        } else {
            if (!played) {
                Paint tPaint;
                // Status text starts a fifth of the way in from the left and top. Sizes scale by
                // whole multiples of 480 pixels of width, at least 1, so a 1080-wide canvas gives
                // 2*20 = 40 for the heading and 2*16 = 32 for lines.
                int h = (int) ((canvas.getHeight() / 5.0) * 1.0);
                int w1 = canvas.getWidth();
                int w = (int) ((canvas.getWidth() / 5.0) * 1.0);
                tPaint = new Paint();
                tPaint.setAntiAlias(true);
                tPaint.setTextSize((canvas.getWidth() / 480 < 1 ? 1 : canvas.getWidth() / 480) * 20);
                tPaint.setColor(Color.YELLOW);
                tPaint.setTypeface(Typeface.SERIF);
                if (infoStrings != null && infoStrings.size() >= 1) {
                    canvas.drawText("连接状态:", w, h, tPaint);
                }

                // Lines start 30 below the heading and step 20 each, a fixed spacing that does not
                // follow the scaled text size.
                h += 30;
                Iterator<String> it = infoStrings.iterator();
                while (it.hasNext()) {

                    String infoString = it.next();
                    h += 20;

                    tPaint.setTextSize((canvas.getWidth() / 480 < 1 ? 1 : canvas.getWidth() / 480) * 16);
                    Log.d("my_tag", infoString + "");
                    // Lines containing either of the two marker substrings are drawn red, all
                    // others green.
                    if (infoString != null && (infoString.indexOf("失败") != -1 || infoString.indexOf("超时") != -1)) {
                        tPaint.setColor(Color.RED);
                    } else {
                        tPaint.setColor(Color.GREEN);
                    }
                    canvas.drawText(infoString + "", w, h, tPaint);

                }
                infoStatus = -1;
                infoString = "";
            }
        }

    }

    private int infoStatus = -1;
    private String infoString = "";

    /**
     * Keeps at most 8 lines: once full, each new message overwrites the eighth, so the first seven
     * stay and the last shows the newest. postInvalidate lets this run off the UI thread.
     */
    public void drowInfo(int statusCode, String statusMsg) {
        final int allCounter = 8;
        if (infoStrings.size() >= allCounter) {
            infoStrings.remove(allCounter - 1);
            infoStrings.add(allCounter - 1, statusMsg);
        } else {
            infoStrings.add(statusMsg);
        }

        LogUtil.info(this.getClass(), "drowInfo>>" + statusMsg);
        infoStatus = statusCode;
        infoString = statusMsg;
        this.postInvalidate();
    }

    public void switchScreen() {

    }


    /**
     * Scales the whole frame to the canvas width and places it a quarter of the leftover height
     * down. E.g. a 1920x1080 video on a 960x1600 canvas gives ratio 2.0, height 540 and offset
     * (1600-540)/4 = 265, so the target is left 0, top 265, right 960, bottom 805. A frame taller
     * than the canvas gets offset 0.
     */
    public Rect[] getScreenWithWidth(Canvas canvas) {
        srcScreen = new Rect();
        dstScreen = new Rect();

        double temp1 = videoWidth / ((double) canvas.getWidth() * 1.0);
        int wh = (int) ((double) videoHeight / temp1);
        srcScreen.left = 0;
        srcScreen.top = 0;
        srcScreen.right = videoWidth;
        srcScreen.bottom = videoHeight;

        dstScreen.left = 0;
        dstScreen.right = canvas.getWidth();
        int cha = (int) ((canvas.getHeight() - wh) / 4.0 * 1);
        cha = cha < 0 ? 0 : cha;
        dstScreen.top = cha;
        dstScreen.bottom = (cha + wh);
        return new Rect[]{srcScreen, dstScreen};
    }

    /**
     * Uses width fitting when the video's aspect ratio is wider than the canvas's, otherwise fits
     * the height and centres horizontally. E.g. a 1280x720 video on a 1600x360 canvas: 1.78 <
     * 4.44, ratio 720/360 = 2.0, width 640, offset (1600-640)/2 = 480, so the target is left 480,
     * right 1120, top 0, bottom 360.
     */
    public Rect[] getScreenWithHeight(Canvas canvas) {
        double v1 = (double) videoWidth / (double) videoHeight * 1.0;
        double v2 = (double) canvas.getWidth() / (double) canvas.getHeight() * 1.0;
        if (v1 > v2) {
            return getScreenWithWidth(canvas);
        } else {
            srcScreen = new Rect();
            dstScreen = new Rect();
            double temp1 = videoHeight / ((double) canvas.getHeight() * 1.0);
            int wh = (int) ((double) videoWidth / temp1);
            srcScreen.left = 0;
            srcScreen.top = 0;
            srcScreen.right = videoWidth;
            srcScreen.bottom = videoHeight;

            dstScreen.top = 0;
            dstScreen.bottom = canvas.getHeight();
            int cha = (int) ((canvas.getWidth() - wh) / 2.0);
            cha = cha < 0 ? 0 : cha;
            dstScreen.left = cha - 0;
            dstScreen.right = (cha + wh);
            return new Rect[]{srcScreen, dstScreen};
        }
    }

    /**
     * Sends the code with its text from PlayInfo under the INFO key, which PlayerCtrl reads; does
     * nothing before setMessageHandler is called.
     */
    private void sendMessage(int info) {
        if (callback != null) {
            LogUtil.info(this.getClass(), PlayInfo.getInfo(info));
            Message msg = new Message();
            msg.getData().putString("INFO", PlayInfo.getInfo(info));
            msg.what = info;
            callback.sendMessage(msg);
        }
    }

    @Override
    public void onPrepared(boolean opend) {
        if (opend) {
            LogUtil.info(this.getClass(), "play success.");
        } else {
            LogUtil.info(this.getClass(), "play failed.");
        }
        LogUtil.info(this.getClass(), "onPrepared:" + opend);
        this.prepared = opend;
    }

    @Override
    public void onStop() {

        LogUtil.info(this.getClass(), "play on stop.");
    }

    /**
     * With the default limit of 4, the first four timeouts after play return 0 and the fifth and
     * later return 1. C_JNI_RTP_520 is only sent when no frame has been drawn.
     */
    @Override
    public int onTimeout() {

        heartbeat_times_counter++;
        if (heartbeat_times_counter <= heartbeat_times_configer) {

            LogUtil.info(this.getClass(), "ui catched a timeout.." + heartbeat_times_counter + "..ingnor this time and try again.(max try times 3)");
            return 0;
        } else {
            LogUtil.info(this.getClass(), "ui catched a timeout...handle this error and notify rtsp shutdown.");

            if (!played) {
                sendMessage(Code.C_JNI_RTP_520);
            }
            return 1;
        }

    }

    @Override
    public synchronized void onVideoDecodeReady() {
        if (ensureSurfacePrepared()) {
            if (!played) {
                sendMessage(Code.C200);
            }

            native_videoDecodingHandler(Pixelbuffer_byte);
            Pixelbuffer = ByteBuffer.wrap(Pixelbuffer_byte);
            postInvalidate();
        }
    }

    @Override
    public synchronized int onSizeChanged() {
        boolean handle = false;// true: abort and tear down on a size change
        if (!handle) {
            LogUtil.info(this.getClass(), "received a size changed, ui will now ingnore this warning.");
            Pixelbuffer_byte = null;
            Pixelbuffer = null;
            bitmapVideo = null;
            ensureSurfacePrepared();
            srcScreen = null;
            dstScreen = null;
            return 0;
        } else {
            LogUtil.info(this.getClass(), "received a size changed, ui will now only abort this and teardown.");
            return 1;
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }


    public Bitmap getBitmapVideo() {
        return bitmapVideo;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }


    public void setMessageHandler(CallBack callback) {
        this.callback = callback;
    }

    public Rect getDstScreen() {
        return dstScreen;
    }

    public void setDstScreen(Rect dstScreen) {
        this.dstScreen = dstScreen;
    }
}

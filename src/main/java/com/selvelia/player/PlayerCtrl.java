/*
 * Drives one RTSP playback session for a SelveliaPlayer view. startPlay picks a TCP or UDP RTSP
 * client from the DataSource and builds a single CallBack. That callback receives messages from
 * the client, the view and the timeout manager. When the play code arrives, it points the view's
 * native player at a local RTSP URL on the session's port. Later status codes update a progress
 * dialog, the view's status lines and, on error, an alert, while stopVideo tears down the clients,
 * the native player and the timeout service together.
 */
package com.selvelia.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;

import com.zentalix.rock.client.overtcp.RtspClient_rtpOverTcp;
import com.zentalix.rock.client.overudp.RtspClient_rtpOverUdp;
import com.zentalix.rock.info.PlayInfo.Code;
import com.zentalix.rock.rtsp.cmd.udp.Session;
import com.zentalix.zb.util.timeout.VideoDisplayTimeoutManager;
import com.zentalix.rock.utils.CallBack;
import com.zentalix.zb.defaulted.vo.DataSource;
import com.zentalix.zb.util.LogUtil;

import java.net.Socket;

public class PlayerCtrl {

    SelveliaPlayer cameraView;
    VideoDisplayTimeoutManager timeoutManager = new VideoDisplayTimeoutManager();
    CallBack callback;
    RtspClient_rtpOverTcp rtspClient_rtpOverTcp;
    RtspClient_rtpOverUdp rtspClient_rtpOverUdp;
    private ProgressDialog vedioLoadProgress;
    /**
     * Countdown shown in brackets before the dialog text; each timeout-counter message replaces it
     * with the value it carries.
     */
    private int vedioLoadProgressCounter = 40;
    /**
     * Current dialog text; each 2xx status message replaces it with its INFO string.
     */
    private String vedioLoadProgressMessage = "正在准备与服务器连接";

    public PlayerCtrl(final SelveliaPlayer cameraView, CallBack handler) {
        this.cameraView = cameraView;
        this.callback = handler;
    }

    /**
     * Returns the TCP client's socket when one exists, otherwise the UDP one; throws if startPlay
     * has not yet created either.
     */
    public Socket getRtspSocket() {
        if (rtspClient_rtpOverTcp != null) {
            return rtspClient_rtpOverTcp.getRtspSocket();
        } else if (rtspClient_rtpOverUdp != null) {
            return rtspClient_rtpOverUdp.getRtspSocket();
        } else {
            throw new RuntimeException("Null Rtsp Socket ");
        }
    }


    /**
     * Creates the loading dialog even when animation is false, so later dismiss and setMessage
     * calls have a target; it is only shown when animation is true, and a failure to show is
     * ignored. Cancelling it stops playback and sends 200 to the handler given to the constructor.
     */
    public void initsVedioLoadProgress(boolean animation) {
        vedioLoadProgress = new ProgressDialog(cameraView.getContext());
        vedioLoadProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        vedioLoadProgress.setMessage("[" + vedioLoadProgressCounter + "] " + vedioLoadProgressMessage);
        vedioLoadProgress.setCancelable(true);
        vedioLoadProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                stopVideo();
                callback.sendEmptyMessage(200);
            }
        });
        if (animation) {
            try {
                vedioLoadProgress.show();
            } catch (Exception e) {

            }
        }
    }


    public void startPlay(final DataSource ds) {
        final Session session = new Session(ds);

        // This local callback shadows the field; inside it, PlayerCtrl.this.callback means the
        // outer handler passed to the constructor.
        CallBack callback = new CallBack() {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                // The play code means the RTSP side is ready, so the native player is started;
                // every other code is a status update.
                if (msg.what == Code.C_JNI_PLAY_0) {
                    callBackPlay(msg.what);
                } else {
                    callBackInfo(msg);
                }
            }

            public void callBackPlay(int what) {
                try {
                    PlayerCtrl.this.cameraView.play("rtsp://127.0.0.1:" + session.getJniRtspPort() + "/live", ds.isStreamUsingTCP());
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = Code.C500;
                    callBackInfo(msg);
                }
            }

            public void callBackInfo(Message msg) {
                // Success is handled once per session: the status check stops the repeated C200
                // messages the view sends for each frame (until its first draw) from cancelling
                // the timeout again.
                if (msg.what == Code.C200) {

                    if (session.getStatus() != 200) {

                        session.setStatus(200);

                        try {
                            timeoutManager.cancelService();
                            vedioLoadProgress.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } else if (msg.what >= 200 && msg.what < 300) {
                    PlayerCtrl.this.cameraView.drowInfo(msg.what, msg.getData().getString("INFO"));
                    vedioLoadProgressMessage = msg.getData().getString("INFO");
                    showInfo();
                } else if (msg.what >= 500 && msg.what < 600) {
                    if (msg.what != Code.C501) {
                        if (session.getStatus() != 500) {
                            session.setStatus(500);

                            stopVideo();


                            try {
                                vedioLoadProgress.dismiss();
                            } catch (Exception e) {
                            }

                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    PlayerCtrl.this.callback.sendEmptyMessage(200);
                                }
                            };

                            PlayerCtrl.this.cameraView.drowInfo(msg.what, msg.getData().getString("INFO"));
                            showAlertDialog("系统提示", "对不起:无法播放视频:" + msg.getData().getString("INFO"), listener);
                        }
                    }
                } else if (msg.what == Code.C_TIMEOUT_COUNTER_600) {

                    vedioLoadProgressCounter = msg.getData().getInt("INFO");
                    showInfo();
                }
            }

            // Pads the counter to two digits, e.g. 7 becomes "[07] " and 40 stays "[40] ". It uses
            // the dialog directly, so initsVedioLoadProgress must have run first.
            public void showInfo() {
                String counter = vedioLoadProgressCounter < 10 ? "0" + vedioLoadProgressCounter : "" + vedioLoadProgressCounter;
                vedioLoadProgress.setMessage("[" + counter + "] " + vedioLoadProgressMessage);
            }

        };

        // Both branches do the same steps; the view's handler and the timeout service are set up
        // before the client starts, so messages sent during startup reach this callback.
        if (ds.isStreamUsingTCP()) {

            rtspClient_rtpOverTcp = new RtspClient_rtpOverTcp(session);
            cameraView.setMessageHandler(callback);
            timeoutManager.startService(callback);
            rtspClient_rtpOverTcp.startService(cameraView, callback);
            LogUtil.info("url:" + ds.getRtspUrl());
        } else {
            rtspClient_rtpOverUdp = new RtspClient_rtpOverUdp(session);
            cameraView.setMessageHandler(callback);
            timeoutManager.startService(callback);
            rtspClient_rtpOverUdp.startService(cameraView, callback);
            LogUtil.info("url:" + ds.getRtspUrl());
        }
    }

    /**
     * Stops every client that exists, the native player and the timeout service; the client fields
     * are kept, so getRtspSocket still returns the last client's socket.
     */
    public void stopVideo() {

        if (rtspClient_rtpOverTcp != null) {
            rtspClient_rtpOverTcp.stopService();
        }
        if (rtspClient_rtpOverUdp != null) {
            rtspClient_rtpOverUdp.stopService();
        }
        cameraView.native_stop();
        timeoutManager.stopService();
    }

    /**
     * Shows a one-button alert on the view's context; any exception while building or showing it
     * is printed and swallowed.
     */
    public void showAlertDialog(String title, String msg,
                                DialogInterface.OnClickListener onClickListener) {
        LogUtil.info(this.getClass(), msg);
        try {
            new AlertDialog.Builder(cameraView.getContext()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title).setMessage(msg).setPositiveButton("确定", onClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void test() {
    }


}

/*
 * Shows an RTSP stream in a VideoView after checking that its server answers, and on failure swaps
 * in host and port values from a server list, one entry after another, before checking again.
 * startLoadStreamData leads through checkMediaServer to displayVideo. displayVideo sets the URI,
 * registers listeners and starts a polling thread whose 500 ms ticks drive a buffer-progress
 * Handler with a 20 s limit. All outcomes reach the caller through PlayCallBack, and showVideo
 * starts playback once loadedOk has arrived.
 */
package com.zentalix.zb.play;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.VideoView;

import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;

import java.util.Vector;

public class WoseePlay {

	public VideoView videoView;
	private MediaServerlistResp currentMediaServerlistResp;
	private Thread loadingThread;
	/**
	 * Volatile because it is shared by the polling thread and the main thread; it is true from
	 * displayVideo until preparation, an error or a stop.
	 */
	private volatile boolean loading_flag = false;
	private PlayCallBack callBack;
	private OnErrorListener errorListener;
	private Handler messageHandler;
	/**
	 * Position in mediaServerlistResps of the next fallback; never reset.
	 */
	private int onErrorCount = 0;
	private OnPreparedListener preparedListener;
	/**
	 * Checked before every probe, playback start and success report.
	 */
	boolean cancle = false;
	private Vector<MediaServerlistResp> mediaServerlistResps=null;
	private String rtspUrl;

	public WoseePlay(VideoView videoView, String rtspUrl,Vector<MediaServerlistResp> mediaServerlistResps,
			PlayCallBack callBack) {
		this.videoView = videoView;
		this.rtspUrl = rtspUrl;
		this.callBack = callBack;
		this.mediaServerlistResps = mediaServerlistResps;//用于替换URL
		LogUtil.info(getClass(),mediaServerlistResps);
	}

	/**
	 * Handlers created here are tied to this thread's Looper, so call this on the UI thread or
	 * another Looper thread. The polling thread is created unstarted, and displayVideo starts it.
	 */
	public void startLoadStreamData() {
		// 开始加载
		monitorTimeount();
		loadingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each tick reads the current messageHandler field.
				while (loading_flag) {
					SystemClock.sleep(500);
					messageHandler.sendEmptyMessage(0);
				}
			}
		});
		
		checkMediaServer();
	}

	public void showVideo() {
		if (!cancle) {
			videoView.start();
			videoView.setKeepScreenOn(true);
		}
	}

	public void realStopPaly() {
		loading_flag = false;
		videoView.stopPlayback();
	}

	public void cancel() {
		try {
			cancle = true;
			// 先停止overTime线程;
			realStopPaly();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Waits at most 10 ms, and the empty catch also takes the NullPointerException when no
		// thread has been built yet.
		try {
			// 再结束线程
			loadingThread.join(10);
		} catch (Exception e) {
		}
	}

	/**
	 * 检测服务器，然后执行播放。
	 */
	private void checkMediaServer() {
		if(cancle){
			return;
		}
		callBack.switchRtspUrl(rtspUrl);
		MediaServerUtil.checkServerTcp554(this.rtspUrl,new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Only what equal to 200 is treated as a reachable server.
				if (msg.what==200) {
					//OK 开始处理
					LogUtil.info(getClass(), "TRY RTSP:"+rtspUrl+" 服务器OK，开始播");
					displayVideo();
				}else {
					LogUtil.info(getClass(), "TRY RTSP:"+rtspUrl+" 服务器NO，再试");
					
					// A URL that checkRtspUrl rejects ends the load with an error instead of a
					// fallback.
					if (MediaServerUtil.checkRtspUrl(rtspUrl)) {
						//重试替换IP
						try {
							//获取替换IP服务器
							currentMediaServerlistResp = mediaServerlistResps.get(onErrorCount++);
							// The fetch above advanced onErrorCount. A null list or a missing
							// index throws into the catch below, so running out of entries also
							// ends in loadedError.
							if(currentMediaServerlistResp ==null){
								LogUtil.info(getClass(), "获取a"+onErrorCount+"个流媒体失败RTSP为空");
								//发生错误
								callBack.loadedError();
								realStopPaly();
								return ;
							}
						} catch (Exception e) {
							LogUtil.info(getClass(), "获取b"+onErrorCount+"个流媒体失败RTSP不正确");
							//发生错误
							callBack.loadedError();
							realStopPaly();
							return;
						}
						
						//如果获取到的流媒体服务器IP和端口和当前的一样就跳到下一个IP
						while(!cancle && 
								MediaServerUtil.isSameRtspIpAndPort(rtspUrl,
										currentMediaServerlistResp.getIpaddress(),currentMediaServerlistResp.getPort())){
							// An entry with the same host and port as the current URL is skipped,
							// because it would repeat the failed check.
							try {
								//获取替换IP服务器
								currentMediaServerlistResp = mediaServerlistResps.get(onErrorCount++);
								if(currentMediaServerlistResp ==null){
									LogUtil.info(getClass(), "获取c"+onErrorCount+"个流媒体失败RTSP为空");
									//发生错误
									callBack.loadedError();
									realStopPaly();
									return ;
								}
							} catch (Exception e) {
								LogUtil.info(getClass(), "获取d"+onErrorCount+"个流媒体失败RTSP不正确 ");
								//发生错误
								callBack.loadedError();
								realStopPaly();
								return;
							}
						}
						
						// The rewritten rtspUrl becomes the base for the next probe.
						try {
							rtspUrl = MediaServerUtil.replaceIpPortForRtsp(
									rtspUrl, currentMediaServerlistResp.getIpaddress(),currentMediaServerlistResp.getPort());
						} catch (Exception e) {
							LogUtil.info(getClass(), "替换前RTSP不正确");
							callBack.loadedError();
							realStopPaly();
							return;
						}
						
						checkMediaServer();
					}else {
						LogUtil.info(getClass(), "替换前RTSP不正确");
						callBack.loadedError();
						realStopPaly();
					}
				}
			}
		});
	}

	/**
	 * Reached only after a successful probe. Listeners and a fresh Handler are set before the
	 * thread starts, so the first tick finds errorListener set and the timer unset.
	 */
	private void displayVideo() {
		if (!cancle) {
			videoView.setVideoURI(Uri.parse(rtspUrl));
			loading_flag = true;
			monitorVideoStatus();
			monitorTimeount();
			loadingThread.start();
			// calling 加载中
			callBack.startLoadStream();
		}
	}


	/**
	 * onError returns true to mark the error handled. The prepared listener clears loading_flag to
	 * stop polling and the timeout, and it does not start playback.
	 */
	private void monitorVideoStatus() {

		videoView.setOnErrorListener(errorListener = new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				callBack.loadedError();
				realStopPaly();
				return true;
			}
		});

		videoView.setOnPreparedListener(preparedListener = new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (!cancle) {
					if (loading_flag) {
						loading_flag = false;
					}
					LogUtil.info(getClass(),"加载OK:callBack.loadedOk()");
					callBack.loadedOk();
				}
			}
		});
	}

	/**
	 * Trace: the first tick below 100% stores the uptime, and later ticks measure from it. Past
	 * 20000 ms, with loading_flag still true, the error path runs whether the buffer shows 0% or
	 * partial; at 100% or more only a log line is written.
	 */
	private void monitorTimeount() {
		messageHandler = new Handler() {
			long time = -1;

			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				int progressPercentage = videoView.getBufferPercentage();
				callBack.loadingProgressPercentage(progressPercentage);
				long timeout = SystemClock.uptimeMillis() - time;
				timeout = time == -1 ? 0 : timeout;
				LogUtil.info(getClass(),"加载:"+progressPercentage+" timeout:"+timeout);
				if (progressPercentage == 0) {// 没有流进来 开始读秒
					if (time == -1) {
						time = SystemClock.uptimeMillis();
					} else if (timeout > 20 * 1000 && loading_flag == true) {
						LogUtil.info(getClass(),"加载失败：无视频流 时间过长:");
						// The listener ignores its player argument, and because it clears
						// loading_flag, later ticks skip this branch.
						errorListener.onError(null, 0, 0);//触发错误监听
						
					}
				} else if (progressPercentage > 0 && progressPercentage < 100) {
					if (time == -1) {
						time = SystemClock.uptimeMillis();
					}
					if (timeout > 20 * 1000 && loading_flag == true) {
						LogUtil.info(getClass(),"加载失败：有视频但时间过长");
						errorListener.onError(null, 0, 0);//触发错误监听
					}
				} else if (progressPercentage >= 100) {// 加载完了
					LogUtil.info(getClass(),"加载100%==>"+progressPercentage);
					
				}

			}
		};

	}

}

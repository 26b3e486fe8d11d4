package com.zentalix.rock.utils;

import android.os.Handler;

/**
 * 播放状态回调
 */
public class CallBack extends Handler {
}

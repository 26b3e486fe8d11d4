/*
 * Plays raw 8 kHz mono 16-bit PCM audio through one shared AudioTrack in streaming mode.
 */
package com.selvelia.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.LinkedList;

public class VoicePlay {

    AudioTrack audioTrack;
    /**
     * Computed when the instance is created and used as the track's buffer size.
     */
    int minbuffersize = AudioTrack.getMinBufferSize(8000,
            AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    private LinkedList<byte[]> data = new LinkedList<byte[]>();

    private static VoicePlay instance;

    /**
     * Creates the shared instance on first call.
     */
    public static VoicePlay getInstance() {
        if (instance == null) {
            instance = new VoicePlay();
        }
        return instance;

    }

    /**
     * Must run before play or pulsData, which use the track it creates.
     */
    public void inits() {
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minbuffersize,
                AudioTrack.MODE_STREAM);
    }

    public void play() {
        audioTrack.play();
    }

    /**
     * Writes the whole array in one call; in stream mode this can block until the track has room.
     */
    public void pulsData(byte[] data) {
        audioTrack.write(data, 0, data.length);
    }
    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}

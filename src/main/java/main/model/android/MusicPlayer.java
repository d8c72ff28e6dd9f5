/*
 * Holds a single looping MediaPlayer for background music in static state shared by every caller.
 * init must run first, because stopMusic and clearMusic use the player without a null check.
 * isOpen starts false, so playerMusic does nothing until setMusicOn.
 */
package main.model.android;

import android.media.MediaPlayer;

import com.dralatec.zmlpub.Zhumolu;

/**
 * 播放音乐用的类
 */
public class MusicPlayer {

    private static MediaPlayer mediaPlayer;
    private static boolean isOpen;

    /**
     * 初始化音乐播放器
     *
     * @param soundId 声音文件id
     */
    public static void init(int soundId) {
        // Any earlier player is released before the next is created from the Zhumolu.sta context.
        if (null != mediaPlayer) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(Zhumolu.sta, soundId);
        mediaPlayer.setLooping(true);
    }

    public static void playerMusic() {
        if (isOpen) mediaPlayer.start();
    }

    /**
     * 停止播放音乐
     */
    public static void stopMusic() {
        mediaPlayer.stop();
    }

    /**
     * 清除播放
     */
    public static void clearMusic() {
        mediaPlayer.release();
    }

    /**
     * 音乐开启
     */
    public static void setMusicOn() {
        isOpen = true;
    }

    /**
     * 音乐关闭
     */
    public static void setMusicOff() {
        isOpen = false;
    }
}

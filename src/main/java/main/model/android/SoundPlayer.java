/*
 * Loads five sound effects into one SoundPool and plays them on request while the shared isOpen
 * flag is set. init must run before any play call with sound on, because soundPool is otherwise
 * null. isOpen starts false, so effects stay silent until setSoundOn.
 */
package main.model.android;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dralatec.zmlpub.R;
import com.dralatec.zmlpub.Zhumolu;

/**
 * 游戏声音控制类
 */
public class SoundPlayer {

    private static int soundId_attack;
    private static int soundId_attack_light;
    private static int soundId_attack_hard;
    private static int soundId_run;
    private static int soundId_magic;
    private static SoundPool soundPool;
    private static boolean isOpen;

    public static void init() {
        // The pool plays up to 10 streams at once on the music stream; the 100 is the
        // sample-rate-converter quality argument.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        /**加载资源文件*/
        soundId_attack = soundPool.load(Zhumolu.sta, R.raw.attack, 1);
        soundId_attack_hard = soundPool.load(Zhumolu.sta, R.raw.attack_hard, 1);
        soundId_attack_light = soundPool.load(Zhumolu.sta, R.raw.attack_light, 1);
        soundId_run = soundPool.load(Zhumolu.sta, R.raw.run, 1);
        soundId_magic = soundPool.load(Zhumolu.sta, R.raw.magic, 1);
    }

    public static void playAttack() {
        // Plays at full volume on both channels with priority 1, loop 0 so the clip plays once,
        // and rate 1.0. SoundPool loads asynchronously, so a clip requested before its load
        // finishes may not play.
        if (isOpen) soundPool.play(soundId_attack, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public static void playAttackLight() {
        if (isOpen) soundPool.play(soundId_attack_light, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public static void playAttackHard() {
        if (isOpen) soundPool.play(soundId_attack_hard, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public static void playRun() {
        if (isOpen) soundPool.play(soundId_run, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public static void playMagic() {
        if (isOpen) soundPool.play(soundId_magic, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * 音效开启
     */
    public static void setSoundOn() {
        isOpen = true;
    }

    /**
     * 音效关闭
     */
    public static void setSoundOff() {
        isOpen = false;
    }

    /**
     * 返回当前音效是否开着
     */
    public static boolean getSoundOpenStatus() {
        return isOpen;
    }

}

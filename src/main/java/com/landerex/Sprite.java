package com.landerex;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.Graphics;

/**
 * Holds a set of animations with one current animation, aniIdxC. Most methods act only on
 * ani[aniIdxC] and throw once ani is null.
 */
public class Sprite {

    /**
     * 此sprite中所有的动画
     */
    public Animation[] ani;

    /**
     * 动画总数
     */
    public int aniNum;

    /**
     * 当前动画
     */
    public short aniIdxC = 0;

    /**
     * 是否循环播放
     */
    public boolean loop = false;

    public Sprite() {
        super();
    }

    /**
     * 生成仅含有一个动画的sprite
     *
     * @param a 动画
     */
    public Sprite(Animation a) {
        ani = new Animation[]{a};
        aniNum = ani.length;
    }

    /**
     * 从一个2进制文件读取动画
     *
     * @param fileName
     * @param path
     * @param loadImage
     */
    public Sprite(String fileName, int path, boolean loadImage) {
        // A pack that is missing or fails to load fails the constructor, naming the pack.
        try {
            Bin b1;
            b1 = Bin.getBin(fileName, -1);
            aniNum = b1.getResCount();
            ani = new Animation[aniNum];
            for (int i = 0; i < aniNum; ++i) {
                ani[i] = new Animation(b1, i, loadImage, path, false);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("cannot load sprite " + fileName, ex);
        }
    }

    /**
     * 由动画数组生成sprite
     *
     * @param a 动画数组
     */
    public Sprite(Animation[] a) {
        ani = a;
        aniNum = ani.length;
    }

    /**
     * 从一个2进制文件读取动画图片
     *
     * @param fileName
     * @param path
     */
    public Sprite(String fileName, int path) {
        this(fileName, path, true);
    }

    /**
     * Each Animation is replaced by its own cloneB result, so the copy does not share Animation
     * objects with this sprite.
     */
    public Sprite cloneB() {
        Sprite s = new Sprite();
        s.aniNum = aniNum;
        s.aniIdxC = aniIdxC;
        s.loop = loop;
        s.ani = new Animation[aniNum];
        for (int i = 0; i < ani.length; i++) {
            s.ani[i] = ani[i].cloneB();
        }
        return s;
    }

    /**
     * 设置所有动画的锚点
     *
     * @param anchor
     */
    public void setAllAnchor(int anchor) {
        for (int i = 0; i < aniNum; ++i) {
            ani[i].setAnchor(anchor);
        }
    }

    /**
     * 设置指定动画的锚点
     *
     * @param anchor
     * @param index
     */
    public void setAnchor(int anchor, int index) {
        ani[index].setAnchor(anchor);
    }

    /**
     * @return 当前动画
     */
    public Animation getAniC() {
        return ani[aniIdxC];
    }

    /**
     * 设置指定动画的透明度
     *
     * @param trans
     * @param index
     */
    public void setTrans(int trans, int index) {
        // Also makes index the current animation and rewinds it to frame 0, which setAllTrans does
        // not do.
        aniIdxC = (short) index;
        ani[index].setTrans(trans);
        ani[aniIdxC].setFrame(0);
    }

    /**
     * 设置所有动画的透明度
     *
     * @param trans
     */
    public void setAllTrans(int trans) {
        for (int i = 0; i < aniNum; ++i) {
            ani[i].setTrans(trans);
        }
    }


    /**
     * 设置当前动画是否循环播放
     *
     * @param loop
     */
    public void setAniLoop(boolean loop) {
        // Sets the current animation's own loop flag. This is separate from the sprite's loop
        // field, which nextAni and nextFrame use.
        ani[aniIdxC].setLoop(loop);
    }

    /**
     * 切换动画
     *
     * @param idx 动画下标
     */
    public void setAni(int idx) {
        // idx must be within 0..aniNum-1. aniIdxC is assigned before the array access, so a bad
        // idx throws and leaves aniIdxC invalid.
        aniIdxC = (short) idx;
        ani[aniIdxC].setFrame(0);
    }

    /**
     * 切换动画 并指定动画的帧
     *
     * @param idx   动画下标
     * @param frame 帧
     */
    public void setAni(int idx, int frame) {
        // This overload resets trans to 0 and anchor to 20, while setAni(int) keeps both.
        aniIdxC = (short) idx;
        ani[aniIdxC].setTrans(0);
        ani[aniIdxC].setFrame(frame);
        ani[aniIdxC].setAnchor(20);
    }

    /**
     * 切换动画 并指定动画的透明度
     *
     * @param idx   动画下标
     * @param trans 透明度
     */
    public void setAni(int idx, byte trans) {
        // This overload is chosen only for a byte argument. A call such as setAni(i, 2) with an
        // int literal resolves to the frame overload above.
        aniIdxC = (short) idx;
        ani[aniIdxC].setTrans(trans);
        ani[aniIdxC].setFrame(0);
        ani[aniIdxC].setAnchor(20);
    }

    /**
     * 切换动画 并指定动画的锚点
     *
     * @param idx    动画下标
     * @param trans  透明度
     * @param anchor 锚点
     */
    public void setAni(int idx, byte trans, int anchor) {
        aniIdxC = (short) idx;
        ani[aniIdxC].setTrans(trans);
        ani[aniIdxC].setFrame(0);
        ani[aniIdxC].setAnchor(anchor);
    }

    /**
     * 切换动画 并指定动画的锚点/帧
     *
     * @param idx    动画下标
     * @param trans  透明度
     * @param anchor 锚点
     * @param frame  帧
     */
    public void setAni(int idx, byte trans, int anchor, int frame) {
        aniIdxC = (short) idx;
        ani[aniIdxC].setTrans(trans);
        ani[aniIdxC].setFrame(frame);
        ani[aniIdxC].setAnchor(anchor);
    }

    /**
     * @return 当前动画的透明度
     */
    public int getTrans() {
        return ani[aniIdxC].getTrans();
    }

    public void paint(Graphics g, int x, int y) {
        ani[aniIdxC].setPosition(x, y);
        ani[aniIdxC].paint(g);
    }

    /**
     * @return 是否循环切换动画
     */
    public boolean isLoop() {
        return loop;
    }

    /**
     * 设置是否循环切换动画
     *
     * @param loop
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 切换到下一个动画
     */
    public void nextAni() {
        // The step is governed by the sprite-level loop field, not by the flag set through
        // setAniLoop.
        aniIdxC = (short) Functions.nextOption(aniIdxC, ani.length, loop);
        ani[aniIdxC].setFrame(0);
    }


    /**
     * 播放下一帧
     */
    public void update() {
        ani[aniIdxC].nextFrame();
    }

    /**
     * 播放下一帧
     *
     * @param next 当当前播放动画动作播完后 是否切换到下一个动作
     */
    public void nextFrame(boolean next) {
        // When next is true and the current animation has ended, this switches animation and
        // rewinds it instead of advancing a frame.
        if (next && (ani[aniIdxC].aniEnd())) {
            aniIdxC = (short) Functions.nextOption(aniIdxC, ani.length, loop);
            ani[aniIdxC].setFrame(0);
        } else {
            ani[aniIdxC].nextFrame();
        }
    }

    /**
     * @param a
     * @return 与另一个sprite是否碰撞
     */
    public boolean rectCollided(Sprite a) {
        return ani[aniIdxC].rectCollided(a.ani[a.aniIdxC]);
    }

    /**
     * 碰撞检测
     *
     * @param frameA       本动画的帧
     * @param anotherSprite
     * @param frameB       目标动画的帧
     * @return
     */
    public boolean collisionWith(int frameA, Sprite anotherSprite, int frameB) {
        return ani[aniIdxC].collisionWith(frameA, anotherSprite.ani[anotherSprite.aniIdxC], frameB);
    }


    /**
     * 碰撞检测
     *
     * @param frameA        本动画的帧
     * @param anotherSprite
     * @param frameB        目标动画的帧
     * @return
     */
    public boolean collisionWith(String frameA, Sprite anotherSprite, String frameB) {
        // Only this overload tolerates a null anotherSprite. The other collision overloads
        // dereference their argument directly.
        if (anotherSprite == null) return false;
        return ani[aniIdxC].collisionWith(frameA, anotherSprite.ani[anotherSprite.aniIdxC], frameB);
    }

    /**
     * 与其他sprite的当前播放动画的碰撞检测
     *
     * @param frame 本动画的帧
     * @param b
     * @param b2
     * @return
     */
    public boolean collisionWith(int frame, Animation b, int b2) {
        return ani[aniIdxC].collisionWith(frame, b, b2);
    }

    /**
     * 与另一个sprite的碰撞 返回碰撞的碰撞块序号
     *
     * @param frame 本动画的帧
     * @param sp    其他sprite
     * @return
     */
    public int collisionWith(int frame, Sprite sp) {
        return ani[aniIdxC].collisionWith(frame, sp.ani[sp.aniIdxC]);
    }

    /**
     * 与其他sprite的当前播放动画的碰撞检测
     *
     * @param frame 本动画的帧
     * @param sp    其他sprite
     * @return
     */
    public int collisionWith(int frame, Animation sp) {
        return ani[aniIdxC].collisionWith(frame, sp);
    }


    /**
     * 与矩行的碰撞检测
     *
     * @param x  碰撞矩行的起始点
     * @param y  碰撞矩行的起始点
     * @param w  碰撞矩行的宽度
     * @param h  碰撞矩行的高度
     * @return
     */
    public boolean rectCollided(int x, int y, int w, int h) {
        return ani[aniIdxC].rectCollided(x, y, w, h);
    }

    /**
     * 与另一个sprite的碰撞 返回碰撞的碰撞块序号
     *
     * @param sp
     * @return
     */
    public int collisionWith(Sprite sp) {
        // Uses frame 0 of this sprite's current animation.
        return collisionWith(0, sp);
    }

    /**
     * @param name
     * @return 根据动画的名称 获取动画下标
     */
    public short getAniIdx(String name) {

        // Returns 0 when no name matches, which cannot be told apart from a match at index 0.
        for (int i = 0; i < aniNum; i++) {
            if (ani[i].name.equals(name)) {
                return (short) i;
            }
        }
        return 0;
    }

    /**
     * 清理动画的内存
     */
    public void clear() {
        // After this, ani is null but aniNum is unchanged, so any later call that indexes ani
        // throws.
        for (int i = 0; i < aniNum; ++i) {
            ani[i].clear();
            ani[i] = null;
        }
        ani = null;
    }
}

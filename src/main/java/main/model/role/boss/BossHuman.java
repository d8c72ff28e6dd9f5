/*
 * Runs a human-shaped boss, advanced once per frame through logic, which calls the base logic and
 * then enemyAi. enemyAi picks an AI mode with checkStatus and, while the boss is standing, the
 * matching routine chooses an attack. Fight mode faces the player and either melees or casts a
 * random spell whose damage comes from per-level tables. Being hurt near the player switches to
 * warn mode, where the boss attacks once and then walks to an escape point before returning to
 * fight mode. The state overrides (walk, attack, attack_wait, hurt) move the boss between stand,
 * attack, attack-wait and walk as animations finish.
 */
package main.model.role.boss;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.model.GameMap;
import main.model.smagic.FullMagic;
import main.model.smagic.SingleMagic;
import main.util.Res;

/**
 * 人形BOSS，按战斗、警戒、巡逻三种AI策略行动
 */
public class BossHuman extends BossBase {

    // 攻击后待机的计时
    protected int countWait = 0;
    // 待机时是否要移动
    private boolean isAttackWaitMove = false;
    // 待机的移动方向
    private byte attackWaitLeftDirs[] = { 2, 3, 4, 5, 6, 8 };
    /**
     * Candidate directions for the post-attack drift; set_attack_wait_dir picks the left list when
     * the player is to the boss's left and the right list otherwise.
     */
    private byte attackWaitRightDirs[] = { 6, 7, 0, 1, 2, 8 };

    // BOSS当前的AI策略
    public byte ai_status;
    protected final byte AI_FIGHT = 0;
    protected final byte AI_WARN = 1;
    protected final byte AI_PATROL = 2;

    /**
     * Escape target, written by getEscapePos when a warn-mode attack ends and read by walk and
     * setEscapeDir.
     */
    private int escapeEndPosX;
    private int escapeEndPosY;

    protected int patrolRadius;
    protected int warnRadius;
    protected int fightRadius;
    protected int waitTime;

    protected byte last_ai_status = -2;

    public BossHuman(byte boss_id, int enemyId) {
        super(boss_id, enemyId);

        switch (boss_id) {
        case BOSS_CANGLANG:
            this.roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossCanglangAni));
            break;
        case BOSS_JINDAO:
            this.roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossJindaoAni));
            break;
        case BOSS_YINGJI:
            this.roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossYingjiAni));
            break;
        case BOSS_XIAOYUE:
            this.roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossXiaoyueAni));
            break;
        }

        // Spawn point comes from the map script entry for enemyId, shifted 5 pixels left.
        pos_x = GameMap.playerMap.getScriptX(enemyId) - 5;
        pos_y = GameMap.playerMap.getScriptY(enemyId);

        // Clamps y into the walkable band between playerMapHeight minus the action height and
        // playerMapHeight. For example, with height 240 and action height 100 the band is
        // 140..240: y 250 becomes 238 and y 120 becomes 142.
        if (pos_y > GameMap.playerMapHeight) {
            pos_y = GameMap.playerMapHeight - 2;
        }
        if (pos_y < GameMap.playerMapHeight - GameMap.getPlayerActionHeight()) {
            pos_y = GameMap.playerMapHeight - GameMap.getPlayerActionHeight() + 2;
        }

        // Horizontal and vertical speed share one per-boss table value.
        this.walk_speed_x = spds[boss_id];
        this.walk_speed_y = spds[boss_id];

        setDir(DIR_W);
        upDateBigDir();

        setStatus(ST_STAND);
        setWait(false);

        patrolRadius = -1;
        // warnRadius is both the hurt-distance threshold for entering warn mode and the escape
        // distance in getEscapePos. fightRadius is the horizontal distance inside which
        // checkStatus picks fight mode.
        warnRadius = 170;
        fightRadius = 500;
        waitTime = aspds[boss_id];
        // Number of ticks attack_wait keeps the boss waiting before returning to stand.
        waitTime = 40;
    }

    @Override
    public void logic() {
        super.logic();
        enemyAi();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    /*************************************** Ai策略 ******************************************/

    protected void enemyAi() {
        // Mode is refreshed before dispatch, so a routine always sees the mode chosen this tick.
        checkStatus();
        switch (ai_status) {
        case AI_FIGHT:
            fightLogic();
            break;
        case AI_WARN:
            warnLogic();
            break;
        case AI_PATROL:
            patrolLogic();
            break;
        }
    }

    protected void checkStatus() {
        // Warn mode is sticky: only walk, on reaching the escape point, sets the mode back to
        // fight.
        if (ai_status == this.AI_WARN) {
            return;
        }

        // 根据与玩家的水平距离选择战斗或巡逻
        if (Functions.getAbsolute(getX(), Engine.mg.player.getX()) < this.fightRadius) {
            ai_status = AI_FIGHT;
        } else {
            ai_status = AI_PATROL;
        }
    }

    protected void fightLogic() {
        // Attacks start only from stand. Once an attack status is set, this does nothing until
        // attack_wait returns the boss to stand.
        if (status == ST_STAND) {
            upDateAttackDir();

            // 与玩家基本在同一水平线时近身攻击
            if (Functions.getAbsolute(getY(), Engine.mg.player.getY()) < 18) {
                setStatus(ST_ATTACK_01);
            } else {
                setStatus(ST_ATTACK_02);

                // 否则随机释放技能
                int random = GCanvas.rand(3);

                if (boss_id == BOSS_CANGLANG) {
                    if (random == 0) {
                        Engine.mg.addActor(new SingleMagic(2, 900, SingleMagic.SINGLE_WIND, getX(), Engine.mg.player.getY(), getBigDir()));
                    } else if (random == 1) {
                        // Damage is table[bossLevel] * N / 10. Multiplying first keeps integer
                        // precision: an entry of 3 with N = 1000 gives 300.
                        Engine.mg.addActor(new SingleMagic(2, jindaoFire[this.bossLevel] * 1000 / 10, SingleMagic.SINGLE_FIRE_B, Engine.mg.player.getX(),
                                Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else {
                        Engine.mg.addActor(new FullMagic(2, jindaoFire[this.bossLevel] * 1000 / 10, FullMagic.FULL_M_STONE));
                    }
                } else if (boss_id == BOSS_JINDAO) {
                    if (random == 0) {
                        Engine.mg.addActor(new SingleMagic(2, jindaoFire[this.bossLevel] * 800 / 10, SingleMagic.SINGLE_FIRE_S, Engine.mg.player.getX(),
                                Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else if (random == 1) {
                        Engine.mg.addActor(new SingleMagic(2, jindaoFire[this.bossLevel] * 900 / 10, SingleMagic.SINGLE_FIRE_M, Engine.mg.player.getX(),
                                Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else {
                        Engine.mg.addActor(new SingleMagic(2, jindaoFire[this.bossLevel] * 1000 / 10, SingleMagic.SINGLE_FIRE_B, Engine.mg.player.getX(),
                                Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    }
                } else if (boss_id == BOSS_YINGJI) {
                    if (random == 0) {
                        Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 500 / 10, SingleMagic.SINGLE_LIGHT, Engine.mg.player.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else if (random == 1) {
                        // The wind spell starts at the boss's x on the player's row and uses the
                        // boss's facing. The other single spells land at the player's position
                        // with no direction.
                        Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 600 / 10, SingleMagic.SINGLE_WIND, getX(), Engine.mg.player.getY(),this.getBigDir()));
                    } else {
                        Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 700 / 10, SingleMagic.SINGEL_STONE_S, Engine.mg.player.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    }
                } else if (boss_id == BOSS_XIAOYUE) {
                    if (random == 0) {
                        Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 700 / 10, SingleMagic.SINGEL_STONE_S, Engine.mg.player.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else if (random == 1) {
                        Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 800 / 10, SingleMagic.SINGEL_STONE_M, Engine.mg.player.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
                    } else {
                        Engine.mg.addActor(new FullMagic(2, yingjiLight[this.bossLevel] * 900 / 10, FullMagic.FULL_M_STONE));
                    }
                }
            }
        }
    }

    protected void warnLogic() {
        if (status == ST_STAND) {
            upDateAttackDir();
            if (boss_id == BOSS_CANGLANG) {
                // In warn mode only the second boss type casts a spell; the other types use a
                // plain attack status.
                setStatus(ST_ATTACK_03);
            } else if (boss_id == BOSS_XIAOYUE) {
                setStatus(ST_ATTACK_02);
                Engine.mg.addActor(new SingleMagic(2, yingjiLight[this.bossLevel] * 700 / 10, SingleMagic.SINGEL_STONE_S, Engine.mg.player.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_NO));
            } else {
                setStatus(ST_ATTACK_01);
            }
        }
    }

    protected void patrolLogic() {

    }

    /*************************************** 状态 ******************************************/

    @Override
    protected void walk() {
        // Escape walking runs through this override: warn-mode attack picks the target, and each
        // step checks whether it has been reached.
        super.walk();

        // Within 8 pixels on both axes counts as arrival. The boss drops back to fight mode and
        // waits in place without drifting.
        if (Functions.getAbsolute(getX(), this.escapeEndPosX) < 8 && Functions.getAbsolute(getY(), this.escapeEndPosY) < 8) {
            ai_status = AI_FIGHT;
            setStatus(ST_ATTACK_WAIT);
            isAttackWaitMove = false;
        }
        // At each walk-animation loop the direction is recomputed, so the path bends toward the
        // target as the boss gets closer.
        if (roleSpr.getAniC().aniEnd()) {
            setEscapeDir();
            setStatus(ST_WALK);
        }
    }

    @Override
    protected void attack() {
        if (roleSpr.getAniC().aniEnd()) {
            // A finished attack leads either to an escape walk in warn mode or to a drifting wait
            // in any other mode.
            if (ai_status == AI_WARN) {
                getEscapePos();
                setEscapeDir();
                setStatus(ST_WALK);
            } else {
                setStatus(ST_ATTACK_WAIT);

                // 攻击后待机并移动
                isAttackWaitMove = true;
                set_attack_wait_dir();
            }
        }
    }

    @Override
    protected void attack_wait() {
        attack_wait_move();
        // The counter must pass waitTime, so with 40 the boss stands again on the 41st tick. It is
        // reset so the next wait starts from zero.
        countWait++;
        if (countWait > waitTime) {
            this.setStatus(ST_STAND);
            isAttackWaitMove = false;
            countWait = 0;
        }
    }

    // 随机选择待机时的移动方向
    private void set_attack_wait_dir() {
        // A positive difference means the player is to the left of the boss.
        if (getX() - Engine.mg.player.getX() > 0) {
            setDir(attackWaitLeftDirs[GCanvas.rand(attackWaitLeftDirs.length)]);
        } else {
            setDir(attackWaitRightDirs[GCanvas.rand(attackWaitRightDirs.length)]);
        }
        upDateBigDir();
    }

    // 待机时移动
    private void attack_wait_move() {
        if (isAttackWaitMove) {
            move(walk_speed_x, walk_speed_x);
        }
    }

    @Override
    protected void hurt() {
        super.hurt();
        // Knockback is applied on every hurt tick, not only once.
        move(hurtMoveSpd, 0);
        if (roleSpr.getAniC().aniEnd()) {
            // Warn mode is entered only if the boss is still within warnRadius horizontally after
            // the hurt animation.
            if (Functions.getAbsolute(getX(), Engine.mg.player.getX()) < this.warnRadius) {
                ai_status = this.AI_WARN;
            }
            setStatus(ST_ATTACK_WAIT);
        }
    }

    private void getEscapePos() {
        // Flees toward the far half of the action area. With start 0 and width 400 the midpoint is
        // 200, so a boss at 300 targets 130 and a boss at 100 targets 270. The target is then
        // clamped to the action area.
        if (getX() > GameMap.playerActionStartX + GameMap.getPlayerActionWidth() / 2) {
            this.escapeEndPosX = getX() - warnRadius;
        } else {
            this.escapeEndPosX = getX() + warnRadius;
        }

        if (this.escapeEndPosX < GameMap.playerActionStartX) {
            this.escapeEndPosX = GameMap.playerActionStartX;
        } else if (this.escapeEndPosX > GameMap.playerActionEndX) {
            this.escapeEndPosX = GameMap.playerActionEndX;
        }

        // Vertical target is one of five choices: the current row, the bottom or top edge of the
        // band, or 30 pixels inside either edge.
        int tempRandY = GCanvas.rand(5);
        switch (tempRandY) {
        case 0:
            this.escapeEndPosY = getY();
            break;
        case 1:
            this.escapeEndPosY = GameMap.playerMapHeight;
            break;
        case 2:
            this.escapeEndPosY = GameMap.playerMapHeight - GameMap.getPlayerActionHeight();
            break;
        case 3:
            this.escapeEndPosY = GameMap.playerMapHeight - 30;
            break;
        case 4:
            this.escapeEndPosY = GameMap.playerMapHeight - GameMap.getPlayerActionHeight() + 30;
            break;
        }

    }

    private void setEscapeDir() {
        // A gap under 8 pixels on one axis gives straight movement along the other axis. Otherwise
        // a diagonal is picked by the signs of the gaps. If a gap is exactly 8, no branch matches
        // and the current direction is kept.
        if (Functions.getAbsolute(getY(), this.escapeEndPosY) < 8) {
            if (getX() - this.escapeEndPosX > 0) {
                setDir(DIR_W);
            } else {
                setDir(DIR_E);
            }
        } else if (Functions.getAbsolute(getX(), this.escapeEndPosX) < 8) {
            if (getY() - this.escapeEndPosY > 0) {
                setDir(DIR_N);
            } else {
                setDir(DIR_S);
            }
        } else if (getX() - escapeEndPosX > 8 && getY() - escapeEndPosY < -8) {
            setDir(DIR_W_S);
        } else if (getX() - escapeEndPosX < -8 && getY() - escapeEndPosY < -8) {
            setDir(DIR_S_E);
        } else if (getX() - escapeEndPosX < -8 && getY() - escapeEndPosY > 8) {
            setDir(DIR_E_N);
        } else if (getX() - escapeEndPosX > 8 && getY() - escapeEndPosY > 8) {
            setDir(DIR_N_W);
        }
    }

    // 攻击时朝向玩家
    private void upDateAttackDir() {
        if (getX() - Engine.mg.player.getX() > 0) {
            setDir(DIR_W);
        } else {
            setDir(DIR_E);
        }
        upDateBigDir();
    }

    /*************************************** 检测 ******************************************/

    @Override
    protected void checkHit(boolean isInSky) {
        // Vertical gap of 18 or less counts as the same lane. Damage and the hit effect apply on
        // any collision, even in attack statuses other than the two given a knockback.
        if (Functions.getAbsolute(getY(), Engine.mg.player.getY()) <= 18) {
            if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
                if (status == ST_ATTACK_01) {
                    // ST_ATTACK_01 pushes the player back by 4 with a normal hurt, and
                    // ST_ATTACK_03 pushes back by 8 with a hard hurt.
                    this.setHurtMove(this, Engine.mg.player, 4);
                    Engine.mg.player.setStatus(ST_HURT);
                } else if (status == ST_ATTACK_03) {
                    this.setHurtMove(this, Engine.mg.player, 8);
                    Engine.mg.player.setStatus(ST_HURT_HARD);
                }
                subPlayerHp();
                Engine.mg.player.setPlayEffect(1);
            }
        }
    }

    @Override
    protected int getRoleAniIndex(int status) {
        // Statuses not listed map to -1. Stand, walk and attack-wait share animation 0.
        int i = -1;
        switch (status) {
        case ST_STAND:
        case ST_WALK:
        case ST_ATTACK_WAIT:
            i = 0;
            break;
        case ST_HURT:
            i = 1;
            break;
        case ST_DIE:
            i = 2;
            break;
        case ST_ATTACK_01:
            i = 3;
            break;
        case ST_ATTACK_02:
            i = 4;
            break;
        case ST_ATTACK_03:
            i = 5;
            break;
        }
        return i;
    }
}

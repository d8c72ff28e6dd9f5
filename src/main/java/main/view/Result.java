/*
 * Runs an end-of-stage reward screen as a three-step sequence kept in currentStep. The first step
 * shows kills, ability and max hit count with a derived score, and confirming it adds experience.
 * The second step waits for a chest to be touched, rolls a reward with getReword and moves on. The
 * third shows what was won and, on confirm, reloads result resources, removes the layer and
 * switches to the game-load state. logic advances countTip, which drives the blinking prompts and
 * the chest bounce, then polls input; paint has a scaled layout when IS480 is set and a full-size
 * layout otherwise.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

import main.model.GameData;
import main.model.android.Btn;
import main.model.role.Player;
import main.util.Res;

public class Result extends UILayer {

    private static final byte STEP_1 = 0;

    private static final byte STEP_2 = 1;

    private static final byte STEP_3 = 2;

    /**
     * Reward kind rolled in the second step, 0 to 4; paint reads it in the third step to choose
     * the message.
     */
    private int rewordKind;
    /**
     * Bag slot filled by a kind 1 reward; paint adds 24 to it to pick the item name from text
     * table 4.
     */
    private int rewordWeaIndex;
    /**
     * Percent weights of reward kinds 0 to 4, summing to 100; getReword compares the roll against
     * their running totals 30, 60, 75 and 90.
     */
    private final int[] rItemPer = {30,30,15,15,10};
    private byte currentStep;

    /**
     * Frame counter raised once per logic call; paint uses it modulo 8 for blinking and modulo 6
     * for the chest bounce.
     */
    private int countTip;
    /**
     * Chest chosen in the second step; keyEvent overwrites it from Btn.pointBox on every frame of
     * that step.
     */
    private int bagIndex;

    public Result() {
        Res.loadResultRes(true);

        this.currentStep = STEP_1;
        this.countTip = 0;
        this.bagIndex = 0;
    }

    @Override
    public void logic() {
        // keyEvent is called every frame from here, so each step polls its buttons rather than
        // waiting for events.
        this.countTip++;
        this.keyEvent();
    }

    @Override
    public void paint(Graphics g) {
        if(GCanvas.IS480){
            // The animation is drawn at 0.7 scale, and the scale is reset to ROLE_SCALE before
            // restore so the step text is not drawn shrunk.
            g.save();
            GCanvas.setScale(g, 0.7f);
            Res.resultAni.setPosition(370, 90);
            Res.resultAni.paint(g);
            GCanvas.setScale(g, GCanvas.ROLE_SCALE);
            g.restore();
            // the steps' drawing is saved and restored on its own
            g.save();
            if(this.currentStep == STEP_1) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 145), GCanvas.cw / 2, 74, 3);
                // Offset from screen centre for the value column, shared by the icons and the
                // three numbers below.
                int add_x = 30;
                for (int i = 0; i < 3; i++) {
                    // Row i cuts a 63x23 strip from image 50 starting 23 pixels further down the
                    // source per row, and places it 35 pixels further down the screen.
                    Functions.drawPartImage(g, Res.gamingBin.loadRawTemp(50),159,
                            105+i*35,
                            0, i*23, 63, 23,20);
                    g.drawImage(Res.gamingBin.loadRawTemp(53), GCanvas.cw / 2 + add_x,
                            115+i*35,
                            3);
                }
                Text.drawString(0xffe400,0x5b3600, g, ""+Player.killcount, GCanvas.cw / 2 + add_x, 110, 3);
                Text.drawString(0xffe400,0x5b3600, g, ""+ Engine.mg.player.getPlayerAbility(), GCanvas.cw / 2 + add_x, 145, 3);
                Text.drawString(0xffe400,0x5b3600, g, ""+ Engine.mg.player.getMaxHitNum(), GCanvas.cw / 2 + add_x, 180, 3);
                // Score shown is ability + (ability + maxHit) * 5; for ability 10 and max hit 4
                // that is 10 + 14 * 5 = 80. The experience granted in keyEvent uses a factor of 3
                // instead.
                Text.drawString(0xffe400,0x5b3600, g,Text.getText(10, 147) + (Engine.mg.player.getPlayerAbility()
                            + (Engine.mg.player.getPlayerAbility() + Engine.mg.player.getMaxHitNum()) * 5),
                            GCanvas.cw / 2, 225, 3);
                // countTip % 8 > 3 holds for 4 of every 8 frames, so the prompt blinks on and off
                // every four frames.
                if(this.countTip%8>3){
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 148), GCanvas.cw / 2, 280, 3);
                }
            } else if(this.currentStep == STEP_2) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 146), GCanvas.cw / 2, 74, 3);
                for (int i = 0; i < 3; i++) {
                    // Only the chest whose index equals bagIndex bobs, by countTip % 6 pixels (0
                    // to 5); the others stay at the centre line.
                    if(this.bagIndex==i){
                        g.drawImage(Res.gamingBin.loadRawTemp(51), 163+i*80,
                                GCanvas.ch/2+this.countTip%6,
                                3);
                    }else{
                        g.drawImage(Res.gamingBin.loadRawTemp(51), 163+i*80,
                                GCanvas.ch/2,
                                3);
                    }
                }
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 150), GCanvas.cw / 2, 225, 3);
                if(this.countTip%8>3){
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 149), GCanvas.cw / 2, 280, 3);
                }
            } else if(this.currentStep == STEP_3) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 146), GCanvas.cw / 2, 74, 3);
                g.drawImage(Res.gamingBin.loadRawTemp(52), GCanvas.cw / 2, GCanvas.ch / 2, 3);
                // Message per reward kind: kind 0 shows both granted amounts, kind 1 the item
                // name, kinds 2 and 3 their single amount, and any other kind the last message.
                // The amounts printed match those added in getReword.
                if(this.rewordKind == 0) {
                    Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 152) + " 10", GCanvas.cw / 2, 255, 3);
                    Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 153) + " 5", GCanvas.cw / 2, 265, 3);
                } else if(this.rewordKind == 1) {
                    Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 156)+"："+Text.getText(4, this.rewordWeaIndex+24), GCanvas.cw / 2, 260, 3);
                } else {
                    if(this.rewordKind == 2)
                        Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 155) + " 10", GCanvas.cw / 2, 260, 3);
                    else if(this.rewordKind == 3)
                        Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 154) + " 5", GCanvas.cw / 2, 260 , 3);
                    else
                        Text.drawString(0x14fcff,0x32115e, g, "延阳" + Text.getText(10, 157) , GCanvas.cw / 2, 260, 3);
                }
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 151), GCanvas.cw / 2, 225, 3);
                if(this.countTip%8>3)
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 148), GCanvas.cw / 2, 280 , 17);
            }
            GCanvas.setScale(g, GCanvas.ROLE_SCALE);
            g.restore();
        }else{
            // Full-size layout: drawn with no scale change and no save/restore.
            Res.resultAni.setPosition(GCanvas.cw / 2, GCanvas.ch / 2);
            Res.resultAni.paint(g);

            if(this.currentStep == STEP_1) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 145), GCanvas.cw / 2 - 20, 122, 3);

                int add_x = 80;
                for (int i = 0; i < 3; i++) {
                    Functions.drawPartImage(g, Res.gamingBin.loadRawTemp(50),300,
                            106+i*35+add_x, 0, i*23, 63, 23,20);
                    g.drawImage(Res.gamingBin.loadRawTemp(53), GCanvas.cw / 2 + 30,
                            115+i*35+add_x,
                            3);
                }
                Text.drawString(0xffe400,0x5b3600, g, ""+Player.killcount, GCanvas.cw / 2 + 30, 190, 3);
                Text.drawString(0xffe400,0x5b3600, g, ""+ Engine.mg.player.getPlayerAbility(), GCanvas.cw / 2 + 30, 225, 3);
                Text.drawString(0xffe400,0x5b3600, g, ""+ Engine.mg.player.getMaxHitNum(), GCanvas.cw / 2 + 30, 260, 3);
                Text.drawString(0xffe400,0x5b3600, g,Text.getText(10, 147) + (Engine.mg.player.getPlayerAbility()
                            + (Engine.mg.player.getPlayerAbility() + Engine.mg.player.getMaxHitNum()) * 5),
                            GCanvas.cw / 2 - 20, GCanvas.ch - 142, 3);
                if(this.countTip%8>3){
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 148), GCanvas.cw / 2 - 20, GCanvas.ch-80, 3);
                }
            } else if(this.currentStep == STEP_2) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 146), GCanvas.cw / 2-20, 122, 3);
                for (int i = 0; i < 3; i++) {
                    // Unlike the scaled layout, all three chests bob together here regardless of
                    // bagIndex.
                    g.drawImage(Res.gamingBin.loadRawTemp(51), 300+i*80, GCanvas.ch/2+this.countTip%6, 3);
                }
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 150), GCanvas.cw / 2-20, GCanvas.ch - 142, 3);
                if(this.countTip%8>3)
                    Text.drawString(0xffe400,0x5b3600, g, "请选择宝箱", GCanvas.cw / 2-20, GCanvas.ch-80, 3);
            } else if(this.currentStep == STEP_3) {
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 146), GCanvas.cw / 2 - 20, 122, 3);
                g.drawImage(Res.gamingBin.loadRawTemp(52), GCanvas.cw / 2 - 20, GCanvas.ch / 2, 3);
                if(this.rewordKind == 0) {
                    Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 152) + " 10", GCanvas.cw / 2 - 20, 365, 3);
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 153) + " 5", GCanvas.cw / 2 - 20, 395, 3);
                } else if(this.rewordKind == 1) {
                    Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 156)+"："+Text.getText(4, this.rewordWeaIndex+24), GCanvas.cw / 2-20, 375, 3);
                } else {
                    if(this.rewordKind == 2)
                        Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 155) + " 10", GCanvas.cw / 2-20, 375, 3);
                    else if(this.rewordKind == 3)
                        Text.drawString(0x14fcff,0x32115e, g, Text.getText(10, 154) + " 5", GCanvas.cw / 2-20, 375 , 3);
                    else
                        Text.drawString(0x14fcff,0x32115e, g, "延阳" + Text.getText(10, 157) , GCanvas.cw / 2-20, 375 , 3);
                }
                Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 151), GCanvas.cw / 2-20, GCanvas.ch - 144, 3);
                if(this.countTip%8>3)
                    Text.drawString(0xffe400,0x5b3600, g, Text.getText(10, 148), GCanvas.cw / 2-20, GCanvas.ch-60 , 3);
            }
        }

    }

    @Override
    public void keyEvent() {
        // Only the branch for the current step runs, so a step change takes effect from the next
        // frame's input.
        if(this.currentStep == STEP_3) {
            if(Btn.pointResult(0)) {
                // Resources are reloaded before the layer is deleted and the state changes to game
                // load.
                Res.loadResultRes(true);
                deleteUILayer();
                GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
            }
        } else if(this.currentStep == STEP_2) {
            // Any index of 0 or more counts as a pick; the roll happens only once because the step
            // moves to STEP_3 in the same call.
            this.bagIndex = Btn.pointBox(0);
            if(this.bagIndex>=0) {
                // The roll from GCanvas.rand(100) is compared against the cumulative weights in
                // getReword.
                this.getReword(GCanvas.rand(100));
                this.currentStep = STEP_3;
            }
        } else if(this.currentStep == STEP_1) {
            if(Btn.pointResult(0)) {
                this.currentStep = STEP_2;
                // Experience granted is ability + (ability + maxHit) * 3; for ability 10 and max
                // hit 4 that is 10 + 42 = 52. It is added only once because the step moves to
                // STEP_2 in the same call.
                Player.exp += (Engine.mg.player.getPlayerAbility()
                        + (Engine.mg.player.getPlayerAbility() + Engine.mg.player.getMaxHitNum()) * 3);
            }
        }
        // Key state is cleared on every frame, whichever step ran.
        GCanvas.clearKey();
        super.keyEvent();
    }

    // Picks a reward kind by the percentages in rItemPer and grants it.
    private void getReword(int random) {
        // Example: a roll of 65 is not below 30 or 60 but is below 75, so it gives kind 2 and 10
        // property points. Rolls of 90 or more fall through every test to kind 4, and any negative
        // roll gives kind 0.
        if(random<this.rItemPer[0]){
            this.rewordKind = 0;
            Player.hpNum += 10;
            Player.mpNum += 5;
        }
        else if(random>=this.rItemPer[0] && random<this.rItemPer[0]+this.rItemPer[1]) {
            this.rewordKind = 1;
            // Scans bag slots 4 through length - 5 for the first empty one (-1) and copies the
            // matching entry of GameData.equip into it, so the item given depends on which slot is
            // free.
            for (int i = 4; i < GameData.playerBagEquip.length-4; i++) {
                if(GameData.playerBagEquip[i]==-1) {
                    GameData.playerBagEquip[i] = GameData.equip[i];
                    this.rewordWeaIndex = i;
                    break;
                }
                // If the last scanned slot is also taken, no slot in range was free and the reward
                // falls back to kind 0 with the same hp and mp amounts.
                if(i==GameData.playerBagEquip.length-5&&GameData.playerBagEquip[i]!=-1) {
                    this.rewordKind = 0;
                    Player.hpNum += 10;
                    Player.mpNum += 5;
                }
            }
        }
        else if(random>=this.rItemPer[0]+this.rItemPer[1]
                && random<this.rItemPer[0]+this.rItemPer[1]+this.rItemPer[2]) {
            this.rewordKind = 2;
            Player.propertyPoint += 10;
        }
        else if(random>=this.rItemPer[0]+this.rItemPer[1]+this.rItemPer[2]
                && random<this.rItemPer[0]+this.rItemPer[1]+this.rItemPer[2]+this.rItemPer[3]) {
            this.rewordKind = 3;
            Player.magicSkillPoints += 5;
        }
        else {
            this.rewordKind = 4;
            Player.diamondNum++;
        }
    }

}

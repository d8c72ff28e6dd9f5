/*
 * Runs a purchase screen where the player selects an item and starts a paid check for it through
 * Engine.fee. The selected index drives the blinking highlight and the name and description text
 * in paint, which also advances the blink and tip counters. keyEvent handles leaving (with a
 * save), selection and the buy button, and refuses purchase with a tip in two cases. addShopProp
 * is a static routine that applies an item's contents by index to the player's static stats, goods
 * and bag.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;
import main.model.android.Btn;
import main.model.role.Player;
import main.util.Res;

import st.channel.FeeConfig;

public class Shop extends UILayer {

    /**
     * Selected item, used for the highlight position, the text table 5 entries index + 2 and index
     * + 6, and the fee code in keyEvent.
     */
    private int index;

    /**
     * Tip flags set by keyEvent when a purchase is refused; both share countTip, and each clears
     * itself once countTip passes 30.
     */
    private boolean isLevelFullTip;
    private boolean isHaveEquipeTip;

    private int countTip;

    /**
     * Blink counter for the highlight, advanced in paint rather than logic.
     */
    private int countChoose;

    /**
     * While false, paint covers the screen with a dim overlay and a message, and keyEvent skips
     * selection and buying.
     */
    private boolean isOpen;

    public Shop() {
        this.index = 0;
        this.countTip = 0;
        this.isLevelFullTip = false;
        this.isHaveEquipeTip = false;

        this.countChoose = 0;

        Res.loadShopRes(true);

        this.isOpen = true;
    }

    /**
     * Does nothing per frame; the counters in this layer advance in paint instead.
     */
    @Override
    public void logic() {
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if(GCanvas.IS480){
            g.save();
            GCanvas.setScale(g, 0.7f);
            Res.shopAni.setPosition(370, 90);
            Res.shopAni.paint(g);
            this.countChoose++;
            // The highlight sits at column index % 2 and row index / 2 of a two-wide grid and is
            // visible 5 of every 10 frames. For index 3, the full-size layout places it at x = 162
            // + 270 = 432, y = 115 + 147 = 262.
            if(this.countChoose%10>4)
                g.drawImage(Res.gamingBin.loadRawTemp(58), this.index%2*162 +242,
                        this.index/2*115 - 3, 3);
            Text.drawString(0x00ffff, 0x210449, g, Text.getText(5, 0)+"："+Text.getText(5, this.index+2),
                    GCanvas.cw/2 + 85, 170,
                    3);
            Functions.drawPage(Text.getText(5, 1)+"："+Text.getText(5, this.index+6),
                    GCanvas.cw/2 + 95, 209, 180, 90, 0, g, 0xffcc00, 0x4b1700);

            super.paintSoftBtn(g);
            // The tip stays on until countTip passes 30, then the counter and flag reset; it shows
            // when countTip % 10 > 5, four frames in ten.
            if(this.isLevelFullTip) {
                this.countTip++;
                if(this.countTip%10>5)
                    Text.drawString(0xffff00, 0, g, Text.getText(10, 162), GCanvas.cw / 2+100, 50, 17);
                if(this.countTip>30){
                    this.countTip = 0;
                    this.isLevelFullTip = false;
                }
            }
            // Same timing, but it shows when countTip % 10 > 4, five frames in ten.
            if(this.isHaveEquipeTip) {
                this.countTip++;
                if(this.countTip%10>4)
                    Text.drawString(0xffff00, 0, g, Text.getText(10, 162), GCanvas.cw / 2+100, 50, 17);
                if(this.countTip>30){
                    this.countTip = 0;
                    this.isHaveEquipeTip = false;
                }
            }
            if(!this.isOpen){
                Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, 80);
                Text.drawString(0xffffff, g, Text.getText(10, 181), GCanvas.cw/2,
                        GCanvas.ch/2 , 3);
            }
            GCanvas.setScale(g, GCanvas.ROLE_SCALE);
            g.restore();
        }else{
            Res.shopAni.setPosition(GCanvas.cw >> 1, GCanvas.ch >> 1);
            Res.shopAni.paint(g);
            this.countChoose++;
            if(this.countChoose%10>4)
                g.drawImage(Res.gamingBin.loadRawTemp(58), this.index%2*162 +270, this.index/2*115+147, 3);
            Text.drawString(0x00ffff, 0x210449, g, Text.getText(5, 0)+"："+Text.getText(5, this.index+2),
                    GCanvas.cw/2 - 30, 320,
                    3);
            Functions.drawPage(Text.getText(5, 1)+"："+Text.getText(5, this.index+6),
                    GCanvas.cw/2 - 23, 359, 180, 90, 0, g, 0xffcc00, 0x4b1700);

            super.paintSoftBtn(g);
            if(this.isLevelFullTip) {
                this.countTip++;
                if(this.countTip%10>5)
                    Text.drawString(0xffff00, 0, g, Text.getText(10, 162), GCanvas.cw / 2, 120, 17);
                if(this.countTip>30){
                    this.countTip = 0;
                    this.isLevelFullTip = false;
                }
            }
            if(this.isHaveEquipeTip) {
                this.countTip++;
                if(this.countTip%10>4)
                    Text.drawString(0xffff00, 0, g, Text.getText(10, 162), GCanvas.cw / 2, 120, 17);
                if(this.countTip>30){
                    this.countTip = 0;
                    this.isHaveEquipeTip = false;
                }
            }
            if(!this.isOpen){
                Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, 80);
                Text.drawString(0xffffff, g, Text.getText(10, 181), GCanvas.cw/2,
                        GCanvas.ch/2, 3);
            }
        }
    }

    @Override
    public void keyEvent() {
        // Leaving saves game data before the layer is removed and clears MainGame.isShop. It is
        // checked outside the isOpen test, so the shop can be left while closed.
        if(Btn.pointSoftR(0)) {
            GameData.saveGameData();
            this.deleteUILayer();
            MainGame.isShop = false;
        }
        if(this.isOpen){
            // A touch on an item moves the selection; -1 keeps the current one.
            int tempIndex = Btn.pointSysShopItem(0);
            if(tempIndex!=-1)
                this.index = tempIndex;
            if(Btn.pointSoftL(0)) {
                // Purchase is refused with a tip for item 1 at level 40, and for item 3 once
                // FeeConfig.hasBuy[4] is set. Otherwise the switch maps the item to a fee code.
                if(this.index==1&&Player.level==40) {
                    this.isLevelFullTip = true;
                }
                else if(FeeConfig.hasBuy[4]&&this.index==3)
                    this.isHaveEquipeTip = true;
                else
                    switch (this.index) {
                        // Items 0 and 3 use index + 1 (codes 1 and 4), while items 1 and 2 map to
                        // codes 3 and 2.
                        case 0:
                        case 3:
                            Engine.fee.startCheckFee(this.index+1);
                            break;
                        case 1:
                            Engine.fee.startCheckFee(3);
                            break;
                        case 2:
                            Engine.fee.startCheckFee(2);
                            break;
                        default:
                            break;
                    }
            }
            super.keyEvent();
        }

    }

    /**
     * Grants a bundle straight to the static player state; index selects the bundle, and values
     * outside 0 to 3 do nothing.
     */
    public static void addShopProp(int index) {
        switch (index) {
            case 0:
                GameData.relifeBook += 3;
                Player.hpNum += 10;
                Player.mpNum += 10;
                break;
            case 1:
                Player.hpNum += 30;
                Player.mpNum += 30;
                Player.diamondNum += 1;
                // Adds 30 goods of kind (0, 11), 30 of (0, 12) and one of (2, 1), one call per
                // unit.
                for (int i = 0; i < 30; i++) {
                    Player.goodsManage.gainGoods(0, 11, 0);
                }
                for (int i = 0; i < 30; i++) {
                    Player.goodsManage.gainGoods(0, 12, 0);
                }
                for (int i = 0; i < 1; i++) {
                    Player.goodsManage.gainGoods(2, 1, 0);
                }
                break;
            case 2:
                // Net gain is 5 levels, 80 property points and 25 magic skill points. The level is
                // then capped at 40, so level 37 becomes 40 rather than 42, while the points are
                // still granted in full.
                Player.level+=5;
                Player.propertyPoint+=50;
                Player.magicSkillPoints+=15;
                Player.propertyPoint += 30;
                Player.magicSkillPoints+=10;
                if (Player.level > 40) {
                    Player.level = 40;
                }
                // Player properties are reloaded and the player recovered only after the level has
                // been capped.
                GameData.loadPlayerProperty();
                Engine.mg.player.recover();
                break;
            case 3:
                // Copies equipment entries 20 to 23 into the same bag slots and adds each as goods
                // of kind 1, with index 0 to 3 and that equipment value.
                for (int i = 0; i < 4; i++) {
                    GameData.playerBagEquip[20+i] = GameData.equip[20+i];
                    Player.goodsManage.gainGoods(1, i, GameData.playerBagEquip[20+i]);
                }
                Player.skillLengQue();
                break;
        }
    }

}

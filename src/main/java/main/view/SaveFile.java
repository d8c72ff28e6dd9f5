/*
 * Shows a two-line confirmation with labels drawn in the bottom corners and acts on touches in
 * those corners. A touch on the bottom-right 100-pixel square returns to the main menu. A touch on
 * the bottom-left one clears game data, reloads player properties and starts the game-load state.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Text;

import main.model.GameData;

public class SaveFile extends UILayer {

    private int countChoose = 0;

    public SaveFile() {
    }

    @Override
    public void logic() {
        this.countChoose++;
        this.keyEvent();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if(GCanvas.IS480){
            // The scaled layout draws text at size 14 and sets GCanvas.fontSize again afterwards,
            // so later drawing keeps the normal size.
            g.getPaint().setTextSize(14f);
            Text.drawString(0xffffff, g, Text.getText(10, 143), GCanvas.cw/2, GCanvas.ch/2,
                    3);
            Text.drawString(0xff0000, g, Text.getText(10, 144), GCanvas.cw/2+2, GCanvas.ch/2+40,
                    3);
            Text.drawString(0xffffff, g, "是",0, GCanvas.ch,
                    36);
            Text.drawString(0xffffff, g, "否",GCanvas.cw, GCanvas.ch,
                    40);
            g.getPaint().setTextSize(GCanvas.fontSize);
        }else{
            Text.drawString(0xffffff, g, Text.getText(10, 143), GCanvas.cw/2, GCanvas.ch/2,
                    3);
            Text.drawString(0xff0000, g, Text.getText(10, 144), GCanvas.cw/2, GCanvas.ch/2 + 40,
                    3);
            Text.drawString(0xffffff, g, "是",0, GCanvas.ch,
                    36);
            Text.drawString(0xffffff, g, "否",GCanvas.cw, GCanvas.ch,
                    40);
        }
    }

    @Override
    public void keyEvent() {
        // The hit boxes are the bottom 100x100 squares at the right and left edges, where the
        // labels are drawn. They are tested independently and do not overlap when the screen is at
        // least 200 pixels wide.
        if(GCanvas.hasPointInRect(GCanvas.cw - 100, GCanvas.ch - 100, 100, 100, 0)) {
            GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
        }
        if(GCanvas.hasPointInRect(0, GCanvas.ch - 100, 100, 100, 0)) {
            // Data is cleared and player properties reloaded before the state change, so the load
            // starts from the reset values.
            GameData.clearData();
            GameData.loadPlayerProperty();
            GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
        }
        super.keyEvent();
    }
}

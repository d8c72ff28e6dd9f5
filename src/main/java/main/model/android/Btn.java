/*
 * Maps touch positions recorded in GCanvas onto on-screen controls: an eight-way direction pad,
 * action buttons, and the hit areas of the shop, menu, bag, chest, skill and quit screens. Each
 * test picks fixed coordinates when GCanvas.IS480 is set and PUI positions otherwise; most PUI
 * entries are box centers, from which the code subtracts half the box width and height. Direction
 * tests first require the press to fall in a pad rectangle, then turn it into an angle with
 * getRadian and compare that angle with a 45-degree sector. Index tests scan their slots in order
 * and return the first hit, or -1 when none matches.
 */
package main.model.android;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.PUI;

/**
 * 控制得到按键类
 */
public abstract class Btn {
    /**
     * 是否是往左按
     */
    public static boolean pointLeft(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                // Angles are measured from the pad center, which is fixed at (62, 257) in the
                // IS480 layout and taken from PUI.dirPos otherwise.
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // 角度范围为[-PI, PI]，左方向跨越PI，负角一侧也要算上
            if ((temp >= 7 * Math.PI / 8 && temp <= 9 * Math.PI / 8) || temp <= -7 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是往右按
     */
    public static boolean pointRight(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // Right is the sector centered on angle 0, from -PI/8 to PI/8. The four straight
            // directions include their edges and the four diagonals exclude them, so an angle of
            // exactly PI/8 counts as right, not down-right.
            if (temp >= -Math.PI / 8 && temp <= Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是往上按
     */
    public static boolean pointUp(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // Up is negative because getRadian flips the sign when the press is above the center.
            // With center (62, 257) and a press at (62, 200), dx is 0 and dy is -57, so acos(0)
            // gives PI/2, which is flipped to -PI/2, the middle of this sector.
            if (temp >= -5 * Math.PI / 8 && temp <= -3 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是下按
     */
    public static boolean pointDown(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // Down is the sector centered on PI/2, which is reached when the press lies straight
            // below the center.
            if (temp >= 3 * Math.PI / 8 && temp <= 5 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是左下按
     */
    public static boolean pointDownLeft(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // Down-left fills the open gap between the down sector, which ends at 5PI/8, and the
            // left sector, which starts at 7PI/8.
            if (temp > 5 * Math.PI / 8 && temp < 7 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是右下
     */
    public static boolean pointDownRight(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            if (temp > Math.PI / 8 && temp < 3 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是左上
     */
    public static boolean pointUpLeft(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            // Up-left is the mirror of down-left. It runs between -7PI/8, the edge of the left
            // sector's negative side, and -5PI/8, the edge of the up sector.
            if (temp > -7 * Math.PI / 8 && temp < -5 * Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 是否是右上
     */
    public static boolean pointUpRight(int pointId) {
        if (isInDirRadius(pointId)) {
            double temp;
            if (GCanvas.IS480) {
                temp = getRadian(62, 257, GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId]);
            } else {
                temp = getRadian(PUI.dirPos[0], PUI.dirPos[1], GCanvas.pointerPressedX[pointId],
                        GCanvas.pointerPressedY[pointId]);
            }
            if (temp > -3 * Math.PI / 8 && temp < -Math.PI / 8) return true;
        }
        return false;
    }

    /**
     * 得到角度
     */
    public static float getRadian(int originX, int originY, int pointX, int pointY) {
        // Returns the angle from origin to point in radians, in [-PI, PI]. acos of dx over the
        // length gives 0 to PI, and the result is negated when pointY is smaller than originY. For
        // example, from (0, 0) to (-5, -5) the length is about 7.07 and acos(-0.707) is 3PI/4.
        // pointY is below originY, so the result is -3PI/4, which falls in pointUpLeft's sector.
        float lenA = pointX - originX;
        float lenB = pointY - originY;
        // When the point equals the origin, lenC is 0 and 0/0 gives NaN. acos then returns NaN,
        // every sector comparison is false, and no direction is reported.
        float lenC = (float) Math.sqrt(lenA * lenA + lenB * lenB);
        float ang = (float) Math.acos(lenA / lenC);
        return ang * (pointY < originY ? -1 : 1);
    }

    /**
     * This is the gate for all eight direction tests, and presses outside it never reach
     * getRadian. The rectangle's top is ch minus its height, so it rests on the bottom edge. It is
     * 129x123 from x 0 in the IS480 layout and 220x215 from x 2 otherwise.
     */
    private static boolean isInDirRadius(int pointId) {
        return GCanvas.IS480 ? GCanvas.pointInRect(GCanvas.pointerPressedX[pointId],
                GCanvas.pointerPressedY[pointId], 0, GCanvas.ch - 123, 129, 123) : GCanvas.pointInRect(
                GCanvas.pointerPressedX[pointId], GCanvas.pointerPressedY[pointId], 2, GCanvas.ch - 220, 220, 215);
    }

    /**
     * 是否是攻击键
     */
    public static boolean pointAttack(int pointId) {
        // The box is 86x82 and starts 43 to the left of and 41 above PUI.attackBtnPos, so that
        // position is the box's middle. The other PUI-based buttons follow the same rule.
        return GCanvas.IS480 ? GCanvas.hasPointInRect(403, 250, 77, 70, pointId) : GCanvas.hasPointInRect(
                PUI.attackBtnPos[0] - 43, PUI.attackBtnPos[1] - 41, 86, 82, pointId);
    }

    /**
     * 是否是技能攻击键（按下角色一相应的技能按键）
     */
    public static boolean pointSkillAttack_01(int pointId) {
        // Skill buttons 1 to 3 and the hit-up button share a 72x68 box around their PUI centers.
        // In the IS480 layout each is a fixed 62x55 box.
        return GCanvas.IS480 ? GCanvas.hasPointInRect(335, 256, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.skill1BtnPos[0] - 36, PUI.skill1BtnPos[1] - 34, 72, 68, pointId);
    }

    /**
     * 是否是技能攻击键（按下角色二相应的技能按键）
     */
    public static boolean pointSkillAttack_02(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(354, 196, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.skill2BtnPos[0] - 36, PUI.skill2BtnPos[1] - 34, 72, 68, pointId);
    }

    /**
     * 是否是技能攻击键（按下角色三相应的技能按键）
     */
    public static boolean pointSkillAttack_03(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(418, 179, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.skill3BtnPos[0] - 36, PUI.skill3BtnPos[1] - 34, 72, 68, pointId);
    }

    /**
     * 是否是向上攻击键
     */
    public static boolean pointHitUp(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(270, 256, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.skill7BtnPos[0] - 36, PUI.skill7BtnPos[1] - 34, 72, 68, pointId);
    }

    /**
     * 是否是换人按键
     */
    public static boolean pointChange(int pointId) {
        // In the IS480 layout this 80x80 box is pinned to the top-right corner by the canvas width
        // cw.
        return GCanvas.IS480 ? GCanvas.hasPointInRect(GCanvas.cw - 80, 0, 80, 80, pointId) : GCanvas.hasPointInRect(
                PUI.changeBtnPos[0] - 43, PUI.changeBtnPos[1] - 41, 86, 82, pointId);
    }

    /**
     * 是否是使用HP药水的按键
     */
    public static boolean pointHp(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(135, 256, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.hpBtnPos[0] - 45, PUI.hpBtnPos[1] - 43, 90, 86, pointId);
    }

    /**
     * 是否是使用MP药水的按键
     */
    public static boolean pointMp(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(198, 256, 62, 55, pointId) : GCanvas.hasPointInRect(
                PUI.mpBtnPos[0] - 45, PUI.mpBtnPos[1] - 43, 90, 86, pointId);
    }

    /**
     * 是否是点开商店的按键
     */
    public static boolean pointSysShop(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(71, 0, 62, 79, pointId) : GCanvas.hasPointInRect(
                PUI.shopBtnPos[0] - 60, PUI.shopBtnPos[1] - 60, 120, 120, pointId);
    }

    /**
     * 是否是点到商店内某一按键
     *
     * @return 点中的物品Id
     */
    public static int pointSysShopItem(int pointId) {
        // Tests GCanvas.pressLongPos instead of the per-pointer arrays. The four slots form a 2x2
        // grid in which i % 2 picks the column and i / 2 the row. For example, IS480 slot 3 is at
        // x 142+114=256, y 66+79=145, with size 56x56.
        if (GCanvas.IS480) {
            for (int i = 0; i < 4; i++) {
                if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 142 + i % 2 * 114, 66
                        + i / 2 * 79, 56, 56)) return i;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 234 + i % 2 * 162, 110
                        + i / 2 * 115, 80, 80)) return i;
            }
        }
        return -1;
    }

    /**
     * 是否是点开Menu的按键
     */
    public static boolean pointSysMenu(int pointId) {
        return GCanvas.IS480 ? GCanvas.hasPointInRect(0, 0, 62, 79, pointId) : GCanvas.hasPointInRect(
                PUI.menuBtnPos[0] - 45, PUI.menuBtnPos[1] - 43, 90, 86, pointId);
    }

    /**
     * 是否是点到菜单内某一按键
     *
     * @return 点中的菜单项的Id
     */
    public static int pointSysMenuItem(int pointId) {
        // Eight rows are stacked with no gaps, each as tall as the step. Rows outside the IS480
        // layout are centered on cw / 2 and start at y 81, so row 2 spans y 177 to 225.
        if (GCanvas.IS480) {
            for (int i = 0; i < 8; i++) {
                if (GCanvas.hasPointInRect(178, 41 + i * 31, 120, 31, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 8; i++) {
                if (GCanvas.hasPointInRect(GCanvas.cw / 2 - 60, 105 - 24 + i * 48, 120, 48, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 是否是点到性能按键的某一项
     */
    public static int pointProperyItem(int pointId) {
        return -1;
    }

    /**
     * 是否是软键左键
     */
    public static boolean pointSoftL(int pId) {
        // These two soft-key tests choose the layout by cw == 480 rather than by GCanvas.IS480. At
        // width 480 the left and right boxes mirror each other, spanning x 0 to 120 and 360 to
        // 480.
        if (GCanvas.cw == 480) {
            return GCanvas.hasPointInRect(0, 80, 120, 160, pId);
        } else {
            return GCanvas.hasPointInRect(20, 180, 140, 120, pId);
        }
    }

    /**
     * 是否是软键右键
     */
    public static boolean pointSoftR(int pId) {
        if (GCanvas.cw == 480) {
            return GCanvas.hasPointInRect(360, 80, 120, 160, pId);
        } else {
            return GCanvas.hasPointInRect(580, 180, 140, 120, pId);
        }
    }

    /**
     * 退出(是)区域
     */
    public static boolean pointQuiteY(int pId, int type) {
        // Tests pressLongPos rather than the pId pointer. Type 0 is a small dialog button. Any
        // other type uses a 150x200 area in the bottom-left corner, matched by a bottom-right area
        // in pointQuiteN.
        if (GCanvas.IS480) {
            if (type == 0) {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 110, 150, 79, 62);
            } else {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 0, GCanvas.ch - 200,
                        150, 200);
            }
        } else {
            if (type == 0) {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1],
                        (GCanvas.cw - 160) / 2 - 30, GCanvas.ch - 140, 60, 60);
            } else {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 0, GCanvas.ch - 200,
                        150, 200);
            }
        }
    }

    /**
     * 退出(否)区域
     */
    public static boolean pointQuiteN(int pId, int type) {
        if (GCanvas.IS480) {
            if (type == 0) {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 287, 150, 79, 62);
            } else {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], GCanvas.cw - 150,
                        GCanvas.ch - 200, 150, 200);
            }
        } else {
            if (type == 0) {
                // Outside the IS480 layout, the yes and no buttons sit on either side of a
                // 160-wide middle. For cw 800, yes starts at x 290 and no at x 450, both 60x60 at
                // ch - 140.
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], (GCanvas.cw + 160)
                        / 2 - 10 - 20, GCanvas.ch - 140, 60, 60);
            } else {
                return GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], GCanvas.cw - 150,
                        GCanvas.ch - 200, 150, 200);
            }
        }
    }

    /**
     * 是否是点到宝箱的某一项
     */
    public static int pointBox(int pointId) {
        // Three chest slots are placed in a row 80 apart. Outside IS480 they are 80 wide, so they
        // touch; in IS480 they are 56 wide, leaving gaps.
        if (GCanvas.IS480) {
            for (int i = 0; i < 3; i++) {
                if (GCanvas.hasPointInRect(137 + 80 * i, 125, 56, 72, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                if (GCanvas.hasPointInRect(260 + 80 * i, 200, 80, 80, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 是否是确定按键
     */
    public static boolean pointResult(int pointId) {
        // The same 200x150 box, centered horizontally and resting on the bottom edge, is used in
        // both layouts.
        return GCanvas.hasPointInRect(GCanvas.cw / 2 - 100, GCanvas.ch - 150, 200, 150, pointId);
    }

    /**
     * 是否是某一大项
     */
    public static int pointBagKind(int pointId) {
        if (GCanvas.IS480) {
            for (int i = 0; i < 3; i++) {
                // The three tabs are as wide as their step, so they are contiguous; a press on a
                // shared edge goes to the lower index.
                if (GCanvas.hasPointInRect(134 + 74 * i, 177, 74, 37, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                if (GCanvas.hasPointInRect(230 + 100 * i, 270, 100, 40, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 背包下面的八个按键
     */
    public static int pointBagItem(int pointId) {
        if (GCanvas.IS480) {
            for (int i = 0; i < 8; i++) {
                // Two rows of four, where i % 4 is the column and i / 4 the row. Outside IS480,
                // slot 5 starts at x 230+75=305, y 325+65=390.
                if (GCanvas.hasPointInRect(145 + i % 4 * 48, 215 + i / 4 * 43, 36, 36, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 8; i++) {
                if (GCanvas.hasPointInRect(230 + i % 4 * 75, 325 + i / 4 * 65, 75, 65, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 背包中的两个选择按键
     */
    public static int pointBagChose(int pointId) {
        if (GCanvas.IS480) {
            for (int i = 0; i < 2; i++) {
                // Two choice buttons on one row, 205 apart in the IS480 layout and 300 apart
                // otherwise.
                if (GCanvas.hasPointInRect(113 + i * 205, 247, 55, 55, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 2; i++) {
                if (GCanvas.hasPointInRect(150 + i * 300, 400, 100, 80, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 背包中某一项灵犀通指
     */
    public static int pointBagInsertItem(int pointId) {
        if (GCanvas.IS480) {
            for (int i = 0; i < 4; i++) {
                // Four slots in a single row. Outside IS480 they are 40 wide with a 40 step, so
                // they touch.
                if (GCanvas.hasPointInRect(169 + i * 34, 238, 32, 32, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                if (GCanvas.hasPointInRect(290 + i * 40, 400, 40, 46, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 游戏中的选项按键
     */
    public static boolean pointOption(int pointId) {
        return GCanvas.hasPointInRect(GCanvas.cw / 2 - 100, GCanvas.ch / 2 - 100, 200, 200, pointId);
    }

    /**
     * 角色属性上分
     */
    public static int pointPropertyPo(int pointId) {
        // Box corners are read directly from PUI.propertyPointPos rather than treated as centers,
        // so that table needs at least five rows of two values.
        if (GCanvas.IS480) {
            for (int i = 0; i < 5; i++) {
                if (GCanvas.hasPointInRect(PUI.propertyPointPos[i][0], PUI.propertyPointPos[i][1], 50, 48,
                        pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                if (GCanvas.hasPointInRect(PUI.propertyPointPos[i][0], PUI.propertyPointPos[i][1], 60, 60,
                        pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scans PUI.skillPointPos with a 60x60 box in both layouts. The break yields the first hit,
     * just as the early returns do elsewhere.
     */
    public static int pointSkillPo(int pointId) {
        int id = -1;
        for (int i = 0; i < 5; ++i)
            if (GCanvas.hasPointInRect(PUI.skillPointPos[i][0], PUI.skillPointPos[i][1], 60, 60, pointId)) {
                id = i;
                break;
            }
        return id;
    }

    /**
     * Two page buttons at the top of the screen, at y 10 in the IS480 layout and y 0 otherwise.
     */
    public static int pointSkillPage(int pointId) {
        if (GCanvas.IS480) {
            for (int i = 0; i < 2; i++) {
                if (GCanvas.hasPointInRect(113 + i * 202, 10, 54, 54, pointId)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < 2; i++) {
                if (GCanvas.hasPointInRect(160 + i * 300, 0, 120, 120, pointId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 主菜单项
     *
     * @return -1：无点中，否则返回点中项的Id
     */
    public static int pointMainMenuOption(int pointId) {
        // Three adjacent buttons, chosen by cw rather than IS480. Outside width 480 they start at
        // cw - 150 and are each 50 wide. Only item 0 calls the six-argument hasPointInRect with an
        // extra 0; the others use the five-argument form.
        if (GCanvas.cw != 480) {
            for (int i = 0; i < 3; ++i)
                if (i == 0) {
                    if (GCanvas.hasPointInRect(GCanvas.cw - 150 + i * 50, 420, 50, 60, pointId, 0)) return i;
                } else if (GCanvas.hasPointInRect(GCanvas.cw - 150 + i * 50, 420, 50, 60, pointId)) return i;
        } else {
            for (int i = 0; i < 3; ++i)
                if (i == 0) {
                    if (GCanvas.hasPointInRect(380 + i * 33, 280, 33, 40, pointId, 0)) return i;
                } else if (GCanvas.hasPointInRect(380 + i * 33, 280, 33, 40, pointId)) return i;
        }
        return -1;
    }
}

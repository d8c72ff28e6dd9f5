package main.model.gate;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Animation;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

public class Story_3 extends MainGame
{

	@Override
	public void logic()
	{
		keyEvent();
		if (!isShop)
		{
			actorsLogic();
			// Level completion is not checked during the scene, only once the real Player exists.
			if (player != null)
			{
				passLevelLogic();
			}

			if (gc != null)
			{
				gc.logic();
			}

			if (gd != null)
			{
				gd.logic();
			}

			logicLevelName();

		}
	}

	@Override
	public void paint(Graphics g)
	{
		g.save();
		// World layers and actors are scaled by ROLE_SCALE about the bottom-left corner (0, ch),
		// and save/restore keeps the UI drawn below unscaled.
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0,
		        GCanvas.ch);
		gm.paintFar(g);
		paintActors(g);
		gm.piantNear(g);
		g.restore();

		// UI
		if (player != null)
		{
			// The game HUD appears only after the handover, so during the scene only the caption
			// and dialog are on screen.
			paintGoTip(g);
			paintGamingUi(g);
			uiLayerPaint(g);
		}

		if (gc != null)
		{
			gc.paint(g);
		}

		if (gd != null)
		{
			gd.paint(g);
		}
		paintLevelName(g);
	}

	public void keyEvent()
	{
		if (player != null)
		{
			mainKeyEvent();
		}
		else
		{
			// A touch of pointer 0 anywhere on the screen counts as confirming the current dialog.
			if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0))
			{
				if (player != null)
				{
					GCanvas.clearKey();
				}
				else  
					if (dialogIndex == dialogTextIndexs.length - 1
					        && gd != null && gd.isOk())
				{
					gd = null;
					gc = new GuideCaption(Text.getText(8, 2));
					GCanvas.clearKey();
				}
				else if (dialogIndex == dialogTextIndexs.length && gd != null
				        && gd.isOk())
				{
					// dialogIndex equals the table length (9) only after the ninth line was
					// opened, so this confirmation starts every monster's ST_CHANGE countdown.
					gd = null;
					for (int i = 0; i < sMonsters.length; i++)
					{
						sMonsters[i].setStatus(BaseRole.ST_CHANGE);
					}
					GCanvas.clearKey();
					return;
				}
				else if (gd != null && gd.isOk())
				{
					// This is reached only while dialogIndex is below 8, because the two checks
					// above take 8 and 9, so newDialog never reads past dialogTextIndexs.
					newDialog();
				}
			}
		}
	}

	/**
	 * Builds the dialog for the current dialogIndex, choosing head side and portraits by index: 0
	 * is AC_EVIL alone, 1, 3 and 8 are player with evil on the right, 5 is NPC alone, 6 and 7 pair
	 * evil with NPC, and 2 and 4 are evil with player. It then advances the index, so callers must
	 * keep dialogIndex below 9.
	 */
	private void newDialog()
	{
		if (dialogIndex == 0)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_NO);
		}
		else if (dialogIndex == 1 || dialogIndex == 3 || dialogIndex == 8)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_EVIL);
		}
		else if (dialogIndex == 5)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_RIGHT, GuideDialog.AC_NPC, GuideDialog.AC_NO);
		}
		else if (dialogIndex == 6)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_NPC);
		}
		else if (dialogIndex == 7)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_RIGHT, GuideDialog.AC_NPC, GuideDialog.AC_EVIL);
		}
		else
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_PLAYER);
		}
		dialogIndex++;
	}

	/**
	 * These three tables run in parallel and are indexed like sMonsters, with the last entry
	 * belonging to the wizard. Offsets -30 and 70 give two rows of three puppets at x 170, 250 and
	 * 330, while the wizard stands on the hero's row at x 300.
	 */
	private int[] sMonstersX = new int[]
	{
	        170, 250, 330, 170, 250, 330, 300
	};
	// offsets from the player's y
	private int[] sMonstersY = new int[]
	{
	        -30, -30, -30, 70, 70, 70, 0
	};
	private byte[] sMDir = new byte[]
	{
	        0, 4, 3, 0, 3, 4, 4
	};
	/**
	 * Holds the index of the next line to open, and each text id is read from table 8 of Text.
	 */
	private int dialogIndex = 0;
	private int[] dialogTextIndexs = new int[]
	{
	        41, 42, 43, 44, 45, 46, 47, 48, 49
	};

	private StoryPlayer sPlayer;
	private StoryMonster[] sMonsters;

	public Story_3(int mapTypeId, int mapId)
	{
		super(mapTypeId, mapId);

		// Removing MainGame's Player and leaving player null routes input to the scripted branch
		// of keyEvent and hides the HUD.
		deleteActor(player);
		player = null;
		// AddActor
		sPlayer = new StoryPlayer();
		addActor(sPlayer);
		sMonsters = new StoryMonster[7];

		for (int i = 0; i < sMonsters.length; i++)
		{
			// the last monster is the wizard, the rest are puppets
			if (i == sMonsters.length - 1)
			{
				sMonsters[i] = new StoryMonster(Res.monsterWizardAni,
				        sMonstersX[i], sPlayer.getY() + sMonstersY[i], sMDir[i]);
			}
			else
			{
				sMonsters[i] = new StoryMonster(Res.monsterPuppetAni,
				        sMonstersX[i], sPlayer.getY() + sMonstersY[i], sMDir[i]);
			}
			addActor(sMonsters[i]);
		}
	}

	public class StoryPlayer extends BaseRoleSpr
	{

		public StoryPlayer()
		{
			roleSpr = new Sprite(Res.playerAni);
			this.pos_x = 180;
			this.pos_y = 400;
			this.setDir(DIR_E);
			this.upDateBigDir();
			this.setStatus(ST_CHANGE);
			this.setWait(false);
		}

		@Override
		protected int getRoleAniIndex(int status)
		{
			switch (status)
			{
			case ST_STAND:
			case ST_CHANGE:
			case ST_ATTACK_WAIT:
				return 0;
			}
			return -1;
		}

		@Override
		public void logic()
		{
			super.logic();
		}

		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
		}

		@Override
		public void stand()
		{
			super.stand();
			// Consuming the static flag opens dialog 8 and moves to ST_ATTACK_WAIT, and clearing
			// the flag keeps the same caption end from opening a second line.
			if (GuideCaption.isEnd)
			{
				newDialog();
				setStatus(ST_ATTACK_WAIT);
				GuideCaption.isEnd = false;
			}
		}

		private int changeCount = 0;

		@Override
		protected void change()
		{
			changeCount++;
			// The 21st call opens dialog 0 and switches to ST_STAND, where stand() then waits for
			// the caption flag.
			if (changeCount > 20)
			{
				newDialog();
				this.setStatus(ST_STAND);
			}
		}
	}

	/**
	 * A puppet or the wizard that stands until keyEvent sets ST_CHANGE, then blinks and, after
	 * changeTime change() calls, ends the scene.
	 */
	class StoryMonster extends BaseRoleSpr
	{

		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;

		public StoryMonster(Animation[] ani, int pos_x, int pos_y, byte dir)
		{
			roleSpr = new Sprite(Res.cloneAnimationArray(ani));
			this.pos_x = pos_x;
			this.pos_y = pos_y;
			this.setDir(dir);
			this.upDateBigDir();
			this.setStatus(ST_STAND);
			this.setWait(false);
		}

		@Override
		public void logic()
		{
			super.logic();
		}

		@Override
		public void paint(Graphics g)
		{
			// blink while vanishing
			if (status == ST_CHANGE && countChange > 20)
			{
				// After 20 change() calls, paint skips frames whose countFade mod 6 is 3, 4 or 5;
				// for example counts 1 and 2 draw, 3 to 5 hide, and 6 to 8 draw again.
				countFade++;
				if (countFade % 6 > 2)
				{
					return;
				}
			}
			super.paint(g);
		}

		@Override
		protected int getRoleAniIndex(int status)
		{
			switch (status)
			{
			case ST_STAND:
			case ST_CHANGE:
				return 0;
			}
			return -1;
		}

		@Override
		protected void stand()
		{
			super.stand();
		}

		@Override
		protected void change()
		{
			countChange++;
			if (countChange > changeTime)
			{
				// story over: remove the monsters and hand over to the real player
				for (int i = 0; i < sMonsters.length; i++)
				{
					deleteActor(sMonsters[i]);
					sMonsters[i] = null;
				}
				player = new Player();
				player.setX(sPlayer.getX());
				player.setY(sPlayer.getY());
				gm.setViewRole(player);
				addActor(player);
				deleteActor(sPlayer);
				sPlayer = null;
				return;
			}
		}
	}
}

package main.model.gate;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

public class Story_5 extends MainGame
{

	@Override
	public void logic()
	{
		keyEvent();

		if (!isShop)
		{
			actorsLogic();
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
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0,
		        GCanvas.ch);
		gm.paintFar(g);
		paintActors(g);
		gm.piantNear(g);
		g.restore();

		// UI
		if (player != null)
		{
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
			// dialogIndex equals 10, the table length, only after the last line was opened, so
			// that case starts the boss's vanish and every other confirmed touch opens the next
			// line.
			if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0))
			{
				if (player != null)
				{
					GCanvas.clearKey();
				}
				else  
					if (dialogIndex == dialogTextIndexs.length && gd != null
					        && gd.isOk())
					{
						gd = null;
						sBoss.setStatus(BaseRole.ST_CHANGE);
						GCanvas.clearKey();
					}
						else if (gd != null && gd.isOk())
						{
							newDialog();
						}
			}
		}
	}

	/**
	 * Holds the index of the next line, and the table's ten text ids make the boss branch fire
	 * after the tenth line.
	 */
	private int dialogIndex = 0;
	private int[] dialogTextIndexs = new int[]
	{
	        58, 59, 60, 61, 62, 63, 64, 65, 66, 67
	};

	private StoryPlayer sPlayer;
	private StoryBoss sBoss;

	public Story_5(int mapTypeId, int mapId)
	{
		super(mapTypeId, mapId);

		// With player null, keyEvent takes the scripted branch and paint skips the HUD.
		deleteActor(player);
		player = null;
		sPlayer = new StoryPlayer();
		gm.setViewRole(sPlayer);
		addActor(sPlayer);

		sBoss = new StoryBoss();
		sBoss.setY(sPlayer.getY());
		sBoss.setX(sPlayer.getX() + 130);
		addActor(sBoss);
	}

	public class StoryPlayer extends BaseRoleSpr
	{

		public StoryPlayer()
		{
			roleSpr = new Sprite(Res.playerAni);
			this.pos_x = 150;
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
			// This scene raises no caption, so this branch runs only if the static
			// GuideCaption.isEnd flag is already set; it then opens a line and clears the flag.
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
			if (changeCount > 20)
			{
				newDialog();
				this.setStatus(ST_STAND);
			}
		}
	}

	class StoryBoss extends BaseRoleSpr
	{

		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;

		public StoryBoss()
		{
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossCanglangAni));
			this.setDir(DIR_W);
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
				// After 20 change() calls, frames with countFade mod 6 of 3 to 5 are skipped, so
				// the boss shows for three frames and hides for three.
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
				// The boss uses animation index 6 for both standing and vanishing.
				return 6;
			}
			return -1;
		}

		@Override
		protected void change()
		{
			countChange++;
			if (countChange > changeTime)
			{
				// story over: remove the boss and hand over to the real player
				deleteActor(sBoss);
				player = new Player();
				player.setX(sPlayer.getX());
				player.setY(sPlayer.getY());
				gm.setViewRole(player);
				addActor(player);
				deleteActor(sPlayer);
				sPlayer = null;
			}
		}
	}

	/**
	 * The layout is chosen by index: 0 is AC_EVIL alone on the left, 2, 4, 6 and 8 show evil
	 * speaking to the player, and 1, 3, 5, 7 and 9 show the player answering on the right. For
	 * example, index 9 shows text 67 and leaves dialogIndex at 10.
	 */
	private void newDialog()
	{
		if (dialogIndex == 0)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_NO);
		}
		else if (dialogIndex == 2 || dialogIndex == 4 || dialogIndex == 6
		        || dialogIndex == 8)
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_PLAYER);
		}
		else
		{
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]),
			        GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_EVIL);
		}
		dialogIndex++;
	}

}

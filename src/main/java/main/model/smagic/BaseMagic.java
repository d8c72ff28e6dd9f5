/*
 * Provides the base for magic actors: each tick runs the deletion hook, then the hit hook, then
 * the inherited role logic. Both hooks are empty until a subclass overrides them.
 */
package main.model.smagic;

import com.dralatec.zmlpub.Graphics;

import main.model.role.BaseRoleSpr;

public class BaseMagic extends BaseRoleSpr {

	protected static final int MAGIC_SINGLE = 1;
	protected static final int MAGIC_FULL = 0;

	protected int type;
	protected int subHp;

	public BaseMagic(int _kind, int subHp) {
		kind = _kind;
		this.subHp = subHp;
	}

	public void logic() {
		checkMagicDelete();
		checkHurt();
		super.logic();
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * 检测是否删除
	 */
	protected void checkMagicDelete() {
	}

	/**
	 * 检测是否击中人物
	 */
	protected void checkHurt() {
	}

}

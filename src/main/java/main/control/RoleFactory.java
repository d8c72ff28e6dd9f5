/*
 * Turns a role kind and a map-script id into a concrete role object and appends it to
 * MainGame.actors. Within the shown code, GameLevel calls it with kind 1 or 2 and the index of the
 * map script that produced the role.
 */
package main.control;

import main.model.role.BaseRole;
import main.model.role.Player;
import main.model.role.boss.BossBase;
import main.model.role.boss.BossDog;
import main.model.role.boss.BossDragon;
import main.model.role.boss.BossHuman;
import main.model.role.monster.EnemyActiveClose;
import main.model.role.monster.EnemyActiveFar;
import main.model.role.monster.EnemyBase;
import main.model.role.monster.EnemyPassive;

/**
 * 角色工厂类
 * 
 */
public class RoleFactory {
	/**
	 * 根据传递过来的角色类型 得到对应的角色实例 //只在游戏场景中创建角色实例
	 * 
	 * @param kind
	 *            //0-PLAYER，1-MONSTER，2-BOSS
	 * @param id
	 *            //对应地图脚本里的值
	 * @param index
	 *            //地图脚本序号
	 */
	public static void getRole(byte kind, byte id, int index) {
		// An unmatched kind, or an id that no case lists, falls through silently and creates
		// nothing.
		switch (kind) {
		case BaseRole.PLAYER:
			// The player is built without id or index, so both arguments are ignored for this
			// kind.
			MainGame.actors.addElement(new Player());
			break;
		case BaseRole.MONSTER:
			switch (id) {
			// Five ids share one class, and the id passed to the constructor is what distinguishes
			// them.
			case EnemyBase.MONSTER_STONE:
			case EnemyBase.MONSTER_PUPPET:
			case EnemyBase.MONSTER_BIRD:
			case EnemyBase.MONSTER_WOLF:
			case EnemyBase.MONSTER_WORM:
				// index is the script's position in the map's script list, as passed in by
				// GameLevel.
				EnemyActiveClose enemyActiveClose = new EnemyActiveClose(id,
						index);
				MainGame.actors.addElement(enemyActiveClose);
				break;
			case EnemyBase.MONSTER_WIZARD:
			case EnemyBase.MONSTER_GHOST:
			case EnemyBase.MONSTER_SAND:
				EnemyActiveFar enemyActiveFar = new EnemyActiveFar(id, index);
				MainGame.actors.addElement(enemyActiveFar);
				break;
			case EnemyBase.MONSTER_PASSIVE:
				EnemyPassive enemyPassive = new EnemyPassive(id, index);
				MainGame.actors.addElement(enemyPassive);
				break;
			default:
				break;
			}
			break;
		case BaseRole.BOSS:
			switch (id) {
			case BossBase.BOSS_DRAGON:
				BossDragon bossDragon = new BossDragon(id, index);
				MainGame.actors.addElement(bossDragon);
				break;
			case BossBase.BOSS_DOG:
				BossDog bossDog = new BossDog(id, index);
				MainGame.actors.addElement(bossDog);
				break;
			case BossBase.BOSS_CANGLANG:
			// Four boss ids share BossHuman, again told apart only by the id handed to the
			// constructor.
			case BossBase.BOSS_JINDAO:
			case BossBase.BOSS_YINGJI:
			case BossBase.BOSS_XIAOYUE:
				BossHuman bossHuman = new BossHuman(id, index);
				MainGame.actors.addElement(bossHuman);
				break;
			default:
				break;
			}
			break;
		}
	}
}

/*
 * Builds one skill's per-level stat tables from its id and tracks its level. The constructor
 * derives the school name from the id and, for ids 0 to 19, points one table field at a shared
 * array in st.data.Data. upgrade spends a global skill point and mirrors the new level into
 * GameData.
 */
package main.model.stuff;

import main.model.GameData;
import main.model.role.Player;

public class SkillData {
	/**
	 * Zero-filled default sized like skills_1, so attack is non-null even for ids whose case sets
	 * another table.
	 */
	public short[] attack = new short[st.data.Data.skills_1.length];// 攻击力
	public byte id;// 技能序号（具体参看ResourceConfig.skillName）
	public byte level;// 技能等级
	public String skillStatus;// 功法系别
	public short[] cdTime;// 技能冷却时间
	public short[] addHp;// 增加血量
	public byte[] addMp;// 增加蓝量
	public short[] addAtk;// 增加攻击
	public byte[] addCrit;// 增加暴击率
	public byte[] addDodge;// 增加闪避率
	public short[] addDef;// 增加防御

	public SkillData(int skillId) {
		this.id = (byte) skillId;
		// Five ids per school: ids 0 to 4 use index 0, and id 7 uses 7 / 5 = 1.
		this.skillStatus = ResourceConfig.skillStatus[this.id / 5]; // 设置功法类型
		// Table fields not assigned here stay null, except attack; an id with no case keeps only
		// the zero attack table.
		switch (this.id) {
			case 0 : {
				this.attack = st.data.Data.skills_1;
				break;
			}
			case 1 : {
				this.attack = st.data.Data.skills_2;
				break;
			}
			case 2 : {
				this.addHp = st.data.Data.skill_buffs_4;
				break;
			}
			case 3 : {
				this.attack = st.data.Data.skills_2;
				break;
			}
			case 4 : {
				this.attack = st.data.Data.skills_3;
				break;
			}
			case 5 : {
				this.cdTime = st.data.Data.skill_times_1;
				break;
			}
			case 6 : {
				this.attack = st.data.Data.skills_4;
				break;
			}
			case 7 : {
				this.attack = st.data.Data.skills_5;
				break;
			}
			case 8 : {
				this.attack = st.data.Data.skills_6;
				break;
			}
			case 9 : {
				this.attack = st.data.Data.skills_7;
				break;
			}
			case 10 : {
				this.attack = st.data.Data.skills_8;
				break;
			}
			case 11 : {
				this.attack = st.data.Data.skills_9;
				break;
			}
			case 12 : {
				this.attack = st.data.Data.skills_10;
				break;
			}
			case 13 : {
				this.attack = st.data.Data.skills_11;
				break;
			}
			case 14 : {
				this.attack = st.data.Data.skills_12;
				break;
			}
			case 15 : {
				this.addDef = st.data.Data.skill_buffs_2;
				break;
			}
			case 16 : {
				this.addMp = st.data.Data.skill_buffs_3;
				break;
			}
			case 17 : {
				this.addDodge = st.data.Data.skill_buffs_5;
				break;
			}
			case 18 : {
				this.attack = st.data.Data.skill_buffs_1;
				break;
			}
			case 19 : {
				this.addCrit = st.data.Data.skill_buffs_6;
				break;
			}
		}
	}

	// 升级
	public void upgrade() {
		if (Player.magicSkillPoints > 0) { // 根据剩余技能点判断是否能升级
			this.level++;// 等级增加1
			Player.magicSkillPoints--; // 技能点减少
			// Stores the new level by id; for example, going from level 2 to 3 writes 3 at
			// playerSkillPoint[id].
			GameData.playerSkillPoint[id] = level;
		}
	}
}

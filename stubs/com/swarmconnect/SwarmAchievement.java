// Stand-in for the Swarm game service's achievements, whose server and sign-in are not rebuilt:
// it keeps this game's achievements in memory, unlocks them when told and prints each unlock.
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmAchievement {
	/** The ids of this game's achievements, the ones GameState unlocks. */
	private static final int[] IDS = {1200, 1201, 1202, 1203, 1204, 1205, 1206, 1207, 1209, 1210,
			1211, 1212, 1213, 1214, 1215};
	private static Map<Integer, SwarmAchievement> achievements;

	public int id;
	public boolean unlocked;

	public interface GotAchievementsMapCB {
		void gotMap(Map<Integer, SwarmAchievement> map);
	}

	/** Hands the callback the map of this game's achievements, keyed by id. */
	public static void getAchievementsMap(GotAchievementsMapCB cb) {
		if (achievements == null) {
			achievements = new HashMap<Integer, SwarmAchievement>();
			for (int id : IDS) {
				SwarmAchievement a = new SwarmAchievement();
				a.id = id;
				achievements.put(id, a);
			}
		}
		cb.gotMap(achievements);
	}

	public void unlock() {
		unlocked = true;
		System.out.println("Swarm stand-in: achievement " + id + " unlocked");
	}
}

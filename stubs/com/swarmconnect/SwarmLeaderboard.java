// Stand-in for the Swarm game service's leaderboards, whose server and sign-in are not rebuilt:
// it keeps each submitted score in memory and prints it.
package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

public class SwarmLeaderboard {
	/** Every score submitted in this run, in order. */
	public static final List<Float> submitted = new ArrayList<Float>();

	public static void submitScore(int leaderboardId, float score) {
		submitted.add(score);
		System.out.println("Swarm stand-in: score " + score + " submitted to leaderboard " + leaderboardId);
	}
}

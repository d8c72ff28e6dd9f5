/*
 * Holds script keyword constants and static parameters; every script method here has an empty
 * body, so calling them does nothing.
 */
package com.map;

public class Script {

	public static final String CONDITION = "_if";
	public static final String END = "_end";
	public static String param3;
	public static int param2, param1;

	public static void initScript() {
	}

	public static void startScript(int scriptID) {
		startScript(scriptID, true);
	}

	public static void startScript(int scriptID, boolean run) {
	}

	public static void stopScript() {
	}

	public static void runScript() {
	}
}

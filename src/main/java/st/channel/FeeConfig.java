package st.channel;

/**
 * The billing points "000" to "005" and the recommended-games page of Fee.
 */
public class FeeConfig {

	public static final int FeeNum = 6;

	/**
	 * False for a one-time unlock, which is not billed again once bought (0 activation, 4
	 * equipment set); true for a consumable.
	 */
	public static final boolean[] FeeType = { false, true, true, true, false, true };

	/** Purchase state, filled by Fee.load from the prefs "pay". */
	public static final boolean[] hasBuy = new boolean[FeeNum];

	public static final String[][] GameTitle = { { "Game 1", "G1" }, { "Game 2", "G2" }, { "Game 3", "G3" } };

	public static final String[][] GameInfo = { { "1-1", "1-2", "1-3" }, { "2-1", "2-2", "2-3" },
			{ "3-1", "3-2", "3-3" } };

	public static final String[] GameURL = { "http://localhost/1", "http://localhost/2", "http://localhost/3" };
}

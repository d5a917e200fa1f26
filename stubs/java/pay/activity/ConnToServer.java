package pay.activity;

/**
 * Stand-in for the pay plug-in's server link: called members only.
 */
public class ConnToServer {
	public static String idChannel;
}

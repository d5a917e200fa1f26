package stubs;

/**
 * Shared by the billing stand-ins (China Mobile, Unicom, Telecom): every purchase answers unpaid
 * through the SDK's own failure callback, unless a test's own call asks for another answer for
 * the next purchase.
 */
public class Billing {
	public static final int PAID = 1;
	public static final int UNPAID = 2;
	public static final int CANCELLED = 3;

	private static int next = UNPAID;

	public static void answerNextForTest(int answer) {
		next = answer;
	}

	public static int take() {
		int answer = next;
		next = UNPAID;
		return answer;
	}
}

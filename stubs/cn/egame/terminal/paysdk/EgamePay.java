/*
 * Stand-in for China Telecom's pay SDK (no billing here). pay answers unpaid (payFailed) unless
 * a test's own call to setPaidForTest(true) says paid; exit confirms; moreGame shows a Toast.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {
	/** failure code of an unpaid answer */
	public static final int UNPAID = -1;
	private static boolean paid = false;
	/** the params of the last pay call, as the SDK's pay screen would show them */
	public static Map<String, String> lastPayParams;

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		lastPayParams = params;
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, UNPAID);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
}

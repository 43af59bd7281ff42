/* Stand-in for China Telecom's analytics: events only go to the log. */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgameAgent {
	public static void onEvent(Context context, String event) {
		Log.i("EgameAgent", event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.i("EgameAgent", event + " " + values);
	}
}

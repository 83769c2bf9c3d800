// Stand-in for the pay SDK (a billing service, which is not rebuilt). It takes no payment: a confirmed purchase is
// answered payFailed with NOT_PAID, a cancelled one payCancel, and none paySuccess. The more-games page is not
// rebuilt either: moreGame only writes to the log.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int NOT_PAID = 1;

	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, final Map<String, String> payParams, final EgamePayListener listener) {
		ask(activity, "Buy " + payParams.get("toolsAlias") + "?", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.payFailed(payParams, NOT_PAID);
				} else {
					listener.payCancel(payParams);
				}
			}
		});
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame " + activity.getClass().getName());
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		ask(activity, "Leave the game?", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.exit();
				} else {
					listener.cancel();
				}
			}
		});
	}

	private static void ask(Activity activity, String question, DialogInterface.OnClickListener answer) {
		new AlertDialog.Builder(activity).setMessage(question)
				.setPositiveButton("Yes", answer).setNegativeButton("No", answer).show();
	}
}

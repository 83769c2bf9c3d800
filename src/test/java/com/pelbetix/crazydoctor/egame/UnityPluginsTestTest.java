/*
 * Drives the activity's Unity-facing methods through UnityHost.call, presses one button on the
 * dialog each call opened, and then checks the messages logged under the EgamePay and Unity tags
 * and the last dialog shown. The EgamePay stub answers a confirmed purchase as unpaid, so a paid
 * purchase needs the PaidEgamePay shadow. The Unity log is what the activity passed to
 * UnityPlayer.UnitySendMessage.
 */
package com.pelbetix.crazydoctor.egame;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// Each job through UnityHost.call, which calls the activity from a thread other than the main one, as Unity does.
@RunWith(RobolectricTestRunner.class)
public class UnityPluginsTestTest {
	/**
	 * This is the full class name, which is what EgamePay.init and moreGame append to their log
	 * lines.
	 */
	private static final String ACTIVITY = UnityPluginsTest.class.getName();

	// The one way to a paid purchase, among the tests alone.
	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		/**
		 * This replaces the stub's pay, so no confirmation dialog opens and paySuccess runs at
		 * once, on the caller's thread, with the same parameter map.
		 */
		@Implementation
		protected static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
			listener.paySuccess(payParams);
		}
	}

	/**
	 * The messages keep their logged order, so a test compares the whole sequence; a tag with
	 * nothing logged gives an empty list.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startInitialisesTheSdkAndAnUnpaidPurchaseFails() throws Exception {
		UnityHost.call("PayGem_0", BUTTON_POSITIVE);
		// Only the activity's startup logs under EgamePay here: the purchase itself adds nothing
		// to that tag.
		assertEquals(Arrays.asList("init " + ACTIVITY), logged("EgamePay"));
		// NOT_PAID is 1 in the stub, so the expected text ends with that number.
		String failed = "道具支付失败：错误代码：" + EgamePay.NOT_PAID;
		assertEquals(Arrays.asList("EgamePay.OnFailed(" + failed + ")"), logged("Unity"));
		// The question dialog's message starts with "Buy", so this title and message show that a
		// later dialog, opened by the activity after the failure, replaced it.
		ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("道具购买", shown.getTitle().toString());
		assertEquals(failed + "TOOL1", shown.getMessage().toString());
	}

	@Test
	public void cancelledPurchase() throws Exception {
		// BUTTON_NEGATIVE makes the stub call payCancel, which the activity reports as OnFailed,
		// not as a separate cancel method.
		UnityHost.call("button1", BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("EgamePay.OnFailed(道具5245218支付取消)"), logged("Unity"));
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void paidPurchase() throws Exception {
		UnityHost.call("PayGem_Gift", BUTTON_POSITIVE);
		// The shadow succeeds at once, so the only Unity message is the success.
		assertEquals(Arrays.asList("EgamePay.OnSuccessed(道具TOOL7支付成功)"), logged("Unity"));
	}

	@Test
	public void moreGame() throws Exception {
		UnityHost.call("MoreGame", BUTTON_POSITIVE);
		// moreGame logs under EgamePay after the startup init; nothing under Unity is checked.
		assertEquals(Arrays.asList("init " + ACTIVITY, "moreGame " + ACTIVITY), logged("EgamePay"));
	}

	@Test
	public void exitConfirmedThenCancelled() throws Exception {
		// Each call builds a fresh activity, but both calls log within one test, so the Unity
		// messages appear in call order.
		UnityHost.call("ExitGame", BUTTON_POSITIVE);
		UnityHost.call("ExitGame", BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("EgamePay.OnExitGame()", "EgamePay.OnCancelExitGame()"), logged("Unity"));
	}
}

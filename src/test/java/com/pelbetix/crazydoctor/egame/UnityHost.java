// The start (README): Unity's part and no more. It calls the activity's method -Dcall from a thread of its own,
// presses -Dbutton on the dialog that the call opened, and prints the log and any dialog the activity shows then.
package com.pelbetix.crazydoctor.egame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		// Sending Robolectric's log to standard output is what prints the log during the run.
		ShadowLog.stream = System.out;
		// The defaults are method PayGem_0 and button -1, which is
		// DialogInterface.BUTTON_POSITIVE; a non-numeric button makes parseInt throw.
		AlertDialog opened = call(System.getProperty("call", "PayGem_0"),
				Integer.parseInt(System.getProperty("button", "-1")));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// This compares references, so a message prints only when a dialog shown after the click
		// replaced the one the call opened.
		if (shown != opened) {
			System.out.println(shadowOf(shown).getMessage());
		}
	}

	// Starts the activity, calls its method from a thread other than the main one, lets the main looper run, and
	// presses the button on the dialog that the call opened, if any; returns that dialog.
	static AlertDialog call(final String method, int button) throws Exception {
		final UnityPluginsTest activity = Robolectric.buildActivity(UnityPluginsTest.class).setup().get();
		FutureTask<Object> unity = new FutureTask<Object>(new Callable<Object>() {
			public Object call() throws Exception {
				// getMethod finds only a public method with no parameters; an exception inside it
				// surfaces from unity.get() wrapped in an ExecutionException.
				return UnityPluginsTest.class.getMethod(method).invoke(activity);
			}
		});
		new Thread(unity).start();
		// Blocking until the call returns ensures that everything it posted to the main looper is
		// queued before idle runs it.
		unity.get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog opened = ShadowAlertDialog.getLatestAlertDialog();
		if (opened != null) {
			// The button must be one the dialog has, such as BUTTON_POSITIVE (-1) or
			// BUTTON_NEGATIVE (-2).
			opened.getButton(button).performClick();
			// This runs what the click posted, such as the activity's result dialog.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return opened;
	}
}

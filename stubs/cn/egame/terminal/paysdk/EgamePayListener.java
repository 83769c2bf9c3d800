// Stand-in for the pay SDK's purchase listener (a billing service, which is not rebuilt).
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> payParams);

	void payFailed(Map<String, String> payParams, int errorInt);

	void payCancel(Map<String, String> payParams);
}

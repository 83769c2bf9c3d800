// Stand-in for the pay SDK's exit listener (a billing service, which is not rebuilt).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}

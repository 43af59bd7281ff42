/* Stand-in for China Telecom's pay SDK: the listener that EgamePay.exit answers. */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}

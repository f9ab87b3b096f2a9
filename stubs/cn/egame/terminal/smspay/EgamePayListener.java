package cn.egame.terminal.smspay;

/**
 * Stand-in for the SMS pay SDK's callback (the SDK can't be had here).
 */
public interface EgamePayListener {
    void paySuccess(String alias);

    void payFailed(String alias, int errorInt);

    void payCancel(String alias);
}

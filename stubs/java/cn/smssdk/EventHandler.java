/* Stand-in for Mob SMSSDK: receiver of SMS-code events (see SMSSDK). */
package cn.smssdk;

public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_*
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   on error a Throwable whose message is JSON with "status" and "detail"
     */
    public void afterEvent(int event, int result, Object data) {
    }
}

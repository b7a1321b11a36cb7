package org.cocos2dx.javascript;

/**
 * doPay's task on the UI thread: it hands the pay fields to AppActivity$2$1, which builds and
 * sends the request.
 */
class AppActivity$2 implements Runnable {
    final AppActivity this$0;
    final String[] val$sArray;
    final String val$openId;
    final String val$orderId;

    AppActivity$2(AppActivity activity, String[] sArray, String openId, String orderId) {
        this$0 = activity;
        val$sArray = sArray;
        val$openId = openId;
        val$orderId = orderId;
    }

    @Override
    public void run() {
        new AppActivity$2$1(this).sendEmptyMessage(0);
    }
}

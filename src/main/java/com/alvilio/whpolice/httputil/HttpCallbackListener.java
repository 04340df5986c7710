/*
 * Gives the implementer one method for a response string and one for an exception.
 */
package com.alvilio.whpolice.httputil;

public interface HttpCallbackListener {//接口回调

    void onFinish(String response);//执行完成后调用

    void onError(Exception e);//错误时调用
}

package elririo.global.payment.ui.desktop;

import android.os.Message;

import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;

final class RealNameRegisterThread extends Thread {
    final AuthConfirmActivity activity;

    RealNameRegisterThread(AuthConfirmActivity paramAuthConfirmActivity) {
        this.activity = paramAuthConfirmActivity;
    }

    @Override
    public final void run() {
        HashMap localHashMap = XmlBuilder.newMap("data",
                this.activity.paramValue);
        SoapClient localSoapClient = new SoapClient();
        AuthConfirmActivity localAuthConfirmActivity = this.activity;
        String str = localSoapClient.configureAndSend("realNameRegNew",
                localHashMap, ServiceType.APP, NetworkType.WAN);
        // resultValue is written before the message is sent, so the handler reading it on what=1
        // sees this reply.
        localAuthConfirmActivity.resultValue = str;
        Message localMessage = new Message();
        localMessage.what = 1;
        this.activity.messageHandler.sendMessage(localMessage);
    }
}

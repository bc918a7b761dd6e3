/*
 * Chains two asynchronous steps: the string delivered to onSuccess is forwarded, with the stored
 * session id and locale and fixed literal arguments, to the start API call, whose result goes to
 * an AppStartResultListener wrapping this object and the caller's listener.
 */
package app.startup;

import android.content.Context;
import android.widget.Toast;

import it.citynews.citynews.R;
import it.citynews.citynews.core.controllers.AppStartCtrl;
import it.citynews.network.CoreController;

import util.MessageUtil;

public final class AppStartResponse implements CoreController.ParsedResponse
{
    public final String sessionId;
    public final String locale;
    public final AppStartCtrl startCtrl;
    public final CoreController.ParsedResponse responseListener;

    public AppStartResponse(AppStartCtrl startCtrl, String sessionId, String locale, CoreController.ParsedResponse responseListener) {
        this.startCtrl      = startCtrl;
        this.sessionId      = sessionId;
        this.locale         = locale;
        this.responseListener  = responseListener;
    }
    @Override
    public void onError(String message) {
        // The message is ignored and responseListener is not told; only a long generic alert is
        // shown.
        Context context = startCtrl.getView().getContext();
        MessageUtil.showMessage(context, R.string.all_failed_try_again_msg, context, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccess(Object object) {
        String gcmId = (String) object;
       startCtrl.getApiCtrl().getStart(gcmId, sessionId, "7.5.5", locale, "com.example.portal", new AppStartResultListener(this, responseListener));
    }
}

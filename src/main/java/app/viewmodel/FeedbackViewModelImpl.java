/*
 * Sends feedback as a form with content and contact fields to the server's feedback path.
 * LifecycleHost.request parses the reply as a Bean and delivers it, or the failure, to the
 * attached view on the main thread.
 */
package app.viewmodel;

import app.contract.FeedbackView;
import app.contract.FeedbackViewModel;

import base.mvvm.LifecycleHost;

import com.google.gson.reflect.TypeToken;
import com.shulin.tools.bean.Bean;
import com.velratix.mpass.config.AppConfig;

import okhttp3.FormBody;
import okhttp3.Request;

public final class FeedbackViewModelImpl extends LifecycleHost<FeedbackView, Object> implements FeedbackViewModel {
    @Override
    public void submit(String content, String contact) {
        Request request = new Request.Builder().url(AppConfig.serverUrl + "feedback")
                .post(new FormBody.Builder().add("content", content).add("contact", contact).build()).build();
        // The bound method references read view here, so view must be set before submit is called
        // or this line throws.
        request(request, new TypeToken<Bean<Object>>() {}.getType(), view::onFeedbackResult, view::onError);
    }
}

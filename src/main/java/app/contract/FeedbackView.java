/*
 * Callbacks a feedback screen gets: the server's answer or a failure.
 */
package app.contract;

import com.shulin.tools.bean.Bean;

public interface FeedbackView {
    void onFeedbackResult(Bean<Object> bean);

    void onError(Throwable th);
}

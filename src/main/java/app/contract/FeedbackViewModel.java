/*
 * Contract for sending a user's feedback text and contact details.
 */
package app.contract;

public interface FeedbackViewModel {
    /**
     * 提交反馈内容与联系方式
     */
    void submit(String content, String contact);
}

/*
 * Collects a feedback message and a contact string and submits them through a view model. initView
 * pads the title bar and creates the FeedbackViewModel that onClick needs, so it has to run before
 * the submit button is pressed. A submit click checks both fields' lengths, shows a toast and
 * stops at the first one that is too short, and only then calls submit. onFeedbackResult closes
 * the screen with a toast when the result code is 200. A text watcher on the message field toggles
 * the word count hint.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.util.StringDecoder;
import app.ad.util.ToastUtils;
import app.contract.FeedbackView;
import app.contract.FeedbackViewModel;
import app.databinding.ActivityFeedbackBinding;
import app.viewmodel.FeedbackViewModelImpl;

import com.shulin.tools.bean.Bean;
import com.velratix.mpass.R;

import androidx.viewbinding.ViewBinding;
import tools.base.BaseActivity;
import tools.base.ViewModelHelper;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements FeedbackView {
    /**
     * Set only in initView and null until then.
     */
    public FeedbackViewModel viewModel;

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void initListener() {
        getBinding().ivBack.setOnClickListener(this);
        getBinding().tvSubmit.setOnClickListener(this);
        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // hide the word count hint once something is typed
                if (editable.toString().length() > 0) {
                    TextView wordCount = getBinding().wordCount;
                    wordCount.setVisibility(View.GONE);
                } else {
                    // Clearing the field back to empty shows the hint again.
                    TextView wordCount = getBinding().wordCount;
                    wordCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onFeedbackResult(Bean<Object> bean) {
        // Any code other than 200 is ignored, leaving the screen open with the entered text.
        if (bean.getCode() == 200) {
            BaseActivity<ActivityFeedbackBinding> activity = getActivity();
            String string = getString(R.string.feedback_sent);
            // The resource text goes through StringDecoder.decodeWithSalt with the salt "lf"
            // before display, as with every toast in this class; a null string shows an empty
            // toast.
            ToastUtils.show(activity, string != null ? StringDecoder.decodeWithSalt(string, "lf") : "");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, submit validates and then sends, and any other ID does nothing.
        int id = v.getId();
        if (id != R.id.iv_back) {
            if (id == R.id.tv_submit) {
                EditText etContent = getBinding().etContent;
                String content = etContent.getText().toString();
                // Lengths are of the raw, untrimmed text, so spaces count: nine characters are
                // rejected and ten pass. The contact is checked only after the message passes, so
                // one click shows at most one toast.
                if (content.length() < 10) {
                    BaseActivity<ActivityFeedbackBinding> activity = getActivity();
                    String string = getString(R.string.feedback_content_short);
                    ToastUtils.show(activity, string != null ? StringDecoder.decodeWithSalt(string, "lf") : "");
                    return;
                }
                EditText etContact = getBinding().etContact;
                String contact = etContact.getText().toString();
                // The contact must be at least six characters, so five digits are rejected; once
                // both checks pass, submit gets the text exactly as typed.
                if (contact.length() < 6) {
                    BaseActivity<ActivityFeedbackBinding> activity = getActivity();
                    String string = getString(R.string.feedback_contact_short);
                    ToastUtils.show(activity, string != null ? StringDecoder.decodeWithSalt(string, "lf") : "");
                    return;
                }
                this.viewModel.submit(content, contact);
            }
        } else {
            finish();
        }
    }

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // i tracks the ID being looked up, so the exception names the first missing view in the
        // order et_contact, et_content, fl, iv_back, tv_submit, word_count.
        int i = R.id.et_contact;
        EditText editText = inflate.findViewById(R.id.et_contact);
        if (editText != null) {
            i = R.id.et_content;
            EditText editText2 = inflate.findViewById(R.id.et_content);
            if (editText2 != null) {
                i = R.id.fl;
                FrameLayout frameLayout = inflate.findViewById(R.id.fl);
                if (frameLayout != null) {
                    i = R.id.iv_back;
                    ImageView imageView = inflate.findViewById(R.id.iv_back);
                    if (imageView != null) {
                        i = R.id.tv_submit;
                        TextView textView = inflate.findViewById(R.id.tv_submit);
                        if (textView != null) {
                            i = R.id.word_count;
                            TextView textView2 = inflate.findViewById(R.id.word_count);
                            if (textView2 != null) {
                                ActivityFeedbackBinding binding = new ActivityFeedbackBinding((LinearLayout) inflate, editText, editText2, frameLayout, imageView, textView, textView2);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initView() {
        BaseActivity<ActivityFeedbackBinding> activity = getActivity();
        // push the title bar below the status bar
        FrameLayout fl = getBinding().fl;
        // Uses -1 as the top padding when the status_bar_height dimen is absent.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        fl.setPadding(0, identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : -1, 0, 0);
        setLightStatusBar(true);
        // Creates the view model with this activity, which implements FeedbackView.
        this.viewModel = ViewModelHelper.create(this, FeedbackViewModelImpl.class);
    }
}

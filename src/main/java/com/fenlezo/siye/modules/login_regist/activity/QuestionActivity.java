/*
 * Runs a paged questionnaire, either for registration or as a later test, chosen by the fromType
 * intent extra. onCreate asks the presenter for the question list, and onDataResult stores it,
 * preselects default options and shows index 0. The next button walks forward through
 * setQuestionContent, and the back icon or key walks backward through backData; both share the
 * number field as the current index. When the last question has an answer, getSpecialIds joins
 * every selected option's ids for submitAnswers, and submitSuccess closes the screen, opening the
 * main activity first when registering.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.QuestionListResponse;
import com.fenlezo.siye.modules.login_regist.presenter.QuestionPresenter;
import com.fenlezo.siye.modules.login_regist.view.SubmitView;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.MyQuestionView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<SubmitView, QuestionPresenter> implements SubmitView {
    /**
     * Read in onCreate with REG_TYPE as the fallback, so a missing extra behaves as registration.
     */
    public static final String FROMTYPE = "fromType";//默认 注册
    public static final int REG_TYPE = 1;
    public static final int TEST_TYPE = 2;

    private int fromType;
    /**
     * 巢状问题列表
     */
    private List<QuestionListResponse.Question> questionList = new ArrayList<>();

    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.questionView)
    MyQuestionView questionView;
    @BindView(R.id.btn_next_question)
    MyGradientRoundButton btnNextQuestion;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * 题号 ：默认第一题
     */
    private int number;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate receives the layout, title string and a flag, so
        // super.onCreate(Bundle) is not called directly, hence the lint suppression.
        super.onCreate(savedInstanceState, R.layout.activity_question, R.string.question_test, true);
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra(FROMTYPE, REG_TYPE);
        }
        // Registration and test load from different presenter calls, both keyed by the stored user
        // type.
        if (fromType == REG_TYPE) {
            getPresenter().loadRegQuestions(UserPrefs.getUserType());
        } else {
            getPresenter().loadQuestions(UserPrefs.getUserType());
        }
    }

    @Override
    protected void initRealView(View realView) {
        ButterKnife.bind(this);
        initClick();
    }

    private void initClick() {
        ViewUtils.setOnClickThrottled(btnNextQuestion, new CallbackConsumer() {
            @Override
            public void call(Object object) {
                // A question with no selected option blocks moving forward and shows a toast
                // instead.
                if (isAnswerSelect(number)) {
                    // Last index: submit all answers rather than advance; e.g. with 5 questions,
                    // number 4 submits.
                    if (number + 1 == questionList.size()) {
                        getPresenter().submitAnswers(getSpecialIds(questionList));
                    } else {
                        setQuestionContent(number + 1);
                    }
                } else {
                    toast(R.string.answer_no_select_tip);
                }
            }
        });
        ViewUtils.setOnClickThrottled(iv_back, new CallbackConsumer() {
            @Override
            public void call(Object object) {
                setBack();
            }
        });
    }

    @Override
    protected void errorClick() {
        // Retries the same load onCreate chose, so a failed request is repeated for the same mode.
        if (fromType == REG_TYPE) {
            getPresenter().loadRegQuestions(UserPrefs.getUserType());
        } else {
            getPresenter().loadQuestions(UserPrefs.getUserType());
        }
    }

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenter();
    }

    @Override
    public SubmitView createView() {
        return this;
    }

    @Override
    public void onDataResult(QuestionListResponse result) {
        // Only a response carrying questions replaces the list; otherwise the screen keeps its
        // previous content.
        if (SystemUtils.hasElementsList(result.getList())) {
            questionList = result.getList();
            for (int i = 0; i < questionList.size(); i++) {
                for (int j = 0; j < questionList.get(i).getAnswer().size(); j++) {
                    // Options flagged is_default == 1 start selected and all others are cleared,
                    // so a question with a default already passes isAnswerSelect.
                    if (questionList.get(i).getAnswer().get(j).getIs_default() == 1) {
                        questionList.get(i).getAnswer().get(j).setIsSelect(true);
                    } else {
                        questionList.get(i).getAnswer().get(j).setIsSelect(false);
                    }
                }
            }
            setQuestionContent(0);
        }
    }

    private void setQuestionContent(int number) {
        // An out-of-range index leaves number and the question view unchanged and only sets the
        // final button label.
        if (number < questionList.size()) {
            this.number = number;
            // Pads to two digits: index 0 shows "01", index 8 shows "09", index 9 shows "10".
            if (number < 9) {
                tvQuestionNumber.setText("0" + (number + 1));
            } else {
                tvQuestionNumber.setText((number + 1) + "");
            }
            questionView.setQuestion(number, questionList.get(number));
            // On the last question the button reads "sure" in test mode or "enter app" in
            // registration, otherwise "next one".
            if (number == questionList.size() - 1) {
                if (fromType == TEST_TYPE) {
                    btnNextQuestion.setText(mContext.getString(R.string.sure));
                } else {
                    btnNextQuestion.setText(mContext.getString(R.string.enter_app));
                }
            } else {
                btnNextQuestion.setText(mContext.getString(R.string.next_one));
            }
        } else {
            if (fromType == 2) {
                btnNextQuestion.setText(mContext.getString(R.string.sure));
            } else {
                btnNextQuestion.setText(mContext.getString(R.string.enter_app));
            }
        }
    }

    public void setQuestionListBean(int number, QuestionListResponse.Question questionListBean) {
        // Indices at or past the list size are ignored.
        if (number < questionList.size()) {
            questionList.set(number, questionListBean);
        }
    }

    /**
     * 是否有选项被选择
     */
    private boolean isAnswerSelect(int index) {
        boolean isSelect = false;
        // An index past the end counts as unanswered and returns false.
        if (index < questionList.size()) {
            QuestionListResponse.Question question = questionList.get(index);
            for (int i = 0; i < question.getAnswer().size(); i++) {
                if (question.getAnswer().get(i).isSelect()) {
                    isSelect = true;
                    return isSelect;
                }
            }
        }
        return isSelect;
    }

    /**
     * 获取选择的选项 special_ids
     */
    private StringBuilder getSpecialIds(List<QuestionListResponse.Question> questionList) {
        StringBuilder specialIds = new StringBuilder();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionListResponse.Question question = questionList.get(i);
            for (int j = 0; j < question.getAnswer().size(); j++) {
                QuestionListResponse.Question.Option option = question.getAnswer().get(j);
                if (option.isSelect()) {
                    specialIds.append(option.getSpecial_ids() + ",");
                }
            }
        }
        // Drops the trailing comma; e.g. selected ids "3" and "7" build "3,7," and become "3,7".
        // With nothing selected the builder stays empty.
        if (specialIds.length() > 0) {
            specialIds.replace(specialIds.length() - 1, specialIds.length(), "");
        }
        return specialIds;
    }

    /**
     * 清除一个问题中与 selectType 类型不同的已选选项
     *
     * @param selectType 1 或 2
     */
    public void reResetQuestion(int number, int selectType) {
        if (selectType == 1 || selectType == 2) {
            QuestionListResponse.Question question = questionList.get(number);
            for (int i = 0; i < question.getAnswer().size(); i++) {
                if (selectType == 1) {
                    if (question.getAnswer().get(i).getSelect_type() == 2) {
                        question.getAnswer().get(i).setIsSelect(false);
                    }
                } else if (selectType == 2) {
                    if (question.getAnswer().get(i).getSelect_type() == 1) {
                        question.getAnswer().get(i).setIsSelect(false);
                    }
                }
            }
            questionList.set(number, question);
            // Redraws the question so the view shows the cleared selections.
            setQuestionContent(number);
        }
    }

    @Override
    public void submitSuccess() {
        if (fromType == REG_TYPE) {
            Navigator.startMainActivityClearSession(mContext, true);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through setBack; other keys return false without reaching
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
            return true;
        }
        return false;
    }

    private void setBack() {
        // Registration asks for confirmation before stepping back, and the dialog's listener runs
        // backData; test mode steps back at once.
        if (fromType == REG_TYPE) {
            DialogFactory.showOkCancelSwapped(
                    this,
                    R.string.tip,
                    mContext.getString(R.string.reg_back_tip),
                    R.string.continue_reg,
                    R.string.sure_back,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backData();
                        }
                    }, true);
        } else {
            backData();
        }
    }

    private void backData() {
        // On the first question, back leaves the screen; otherwise it shows the previous one, and
        // the pre-decrement updates number before setQuestionContent stores it again.
        if (number == 0) {
            finish();
        } else {
            setQuestionContent(--number);
        }
    }
}

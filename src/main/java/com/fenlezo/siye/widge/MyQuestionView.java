/*
 * Renders one questionnaire question as a title plus its answer options, and writes every
 * selection back into the question object. setQuestion rebuilds the whole view each time it is
 * called. Options with select_type 2 become independent CheckBoxes, and options with select_type 1
 * become RadioButtons inside one shared RadioGroup. Each control's id is its option index, so a
 * listener can map a click straight back to the option list. On every change the updated question
 * is pushed to an open QuestionActivity under the given position. When the question mixes both
 * kinds of option, the activity is also asked to reResetQuestion with the kind that changed.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.QuestionListResponse;
import com.fenlezo.siye.modules.login_regist.activity.QuestionActivity;

public class MyQuestionView extends LinearLayout {

    private Context context;

    /**
     * True when the current question holds both check and radio options. The listeners read it
     * when they fire, so they see the value set after the build loop.
     */
    private boolean isRadioCheckExist = false;

    private boolean isRadio = false;
    /**
     * Stops a second RadioGroup from being created within one setQuestion call; it is reset at the
     * start of each call.
     */
    private boolean isAddRG;
    public MyQuestionView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private boolean isCheck = false;
    private RadioGroup rg;
    private QuestionListResponse.Question listAnswer;

    public void setQuestion(int position, final QuestionListResponse.Question questionListBean) {
        // Incomplete data leaves the question already shown, and listAnswer, untouched.
        if(questionListBean==null || TextUtils.isEmpty(questionListBean.getPdesc())||questionListBean.getAnswer()==null){
            return;
        }
        listAnswer = questionListBean;
        // Flags are reset because the same view can be rebound to another question.
        isRadioCheckExist = false;
        isRadio = false;
        isCheck = false;
        isAddRG = false;
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_question, null);
        TextView tvQuestionTitle = (TextView) view.findViewById(R.id.tv_question_title);
        LinearLayout llQuestionAnswer = (LinearLayout) view.findViewById(R.id.ll_question_answer);
        tvQuestionTitle.setText(questionListBean.getPdesc());
        for (int i = 0; i < questionListBean.getAnswer().size(); i++) {
            QuestionListResponse.Question.Option optionBean = listAnswer.getAnswer().get(i);
            if (optionBean.getSelect_type() == 2) {//多选
                View rootView = ViewUtils.inflateLayout(context,R.layout.check_question);
                CheckBox cbAnswer = (CheckBox) rootView.findViewById(R.id.cb_answer);
                cbAnswer.setText(optionBean.getPdesc());
                cbAnswer.setChecked(optionBean.isSelect());
                // The id doubles as the option index: the third option gets id 2, and its listener
                // updates getAnswer().get(2).
                cbAnswer.setId(i);
                cbAnswer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                        listAnswer.getAnswer().get(buttonView.getId()).setIsSelect(isChecked);
                        if (ActivityStack.isActivityOpen(QuestionActivity.class)) {
                            ActivityStack.getActivity(QuestionActivity.class).setQuestionListBean(position, listAnswer);
                            if (isRadioCheckExist) {
                                // The 2 tells the activity that a multiple-choice option changed
                                // in a mixed question.
                                ActivityStack.getActivity(QuestionActivity.class).reResetQuestion(position,2);
                            }
                        }

                    }
                });
                llQuestionAnswer.addView(cbAnswer);
                isCheck = true;
            } else if (optionBean.getSelect_type() == 1) {//单选
                if(!isAddRG){//只加一个radiogroup,因为不止一个radiogroup时,无法进行单选
                    View  rootRadioGroup = ViewUtils.inflateLayout(context,R.layout.rg_question);
                    rg = (RadioGroup) rootRadioGroup.findViewById(R.id.rg_question);
                    llQuestionAnswer.addView(rg);
                    isAddRG = true;
                }
                if(rg!=null){
                    View  rootRadioGroup = ViewUtils.inflateLayout(context,R.layout.radio_question);
                    RadioButton rbQuestion = (RadioButton) rootRadioGroup.findViewById(R.id.rb_question);;
                    rbQuestion.setText(optionBean.getPdesc());
                    rbQuestion.setChecked(optionBean.isSelect());
                    rbQuestion.setId(i);
                    rg.addView(rbQuestion);
                    // The listener is replaced for every radio option, but each instance does the
                    // same work, so the last one set is the one that runs.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Radio choices are exclusive, so every single-choice option is
                            // cleared first and then only the checked index is marked; checkbox
                            // options keep their state. For example, options [radio, check, radio]
                            // with id 2 checked end as false, unchanged, true.
                            for (int j = 0; j < listAnswer.getAnswer().size(); j++) {
                                if (listAnswer.getAnswer().get(j).getSelect_type() == 1) {
                                    listAnswer.getAnswer().get(j).setIsSelect(false);
                                }
                            }
                            listAnswer.getAnswer().get(checkedId).setIsSelect(true);
                            if (ActivityStack.isActivityOpen(QuestionActivity.class)) {
                                ActivityStack.getActivity(QuestionActivity.class).setQuestionListBean(position, listAnswer);
                                if (isRadioCheckExist) {
                                    ActivityStack.getActivity(QuestionActivity.class).reResetQuestion(position,1);
                                }
                            }
                        }
                    });
                }
                isRadio = true;
            }
        }
        // Computed only after all options are added; the listeners created above still see it
        // because they read the field when fired.
        if (isCheck && isRadio) {
            isRadioCheckExist = true;
        }
        // The inflated item is attached last, once all options are in place.
        addView(view);
    }
}

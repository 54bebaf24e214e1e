/*
 * Shows one of two edit dialogs, chosen by the type string given to the constructor: a nickname
 * input for "nickname_type" or a selectable job list for "job_type". show picks the layout and
 * finds the views, after which setNickname or setJobs can fill them; both ignore calls made before
 * show because their views are still null. The shared OK button validates the input for the
 * current type, hands the result to the matching listener and dismisses. Cancel just dismisses.
 * The underlying AlertDialog comes from BaseDialog.
 */
package com.fenlezo.siye.modules.login_regist.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.modules.login_regist.adapter.SelectJobAdapter;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.PowerfulEditText;

import java.util.List;

public class EditInfoDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    private AlertDialog dialog; //对话框

    //注册对话框UI
    PowerfulEditText nicknameInput; //昵称输入框
    TextView cancelBtn;
    TextView okBtn;
    ListView jobList;

    /**
     * Selects both the layout in show and the validation branch in onClick; only the two literal
     * values are handled.
     */
    private String type;

    LinearLayout jobLayout;

    private SelectJobAdapter jobAdapter;

    private EditInfoDialog.NicknameListener nicknameListener;

    private EditInfoDialog.JobSelectListener jobListener;


    public EditInfoDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        // The AlertDialog is taken from the base class once, here; every later show and setup call
        // goes through this reference.
        dialog = super.getDialog();
    }

    @Override
    public void show() {
        if (dialog != null) {
            // The dialog is shown before setContentView, so each show re-inflates the layout and
            // replaces the view fields and the job adapter, dropping earlier nickname text or job
            // data; set them again after show.
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_VERTICAL);
            switch (type) {
                //修改昵称
                case "nickname_type":
                    //Alert Dialog 中输入框不能弹出软键盘的问题
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // Focus and keyboard flags are changed only in the nickname branch, the one
                    // with a text input.
                    dialog.getWindow().setSoftInputMode(4);
                    window.setContentView(R.layout.dialog_reg_edit_nickname);
                    nicknameInput = (PowerfulEditText) window.findViewById(R.id.et_nickname);
                    if (context != null) {
                        // The hint text depends on the user type; both variants get a red "* "
                        // prefix.
                        if (UserPrefs.isUserTypeOne()) {
                            SpanTextBuilder.create()
                                    .appendColor("* ", context.getResources().getColor(R.color.c_ff0000))
                                    .append(context.getString(R.string.man_nickname_tip))
                                    .into((TextView) window.findViewById(R.id.tv_nickname_tip));
                        } else {
                            SpanTextBuilder.create()
                                    .appendColor("* ", context.getResources().getColor(R.color.c_ff0000))
                                    .append(context.getString(R.string.woman_nickname_tip))
                                    .into((TextView) window.findViewById(R.id.tv_nickname_tip));
                        }
                    }
                    cancelBtn = (TextView) window.findViewById(R.id.tv_cancel);
                    okBtn = (TextView) window.findViewById(R.id.tv_ok);
                    break;
                case "job_type":
                    window.setContentView(R.layout.dialog_reg_edit_job);
                    jobList = (ListView) window.findViewById(R.id.lv_job);
                    cancelBtn = (TextView) window.findViewById(R.id.tv_cancel);
                    okBtn = (TextView) window.findViewById(R.id.tv_ok);
                    jobLayout = (LinearLayout) window.findViewById(R.id.ll_job);
                    // A fresh adapter is created on each show, so jobs have to be passed through
                    // setJobs after show.
                    jobAdapter = new SelectJobAdapter(context);
                    jobList.setAdapter(jobAdapter);
                    break;
            }
            cancelBtn.setOnClickListener(this);
            okBtn.setOnClickListener(this);
        }
    }

    /**
     * 设置昵称等数据
     * @param nickname
     */
    public void setNickname(String nickname) {
        // An empty nickname is ignored and leaves the field as it is; otherwise the cursor moves
        // to the end of the inserted text.
        if (!TextUtils.isEmpty(nickname)&&nicknameInput!=null){
            nicknameInput.setText(nickname);
            nicknameInput.setSelection(nicknameInput.getText().length());
        }
    }

    public void setJobs(List<ProfessionListResponse.Profession> jobs){
        if (jobAdapter!=null){
            jobAdapter.setData(jobs);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                switch (type) {
                    case "nickname_type":
                        // A nickname of only whitespace counts as empty, but the nickname handed
                        // to the listener is untrimmed. Without a listener, OK does nothing and
                        // the dialog stays open.
                        if (TextUtils.isEmpty(nicknameInput.getText().toString().trim())){
                            ToastUtils.showRes(context,R.string.nickname_empty_tip);
                        }else {
                            if (nicknameListener!=null){
                                nicknameListener.onNicknameConfirm(nicknameInput.getText().toString());
                                dismiss();
                            }
                        }
                        break;
                    case "job_type":
                        // Needs both a selected job and a listener. If either one is missing, the
                        // empty-job toast is shown, even when a job is selected.
                        if (jobAdapter.getSelectData()!=null&&jobListener!=null){
                            jobListener.onJobSelected(jobAdapter.getSelectData());
                            dismiss();
                        }else {
                            ToastUtils.showRes(context,R.string.job_empty_tip);
                        }
                        break;
                }
                break;
        }
    }


    public interface NicknameListener extends BaseListener{
        /**
         * 选择昵称结果回调
         * @param nickname
         */
        void onNicknameConfirm(String nickname);
    }

    /**
     * 设置昵称确认的回调接口
     * @param nicknameListener
     */
    public void setNicknameListener(EditInfoDialog.NicknameListener nicknameListener) {
        this.nicknameListener = nicknameListener;
    }

    public interface JobSelectListener extends BaseListener{
        /**
         * 选择职业的回调
         * @param pro
         */
        void onJobSelected(ProfessionListResponse.Profession pro);
    }

    /**
     * 设置职业的回调接口
     * @param jobListener
     */
    public void setJobListener(EditInfoDialog.JobSelectListener jobListener) {
        this.jobListener = jobListener;
    }
}

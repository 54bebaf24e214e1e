/*
 * Screen for the shield-contacts switch and for uploading the phone's contact list. On create it
 * clears the red-dot flag, notifies listeners over EventBus and asks ContactsPresenter for the
 * current state. The presenter answers through the PhoneView callbacks, which set the switch, the
 * tip area and the last-sync text. Turning the switch on, or pressing the update button, goes
 * through a contacts permission check. After that the activity either changes the server-side
 * state via updateState or reads contacts with PhonesListAsyncTask and passes them to
 * syncContacts.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;
import com.fenlezo.siye.modules.user.presenter.ContactsPresenter;
import com.fenlezo.siye.modules.user.view.PhoneView;
import com.fenlezo.siye.other_type.asynctask.PhonesListAsyncTask;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.button.SwitchButtonView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.rong.imkit.utilities.PermissionCheckUtil;

import org.greenrobot.eventbus.EventBus;

public class ShieldContactsActivity extends BaseActivity<PhoneView, ContactsPresenter>
         implements PhoneView {


    @BindView(R.id.tv_update_last_time)
    TextView tvUpdateLastTime;
    @BindView(R.id.mgrb_go_update)
    MyGradientRoundButton mgrbGoUpdate;
    @BindView(R.id.sb_shield_contacts)
    SwitchButtonView sbShieldContacts;

    /**
     * Tip area shown while shielding is on. It is hidden again only when updateSwitch is called
     * with shieldOn false.
     */
    @BindView(R.id.fl_open_update_tip)
    FrameLayout flOpenUpdateTip;
    /**
     * The base overload that takes the layout and title is called instead of the one-argument
     * super.onCreate, so that lint check is suppressed here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shield_contacts, R.string.shield_phone_contacts);
        // Clearing the flag and posting a MessageType lets SettingActivity's onEvent hide its red
        // dot for this entry.
        if (PrefUtils.isRedResume(mContext)) {
            PrefUtils.setRedResume(mContext, false);
            EventBus.getDefault().post(new MessageType("shieldcontacts"));
            PrefUtils.setRedShieldContactsSwitch(mContext);
        }

        // Results arrive through onDataResult. errorClick repeats this same call.
        getPresenter().loadContacts();
    }

    @Override
    protected void initRealView(View rootView) {
        // Views are bound here, so initClick has to come after this line.
        ButterKnife.bind(this);
        initClick();
    }

    private void initClick() {
        // The listener reads the switch state after the tap has changed it. Selected therefore
        // means the user is turning shielding on.
        sbShieldContacts.setOnSelectClickListener(new SwitchButtonView.SelectClickListener() {
            @Override
            public void onSelected(View view) {
                initUpdateContact();
            }
        });

        ViewUtils.setOnClickThrottled(mgrbGoUpdate, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                dealPermission(true);
            }
        });

    }

    /**
     * true means the update button: upload contacts. false means the switch was turned on: change
     * the shield state on the server. Both paths need the contacts permission group.
     */
    private void dealPermission(final boolean isPhoneUpdate){
        if (PermissionCheckUtil.checkPermissions(mContext, Permission.Group.CONTACTS)) {
            if (isPhoneUpdate) {
                updatePhones(true);
            } else {
                goUpdateSwitch(true);
            }
        } else {
            // Without permission the switch is reset to off before the dialog opens. It is only
            // set back on if the permission is granted.
            if (!isPhoneUpdate) {
                sbShieldContacts.setSelectState(false);
            }
            DialogFactory.showOkCancel(mContext, R.string.contacts_permission_tip,
                    getString(R.string.contacts_permission_explain),
                    R.string.ok, R.string.cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NotificationUtils.requestPermissionWithCallback(mContext,
                                    new NotificationUtils.PermissionCallback2() {
                                        @Override
                                        public void onGranted() {
                                            if (isPhoneUpdate) {
                                                updatePhones(true);
                                            } else {
                                                sbShieldContacts.setSelectState(true);
                                                goUpdateSwitch(true);
                                            }
                                        }

                                        @Override
                                        public void onDenied() {
                                            // A denial while turning the switch on ends with the
                                            // switch off and the tip hidden. A null bean is
                                            // passed, so no sync starts.
                                            if (!isPhoneUpdate) {
                                                updateSwitch(null, false);
                                            } else {
                                                // The toast is shown only while the system can still
                                                // ask for the permission. After a permanent denial,
                                                // nothing further happens.
                                                if (!AndPermission.hasAlwaysDeniedPermission(ShieldContactsActivity.this,  Permission.Group.CONTACTS)) {
                                                    toast("请允许相关权限后才可更新");
                                                }
                                            }
                                        }
                                    },  Permission.Group.CONTACTS);
                        }
                    }, false);
        }
    }

    /**
     * The contact list is read in the background and delivered as one String. shieldOn is passed
     * through to syncContacts: the button passes true, and the first-sync case in updateSwitch
     * passes false.
     */
    private void updatePhones(final boolean shieldOn) {
        new PhonesListAsyncTask(mContext, new PhonesListAsyncTask.PhonesListListener() {
            @Override
            public void listCallback(String list) {
                getPresenter().syncContacts(list, shieldOn);
            }
        }).execute();
    }

    private void initUpdateContact() {
        // Each branch asks for confirmation. Cancelling puts the switch back to its state before
        // the tap: off when it was being turned on, on when it was being turned off.
        if (sbShieldContacts.isSelectState()) {
            DialogFactory.showNotesTwoListeners(mContext, getString(R.string.open_shield_contacts), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealPermission(false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbShieldContacts.setSelectState(false);
                }
            });
        } else {
            DialogFactory.showNotesTwoListeners(mContext, getString(R.string.close_shield_contacts), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Turning shielding off needs no permission, so the state change goes
                        // straight to the presenter.
                        goUpdateSwitch(false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbShieldContacts.setSelectState(true);
                }
            });
        }
    }

    @Override
    public void onDataResult(MoodStateBean bean) {
        // Only a state of 1 counts as on; any other value shows the switch off. If getObj() is
        // null, the view is left unchanged.
        if (bean.getObj() != null) {
            initSwitch(1 == bean.getObj().getState(), bean.getObj().getLastSync());
        }
    }

    @Override
    public void updateSwitch(MoodStateBean.SyncStateBean bean, boolean shieldOn) {
        if (shieldOn) {
            sbShieldContacts.setSelectState(true);
            flOpenUpdateTip.setVisibility(View.VISIBLE);

            // An empty last-sync value means contacts have never been uploaded, so enabling
            // shielding also starts the first upload.
            if (bean != null && TextUtils.isEmpty(bean.getLastSync())) {
                updatePhones(false);
            }
        } else {
            flOpenUpdateTip.setVisibility(View.GONE);
            sbShieldContacts.setSelectState(false);
        }
    }

    @Override
    public void onUpdatePhones(MoodStateBean.SyncStateBean bean) {
        // If the presenter has no last-sync time, the text reads as just updated instead of
        // showing an empty time.
        if (bean != null && !TextUtils.isEmpty(bean.getLastSync())) {
            tvUpdateLastTime.setText("最后一次更新于  " + bean.getLastSync());
        } else {
            tvUpdateLastTime.setText("最后一次更新于  刚刚");
        }
    }

    @Override
    public void onResetView(boolean reset) {
        // Only reset == false changes the text. true leaves the current last-sync line untouched.
        if (!reset) {
            tvUpdateLastTime.setText("最后一次更新于  刚刚");
        }
    }

    private void goUpdateSwitch(boolean shieldOn) {
        getPresenter().updateState(shieldOn);
    }

    /**
     * Used only for the state loaded at startup. When it is off, just the switch is set, and the
     * tip visibility and last-sync text stay as the layout left them.
     */
    private void initSwitch(boolean open, String lastSync) {
        if (open) {
            sbShieldContacts.setSelectState(true);
            flOpenUpdateTip.setVisibility(View.VISIBLE);
            tvUpdateLastTime.setText("最后一次更新于  " + lastSync);
        } else {
            sbShieldContacts.setSelectState(false);
        }
    }

    @Override
    protected void errorClick() {
        // Retrying after a load error runs the same loadContacts request as onCreate.
        getPresenter().loadContacts();
    }

    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public PhoneView createView() {
        return this;
    }
}

/*
 * Builds and shows the app's dialogs as static helpers. Most methods create an AlertDialog, or a
 * SoftDialog for comment input, show it, put their own layout on its window, fill in text and
 * images, and wire buttons to dismiss and to listeners the caller passes in. Results go back
 * through those listeners, sometimes on the clicked view's tag (the typed comment, or the dialog
 * itself), or by returning a view the caller can update later. The only shared state is the static
 * currentDialog: the comment input dialog sets it, and the publish-comment path reads it so the
 * presenter can close that dialog. Two methods cast the Context to an Activity type, so those need
 * an Activity-backed context.
 */
package com.fenlezo.siye.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.im.bean.RelationResponse.RelationInfo;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult.EarningInfo;
import com.fenlezo.siye.modules.user.bean.GoldBeanConvertResult.GoldBeanConvertInfo.ConvertDesc;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewBackgroundUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.TipContentView;
import com.fenlezo.siye.widge.dialog.SoftDialog;
import com.fenlezo.siye.utils.permission.PermissionGroups;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;

/**
 * Extends DialogFactory, whose newAlertDialog, newCancelableAlertDialog and
 * showOkCancelWithListeners are called here. Every public method is static, so the class keeps no
 * per-instance state.
 */
public class CommonDialogs extends DialogFactory {
    /**
     * Holds the dialog from the latest showCommentInputDialog call, and each call overwrites it.
     * Nothing here clears it, so after that dialog is dismissed it still points at the old
     * instance. No other method in this class writes it.
     */
    private static AlertDialog currentDialog;

    /**
     * Avatar source picker that fills the whole window; returns the dialog so the caller can
     * dismiss it. If permissions are missing, the context must be a BaseActivity, because the
     * permission request path casts it.
     */
    public static Dialog showUploadAvatarDialog(Context context, ImagePickerUtils imagePickerUtils) {
        AlertDialog alertDialog = newAlertDialog(context);
        // show() comes before setContentView. An AlertDialog installs its own content when it is
        // first shown, so a layout set earlier would be replaced by it.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.upload_img_bottom);
        // MATCH_PARENT in both directions stretches the window over the screen, so the custom
        // layout decides where its panel sits.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The title joins two strings. The second is drawn at 12sp, converted to pixels by spToPx,
        // in a fixed color.
        SpanTextBuilder.create()
                       .append(context.getString(R.string.high_date_platform))
                       .append(context.getString(R.string.head_no_pass_check),
                               SystemUtils.spToPx(context, 12), 0xFFAAAAAA)
                       .applyTo((TextView) window.findViewById(R.id.tv_img_title));
        // Forced visible in code, so this entry shows even if the layout hides it by default.
        window.findViewById(R.id.tv_take_photo)
              .setVisibility(View.VISIBLE);
        // This entry opens the gallery. It first checks the CAMERA_STORAGE group, so the gallery
        // opens here only when those permissions are already held or are granted through the
        // request below.
        window.findViewById(R.id.tv_take_photo)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // With permissions held, the gallery opens at once and the picker closes;
                      // otherwise an explanation dialog asks the user before any request is made.
                      if (PermissionCheckUtil.checkPermissions(context, PermissionGroups.CAMERA_STORAGE)) {
                          imagePickerUtils.openGallery();
                          alertDialog.dismiss();
                      } else {
                          // 显示对话框，询问用户是否授权
                          showOkCancelWithListeners(context,
                                                    R.string.camera_storage_permission_tip,
                                                    context.getString(R.string.camera_storage_permission_explain),
                                                    R.string.ok,
                                                    R.string.cancel, new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  // The request goes through the activity, hence the BaseActivity
                                  // cast. On grant, the same open-gallery-then-dismiss steps run.
                                  // On denial nothing runs, so the picker stays on screen.
                                  NotificationUtils.requestPermissionWithCallback(
                                          (BaseActivity) context,
                                          new NotificationUtils.PermissionCallback2() {
                                              @Override
                                              public void onGranted() {
                                                  imagePickerUtils.openGallery();
                                                  alertDialog.dismiss();
                                              }

                                              @Override
                                              public void onDenied() {

                                              }
                                          }, PermissionGroups.CAMERA_STORAGE);
                              }
                          }, new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  // Declining the explanation also closes the picker dialog behind
                                  // it.
                                  alertDialog.dismiss();
                              }
                          }, false);
                      }

                  }
              });
        // This entry opens the camera directly and then closes the picker.
        window.findViewById(R.id.tv_from_phone_photo_select)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      imagePickerUtils.openCamera();
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.tv_cancel)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Picker for adding photos while count is compared with finalCount: below finalCount more may
     * be added, at or above it the limit toast applies. Every entry closes the dialog, whatever
     * branch runs.
     */
    public static Dialog showPhotoPickerDialog(Context context, ImagePickerUtils imagePickerUtils,
                                               int count, int finalCount) {
        AlertDialog alertDialog = newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.upload_img_bottom_photo);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_img_title);
        SpanTextBuilder.create()
                       .append(context.getString(R.string.upload_img_tip1))
                       .appendColored(context.getString(R.string.upload_img_tip2), 0xFFFF6969)
                       .append(context.getString(R.string.upload_img_tip3))
                       .applyTo(tvTitle);
        // The gallery opens only while count < finalCount; otherwise the upload_img_limit toast
        // shows instead.
        window.findViewById(R.id.tv_take_photo)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (count < finalCount) {
                          imagePickerUtils.openGallery();
                      } else {
                          ViewUtils.showToastRes(context, R.string.upload_img_limit);
                      }
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.tv_from_phone_photo_select)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      LogUtils.logDebug("photoDialog", count + "\t" + finalCount + "\t");
                      // Multi-pick size is the remaining room capped at 9. For example, count 3
                      // and finalCount 9 gives 6; count 0 and finalCount 20 gives 9; count 5 and
                      // finalCount 6 gives 1.
                      if (count < finalCount) {
                          if (finalCount - count >= 9) {
                              imagePickerUtils.pickPhotos(9);
                          } else {
                              imagePickerUtils.pickPhotos(finalCount - count);
                          }
                      } else if (count != 0 && finalCount != 0) {
                          ViewUtils.showToastRes(context, R.string.upload_img_limit);
                      }
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.tv_cancel)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Bottom input dialog whose send button hands the typed text to listener as the clicked view's
     * tag. isVideoChat picks between two layouts; both must contain et_comment and
     * btn_send_comment. Sending does not dismiss the dialog, so the listener must close it, for
     * example through getCurrentDialog.
     */
    public static Dialog showCommentInputDialog(Context context, View.OnClickListener listener,
                                                String hint, boolean isVideoChat, boolean isOk) {
        // Stored in the static field first, so getCurrentDialog returns this instance while the
        // listener runs.
        currentDialog = new SoftDialog(context);
        currentDialog.show();
        Window window = currentDialog.getWindow();
        window.setContentView(
                isVideoChat ? R.layout.layout_video_chat_edit : R.layout.comment_dialog_update_mood);
        // Gravity BOTTOM with full width and wrap height pins the input bar to the bottom edge of
        // the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // An AlertDialog-based window can carry these flags when it was built without a text
        // field. Clearing them lets this window take focus, so the keyboard can attach to the
        // EditText.
        currentDialog.getWindow()
                     .clearFlags(
                             WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//去除对话框无法抢占焦点
        // Asks for the soft keyboard to be visible when the window gets focus.
        currentDialog.getWindow()
                     .setSoftInputMode(
                             WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText etComment = (EditText) window.findViewById(R.id.et_comment);
        etComment.setHint(hint);
        etComment.setFocusable(true);
        Button btnSendComment = (Button) window.findViewById(R.id.btn_send_comment);
        bindSendButtonStyle(context, etComment, btnSendComment);
        // The 100 ms delay lets the window attach and gain focus before showSoftInput runs, since
        // that call can have no effect on a view that is not yet focused.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(etComment);
            }
        }, 100);
        btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the text after SystemUtils.emptyIfBlank. The listener runs before the
                // keyboard is hidden.
                v.setTag(SystemUtils.emptyIfBlank(
                        etComment.getText()
                                 .toString()));
                listener.onClick(v);
                hideKeyboard(etComment);
            }
        });
        return currentDialog;
    }

    /**
     * Returns the dialog from the latest showCommentInputDialog call, or null if none has been
     * opened. It may already be dismissed.
     */
    public static AlertDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Switches the send button between two text colors and backgrounds as the field becomes empty
     * or non-empty. Until the first edit, the button keeps the look set in its layout.
     */
    private static void bindSendButtonStyle(Context context, final EditText etComment,
                                            final Button btnSendComment) {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty checks only for zero length, so a field holding only spaces
                // gets the active style.
                if (TextUtils.isEmpty(s)) {
                    btnSendComment.setTextColor(
                            context.getResources()
                                   .getColor(R.color.c_aa));
                    btnSendComment.setBackgroundResource(R.drawable.f5_bg_round_32);
                } else {
                    btnSendComment.setTextColor(
                            context.getResources()
                                   .getColor(R.color.c_22));
                    btnSendComment.setBackgroundResource(R.drawable.fccc24_bg_round_32);
                }
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param et 输入框
     */
    private static InputMethodManager showKeyboard(EditText et) {
        // Makes the field focusable in touch mode and focused before asking the input method,
        // because showSoftInput works on a focused view. Returns the manager, or null for a null
        // field.
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) et.getContext()
                                           .getSystemService(
                                                   Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
            return inputManager;
        }
        return null;
    }

    /**
     * 收起键盘
     *
     * @param et 输入框
     */
    private static void hideKeyboard(EditText et) {
        // Uses the field's window token, so only the keyboard tied to that window is hidden. A
        // null field does nothing.
        if (et != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) et.getContext()
                                           .getSystemService(
                                                   Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * Prompt with a go button and a close icon. The go button only forwards to
     * goShieldContactsListener and leaves the dialog open; the close icon runs cancelListener and
     * then dismisses.
     */
    public static Dialog showShieldContactsDialog(Context context,
                                                  View.OnClickListener goShieldContactsListener,
                                                  View.OnClickListener cancelListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Here setLayout runs before setContentView; the size set on the window still applies
        // after the content is swapped.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(R.layout.dialog_shield_contacts);
        window.findViewById(R.id.mgrb_go_shield_contacts)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      goShieldContactsListener.onClick(v);
                  }
              });

        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      cancelListener.onClick(v);
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Notice with only a close icon. setLayout is not called, so the dialog keeps the window size
     * from newAlertDialog.
     */
    public static Dialog showCommentDeletedDialog(Context context) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_comment_deleted);
        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Lists each ConvertDesc as a bold name line followed by a message line inside
     * ll_main_content. A null list throws on size(); an empty list adds no rows.
     */
    public static Dialog showGoldBeanSwitchDialog(Context context,
                                                  ArrayList<ConvertDesc> convertList) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(R.layout.dialog_gold_bean_switch_loose_change);
        LinearLayout mainContent = (LinearLayout) window.findViewById(R.id.ll_main_content);
        // lastOrder starts at 1 and grows by 2, so rows go to indices 1 and 2, then 3 and 4, and
        // so on. This keeps the layout's first child on top, with the pairs in list order ahead of
        // any later layout children. With two items, names land at 1 and 3 and messages at 2 and
        // 4. The container must already hold at least one child, since addView with an index
        // beyond the child count throws.
        for (int i = 0, lastOrder = 1; i < convertList.size(); i++, lastOrder += 2) {
            // Both text views are inflated fresh for every item, because a view can have only one
            // parent.
            TextView tv1 = (TextView) ViewUtils.inflateLayout(context, R.layout.tv_s28_c22_bold);
            TextView tv2 = (TextView) ViewUtils.inflateLayout(context, R.layout.tv_s28_c66);
            tv1.setText(convertList.get(i)
                                   .getName());
            tv2.setText(convertList.get(i)
                                   .getMsg());
            mainContent.addView(tv1, lastOrder);
            mainContent.addView(tv2, lastOrder + 1);
        }
        window.findViewById(R.id.btn_go_know)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Returns the content TextView rather than the dialog, so the caller can put new reply text
     * into it after a refresh. replyListener receives the dialog through the clicked view's tag.
     */
    public static TextView showSpeedReplyDialog(Context context, int msgNum, String replyContent,
                                                View.OnClickListener refreshListener,
                                                View.OnClickListener replyListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_speed_reply);
        // The unhandled-message count is drawn in a fixed accent color between two fixed phrases.
        SpanTextBuilder.create()
                       .append("目前有")
                       .appendColored(msgNum + "", 0xFFFECE24)
                       .append("个人发来的消息未处理，你可以通过以下的内容统一回复")
                       .applyTo((TextView) window.findViewById(R.id.tv_explain));
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(replyContent);
        // Closing shows the speed_reply_tip toast and then dismisses.
        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      ViewUtils.showToastRes(context, R.string.speed_reply_tip);
                      alertDialog.dismiss();
                  }
              });
        // Refresh leaves the dialog open and does not itself change tv_content; the caller updates
        // the returned view.
        window.findViewById(R.id.tv_refresh)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      refreshListener.onClick(v);
                  }
              });
        window.findViewById(R.id.rb_reply)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Tagging the button with the dialog lets replyListener dismiss it once the
                      // reply is sent; this handler never closes it.
                      v.setTag(alertDialog);
                      replyListener.onClick(v);
                  }
              });
        return tv_content;
    }

    /**
     * gold_tips carries two lines of text joined by "##", shown in tv_gold_tip and
     * tv_gold_tip_two.
     */
    public static Dialog showLackGoldDialog(Context context,
                                            View.OnClickListener gotoRechargeListener,
                                            String gold_tips) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_lack_gold_v2_1);
        String s1 = "", s2 = "";
        // For example, "a##b" gives s1 "a" and s2 "b". "a##" yields only "a", because split drops
        // trailing empty strings, so s2 stays "". "a##b##c" drops "c". Null, empty, or text
        // without "##" leaves both views blank.
        if (!TextUtils.isEmpty(gold_tips) && gold_tips.contains("##")) {
            String[] split = gold_tips.split("##");
            s1 = split[0];
            if (split.length > 1) {
                s2 = split[1];
            }
        }
        ((TextView) window.findViewById(R.id.tv_gold_tip)).setText(s1);
        ((TextView) window.findViewById(R.id.tv_gold_tip_two)).setText(s2);
        window.findViewById(R.id.tv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.rb_go_know)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Dismisses first, then hands off to the recharge listener.
                      alertDialog.dismiss();
                      gotoRechargeListener.onClick(v);
                  }
              });
        // Reads the EarningInfo kept by PrefUtils.getWebObj. If there is none, the tap does
        // nothing. The last argument to goToWeb is true only when getInviteCodeStatus() returns 0.
        com.fenlezo.siye.utils.ViewUtils.bindCallback(window.findViewById(R.id.tv_share_gold), new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                if (context != null && PrefUtils.getWebObj(context) != null) {
                    // Fetched a second time rather than reusing the value from the null check.
                    EarningInfo earningInfo = PrefUtils.getWebObj(context);
                    InfoShow.goToWeb(context, context.getString(R.string.invite_prize),
                                     earningInfo.getInviteAwardUrl(),
                                     context.getString(R.string.import_invite_code),
                                     earningInfo.getInviteCodeUrl(),
                                     (earningInfo.getInviteCodeStatus() == 0));
                }
            }
        });
        return alertDialog;
    }

    /**
     * An empty title hides tv_gold_tip. contents fill the TipContentView only when
     * SystemUtils.hasElementsList accepts the list; otherwise that view is hidden.
     */
    public static Dialog showWomanLackGoldDialog(Context context, String title,
                                                 ArrayList<String> contents) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_woman_lack_gold);
        TextView mgrbRecharge = window.findViewById(R.id.tv_gold_tip);
        if (TextUtils.isEmpty(title)) {
            mgrbRecharge.setVisibility(View.GONE);
        } else {
            mgrbRecharge.setText(title);
        }
        TipContentView tcvDialog = window.findViewById(R.id.tcv_dialog);
        if (SystemUtils.hasElementsList(contents)) tcvDialog.setTipsContent(contents);
        else tcvDialog.setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.tv_close)).setVisibility(View.GONE);
        MyGradientRoundButton rbGoKnow = (MyGradientRoundButton) window.findViewById(R.id.rb_go_know);
        // Overrides the layout's button text with the iKnow string.
        rbGoKnow.setText(context.getString(R.string.iKnow));
        rbGoKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.iv_close_dialog)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        return alertDialog;
    }

    /**
     * Sign-in reward dialog. isGoldBean chooses the gold-bean image and title, otherwise the
     * gold-coin pair; num is not placed in any view here.
     */
    public static Dialog showSignInDialog(Context context,
                                          View.OnClickListener cancelSignInListener,
                                          View.OnClickListener reSignInListener, int num,
                                          boolean isGoldBean) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_sign_in);
        // Both buttons dismiss before calling their listener, so the listener runs with the dialog
        // already closing.
        window.findViewById(R.id.iv_cancel)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      cancelSignInListener.onClick(v);
                  }
              });
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);

        if (isGoldBean) {
            ((ImageView) window.findViewById(R.id.iv_sign_in)).setImageResource(
                    R.mipmap.dialog_gold_bean);
            tv_title.setText(R.string.sign_in_collar_bean);
        } else {
            ((ImageView) window.findViewById(R.id.iv_sign_in)).setImageResource(
                    R.mipmap.dialog_gold_coin);
            tv_title.setText(R.string.sign_in_collar_coin);
        }

        window.findViewById(R.id.rb_sign_in)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      reSignInListener.onClick(v);
                  }
              });
        return alertDialog;
    }

    /**
     * Sends text from showCommentInputDialog to presenter.commentZone along with zoneId and
     * postId. It passes isVideoChat false, so the comment_dialog_update_mood layout is used, and
     * the hint is the publish_comment string.
     */
    public static void showPublishCommentDialog(final Context context,
                                                final ApiPresenter presenter,
                                                final int zoneId, final int postId, boolean isOk) {
        showCommentInputDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button always sets a String tag, so the cast holds; a null tag does
                // nothing.
                if (v.getTag() != null) {
                    String comment = (String) v.getTag();
                    if (!TextUtils.isEmpty(comment)) {
                        // Passing getCurrentDialog hands the presenter the input dialog that was
                        // just opened, so it can close it. This listener never dismisses it, and
                        // empty text only shows a toast.
                        presenter.commentZone(context, zoneId, postId, comment, getCurrentDialog());
                    } else {
                        ToastUtils.showToastRes(context, R.string.please_mood_comment_content);
                    }
                }
            }
        }, context.getString(R.string.publish_comment), false, isOk);
    }


    /**
     * Dialog with one button that dismisses and then calls onClickListener. tv_extra always shows
     * "* " in c_ff0000 followed by the next_no_remind string, and nothing here stores a preference
     * for it. The method returns nothing, so callers cannot dismiss the dialog themselves.
     */
    public static void showOkCancelSingle(Context context, String title, String content,
                                          String positivetext,
                                          final View.OnClickListener onClickListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_single_button);
        ((TextView) window.findViewById(R.id.tv_title)).setText(title);
        ((TextView) window.findViewById(R.id.tv_content)).setText(content);
        TextView tv_button = (TextView) window.findViewById(R.id.tv_button);
        tv_button.setText(positivetext);
        SpanTextBuilder.create()
                       .append("* ", context.getResources()
                                            .getColor(R.color.c_ff0000))
                       .append(context.getString(R.string.next_no_remind))
                       .applyTo((TextView) window.findViewById(R.id.tv_extra));
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onClickListener.onClick(v);
            }
        });
    }

    public static void showChatNoVipDialog(Context context, String content,
                                           View.OnClickListener gotoVipListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_chat_no_vip);
        // Although the variable is named tv_button, it holds the tv_content view, which receives
        // content.
        TextView tv_button = (TextView) window.findViewById(R.id.tv_content);
        tv_button.setText(content);
        window.findViewById(R.id.tv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        // rb_go_know dismisses and then calls gotoVipListener; tv_close only dismisses.
        window.findViewById(R.id.rb_go_know)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      gotoVipListener.onClick(v);
                  }
              });
    }

    /**
     * Shows grade progress between two avatars. relationInfo must be non-null; every field used is
     * read from it.
     */
    public static void showFriendLevelDialog(Context context, RelationInfo relationInfo,
                                             View.OnClickListener goVerifyListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_friend_level);
        String tvStr4 = null;
        String videoChatText = null;
        // The user type picks coin or bean wording for the upgrade requirement and for the video
        // price.
        if (UserPrefs.isUserTypeOne()) {
            tvStr4 = context.getString(R.string.friend_lev_up_need3);
            // The price text is built only when the price is positive. A price of 0 leaves
            // videoChatText null, which hides the price view below.
            if (relationInfo.getVideoGoldPrice() > 0) {
                videoChatText = String.format(context.getString(R.string.video_gold_minute1),
                                              relationInfo.getVideoGoldPrice());
            }
        } else {
            tvStr4 = context.getString(R.string.friend_lev_up_need4);
            if (relationInfo.getVideoGoldBeanPrice() > 0) {
                videoChatText = String.format(context.getString(R.string.video_gold_minute2),
                                              relationInfo.getVideoGoldBeanPrice());
            }
        }
        // Both avatars fall back to info_default_head when no image is available.
        ImageLoaderUtil.displayCircleImage(((ImageView) window.findViewById(R.id.iv_head_left)),
                                           relationInfo.getAvator(), context,
                                           R.mipmap.info_default_head);
        ImageLoaderUtil.displayCircleImage(((ImageView) window.findViewById(R.id.iv_head_right)),
                                           relationInfo.getToAvator(), context,
                                           R.mipmap.info_default_head);

        // Grade 0 picks attain_friend_level1 and any other grade picks attain_friend_level2; the
        // grade number is then formatted into attain_friend_level3.
        String tvStr1 = (relationInfo.getGrade() == 0 ? context.getString(
                R.string.attain_friend_level1) : context.getString(R.string.attain_friend_level2));
        SpanTextBuilder.create()
                       .appendColored(tvStr1, context.getResources()
                                                     .getColor(R.color.c_22))
                       .append(String.format(context.getString(R.string.attain_friend_level3),
                                             relationInfo.getGrade()))
                       .applyTo((TextView) window.findViewById(R.id.tv_friend_level));

        // The next-level number is grade + 1, so grade 2 shows 3. It is followed by
        // getGradeGapNum; both numbers are drawn in c_ff5858, and the text ends with the
        // type-specific string.
        SpanTextBuilder.create()
                       .append(context.getString(R.string.friend_lev_up_need1))
                       .appendColored(
                               (relationInfo.getGrade() + 1) + "",
                               context.getResources()
                                      .getColor(R.color.c_ff5858))
                       .append(context.getString(R.string.friend_lev_up_need2))
                       .appendColored(
                               relationInfo.getGradeGapNum() + "",
                               context.getResources()
                                      .getColor(R.color.c_ff5858))
                       .append(tvStr4)
                       .applyTo((TextView) window.findViewById(R.id.tv_up_need));
        TextView tvVideoChatPrice = (TextView) window.findViewById(R.id.tv_video_chat_price);
        if (videoChatText != null) {
            tvVideoChatPrice.setText(videoChatText);
        } else {
            tvVideoChatPrice.setVisibility(View.GONE);
        }
        // tv_button dismisses and then calls goVerifyListener; iv_close only dismisses.
        window.findViewById(R.id.tv_button)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      goVerifyListener.onClick(v);
                  }
              });
        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
    }

    /**
     * Full width with wrap height, unlike the full-screen pickers above.
     */
    public static void showChatMakeMoneyTipDialog(Context context, String content,
                                                  View.OnClickListener goPlayListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_chat_make_money_tip);
        ((TextView) window.findViewById(R.id.tv_content)).setText(content);
        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.dctv_go_play)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      goPlayListener.onClick(v);
                  }
              });
        // Every tap saves the box's current checked state, so unchecking it again writes false.
        // Nothing here reads that preference, so callers decide whether to show the dialog at all.
        final CheckBox rb_later_no_remind =
                (CheckBox) window.findViewById(R.id.rb_later_no_remind);
        rb_later_no_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.setChatMoneyTip(context, rb_later_no_remind.isChecked());
            }
        });
    }

    public static void showAuthVideoTipDialog(Context context, String content) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_auth_video_tip);
        ((TextView) window.findViewById(R.id.tv_content)).setText(Html.fromHtml(content));
        window.findViewById(R.id.iv_close)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                  }
              });
        window.findViewById(R.id.dctv_go_play)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Starts the video auth screen first, then closes the dialog.
                      Navigator.startVideoAuthActivity(context);
                      alertDialog.dismiss();
                  }
              });
    }

    /**
     * The only method here built with newCancelableAlertDialog, passing cancelable straight
     * through. An empty title, okBtnText or cancelBtnText keeps the text from the layout.
     */
    public static Dialog showGoldNotEnoughDialog(Context context, String title, String content,
                                                 String okBtnText, String cancelBtnText,
                                                 View.OnClickListener onClickListener,
                                                 boolean cancelable) {
        final AlertDialog alertDialog = CommonDialogs.newCancelableAlertDialog(context, cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.chat_gold_not_enough);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) window.findViewById(R.id.tv_title)).setText(title);
        }

        ((TextView) window.findViewById(R.id.tv_content)).setText(content);
        TextView okbtn = (TextView) window.findViewById(R.id.tv_ok);
        TextView cancelBtn = (TextView) window.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(okBtnText)) {
            okbtn.setText(okBtnText);
        }

        if (!TextUtils.isEmpty(cancelBtnText)) {
            cancelBtn.setText(cancelBtnText);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Unlike most buttons in this class, this one calls the listener before dismissing, so the
        // listener runs while the dialog is still showing.
        okbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * isGoldCoin chooses the coin icon and text, otherwise the bean pair. The button dismisses and
     * then calls receiveListener.
     */
    public static Dialog showTimeRewardExplainDialog(Context context, boolean isGoldCoin,
                                                     View.OnClickListener receiveListener) {
        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_time_eward_explain);
        ImageView iv_icon = (ImageView) window.findViewById(R.id.iv_icon);
        TextView tv_explain = (TextView) window.findViewById(R.id.tv_explain);
        if (isGoldCoin) {
            iv_icon.setImageResource(R.mipmap.reward_dialog_gold_coin);
            tv_explain.setText(R.string.time_reward_explain_coin);
        } else {
            iv_icon.setImageResource(R.mipmap.reward_dialog_gold_bean);
            tv_explain.setText(R.string.time_reward_explain_bean);
        }
        window.findViewById(R.id.tv_button)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      alertDialog.dismiss();
                      receiveListener.onClick(v);
                  }
              });
        return alertDialog;
    }

    public static void showPermissionsDialog(Context context) {
        // The flag is written before the dialog appears, so anything that reads
        // show_permissions_dialog sees false even if the user never taps OK.
        SharedPrefUtils.putSaveBoolean(context, "show_permissions_dialog",
                                       false); // 弹出对话框 无论是否同意后续都不在显示
        final AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_show_permissions);
        TextView tvOk = window.findViewById(R.id.tv_ok);

        // Backgrounds are set in code with 5dp corners: white for the panel, main_color for the OK
        // button.
        ViewBackgroundUtils.setSolidBackground(window.findViewById(R.id.cl_main),
                                               context.getResources()
                                                      .getColor(R.color.white),
                                               SystemUtils.dpToPx(context, 5));
        ViewBackgroundUtils.setSolidBackground(tvOk,
                                               context.getResources()
                                                      .getColor(R.color.main_color),
                                               SystemUtils.dpToPx(context, 5));

        // OK only dismisses; this dialog requests no permissions itself.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Uses two dialogs, the policy text and a follow-up shown on disagree; the user moves between
     * them until choosing agree or close.
     */
    public static void showPrivacyPolicyDialog(Context context,
                                               View.OnClickListener onClickListenerXieyi,
                                               View.OnClickListener onClickListenerYinsi,
                                               View.OnClickListener onClickAgreeListener) {
        // The second dialog is shown and then hidden at once, so its window exists and can be
        // filled now. hide rather than dismiss keeps it available for a later show().
        AlertDialog alertDialog_2 = CommonDialogs.newAlertDialog(context);
        alertDialog_2.show();
        alertDialog_2.hide();
        final Window window2 = alertDialog_2.getWindow();

        AlertDialog alertDialog = CommonDialogs.newAlertDialog(context);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_guide_yinsi);

        // In both texts, the R.string.yinsi and R.string.xieyi names are appended with c_249ffd
        // and onClickListenerYinsi or onClickListenerXieyi, so tapping a name calls the matching
        // listener while both dialogs stay as they are.
        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvDisagree = window.findViewById(R.id.tv_disagree);
        TextView tvAgree = window.findViewById(R.id.tv_agree);

        window2.setContentView(R.layout.dialog_guide_yinsi_disagree);
        TextView tvDisagreeContent = window2.findViewById(R.id.tv_content);
        TextView tvNext = window2.findViewById(R.id.tv_next);
        TextView tvClose = window2.findViewById(R.id.tv_close);

        // Panels get white backgrounds with 8dp corners; buttons get 20dp corners, and agree and
        // next use a two-color gradient.
        ViewBackgroundUtils.setSolidBackground(window.findViewById(R.id.cl_yinsi_main),
                                               context.getResources()
                                                      .getColor(R.color.white),
                                               SystemUtils.dpToPx(context, 8));
        ViewBackgroundUtils.setSolidBackground(tvDisagree,
                                               context.getResources()
                                                      .getColor(R.color.c_f6),
                                               SystemUtils.dpToPx(context, 20));
        ViewBackgroundUtils.setGradientBackground(tvAgree, new int[]{
                                                          context.getResources()
                                                                 .getColor(R.color.c_ffec01),
                                                          context.getResources()
                                                                 .getColor(R.color.c_ffcd00)},
                                                  SystemUtils.dpToPx(context, 20));

        ViewBackgroundUtils.setSolidBackground(window2.findViewById(R.id.cl_yinsi_disagree),
                                               context.getResources()
                                                      .getColor(R.color.white),
                                               SystemUtils.dpToPx(context, 8));

        ViewBackgroundUtils.setGradientBackground(tvNext, new int[]{
                                                          context.getResources()
                                                                 .getColor(R.color.c_ffec01),
                                                          context.getResources()
                                                                 .getColor(R.color.c_ffcd00)},
                                                  SystemUtils.dpToPx(context, 20));
        ViewBackgroundUtils.setSolidBackground(tvClose,
                                               context.getResources()
                                                      .getColor(R.color.c_f6),
                                               SystemUtils.dpToPx(context, 20));

        (SpanTextBuilder.create()
                        .append("尊敬的用户\n我们非常重视您的用户权益与个人信息的保护，在您使用本APP服务前，请仔细阅读已更新的")
                        .append(context.getString(R.string.yinsi),
                                context.getResources()
                                       .getColor(R.color.c_249ffd), onClickListenerYinsi)
                        .append("和")
                        .append(context.getString(R.string.xieyi),
                                context.getResources()
                                       .getColor(R.color.c_249ffd), onClickListenerXieyi)
                        .append(
                                "，并确认您为18岁及以上人士。\n\n您可以通过上述协议了解我们如何向您提供服务并保障您的用户权益，如何收集、使用、保存、共享和保护您的个人信息。在使用过程中，您有权访问、更改、删除您的数据，您也可以更改您的授权范围，或注销账号。\n为更好地体验本APP服务，我们将向您申请以下权限：\n\n定位信息权限：开启定位权限，识别当前称使，推荐用户\n相机、麦克风权限：开启相机、麦克风权限，拍摄照片和视频\n储存权限：开启内存卡权限，使用保存图片等功能\n电话权限：开启电话权限，以便您使用聊天通话功能\n设备 MAC 地址：获取此信息，优化不同设备的应用兼容性问题\n\n\n更多详细信息，请您查看完整版本的")
                        .append(context.getString(R.string.yinsi),
                                context.getResources()
                                       .getColor(R.color.c_249ffd), onClickListenerYinsi)
                        .append("，如果您不使用这些功能，可以不开启以上权限，并不会影响主功能的使用，具体可到“我-设置-隐私设置”中查看。我们依法保障您的个人信息安全。\n\n【特别提示】当您点击“同意”即代表您已充分阅读、理解并接受")
                        .append(context.getString(R.string.yinsi) + "、",
                                context.getResources()
                                       .getColor(R.color.c_249ffd), onClickListenerYinsi)
                        .append(context.getString(R.string.xieyi),
                                context.getResources()
                                       .getColor(R.color.c_249ffd), onClickListenerXieyi)
                        .append("的全部内容。"))
                .applyTo(tvContent);


        // The follow-up text repeats both names with the same listeners, so those links work from
        // either dialog.
        SpanTextBuilder.create()
                       .append("请同意")
                       .append(context.getString(R.string.xieyi),
                               context.getResources()
                                      .getColor(R.color.c_249ffd), onClickListenerXieyi)
                       .append("和")
                       .append(context.getString(R.string.yinsi),
                               context.getResources()
                                      .getColor(R.color.c_249ffd), onClickListenerYinsi)
                       .append("全部条款后，再开始使用我们的服务。")
                       .applyTo(tvDisagreeContent);

        // Disagree hides the main dialog and shows the follow-up; both stay alive.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvDisagree, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                alertDialog.hide();
                alertDialog_2.show();
            }
        });
        // Agree calls onClickAgreeListener with tvAgree, then dismisses both dialogs, including
        // the hidden one.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvAgree, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                onClickAgreeListener.onClick(tvAgree);
                alertDialog_2.dismiss();
                alertDialog.dismiss();
            }
        });
        // Next reverses disagree: it hides the follow-up and shows the main dialog again.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvNext, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                alertDialog_2.hide();
                alertDialog.show();
            }
        });
        // Close finishes the host screen through a cast to Activity, so the context must be an
        // Activity.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvClose, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                ((Activity) context).finish();
            }
        });
    }

}

/*
 * Reduces many call signatures to one builder, show, which creates an AlertDialog with a message,
 * an optional title, an OK button and an optional Cancel button, shows it, and then wires each
 * button to its listener. The public methods differ only in which texts come from resources, which
 * listeners they pass and whether the message first goes through notes or HTML parsing; the
 * private helpers confirm, okCancel and single fill in the usual defaults. Many public methods
 * share identical bodies, so a change to a helper reaches every dialog built on it.
 */
package com.fenlezo.lib.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;

import com.fenlezo.lib.util.SysUtils;

/**
 * Factory of the app's standard dialogs: a message (title optional) with an OK button, and a
 * cancel button where the call has one. Every button closes the dialog before its listener runs.
 * Button texts are string resources; the system's OK and Cancel are used where none is given.
 * "Notes" messages split at "##" into a line of text and an HTML note below it.
 */
public class DialogFactory {

    /**
     * An empty AlertDialog with a transparent window background, for callers that show it and
     * then set their own content view on its window.
     */
    public static AlertDialog newAlertDialog(Context context) {
        // The builder creates the dialog without showing it; the caller shows it.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The window exists once the dialog is created, so its background can be cleared before
        // the dialog is shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Starts from newAlertDialog, so the window background is transparent as well.
     */
    public static AlertDialog newCancelableAlertDialog(Context context, boolean cancelable) {
        AlertDialog dialog = newAlertDialog(context);
        // With false, back and outside taps leave the dialog open.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    // Message, Cancel and OK; only OK has a listener.

    public static void showConfirm(Context context, String message, View.OnClickListener okListener) {
        // The same dialog as every other confirm caller: the system's OK and Cancel texts, and
        // Cancel only closes it.
        confirm(context, message, okListener);
    }

    public static void showConfirmDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showBackConfirmDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showEditBackDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showEditContentBackDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showEditPassedVideoDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showSendConfirmDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showSendSmsSureDialog(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showMessageConfirm(Context context, String message, View.OnClickListener okListener) {
        confirm(context, message, okListener);
    }

    public static void showNotesWithCancel(Context context, String message, View.OnClickListener okListener) {
        // Gives the system OK and Cancel buttons, exactly as showNotesWithOk below does.
        confirm(context, notes(message), okListener);
    }

    public static void showNotesWithOk(Context context, String message, View.OnClickListener okListener) {
        // Has a Cancel button as well, since confirm always adds one.
        confirm(context, notes(message), okListener);
    }

    // Message resource, Cancel and an OK text resource; only OK has a listener.

    public static void showOkDialog(Context context, int messageRes, int okTextRes, View.OnClickListener okListener) {
        // Cancel shows the system text here, while the message and OK text come from resources.
        confirm(context, messageRes, okTextRes, okListener);
    }

    public static void showConfirm(Context context, int messageRes, int okTextRes, View.OnClickListener okListener) {
        confirm(context, messageRes, okTextRes, okListener);
    }

    public static void showAction(Context context, int messageRes, int okTextRes, View.OnClickListener okListener) {
        confirm(context, messageRes, okTextRes, okListener);
    }

    public static void showGoldLackDialog(Context context, int messageRes, int okTextRes, View.OnClickListener okListener) {
        confirm(context, messageRes, okTextRes, okListener);
    }

    // Message, OK and Cancel, each with its own listener.

    public static void showOkCancelTwoListeners(Context context, int messageRes, int okTextRes,
                                                View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // Cancel always shows the system text here, while OK's text is a resource.
        show(context, null, context.getText(messageRes), context.getText(okTextRes), okListener,
                cancelText(context), cancelListener, true);
    }

    public static void showConfirm(Context context, int messageRes, int okTextRes,
                                   View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showOkCancelTwoListeners(context, messageRes, okTextRes, okListener, cancelListener);
    }

    public static void showNotesTwoListeners(Context context, String message,
                                             View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // Both buttons show the system texts; only the message is passed through notes.
        show(context, null, notes(message), okText(context), okListener, cancelText(context), cancelListener, true);
    }

    // Message with OK and Cancel text resources; only OK has a listener.

    public static void showNotesOkCancel(Context context, String message, int okTextRes, int cancelTextRes,
                                         View.OnClickListener okListener) {
        // okCancel does not apply notes itself, so the message is converted here first.
        okCancel(context, notes(message), okTextRes, cancelTextRes, okListener);
    }

    public static void showGoUploadDialog(Context context, String message, int okTextRes, int cancelTextRes,
                                          View.OnClickListener okListener) {
        // The message is shown as given, with no notes handling.
        okCancel(context, message, okTextRes, cancelTextRes, okListener);
    }

    public static void showTwoButtonDialog(Context context, String message, int okTextRes, int cancelTextRes,
                                           View.OnClickListener okListener) {
        okCancel(context, message, okTextRes, cancelTextRes, okListener);
    }

    // Message and a single button that only closes the dialog.

    public static void showOkDialog(Context context, String message, int buttonTextRes) {
        // single passes no cancel text, so there is one button, and a null listener makes it only
        // close the dialog.
        single(context, null, message, context.getText(buttonTextRes), null);
    }

    public static void showMessageOk(Context context, String message, int buttonTextRes) {
        // Same dialog as showOkDialog(Context, String, int) and the other single-button calls
        // taking a text resource.
        single(context, null, message, context.getText(buttonTextRes), null);
    }

    public static void showMessageOkKnow(Context context, String message, int buttonTextRes) {
        single(context, null, message, context.getText(buttonTextRes), null);
    }

    public static void showMessageWithCancelRes(Context context, String message, int buttonTextRes) {
        single(context, null, message, context.getText(buttonTextRes), null);
    }

    /**
     * The message goes through notes; the only button has no listener.
     */
    public static void showNotesOkOnly(Context context, String message, int buttonTextRes) {
        single(context, null, notes(message), context.getText(buttonTextRes), null);
    }

    public static void showMessageWithCancelText(Context context, String message, String buttonText) {
        // The button text is taken as given, not as a resource.
        single(context, null, message, buttonText, null);
    }

    /**
     * The button shows the system OK text.
     */
    public static void showMessage(Context context, String message) {
        single(context, null, message, okText(context), null);
    }

    public static void showTitleAndMessage(Context context, int titleRes, String message) {
        // The title is a resource, the message a plain string.
        single(context, context.getText(titleRes), message, okText(context), null);
    }

    public static void showTitleAndMessageRes(Context context, int titleRes, int messageRes) {
        // Both title and message are resources; the button is the system OK.
        single(context, context.getText(titleRes), context.getText(messageRes), okText(context), null);
    }

    // Message and a single button with a listener.

    public static void showNotesOkOnlyListener(Context context, String message, int buttonTextRes,
                                               View.OnClickListener listener) {
        // Like showNotesOkOnly, but the button runs the listener after closing.
        single(context, null, notes(message), context.getText(buttonTextRes), listener);
    }

    public static void showMessageWithButton(Context context, String message, int buttonTextRes,
                                             View.OnClickListener listener) {
        single(context, null, message, context.getText(buttonTextRes), listener);
    }

    /**
     * The message is HTML; its line breaks are kept.
     */
    public static void showHtmlOk(Context context, String message, int buttonTextRes, View.OnClickListener listener) {
        // Newlines become <br> before parsing, because HTML treats a plain newline as a space.
        single(context, null, Html.fromHtml(message.replace("\n", "<br>")), context.getText(buttonTextRes), listener);
    }

    public static void showSingleOk(Context context, String message, String buttonText, View.OnClickListener listener) {
        single(context, null, message, buttonText, listener);
    }

    public static void showSingleButton(Context context, String message, String buttonText, View.OnClickListener listener) {
        single(context, null, message, buttonText, listener);
    }

    public static void showSingleButtonDialog(Context context, String title, String message, String buttonText,
                                              View.OnClickListener listener) {
        // Unlike showTitleAndMessage and showTitleAndMessageRes, the title here is a string rather
        // than a resource.
        single(context, title, message, buttonText, listener);
    }

    // Title, message, OK and Cancel texts (in this order), a listener for OK, and cancelable.

    public static void showOkCancel(Context context, int titleRes, String message, int okTextRes, int cancelTextRes,
                                    View.OnClickListener okListener, boolean cancelable) {
        // The null cancel listener means Cancel only closes the dialog.
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, null, cancelable);
    }

    public static void showTitleDialog(Context context, int titleRes, String message, int okTextRes, int cancelTextRes,
                                       View.OnClickListener okListener, boolean cancelable) {
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, null, cancelable);
    }

    // Title, message, Cancel and OK texts (in this order), a listener for OK, and cancelable.

    public static void showOkCancelSwapped(Context context, int titleRes, String message, int cancelTextRes,
                                           int okTextRes, View.OnClickListener okListener, boolean cancelable) {
        // The texts arrive Cancel first but are passed on OK first, so each still lands on its own
        // button.
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, null, cancelable);
    }

    public static void showExitConfirmDialog(Context context, int titleRes, String message, int cancelTextRes,
                                             int okTextRes, View.OnClickListener okListener, boolean cancelable) {
        // Same argument order and result as showOkCancelSwapped.
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, null, cancelable);
    }

    public static void showSureDialog(Context context, int titleRes, String message, int cancelTextRes,
                                      int okTextRes, View.OnClickListener okListener, boolean cancelable) {
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, null, cancelable);
    }

    // Title, message, both button texts and both listeners, and cancelable.

    public static AlertDialog showOkCancelWithListeners(Context context, int titleRes, String message, int okTextRes,
                                                        int cancelTextRes, View.OnClickListener okListener,
                                                        View.OnClickListener cancelListener, boolean cancelable) {
        // The title must be a resource here, unlike single, where it may be null; the shown dialog
        // is returned so the caller can dismiss it.
        return show(context, context.getText(titleRes), message, context.getText(okTextRes), okListener,
                context.getText(cancelTextRes), cancelListener, cancelable);
    }

    /**
     * Cancel text, OK text, then the cancel listener and the OK listener.
     */
    public static void showCancelSureDialog(Context context, int titleRes, String message, int cancelTextRes,
                                            int okTextRes, View.OnClickListener cancelListener,
                                            View.OnClickListener okListener, boolean cancelable) {
        // The listeners arrive Cancel first and are passed on OK first, matching the texts.
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, cancelListener, cancelable);
    }

    public static void showConfirmDialog(Context context, int titleRes, String message, int cancelTextRes,
                                         int okTextRes, View.OnClickListener cancelListener,
                                         View.OnClickListener okListener, boolean cancelable) {
        // Same as showCancelSureDialog: listeners are reordered OK first before being passed on.
        showOkCancelWithListeners(context, titleRes, message, okTextRes, cancelTextRes, okListener, cancelListener, cancelable);
    }

    private static void confirm(Context context, CharSequence message, View.OnClickListener okListener) {
        // Cancelable, so back and outside taps close the dialog without running either listener,
        // because listeners are bound only to the buttons.
        show(context, null, message, okText(context), okListener, cancelText(context), null, true);
    }

    private static void confirm(Context context, int messageRes, int okTextRes, View.OnClickListener okListener) {
        show(context, null, context.getText(messageRes), context.getText(okTextRes), okListener,
                cancelText(context), null, true);
    }

    private static void okCancel(Context context, CharSequence message, int okTextRes, int cancelTextRes,
                                 View.OnClickListener okListener) {
        // Both texts come from resources; Cancel gets no listener.
        show(context, null, message, context.getText(okTextRes), okListener, context.getText(cancelTextRes), null, true);
    }

    private static void single(Context context, CharSequence title, CharSequence message, CharSequence buttonText,
                               View.OnClickListener listener) {
        // A null cancel text makes show leave out the negative button.
        show(context, title, message, buttonText, listener, null, null, true);
    }

    /**
     * Builds and shows the dialog. A null title or cancel text leaves that part out. The buttons
     * get View listeners after show(), when AlertDialog has created them.
     */
    private static AlertDialog show(Context context, CharSequence title, CharSequence message,
                                    CharSequence okText, View.OnClickListener okListener,
                                    CharSequence cancelText, View.OnClickListener cancelListener,
                                    boolean cancelable) {
        // The builder gets null click listeners; bindButton later sets each Button's own listener,
        // which replaces the builder's handling, so that listener must dismiss the dialog itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        // create() builds the dialog from the builder's settings; nothing is visible until show().
        AlertDialog dialog = builder.create();
        // Binding before this line would find no buttons, and bindButton would then bind nothing.
        dialog.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, okListener);
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, cancelListener);
        // Returned for callers that keep it, such as showOkCancelWithListeners.
        return dialog;
    }

    private static void bindButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        // No button returned means there is nothing to bind.
        if (button == null) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here is required, since this listener replaces the dialog's own
                // button handling.
                dialog.dismiss();
                if (listener != null) {
                    // The listener receives the clicked Button as its View.
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * "text##note" becomes the text with the note, an HTML fragment, on the next line.
     */
    private static CharSequence notes(String message) {
        String[] parts = SysUtils.splitHashSegments(message);
        // A null result from splitHashSegments leaves the message as plain text.
        if (parts == null) return message;
        // The first part stays plain text; every later part is parsed as HTML on a new line, so
        // three parts give three lines.
        SpannableStringBuilder builder = new SpannableStringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            // Html.fromHtml returns styled text, and appending it keeps the spans.
            builder.append('\n').append(Html.fromHtml(parts[i]));
        }
        return builder;
    }

    private static CharSequence okText(Context context) {
        // The platform's own OK label, so it follows the device language.
        return context.getText(android.R.string.ok);
    }

    private static CharSequence cancelText(Context context) {
        // The platform's Cancel label, used by the calls that take no Cancel text but still show a
        // Cancel button.
        return context.getText(android.R.string.cancel);
    }
}

/*
 * Shows a simple message dialog with up to two buttons, choosing at runtime between the framework
 * dialog and the support-library dialog. create returns a Builder whose setters forward straight
 * to a wrapped platform builder and return the same Builder for chaining. show then creates the
 * real dialog, wraps it in an AppDialog subclass and shows it. Callers see only Builder and
 * AppDialog, so the choice of implementation stays inside create.
 */
package com.fenlezo.siye.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;

/**
 * 对话框
 *
 */

public abstract class AppDialog {

  /**
   * 构建对话框
   *
   * @param context
   *            上下问
   * @return 构建对话框
   */
  public static Builder create(Context context) {
    // On API 21 or later the framework dialog is used; for example, a device on API 19 fails this
    // check and gets the support-library builder.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return new ModernBuilder(context);
    }
    return new LegacyBuilder(context);
  }

  /**
   * Setters return the same Builder so calls chain; show must come last, since it builds the
   * dialog from whatever has been set so far.
   */
  public interface Builder {

    Builder setMessage(CharSequence message);

    Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

    Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

    AppDialog show();
  }

  public abstract void show();

  private static class ModernBuilder implements Builder {

    private android.app.AlertDialog.Builder builder;

    private ModernBuilder(@NonNull Context context) {
      this(context, 0);
    }

    /**
     * A theme id of 0 lets the wrapped builder take the alert dialog theme from the context.
     */
    private ModernBuilder(@NonNull Context context,
                          @StyleRes int themeResId) {
      builder = new android.app.AlertDialog.Builder(context, themeResId);
    }

    @Override
    public Builder setMessage(CharSequence message) {
      builder.setMessage(message);
      return this;
    }

    @Override
    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(text, listener);
      return this;
    }

    @Override
    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(text, listener);
      return this;
    }

    /**
     * Each call creates a new dialog from the wrapped builder's current settings.
     */
    public AppDialog build() {
      return new ModernDialog(builder.create());
    }

    @Override
    public AppDialog show() {
      // Builds and shows in one step and returns the wrapper, which can be shown again later.
      AppDialog dialog = build();
      dialog.show();
      return dialog;
    }
  }

  private static class LegacyBuilder implements Builder {

    private AlertDialog.Builder builder;

    private LegacyBuilder(@NonNull Context context) {
      this(context, 0);
    }

    private LegacyBuilder(@NonNull Context context,
                          @StyleRes int themeResId) {
      builder = new AlertDialog.Builder(context, themeResId);
    }

    @Override
    public Builder setMessage(CharSequence message) {
      builder.setMessage(message);
      return this;
    }

    @Override
    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(text, listener);
      return this;
    }

    @Override
    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(text, listener);
      return this;
    }

    public AppDialog build() {
      return new LegacyDialog(builder.create());
    }

    @Override
    public AppDialog show() {
      AppDialog dialog = build();
      dialog.show();
      return dialog;
    }
  }

  /**
   * Holds the created framework dialog so show can be called on it through the common AppDialog
   * type.
   */
  private static class ModernDialog extends AppDialog {

    private android.app.AlertDialog dialog;

    private ModernDialog(android.app.AlertDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void show() {
      dialog.show();
    }
  }

  private static class LegacyDialog extends AppDialog {

    private AlertDialog dialog;

    private LegacyDialog(AlertDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void show() {
      dialog.show();
    }
  }
}

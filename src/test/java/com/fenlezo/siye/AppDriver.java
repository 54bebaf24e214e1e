package com.fenlezo.siye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;

import stub.server.StandInServer;

/**
 * Runs the app under Robolectric as Android would: starts the stand-in server, launches the
 * manifest's launcher activity, follows every activity the app starts, and reads, taps and types on
 * what the screen shows (the top dialog, else the top activity).
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInServer server;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final java.util.Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();

    public AppDriver(int port) {
        server = StandInServer.start(port);
        System.setProperty("siye.server", "http://127.0.0.1:" + server.port() + "/");
        // The network time that the app reads from a time server's Date header.
        System.setProperty("siye.time", "http://127.0.0.1:" + server.port() + "/");
        try {
            // The person at the device allows what the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The device's storage has its camera folder, as every device has.
        new File(android.os.Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(media);
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(contacts);
        // The device's shared storage, where downloads go, with its camera folder.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // The device's camera app, which answers ACTION_IMAGE_CAPTURE (see takePicture).
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Its picker, which answers ACTION_GET_CONTENT for pictures with the gallery's picture (see start).
        ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        try {
            IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
            pick.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pick);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's gallery, as MediaStore serves it: one picture, and two clips of 10 s and 30 s (the picture is their
     * thumbnail). A picture inserted for the camera is a file in the camera folder, under its own uri.
     */
    public static class Gallery extends ContentProvider {
        private File photo;
        private final File[] clips = new File[2];
        private final List<File> taken = new ArrayList<>();

        @Override
        public boolean onCreate() {
            photo = new File(getContext().getCacheDir(), "gallery_photo.png");
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(120, 160, 220));
            ShadowMediaStore.setStubBitmapForThumbnails(bitmap);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < clips.length; i++) {
                clips[i] = new File(getContext().getCacheDir(), "gallery_clip_" + i + ".mp4");
                try (FileOutputStream out = new FileOutputStream(clips[i])) {
                    out.write(new byte[1024 * (i + 1)]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().contains("/video/")) {
                MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
                videos.addRow(new Object[]{2, clips[0].getAbsolutePath(), 10_000});
                videos.addRow(new Object[]{3, clips[1].getAbsolutePath(), 30_000});
                return videos;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(column.equals(MediaStore.Images.Media.DATA) ? picture(uri).getAbsolutePath()
                        : column.equals(MediaStore.Images.Media._ID) ? 1 : 400);
            }
            return cursor;
        }

        /** The picture that the uri names: one the camera took (ids from 4 on), else the gallery's picture. */
        private File picture(Uri uri) {
            int index = uri.getLastPathSegment().matches("\\d+") ? (int) ContentUris.parseId(uri) - 4 : -1;
            return index >= 0 && index < taken.size() ? taken.get(index) : photo;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(picture(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            taken.add(new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), "IMG_" + (taken.size() + 1) + ".jpg"));
            return ContentUris.withAppendedId(uri, taken.size() + 3);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's phone book, as the contacts provider serves it: two numbers. */
    public static class PhoneBook extends Gallery {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] people = {{"小明", "138 0000 0002"}, {"张三", "139 1234 5678"}};
            for (int i = 0; i < people.length; i++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? people[i][1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? people[i][0] : i + 1);
                }
            }
            return cursor;
        }
    }

    /** Steps that sign up with phone and SMS code, fills the profile with an avatar from the gallery and reaches the main screen. */
    public static String signUp(String phone, String sex, String nickname) {
        return "tap:手机号注册;type:手机号:" + phone + ";tap:#dialog_guide_login;tap:" + sex + ";tap:OK;sms:" + phone
                + ";tap:#dialog_guide_reg;tap:昵称;type:昵称:" + nickname + ";tap:确定;tap:生日;tap:OK;tap:身高;tap:OK"
                + ";tap:职业;tap:教师;tap:确定;tap:所在城市;tap:OK"
                + ";tap:#iv_info_portrait;tap:#fl_upload_image;tap:从相册选择;item:0;tap:#btn_upload;tap:#grb_next";
    }

    /** Steps of a first start: agreeing to the privacy policy, then to the agreement on the guide screen. */
    public static final String START = "tap:同意;tap:我已阅读并同意";

    /** Steps that sign in from the guide screen with phone and SMS code. */
    public static String signIn(String phone) {
        return "tap:手机号登录;type:手机号:" + phone + ";tap:#btnCountDown;sms:" + phone + ";tap:#dialog_guide_login";
    }

    /** Steps that log out from the main screen and agree to the policy again. */
    public static final String LOG_OUT = "tap:我的;tap:设置;tap:退出登录;tap:OK;tap:我已阅读并同意";

    public void stop() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).pause().stop().destroy();
            }
        }
        server.stop();
        // The process ends: the next test's application sets up IM's event handler again and has no call going on, as a new process does.
        try {
            java.lang.reflect.Field instance = com.fenlezo.siye.im.sample.ImEventHandler.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            java.lang.reflect.Field call = io.rong.calllib.RongCallClient.class.getDeclaredField("session");
            call.setAccessible(true);
            call.set(io.rong.calllib.RongCallClient.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher, as tapping its icon does. */
    public void launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void start(Intent intent) {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            takePicture(intent);
            settle();
            return;
        }
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && String.valueOf(intent.getType()).startsWith("image/")) {
            Intent picked = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
            shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, picked);
            settle();
            return;
        }
        try {
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            if (component == null) {
                System.out.println("   (no activity here handles " + intent + ")");
                return;
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if (!activities.isEmpty()) {
                activities.get(activities.size() - 1).pause();
            }
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The camera app takes a picture into the EXTRA_OUTPUT uri, or hands it back as "data" when none is given, and answers RESULT_OK. */
    private void takePicture(Intent request) {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(220, 170, 120));
        Intent result = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            result.putExtra("data", picture);
        } else {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * Runs the main looper and the requests in flight until the app has nothing more to do for a while (six rounds
     * and 150 ms by the clock), for at most 30 s by the clock.
     */
    public void settle() {
        int quiet = 0;
        long start = System.currentTimeMillis(), quietSince = start;
        while (System.currentTimeMillis() - start < 30_000 && (quiet < 6 || System.currentTimeMillis() - quietSince < 150)) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || working();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            busy |= dropFinished();
            if (next != null) {
                start(next);
                return;
            }
            quiet = busy ? 0 : quiet + 1;
            quietSince = busy ? System.currentTimeMillis() : quietSince;
            sleep(25);
            // The device's clock goes on as time passes, so delayed posts (rings, retries) come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    /**
     * Work off the main thread: the app's requests in flight, a one-off thread it started (a photo crop, a payment), or a
     * busy worker of RxJava's io threads or of AsyncTask (a request being built or read, the phone book, a cache size).
     */
    private boolean working() {
        if (com.fenlezo.siye.net.ApiClient.getClient().dispatcher().runningCallsCount() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Thread-\\d+") && !threadsBefore.contains(thread)
                    || thread.getName().matches("RxCachedThreadScheduler-\\d+|AsyncTask #\\d+")
                    && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** When each finishing activity was first seen finishing. */
    private final java.util.Map<Activity, Long> finishing = new java.util.HashMap<>();

    /**
     * Destroys the activities that finish, as Android does a moment later (200 ms here, and not while requests that they
     * started are still in flight); true while one waits for that.
     */
    private boolean dropFinished() {
        boolean waiting = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                long since = finishing.computeIfAbsent(controller.get(), activity -> System.currentTimeMillis());
                if (working() || System.currentTimeMillis() - since < 200) {
                    waiting = true;
                    continue;
                }
                controller.pause().stop().destroy();
                activities.remove(i);
                if (i == activities.size() && i > 0) {
                    activities.get(i - 1).resume();
                }
            }
        }
        return waiting;
    }

    public Activity current() {
        return activities.get(activities.size() - 1).get();
    }

    /** The top window's root: a popup window shown over the rest, else a showing dialog, else the current activity. */
    public View root() {
        View root = current().getWindow().getDecorView();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ownerOf(dialogs.get(i).getContext()) == current()) {
                root = dialogs.get(i).getWindow().getDecorView();
                break;
            }
        }
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i > windows.indexOf(root); i--) {
            View window = windows.get(i);
            if (isPopup(window) && window.getVisibility() == View.VISIBLE && ownerOf(window.getContext()) == current()) {
                return window;
            }
        }
        return root;
    }

    private static boolean isPopup(View window) {
        return window.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView");
    }

    private static Activity ownerOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The texts and hints that the screen shows, top to bottom. */
    public List<String> texts() {
        return texts(root());
    }

    /** The texts and hints that a view shows, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID && view.getId() >>> 24 != 0 && !(view instanceof ViewGroup)) {
            texts.add("#" + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The view that shows the text (or hint), once it shows: replies still on their way are waited for. */
    private View await(String text, boolean hint) {
        waitFor(() -> find(root(), text, hint) != null);
        return find(root(), text, hint);
    }

    /** The view that shows exactly this text, else the first that contains it. */
    private static View find(View view, String text, boolean hint) {
        View exact = find(view, text, hint, true);
        return exact != null ? exact : find(view, text, hint, false);
    }

    private static View find(View view, String text, boolean hint, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An id that code sets (View.setId(index)) names no resource: its package byte is 0.
        if (text.startsWith("#") && view.getId() != View.NO_ID && view.getId() >>> 24 != 0
                && view.getResources().getResourceEntryName(view.getId()).equals(text.substring(1))) {
            return view;
        }
        if (view instanceof TextView) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && (exact ? shown.toString().equals(text) : shown.toString().contains(text))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, hint, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view that shows the text, or the view with the id #name (or, where that view takes
     * no taps, its nearest tappable parent).
     */
    public void tap(String text) {
        press(text, false);
    }

    /** Long-presses the view that shows the text (or has the id #name), or its nearest long-clickable parent. */
    public void longTap(String text) {
        press(text, true);
    }

    /** Touches the view that shows the text (or has the id #name) as a finger does: down, then up, for views that watch touches. */
    public void touch(String text) {
        View view = await(text, false);
        if (view == null) {
            throw new IllegalStateException("nothing on the screen shows \"" + text + "\": " + texts());
        }
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    private void press(String text, boolean longPress) {
        View view = await(text, false);
        if (view == null) {
            throw new IllegalStateException("nothing on the screen shows \"" + text + "\": " + texts());
        }
        ClickableSpan link = longPress || !(view instanceof TextView) ? null : link((TextView) view, text);
        if (link != null) {
            link.onClick(view);
            settle();
            return;
        }
        while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        settle();
    }

    /** The link within a longer text whose words are the text, if the view shows one. */
    private static ClickableSpan link(TextView view, String text) {
        if (!(view.getText() instanceof Spanned) || view.getText().toString().equals(text)) {
            return null;
        }
        Spanned shown = (Spanned) view.getText();
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            if (shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString().trim().equals(text)) {
                return span;
            }
        }
        return null;
    }

    /**
     * Settles until the condition holds, for what arrives later, such as IM messages; false when it never did within
     * 30 s by the clock (a busy machine is slow).
     */
    public boolean waitFor(java.util.function.BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 30_000) {
            settle();
        }
        return condition.getAsBoolean();
    }

    /** Taps the entry at this position of the first list or grid on the screen (or picks it from a drop-down). */
    public void item(int position) {
        View list = findList(root());
        if (list instanceof Spinner) {
            // A drop-down: its popup list picks the entry.
            ((Spinner) list).setSelection(position, false);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View child = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            throw new IllegalStateException("no list on the screen: " + texts());
        }
        settle();
    }

    /** Scrolls the first list on the screen down by its own height, as a swipe up does. */
    public void scroll() {
        View list = findList(root());
        if (list instanceof AbsListView) {
            ((AbsListView) list).scrollListBy(list.getHeight());
        } else if (list != null) {
            list.scrollBy(0, list.getHeight());
        } else {
            throw new IllegalStateException("no list on the screen: " + texts());
        }
        settle();
    }

    private static View findList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the field whose hint contains the given words. */
    public void type(String hint, String value) {
        View view = await(hint, true);
        if (!(view instanceof EditText)) {
            throw new IllegalStateException("no field with the hint \"" + hint + "\": " + texts());
        }
        ((EditText) view).setText(value);
        settle();
    }

    /**
     * Carries out one step: tap:TEXT, long:TEXT (a long press), touch:TEXT, type:HINT:TEXT, item:N (the Nth entry
     * of the first list or grid on the screen), scroll (the first list down by a screen), back, restart (a new start of the app),
     * wait:MS (MS milliseconds pass, on the device's clock too, so what the app delayed for that long runs),
     * sms:PHONE[:HINT] (types the SMS code that the server sent to PHONE into the code field).
     */
    public void step(String step) {
        String[] parts = step.trim().split(":", 3);
        switch (parts[0]) {
            case "tap":
                tap(step.trim().substring("tap:".length()));
                break;
            case "long":
                longTap(parts[1]);
                break;
            case "touch":
                touch(parts[1]);
                break;
            case "type":
                type(parts[1], parts[2]);
                break;
            case "item":
                item(Integer.parseInt(parts[1]));
                break;
            case "back":
                back();
                break;
            case "scroll":
                scroll();
                break;
            case "restart":
                launch();
                break;
            case "wait":
                sleep(Long.parseLong(parts[1]));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(parts[1])));
                settle();
                break;
            case "sms":
                type(parts.length > 2 ? parts[2] : "验证码", server.lastSmsCode(parts[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Carries out the steps, separated by ";". */
    public void steps(String steps) {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step);
            }
        }
    }

    /** The back key: it closes a popup window on top, else goes to the activity. */
    public void back() {
        View root = root();
        if (isPopup(root)) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /** Draws the top window into a PNG file. */
    public void screenshot(File file) throws Exception {
        View view = root();
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Does the host's part for the start and the tests: starts the stand-in server, starts the
 * manifest's launcher activity as Android would, starts every activity that the app asks for,
 * delivers the user's taps and text, lets the clock and the page timers run, and reads the screen.
 */
public class AppDriver {

    /** Raised in place of System.exit, so that an exit of the app ends the run and not the JVM. */
    public static class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            super("app exit " + status);
            this.status = status;
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intents the app handed to other apps (installer, browser, pay apps), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** Activity classes that are not started when asked for; their intents go to {@link #heldBack}. */
    public final java.util.Set<String> holdBack = new java.util.HashSet<>();
    public final List<Intent> heldBack = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInServer server = StandInServer.start();
    /** The status of the app's System.exit, also where the app's own catch kept the AppExit from the caller. */
    public volatile Integer exitStatus;

    @SuppressWarnings("removal")
    public AppDriver() {
        pointHostsAtStandIn();
        presentPhone();
        // a phone's accelerometer (Robolectric has none), for the shake step
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new AppExit(status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    /**
     * Points every host that the manifest's meta-data names (all under the reserved .example
     * domain) at the stand-in, as the build does for the assets (build/android-res.sh).
     */
    private void pointHostsAtStandIn() {
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        for (String key : meta.keySet()) {
            Object value = meta.get(key);
            if (value instanceof String) {
                meta.putString(key, ((String) value).replaceAll("(https?://)?[A-Za-z0-9.-]+\\.example\\b", "http://127.0.0.1:" + StandInServer.PORT));
            }
        }
    }

    /** The device's SIM number (one-click login reads it when the phone-auth stand-in's setting is on). */
    public static final String DEVICE_PHONE = "13700003333";

    /**
     * Presents the device as a phone, as the app's emulator check looks for one: a baseband, a user
     * build with release keys, a light sensor, a dialer, and a SIM number.
     */
    private void presentPhone() {
        org.robolectric.shadows.ShadowSystemProperties.override("gsm.version.baseband", "M8998-1.0.0");
        org.robolectric.shadows.ShadowSystemProperties.override("ro.build.flavor", "phone-user");
        org.robolectric.shadows.ShadowBuild.setFingerprint("5aw/phone/phone:15/AP3A/1:user/release-keys");
        shadowOf((android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE))
                .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_LIGHT));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:10000")), dialer);
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number(DEVICE_PHONE);
    }

    @SuppressWarnings("removal")
    public void close() {
        System.setSecurityManager(null);
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts an activity as Android would for this intent (the launcher, or a test's host activity). */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            stack.add(controller);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app again from its launcher, after the user left it (its activities end; the process stays). */
    public Activity restart() {
        for (int i = stack.size() - 1; i >= 0; i--) stack.remove(i).pause().stop().destroy();
        idle(0.3);
        return launch();
    }

    /** The activity on top, after following the activities that were started and finished. */
    public Activity activity() {
        follow();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            for (int i = stack.size() - 1; next == null && i >= 0; i--) {
                next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && holdBack.contains(next.getComponent().getClassName())) {
                heldBack.add(next);
                changed = true;
            } else if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            } else if (next != null) {
                outside.add(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    c.pause().stop().destroy();
                    if (i == stack.size() && i > 0) stack.get(i - 1).resume();
                    changed = true;
                }
            }
        }
    }

    /** Lets the given time pass: the main looper's clock and, in real time, the other threads. */
    public void idle(double seconds) {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root views of all windows that are showing, the top one last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(instance)) {
                if (v.isShown()) shown.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // an activity's own window under the dialogs shown over it, even when a dialog came first
        shown.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        return shown;
    }

    /** The view with this id name in the top-most window that holds one. */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (v != null && v.isShown()) return (T) v;
        }
        return null;
    }

    /** Taps the view with this id name, as the user would; a window's name (e.g. FloatingView) gets a touch down and up. */
    public void tap(String idName) {
        View w = window(idName);
        if (w != null) {
            drag(idName, -1, -1);
            return;
        }
        View v = find(idName);
        if (v == null) throw new IllegalStateException("nothing to tap: " + idName + "\n" + screen());
        v.performClick();
        idle(0.3);
    }

    /** The window showing with this class name (as {@link #screen} names it), or null. */
    public View window(String name) {
        for (View root : windows()) if (root.getClass().getSimpleName().equals(name)) return root;
        return null;
    }

    /**
     * Drags the view with this id name, or the window of this name, to the screen point x,y as a finger
     * would: touch down on it, five moves, up at the point (x -1: up where it went down, a tap).
     */
    public void drag(String name, int x, int y) {
        View v = window(name) != null ? window(name) : find(name);
        if (v == null) throw new IllegalStateException("nothing to drag: " + name + "\n" + screen());
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getLayoutParams() instanceof WindowManager.LayoutParams) {
            at[0] = ((WindowManager.LayoutParams) v.getLayoutParams()).x;
            at[1] = ((WindowManager.LayoutParams) v.getLayoutParams()).y;
        }
        float fromX = at[0] + v.getWidth() / 2f, fromY = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(v, down, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; x >= 0 && i <= 5; i++) {
            touch(v, down, MotionEvent.ACTION_MOVE, fromX + (x - fromX) * i / 5, fromY + (y - fromY) * i / 5);
        }
        dragging = x < 0 ? "" : "while dragging:";
        for (View root : windows()) if (x >= 0) dragging += " " + root.getClass().getSimpleName() + place(root) + ";";
        touch(v, down, MotionEvent.ACTION_UP, x >= 0 ? x : fromX, x >= 0 ? y : fromY);
        idle(0.3);
    }

    private static void touch(View v, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Shakes the phone: accelerometer events, as the sensor service hands them to the app's listeners. */
    public void shake() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float[] values : new float[][]{{0, 0, 9.8f}, {30, 30, 9.8f}, {-30, -30, 9.8f}, {0, 0, 9.8f}}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            idle(0.1);
        }
        idle(0.3);
    }

    /**
     * Taps the entry (of a list or grid) whose text view with this id name shows exactly this text, or
     * else the link (a ClickableSpan) that covers this text in the text view with this id name.
     */
    public void tapLink(String idName, String linkText) {
        View item = null;
        List<View> shown = windows();
        for (int i = shown.size() - 1; item == null && i >= 0; i--) item = showing(shown.get(i), app.getResources().getIdentifier(idName, "id", app.getPackageName()), linkText);
        for (; item != null && !item.isClickable() && !(item.getParent() instanceof android.widget.AdapterView); item = (View) item.getParent()) ;
        if (item != null) {
            if (item.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
                list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)));
            } else {
                item.performClick();
            }
            idle(0.3);
            return;
        }
        TextView v = find(idName);
        CharSequence text = v == null ? "" : v.getText();
        int at = text.toString().indexOf(linkText);
        if (at < 0 || !(text instanceof android.text.Spanned)) throw new IllegalStateException("no link " + linkText + "\n" + screen());
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) text).getSpans(at, at + linkText.length(), android.text.style.ClickableSpan.class);
        if (links.length == 0) throw new IllegalStateException("no link " + linkText + "\n" + screen());
        links[0].onClick(v);
        idle(0.3);
    }

    /** The text view with this id (any, for id 0) that shows exactly this text (a list entry), or null. */
    private static View showing(View v, int id, String text) {
        if ((id == 0 || v.getId() == id) && v instanceof TextView && v.isShown() && !(((TextView) v).getText() instanceof android.text.Spanned)
                && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = showing(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types text into the field with this id name (or into the first field inside that view). */
    public void type(String idName, String text) {
        EditText v = field(find(idName));
        if (v == null) throw new IllegalStateException("no field: " + idName + "\n" + screen());
        v.setText(text);
        idle(0.1);
    }

    /** The home key: the app goes to the background (its top activity is paused, stopped and saves its state). */
    public void home() {
        activity();
        stack.get(stack.size() - 1).pause().stop().saveInstanceState(new Bundle());
        idle(0.3);
    }

    /** Back to the app from the launcher: its top activity is restarted and resumed. */
    public void reopen() {
        stack.get(stack.size() - 1).restart().resume();
        idle(0.3);
    }

    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Calls an object that the app gave its page (addJavascriptInterface) as the page's script does:
     * "Name.method(args)", the args being the items of a JSON array (strings).
     */
    public void js(String call) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(call.trim());
        if (!m.matches()) throw new IllegalArgumentException("not Name.method(args): " + call);
        List<View> shown = windows();
        Object target = null;
        for (int i = shown.size() - 1; target == null && i >= 0; i--) {
            WebView page = find(shown.get(i), WebView.class);
            if (page != null) target = shadowOf(page).getJavascriptInterface(m.group(1));
        }
        if (target == null) throw new IllegalStateException("no page with " + m.group(1) + "\n" + screen());
        try {
            org.json.JSONArray args = new org.json.JSONArray("[" + m.group(3) + "]");
            Object[] values = new Object[args.length()];
            for (int i = 0; i < values.length; i++) values[i] = String.valueOf(args.get(i));
            for (java.lang.reflect.Method method : target.getClass().getMethods()) {
                if (method.getName().equals(m.group(2)) && method.getParameterCount() == values.length) method.invoke(target, values);
            }
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException(call, e);
        }
        idle(0.3);
    }

    /** The first view of this type in this view's tree, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The back key. */
    public void back() {
        Activity a = activity();
        if (a != null) a.onBackPressed();
        idle(0.3);
    }

    /** Answers the system's permission prompt of the top activity as the user would: allow all or deny all. */
    public void answerPermissions(boolean allow) {
        Activity a = activity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked == null) throw new IllegalStateException("no permission prompt\n" + screen());
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle(0.3);
    }

    /** What the screen shows: the texts of every visible view, window by window. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = activity();
        out.append("activity: ").append(a == null ? "-" : a.getClass().getName()).append('\n');
        if (a != null && !a.isFinishing() && shadowOf(a).getLastRequestedPermission() != null) {
            out.append("permission prompt: ").append(java.util.Arrays.toString(shadowOf(a).getLastRequestedPermission().requestedPermissions)).append('\n');
        }
        for (View root : windows()) {
            out.append("window: ").append(root.getClass().getSimpleName()).append(place(root)).append('\n');
            dump(root, out);
        }
        if (!dragging.isEmpty()) out.append(dragging).append('\n');
        dragging = "";
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = org.robolectric.shadows.ShadowToast.shownToastCount();
            out.append("toast: ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private int toastsSeen;
    /** The windows that showed during the last drag, before the finger left the screen. */
    public String dragging = "";

    /** Where a small window (the floating ball, the hide area) sits on the screen, and where its animation takes it. */
    private static String place(View root) {
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return "";
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        if (p.width <= 0 || p.type != WindowManager.LayoutParams.TYPE_APPLICATION) return "";
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        // the window manager keeps a window inside the screen (no FLAG_LAYOUT_NO_LIMITS)
        android.graphics.Rect to = new android.graphics.Rect();
        android.view.Gravity.apply(android.view.Gravity.getAbsoluteGravity(p.gravity, View.LAYOUT_DIRECTION_LTR), p.width, p.height, new android.graphics.Rect(0, 0, w, h), p.x, p.y, to);
        String at = " at " + Math.max(0, Math.min(to.left, w - p.width)) + "," + Math.max(0, Math.min(to.top, h - p.height)) + " size " + p.width + "x" + p.height + " of " + w + "x" + h;
        Animation a = root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0 ? ((ViewGroup) root).getChildAt(0).getAnimation() : null;
        if (a == null) return at;
        if (!a.hasStarted()) a.setStartTime(android.view.animation.AnimationUtils.currentAnimationTimeMillis());
        Transformation end = new Transformation();
        a.getTransformation(a.getStartTime() + a.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        return at + ", sliding by " + Math.round(m[Matrix.MTRANS_X]) + "," + Math.round(m[Matrix.MTRANS_Y]) + " to alpha " + end.getAlpha();
    }

    private void dump(View v, StringBuilder out) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof android.widget.CompoundButton) out.append("  [").append(id).append("] ").append(((android.widget.CompoundButton) v).isChecked() ? "(ticked)" : "(not ticked)").append('\n');
        else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (text.length() > 0 || hint != null) {
                out.append("  [").append(id).append("] ").append(text.length() > 0 ? text : "(" + hint + ")").append('\n');
            }
        } else if (v instanceof WebView) {
            out.append("  [").append(id).append("] web: ").append(shadowOf((WebView) v).getLastLoadedUrl())
                    .append(posted((WebView) v) == null ? "" : " POST " + posted((WebView) v)).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }

    /** The body that the page was POSTed with, or null (a GET or no page). */
    public static String posted(WebView page) {
        return ((WebViewStores.Post) org.robolectric.shadow.api.Shadow.extract(page)).body;
    }

    /** Draws every window that is showing into one PNG. */
    public void savePng(File file) {
        List<View> shown = windows();
        if (shown.isEmpty()) return;
        View base = shown.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : shown) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

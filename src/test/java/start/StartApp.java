package start;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the app in its host, Robolectric, from the manifest's launcher activity.
 * It waits, prints what each screen shows and saves a PNG of it to target/start/. The user's part is
 * given in -Dinput: steps separated by ';' — an id name taps that view, "id=text" types into a
 * field, "id@text" taps the list entry (any view for "@text") or the link showing that text, "back" is the back key, "home" sends the app to
 * the background and "reopen" brings it back, "allow"/"deny" answers the system's permission prompt,
 * "restart" starts the app again, "wait N" lets N seconds pass. With no input it only waits.
 * In typed text, ${log:REGEX} stands for group 1 of the last server log line that REGEX matches
 * (e.g. a code the stand-in sent: faw_sms_code_edt=${log:sms code (\d+)}). "js Name.method(args)" calls what
 * the app gave its page under that name, as the page's script would (args: JSON items).
 * "drag NAME x,y" drags the view with that id name, or the window of that name as printed (the floating
 * ball: FloatingView), with a finger to the screen point x,y; tapping a window's name touches it there.
 * "shake" shakes the phone (accelerometer events to the app's sensor listeners).
 * "server NAME.method args" is an outside party's call on the stand-in (e.g. a binding made on WeChat's side:
 * server live.wechatBind CODE NICK).
 * Run: mvn -q test -Dtest=StartApp -Dinput="author_agree_btn;wait 8;shell_login_btn"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class StartApp {

    private static final List<String> LOG = new ArrayList<>();

    @Test
    public void start() {
        AppDriver host = new AppDriver();
        String input = System.getProperty("input", "");
        int shot = 0;
        try {
            host.launch();
            host.idle(3);
            show(host, shot++, "start");
            for (String step : input.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                if (step.startsWith("js ")) {
                    host.js(fromLog(step.substring(3)));
                } else if (step.startsWith("server ")) {
                    server(host, fromLog(step.substring(7)).trim().split("\\s+"));
                } else if (step.startsWith("drag ")) {
                    String[] to = step.substring(step.lastIndexOf(' ') + 1).split(",");
                    host.drag(step.substring(5, step.lastIndexOf(' ')).trim(), Integer.parseInt(to[0]), Integer.parseInt(to[1]));
                } else if (step.equals("shake")) {
                    host.shake();
                } else if (step.startsWith("wait ")) {
                    host.idle(Double.parseDouble(step.substring(5).trim()));
                } else if (step.equals("allow") || step.equals("deny")) {
                    host.answerPermissions(step.equals("allow"));
                } else if (step.equals("restart")) {
                    host.restart();
                } else if (step.equals("back")) {
                    host.back();
                } else if (step.equals("home")) {
                    host.home();
                } else if (step.equals("reopen")) {
                    host.reopen();
                } else if (step.contains("=")) {
                    host.type(step.substring(0, step.indexOf('=')), fromLog(step.substring(step.indexOf('=') + 1)));
                } else if (step.contains("@")) {
                    host.tapLink(step.substring(0, step.indexOf('@')), step.substring(step.indexOf('@') + 1));
                } else {
                    host.tap(step);
                }
                if (host.exitStatus != null) throw new AppDriver.AppExit(host.exitStatus);
                host.idle(1);
                show(host, shot++, step);
            }
        } catch (AppDriver.AppExit exit) {
            System.out.println("== the app exited with status " + exit.status);
        } finally {
            host.close();
        }
    }

    /** An outside party's call on the stand-in: "server live.wechatBind CODE NICK" calls that public method of server.live. */
    private static void server(AppDriver host, String[] words) {
        String[] at = words[0].split("\\.");
        try {
            Object target = host.server.getClass().getField(at[0]).get(host.server);
            for (java.lang.reflect.Method m : target.getClass().getMethods()) {
                if (m.getName().equals(at[1]) && m.getParameterCount() == words.length - 1) m.invoke(target, (Object[]) java.util.Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            host.server.note(words[0] + " refused: " + e.getCause().getMessage());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(String.join(" ", words), e);
        }
    }

    private static String fromLog(String text) {
        Matcher m = Pattern.compile("\\$\\{log:((?:\\{[\\d,]*}|[^}])+)}").matcher(text);
        if (!m.find()) return text;
        Pattern p = Pattern.compile(m.group(1));
        for (int i = LOG.size() - 1; i >= 0; i--) {
            Matcher line = p.matcher(LOG.get(i));
            if (line.find()) return text.replace(m.group(), line.group(1));
        }
        return text;
    }

    private static void show(AppDriver host, int shot, String step) {
        File png = new File("target/start/" + String.format("%02d", shot) + ".png");
        host.savePng(png);
        System.out.println("== after: " + step + "   (picture: " + png + ")");
        System.out.print(host.screen());
        for (String line : host.server.takeLog()) {
            System.out.println("   server: " + line);
            LOG.add(line);
        }
    }
}

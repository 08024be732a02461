package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the scripts the engine received, and a plugin's state before its init. */
public final class TestSupport {
    /** Runs what is posted to the main looper (the engine's GL thread here), then lists the scripts. */
    public static List<String> scripts() {
        // Scripts sent to the engine run only when the main looper is idled. Without this step the
        // list would miss them.
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds every script logged since the test began, not only the new ones. That is
        // why later checks repeat the earlier scripts.
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Sets a static field back to null, as it is before the scripts call init. */
    public static void clearStatic(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null receiver works only for a static field. A non-static field would throw.
        f.set(null, null);
    }
}

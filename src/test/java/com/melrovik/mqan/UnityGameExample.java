package com.melrovik.mqan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrovik.revivedwitch.lib.ISDKCallBack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's side of the bridge (see README): launches MainActivity from the manifest,
 * then makes each call of the file named by the system property "calls", one a line: a MainActivity
 * method name, then optionally a space and its one string argument. Prints the log, each return
 * value and each activity that a call started.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            String[] call = line.trim().split(" ", 2);
            try {
                Method method;
                Object result;
                if (call[0].equals("AppUpdate")) {
                    method = MainActivity.class.getMethod(call[0], String.class, ISDKCallBack.class);
                    ISDKCallBack callBack = answer -> System.out.println("AppUpdate callback: " + answer);
                    result = method.invoke(activity, call[1], callBack);
                } else if (call.length == 1) {
                    method = MainActivity.class.getMethod(call[0]);
                    result = method.invoke(activity);
                } else {
                    method = MainActivity.class.getMethod(call[0], String.class);
                    result = method.invoke(activity, call[1]);
                }
                shadowOf(Looper.getMainLooper()).idle();
                if (method.getReturnType() != void.class) {
                    System.out.println("returned: " + result);
                }
            } catch (NoSuchMethodException e) {
                System.out.println("MainActivity has no such call: " + line);
            } catch (InvocationTargetException e) {
                System.out.println("the call threw " + e.getCause());
            }
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started: " + started.getAction() + " " + started.toUri(0));
            }
        }
    }
}

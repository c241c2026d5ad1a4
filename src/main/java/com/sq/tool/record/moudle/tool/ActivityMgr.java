/*
 * Keeps a stack of Activity instances, newest at the head of an ArrayDeque. Callers use it to read
 * the top activity, move an activity to the top, find activities by exact class, or finish
 * everything and exit the process. The deque changes only through these methods, and getStack
 * hands out that same deque.
 */
package com.sq.tool.record.moudle.tool;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public class ActivityMgr {

    private static ActivityMgr instance;

    private Deque<Activity> stack = new ArrayDeque<>();

    /**
     * The instance is created lazily under a class lock; the deque operations themselves take no
     * lock.
     */
    public static ActivityMgr getInstance() {
        synchronized (ActivityMgr.class) {
            if (instance == null) {
                instance = new ActivityMgr();
            }
        }
        return instance;
    }

    public Activity currentActivity() {
        return stack.peek();
    }

    public void addActivity(Activity activity) {
        stack.push(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Also inserts an activity that was not yet tracked; remove drops only the first matching
     * entry before the push.
     */
    public void setCurrentActivity(Activity activity) {
        if (activity != stack.peek()) {
            stack.remove(activity);
            stack.push(activity);
        }
    }

    public <T extends Activity> List<T> findActivityInStack(Class<T> clazz) {
        List<T> result = new ArrayList<>();

        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            // Compares the exact class, so subclasses are left out; results come in order from top
            // to bottom.
            if (item.getClass() == clazz) {
                result.add((T) item);
            }
        }

        return result;
    }

    /**
     * Calls finish on each activity but leaves every entry in the deque.
     */
    public void finishAllActivity() {
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            item.finish();
        }
    }

    public void exitApp() {
        finishAllActivity();
        System.exit(0);
    }

    public Deque<Activity> getStack() {
        return stack;
    }
}

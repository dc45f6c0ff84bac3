/*
 * Keeps static, process-wide lists of callbacks, one per event kind, and sends each dispatched
 * event to every registered listener of that kind in registration order. The public add and remove
 * methods pass an int code (0 timed, 1 duration, 2 code, 3 level, 4 text, 5 value, 6 index) to two
 * private helpers that pick the list. Listener is a base class with empty callbacks, so a subclass
 * overrides only what it handles; several kinds share one callback. clearAll empties every list
 * except the index list.
 */
package com.velderex.beauteous.controllers;

import java.util.ArrayList;

/**
 * 监听事件注册器
 */
public class ListenerRegistry {
    /**
     * None of these lists is synchronized, so adding, removing and dispatching stay consistent
     * only when done from one thread.
     */
    private static ArrayList<Listener> timedListeners = new ArrayList<>();
    private static ArrayList<Listener> durationListeners = new ArrayList<>();
    private static ArrayList<Listener> codeListeners = new ArrayList<>();
    private static ArrayList<Listener> levelListeners = new ArrayList<>();
    private static ArrayList<Listener> textListeners = new ArrayList<>();
    private static ArrayList<Listener> valueListeners = new ArrayList<>();
    private static ArrayList<Listener> indexListeners = new ArrayList<>();

    //添加计时器监听
    public static void addTimedListener(Listener listener) {
        addListener(0, listener);
    }

    //添加时长监听
    public static void addDurationListener(Listener listener) {
        addListener(1, listener);
    }

    /**
     * Value listeners are called through onDuration, with the position as the first argument.
     */
    public static void addValueListener(Listener listener) {
        addListener(5, listener);
    }

    //添加下标监听
    public static void addIndexListener(Listener listener) {
        addListener(6, listener);
    }

    //添加code监听
    public static void addCodeListener(Listener listener) {
        addListener(2, listener);
    }

    //添加等级监听
    public static void addLevelListener(Listener listener) {
        addListener(3, listener);
    }

    //添加文本提示监听
    public static void addTextListener(Listener listener) {
        addListener(4, listener);
    }

    public static void removeTimedListener(Listener listener) {
        removeListener(0, listener);
    }

    //时长监听
    public static void removeDurationListener(Listener listener) {
        removeListener(1, listener);
    }

    public static void removeValueListener(Listener listener) {
        removeListener(5, listener);
    }

    //下标监听
    public static void removeIndexListener(Listener listener) {
        removeListener(6, listener);
    }

    public static void removeCodeListener(Listener listener) {
        removeListener(2, listener);
    }

    public static void removeLevelListener(Listener listener) {
        removeListener(3, listener);
    }

    public static void removeTextListener(Listener listener) {
        removeListener(4, listener);
    }

    /**
     * Level events reuse onDuration and pass the score level where a type would go; for example,
     * dispatchLevel(2, 300) calls onDuration(2, 300) on each level listener.
     */
    public static void dispatchLevel(int scoreLevel, long duration) {
        // Here and in the other dispatch loops, a callback that adds or removes a listener of the
        // kind being dispatched makes the iterator throw ConcurrentModificationException.
        for (Listener listener : levelListeners) {
            listener.onDuration(scoreLevel, duration);
        }
    }

    public static void dispatchDuration(int type, long duration) {
        for (Listener listener : durationListeners) {
            listener.onDuration(type, duration);
        }
    }

    /**
     * Code events arrive through onIndex, the same callback index listeners get, so one object
     * registered for both cannot tell them apart.
     */
    public static void dispatchCode(int code) {
        for (Listener listener : codeListeners) {
            listener.onIndex(code);
        }
    }

    public static void dispatchTimed(int type, int gravity, long progress) {
        for (Listener listener : timedListeners) {
            listener.onTimed(type, gravity, progress);
        }
    }

    public static void dispatchValue(int position, long value) {
        for (Listener listener : valueListeners) {
            listener.onDuration(position, value);
        }
    }

    public static void dispatchText(int type, String value) {
        for (Listener listener : textListeners) {
            listener.onText(type, value);
        }
    }

    public static void dispatchIndex(int index) {
        for (Listener listener : indexListeners) {
            listener.onIndex(index);
        }
    }

    // 下标监听不在清理范围内
    public static void clearAll() {
        // Index listeners registered before this call stay and keep receiving dispatchIndex.
        durationListeners.clear();
        timedListeners.clear();
        codeListeners.clear();
        levelListeners.clear();
        textListeners.clear();
        valueListeners.clear();
    }

    /**
     * Ignores null and codes outside 0 to 6, and skips a listener already in the list as judged by
     * equals, so adding it twice still gives one callback per event.
     */
    private static void addListener(int type, Listener listener) {
        if (listener == null) {

        } else if (type == 0) {
            if (!timedListeners.contains(listener)) {
                timedListeners.add(listener);
            }
        } else if (type == 1) {
            if (!durationListeners.contains(listener)) {
                durationListeners.add(listener);
            }
        } else if (type == 5) {
            if (!valueListeners.contains(listener)) {
                valueListeners.add(listener);
            }
        } else if (type == 6) {
            if (!indexListeners.contains(listener)) {
                indexListeners.add(listener);
            }
        } else if (type == 2) {
            if (!codeListeners.contains(listener)) {
                codeListeners.add(listener);
            }
        } else if (type == 3) {
            if (!levelListeners.contains(listener)) {
                levelListeners.add(listener);
            }
        } else if (type == 4) {
            if (!textListeners.contains(listener)) {
                textListeners.add(listener);
            }
        }

    }

    /**
     * Null and unknown codes are ignored, removing a listener that is not registered does nothing,
     * and equals decides which entry goes.
     */
    private static void removeListener(int type, Listener listener) {
        if (listener == null) {

        } else if (type == 0) {
            if (timedListeners.contains(listener)) {
                timedListeners.remove(listener);
            }
        } else if (type == 1) {
            if (durationListeners.contains(listener)) {
                durationListeners.remove(listener);
            }
        } else if (type == 5) {
            if (valueListeners.contains(listener)) {
                valueListeners.remove(listener);
            }
        } else if (type == 6) {
            if (indexListeners.contains(listener)) {
                indexListeners.remove(listener);
            }
        } else if (type == 2) {
            if (codeListeners.contains(listener)) {
                codeListeners.remove(listener);
            }
        } else if (type == 3) {
            if (levelListeners.contains(listener)) {
                levelListeners.remove(listener);
            }
        } else if (type == 4) {
            if (textListeners.contains(listener)) {
                textListeners.remove(listener);
            }
        }

    }

    /**
     * 监听回调基类，按需重写
     */
    public static class Listener {
        /**
         * Every callback is empty by default, so events a subclass does not override are dropped.
         */
        public void onText(int textType, String value) {
        }

        public void onTimed(int timerType, int gravity, long value) {
        }

        /**
         * Shared by level, duration and value events; the first argument is the level, the type or
         * the position, depending on which dispatch sent it.
         */
        public void onDuration(int listenerType, long duration) {
        }

        public void onIndex(int index) {
        }
    }

}

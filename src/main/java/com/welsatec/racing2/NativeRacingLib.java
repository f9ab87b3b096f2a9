/*
 * Loads the openal and racing native libraries once, when the class is first initialized, and
 * declares the static native methods that call into them. The init flag records whether loading
 * worked: on failure the stack trace is printed and init stays false. Callers can check the flag
 * first, because calling a native method whose library failed to load throws UnsatisfiedLinkError.
 */
package com.welsatec.racing2;

public class NativeRacingLib {
    public static boolean init = false;
    public static String channel = "Acme"; // default
    
    static {
        try {
            System.loadLibrary("openal");
            System.loadLibrary("racing");
            // Reached only when both loads succeed; if the openal load fails, the racing load is
            // never attempted.
            init = true;
        }
        catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares its name with the init flag field; Java keeps fields and methods in separate
     * namespaces, so both can exist.
     */
    public native static void init(int width, int height, String assetsPath);//初始化

    public native static void onTouch(int type, int x, int y, int id);//触控事件

    public native static void oneframe();//渲染一帧

    public native static void onPause(boolean pause);//改变暂停状态

    public native static void resize(int width, int height, boolean isStart); //改变窗口大小事件

    public native static void k(int key, int value);//发送int类型数据

    public native static void f(int key, String value);//发送String类型数据

    public native static void g(float x, float y, float z);

    public native static String h(int key);//获取String类型数据

    public native static String i(int i);

    public native static String j(int i);

    public native static boolean a(int i);

    public native static boolean b(int i);

    public native static boolean isFlagSet(int flag);

    public native static int getResult(int code);

    public native static void onPayResult(int iapId, int result);

    public native static void addReward(int type, int count);
}

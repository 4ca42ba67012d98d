/*
 * Stores the floating ball's settings in the private SharedPreferences file ball_setting_sp, one
 * key per setting. getInstance lazily creates the singleton, the preferences and a single editor,
 * all held in static fields, so it must run before any getter or setter. Every setter writes
 * through that one shared editor and commits at once. Getters fall back to fixed defaults for keys
 * never written.
 */
package com.torvinex.xkkxf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvinex.xkkxf.App;

public class BallSettingSPUtils {

    /**
     * Values meant for the ball_position key; getBallPosition returns POSITION_RANDOM when nothing
     * has been saved.
     */
    public final static int POSITION_RANDOM = 1;
    public final static int POSITION_FIXED = 2;
    public final static int POSITION_AUTO = 3;

    /**
     * Values meant for the ball_style key; STYLE_NORMAL is the default when unset.
     */
    public final static int STYLE_NORMAL = 0;
    public final static int STYLE_SENIOR = 1;

    private static BallSettingSPUtils utils;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    public static BallSettingSPUtils getInstance() {
        if (utils == null) {
            synchronized (BallSettingSPUtils.class) {
                utils = new BallSettingSPUtils();
            }
        }

        // App.app must already be set at this point, since the preferences file is opened through
        // it.
        if (sp == null)
            sp = App.app.getSharedPreferences("ball_setting_sp", Context.MODE_PRIVATE);

        if (editor == null)
            editor = sp.edit();

        return utils;
    }

    public void setBallShow(boolean ballOpen) {
        editor.putBoolean("ball_show", ballOpen);
        // commit writes synchronously on the calling thread, so the value is on disk before this
        // method returns.
        editor.commit();
    }

    public boolean getBallShow() {
        return sp.getBoolean("ball_show", false);
    }

    public void setBallPosition(int position) {
        editor.putInt("ball_position", position);
        editor.commit();
    }

    public int getBallPosition() {
        return sp.getInt("ball_position", POSITION_RANDOM);
    }

    public void setBallStyle(int style) {
        editor.putInt("ball_style", style);
        editor.commit();
    }

    public int getBallStyle() {
        return sp.getInt("ball_style", STYLE_NORMAL);
    }

    public void setBallStyleIndex(int index) {
        editor.putInt("ball_style_index", index);
        editor.commit();
    }

    public int getBallStyleIndex() {
        return sp.getInt("ball_style_index", 4);
    }

    public void setBallSize(int size) {
        editor.putInt("ball_size", size);
        editor.commit();
    }

    public int getBallSize() {
        return sp.getInt("ball_size", 70);
    }

    public void setBallAlpha(int alpha) {
        editor.putInt("ball_alpha", alpha);
        editor.commit();
    }

    public int getBallAlpha() {
        return sp.getInt("ball_alpha", 20);
    }

    public void setBallPositionX(int x) {
        editor.putInt("ball_position_x", x);
        editor.commit();
    }

    public int getBallPositionX() {
        // X and Y are separate keys, each defaulting to 300 on its own; a saved X of 120 with no
        // saved Y reads back as (120, 300).
        return sp.getInt("ball_position_x", 300);
    }

    public void setBallPositionY(int y) {
        editor.putInt("ball_position_y", y);
        editor.commit();
    }

    public int getBallPositionY() {
        return sp.getInt("ball_position_y", 300);
    }
}

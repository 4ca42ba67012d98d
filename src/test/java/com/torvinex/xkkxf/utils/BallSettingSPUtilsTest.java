/*
 * Checks every BallSettingSPUtils setting: each getter returns its default on fresh preferences,
 * and each setter's value then reads back. The defaults are a hidden ball, random position, normal
 * style, style index 4, size 70, alpha 20 and both coordinates at 300.
 */
package com.torvinex.xkkxf.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BallSettingSPUtilsTest {

    @Test
    public void givesDefaultsUntilSetThenWhatWasSet() throws Exception {
        // Rebinds the static preferences to this test's App.
        for (String name : new String[]{"sp", "editor"}) {
            // Reflection reaches the private static fields; null is passed as the target because
            // the target argument is ignored for static fields.
            Field field = BallSettingSPUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        BallSettingSPUtils utils = BallSettingSPUtils.getInstance();

        assertFalse(utils.getBallShow());
        assertEquals(BallSettingSPUtils.POSITION_RANDOM, utils.getBallPosition());
        assertEquals(BallSettingSPUtils.STYLE_NORMAL, utils.getBallStyle());
        assertEquals(4, utils.getBallStyleIndex());
        assertEquals(70, utils.getBallSize());
        assertEquals(20, utils.getBallAlpha());
        assertEquals(300, utils.getBallPositionX());
        assertEquals(300, utils.getBallPositionY());

        // Every value set here differs from its default, so each read-back proves a stored write
        // rather than a fallback.
        utils.setBallShow(true);
        utils.setBallPosition(BallSettingSPUtils.POSITION_AUTO);
        utils.setBallStyle(BallSettingSPUtils.STYLE_SENIOR);
        utils.setBallStyleIndex(2);
        utils.setBallSize(50);
        utils.setBallAlpha(60);
        utils.setBallPositionX(10);
        utils.setBallPositionY(20);

        assertTrue(utils.getBallShow());
        assertEquals(BallSettingSPUtils.POSITION_AUTO, utils.getBallPosition());
        assertEquals(BallSettingSPUtils.STYLE_SENIOR, utils.getBallStyle());
        assertEquals(2, utils.getBallStyleIndex());
        assertEquals(50, utils.getBallSize());
        assertEquals(60, utils.getBallAlpha());
        assertEquals(10, utils.getBallPositionX());
        assertEquals(20, utils.getBallPositionY());
    }
}

/*
 * Drives SuspendedService and its BallView under Robolectric and inspects the overlay windows
 * through the shadow window manager. One test checks the foreground notification and that the ball
 * appears once with the saved alpha, place and size, then vanishes on destroy. Another checks that
 * a tap makes MyAccessibilityService go back, and a third drags under each position mode and reads
 * the saved coordinates. Settings are written before each service is created, since the ball reads
 * them when it is shown.
 */
package com.torvinex.xkkxf.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManager;

import com.torvinex.xkkxf.R;
import com.torvinex.xkkxf.utils.BallSettingSPUtils;
import com.torvinex.xkkxf.widget.BallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuspendedServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BallSettingSPUtils utils = BallSettingSPUtils.getInstance();

    @Test
    public void runsInForegroundWithOneBallAtTheSavedPlace() {
        utils.setBallPositionX(40);
        utils.setBallPositionY(60);
        utils.setBallSize(50);
        utils.setBallAlpha(25);
        ServiceController<SuspendedService> controller = Robolectric.buildService(SuspendedService.class).create();
        // Called after the service has already shown the ball, so this checks that show adds
        // nothing and one window remains.
        BallView.getView().show(app);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.app_name), manager.getNotificationChannel("com.torvinex.xkkxf").getName());
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.drawable.service_small_icon, notification.getSmallIcon().getResId());

        assertEquals(1, windowViews().size());
        View ball = windowViews().get(0);
        // Saved alpha 25 is a transparency, so the view's alpha is 1 - 25/100 = 0.75.
        assertEquals(0.75f, ball.getAlpha(), 0.001f);
        LayoutParams params = (LayoutParams) ball.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(60, params.y);
        assertEquals((int) (50 * app.getResources().getDisplayMetrics().density), params.width);
        assertEquals(LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        controller.destroy();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void tapOnTheBallGoesBack() {
        ServiceController<MyAccessibilityService> accessibility = Robolectric.buildService(MyAccessibilityService.class).create();
        ServiceController<SuspendedService> suspended = Robolectric.buildService(SuspendedService.class).create();
        View ball = windowViews().get(0);
        touch(ball, ACTION_DOWN, 0);
        // No MOVE event comes in between, so dragging stays false even though the up point sits 40
        // pixels lower, and the release counts as a tap.
        touch(ball, ACTION_UP, 0);
        suspended.destroy();
        accessibility.destroy();

        assertEquals(Collections.singletonList(GLOBAL_ACTION_BACK), shadowOf(accessibility.get()).getGlobalActionsPerformed());
    }

    @Test
    public void dragFollowsThePositionSetting() {
        // In fixed mode the drag passes touch slop, yet the window stays at x 100.
        assertEquals(100, drag(BallSettingSPUtils.POSITION_FIXED, 30).x);

        drag(BallSettingSPUtils.POSITION_RANDOM, 30);
        // Random mode keeps the dragged place: 100 + 30 across and 100 + 40 down.
        assertEquals(130, utils.getBallPositionX());
        assertEquals(140, utils.getBallPositionY());

        drag(BallSettingSPUtils.POSITION_AUTO, -60);
        // In auto mode, dx -60 lands at x 40, whose centre lies left of mid-screen, so the ball
        // snaps to 0; dx 60 snaps it to the right edge.
        assertEquals(0, utils.getBallPositionX());
        LayoutParams params = drag(BallSettingSPUtils.POSITION_AUTO, 60);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - params.width, utils.getBallPositionX());
    }

    /** Drags the ball from 100, 100 by dx across and 40 down. */
    private LayoutParams drag(int position, float dx) {
        utils.setBallPosition(position);
        utils.setBallPositionX(100);
        utils.setBallPositionY(100);
        // A new service per drag recreates the ball at the reset 100, 100 with the new mode.
        ServiceController<SuspendedService> controller = Robolectric.buildService(SuspendedService.class).create();
        View ball = windowViews().get(0);
        touch(ball, ACTION_DOWN, 0);
        touch(ball, ACTION_MOVE, dx);
        touch(ball, ACTION_UP, dx);
        // Destroying removes this ball, so the next drag's windowViews().get(0) is the new one;
        // the params stay readable on the detached view.
        controller.destroy();
        return (LayoutParams) ball.getLayoutParams();
    }

    private static void touch(View ball, int action, float dx) {
        // Down at 0,0 and every later event at dx,40 make a drag of dx across and 40 down; dx 30
        // puts the finger 50 pixels from the start.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dx, action == ACTION_DOWN ? 0 : 40, 0));
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }
}

/*
 * Shows a draggable floating ball in an overlay window and turns its touches into actions. show
 * sizes, fades and places one ImageView from the saved settings. onTouch then measures each
 * gesture from its down event, moving the window while dragging. On release it either posts a back
 * request on EventBus or saves where the ball came to rest. destory removes the view so that a
 * later show can add a fresh one.
 */
package com.torvinex.xkkxf.widget;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torvinex.xkkxf.R;
import com.torvinex.xkkxf.event.MyAccessibilityServiceEvent;
import com.torvinex.xkkxf.utils.BallSettingSPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The floating ball, shown over other apps while SuspendedService runs.
 */
public class BallView {

    private static BallView view;

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private ImageView ball;

    /**
     * Captured at ACTION_DOWN; each move adds the total offset from this point to the start
     * position, not a per-event step.
     */
    private float downX, downY;
    private int startX, startY;
    /**
     * Stays true from the moment the finger passes touch slop until the next ACTION_DOWN, so a tap
     * is a gesture that never left the slop.
     */
    private boolean dragging;

    public static BallView getView() {
        if (view == null) {
            view = new BallView();
        }
        return view;
    }

    private BallView() {
    }

    public void show(Context context) {
        // Repeated show calls never add a second window.
        if (ball != null) {
            return;
        }
        BallSettingSPUtils utils = BallSettingSPUtils.getInstance();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Converts dp to pixels: 50 at density 2 gives 100, with any fraction truncated by the
        // cast.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, utils.getBallSize(),
                context.getResources().getDisplayMetrics());
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y offsets from the screen's top-left corner, in the same
        // form they are saved.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = utils.getBallPositionX();
        params.y = utils.getBallPositionY();

        ball = new ImageView(context);
        ball.setImageResource(R.drawable.ball);
        // The stored alpha is the ball's transparency in percent.
        ball.setAlpha(1 - utils.getBallAlpha() / 100f);
        ball.setOnTouchListener(this::onTouch);
        windowManager.addView(ball, params);
    }

    public void destory() {
        if (ball != null) {
            // Cleared so that a later show builds a new window instead of returning early.
            windowManager.removeView(ball);
            ball = null;
        }
    }

    private boolean onTouch(View v, MotionEvent event) {
        BallSettingSPUtils utils = BallSettingSPUtils.getInstance();
        int position = utils.getBallPosition();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Measures the distance from the down point; for example, dx 30 and dy 40 give 50.
                if (Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                // In POSITION_FIXED a drag moves nothing, yet it still suppresses the back action
                // on release.
                if (dragging && position != BallSettingSPUtils.POSITION_FIXED) {
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(ball, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    EventBus.getDefault().post(new MyAccessibilityServiceEvent(AccessibilityService.GLOBAL_ACTION_BACK));
                } else if (position != BallSettingSPUtils.POSITION_FIXED) {
                    if (position == BallSettingSPUtils.POSITION_AUTO) {
                        int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        // Snaps to the side that holds the ball's centre: at screen width 1080 and
                        // ball width 140, x 300 has its centre at 370 < 540 and becomes 0, while x
                        // 600 becomes 940.
                        params.x = params.x + params.width / 2 < screenWidth / 2 ? 0 : screenWidth - params.width;
                        windowManager.updateViewLayout(ball, params);
                    }
                    utils.setBallPositionX(params.x);
                    utils.setBallPositionY(params.y);
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }
}

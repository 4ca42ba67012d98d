/*
 * Checks that MyAccessibilityService performs the global actions posted on EventBus as
 * MyAccessibilityServiceEvent, in posting order, while it exists. It then checks that the service
 * performs none once destroyed and that its static service reference is cleared. Robolectric's
 * shadow records each performed action as a list for comparison.
 */
package com.torvinex.xkkxf.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.torvinex.xkkxf.event.MyAccessibilityServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyAccessibilityServiceTest {

    @Test
    public void performsPostedActionsUntilDestroyed() {
        ServiceController<MyAccessibilityService> controller = Robolectric.buildService(MyAccessibilityService.class).create();
        EventBus.getDefault().post(new MyAccessibilityServiceEvent(GLOBAL_ACTION_BACK));
        EventBus.getDefault().post(new MyAccessibilityServiceEvent(GLOBAL_ACTION_HOME));
        controller.destroy();
        // Posted after destroy, so it must not appear; only the two earlier actions should be
        // recorded.
        EventBus.getDefault().post(new MyAccessibilityServiceEvent(GLOBAL_ACTION_BACK));

        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME),
                shadowOf(controller.get()).getGlobalActionsPerformed());
        assertNull(MyAccessibilityService.getService());
    }
}

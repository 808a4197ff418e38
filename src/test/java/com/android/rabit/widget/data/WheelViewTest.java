/*
 * Robolectric tests drive a WheelView over six fixed city names through its public calls and
 * record, as strings in heard, every changing and scrolling callback in the order they fire. They
 * check that setCurrentItem clamps and reports changes, that a drag from synthetic touch events
 * settles on the nearest item, and that measuring follows the adapter's maximum length. A Canvas
 * that records text shows which items are drawn.
 */
package com.android.rabit.widget.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private static final String[] CITIES = { "济南", "青岛", "烟台", "潍坊", "临沂", "淄博" };
	/**
	 * The adapter reads this on every call, so a test can change it between measure passes; it
	 * starts at -1.
	 */
	private int maximumLength = -1;
	/**
	 * Filled by the listeners and compared through its toString, so both the order and the count
	 * of events are checked.
	 */
	private final List<String> heard = new ArrayList<String>();

	private WheelView wheel() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new WheelAdapter() {
			public int getItemsCount() { return CITIES.length; }
			public String getItem(int index) { return CITIES[index]; }
			public int getMaximumLength() { return maximumLength; }
		});
		wheel.addChangingListener((w, oldValue, newValue) -> heard.add("changed " + oldValue + "->" + newValue));
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) { heard.add("started"); }
			public void onScrollingFinished(WheelView w) { heard.add("finished"); }
		});
		return wheel;
	}

	/**
	 * Builds an event at x = 10 with the given y, sends it straight to onTouchEvent without
	 * dispatch, then recycles it back to the event pool.
	 */
	private static void touch(WheelView wheel, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		wheel.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void settingAnItemTellsTheChangingListeners() {
		WheelView wheel = wheel();
		wheel.setCurrentItem(2);
		// Setting the same item again is expected to raise no event, and 99 is expected to be
		// clamped to the last index, 5.
		wheel.setCurrentItem(2);
		wheel.setCurrentItem(99);
		assertEquals(CITIES.length - 1, wheel.getCurrentItem());
		assertEquals("[changed 0->2, changed 2->5]", heard.toString());
	}

	@Test
	public void dragSettlesOnTheNearestItem() {
		WheelView wheel = wheel();
		wheel.setCurrentItem(3);
		heard.clear();
		// A 60 px drag upward is expected to report only "started" while moving, then settle on
		// the next item (3 to 4) and report "finished" on release.
		touch(wheel, MotionEvent.ACTION_DOWN, 200);
		touch(wheel, MotionEvent.ACTION_MOVE, 170);
		touch(wheel, MotionEvent.ACTION_MOVE, 140);
		assertEquals("[started]", heard.toString());
		touch(wheel, MotionEvent.ACTION_UP, 140);
		assertEquals(4, wheel.getCurrentItem());
		assertEquals("[started, changed 3->4, finished]", heard.toString());

		// A 15 px drag downward is expected to snap back, leaving item 4 selected.
		touch(wheel, MotionEvent.ACTION_DOWN, 100);
		touch(wheel, MotionEvent.ACTION_MOVE, 115);
		touch(wheel, MotionEvent.ACTION_UP, 115);
		assertEquals(4, wheel.getCurrentItem());
	}

	@Test
	public void drawsCurrentItemAndNeighboursAndSizesFromTheAdapter() {
		WheelView wheel = wheel();
		// An UNSPECIFIED spec lets the wheel choose its own size, so a width of 40 is expected to
		// measure wider than a width of 10.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		wheel.measure(unspecified, unspecified);
		assertTrue(wheel.getMeasuredWidth() > 0);
		maximumLength = 10;
		wheel.measure(unspecified, unspecified);
		int narrow = wheel.getMeasuredWidth();
		maximumLength = 40;
		wheel.measure(unspecified, unspecified);
		assertTrue(wheel.getMeasuredWidth() > narrow);

		wheel.setCurrentItem(1);
		wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
		final List<String> drawn = new ArrayList<String>();
		// Only this drawText overload is recorded; any text drawn through other overloads would
		// not show up in drawn.
		wheel.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		// With item 1 current, items 0 to 3 are expected, from the top down.
		assertEquals("[济南, 青岛, 烟台, 潍坊]", drawn.toString());
	}
}

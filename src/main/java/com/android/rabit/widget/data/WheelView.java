/*
 * Vertical picker that draws the current adapter item in black with its neighbours in grey,
 * follows the finger while dragging and, on release, snaps to the item nearest the centre. Touch
 * moves add to scrollingOffset, which onDraw uses to shift every row and to pick the highlighted
 * one. On release the offset becomes a whole number of rows, is reset to zero and is applied
 * through setCurrentItem. Changing listeners hear index changes; scrolling listeners hear the
 * start and end of each drag.
 */
package com.android.rabit.widget.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直拖动选择 WheelAdapter 的一项，松手后停在最近的一项
 */
public class WheelView extends View {
	/** 当前项上下各显示的项数 */
	private static final int NEIGHBOURS = 2;
	private static final int TEXT_SIZE = 24;
	/**
	 * Each row is twice the text size, 48 pixels, so five visible rows need 240 pixels before
	 * padding.
	 */
	private static final int ITEM_HEIGHT = TEXT_SIZE * 2;
	/** getMaximumLength() 为 -1 时的宽度 */
	private static final int DEFAULT_WIDTH = 200;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private WheelAdapter adapter;
	private int currentItem;
	private boolean isScrolling;
	private float lastTouchedY;
	/** 拖动中的偏移，向下为正 */
	private float scrollingOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemPaint.setTextSize(TEXT_SIZE);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.set(itemPaint);
		currentPaint.setColor(Color.BLACK);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Goes back to the first item without telling the changing listeners.
		currentItem = 0;
		// The measured width depends on the new adapter's getMaximumLength, so the view is
		// measured again.
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps to the valid range: with 5 items, 7 becomes 4 and -3 becomes 0; listeners are
		// told only when the index really changes, with old and new values.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? -1 : adapter.getMaximumLength();
		// Width is the longest item's character count times the width of a zero digit, rounded up,
		// plus padding; with no adapter or a length of -1 it is a fixed 200 with no padding added.
		int width = length == -1 ? DEFAULT_WIDTH
				: (int) Math.ceil(length * itemPaint.measureText("0")) + getPaddingLeft() + getPaddingRight();
		int height = (NEIGHBOURS * 2 + 1) * ITEM_HEIGHT + getPaddingTop() + getPaddingBottom();
		// resolveSize lets an exact or smaller size from the parent override these wishes.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float x = getWidth() / 2f;
		// drawText takes a baseline, so a third of the text size is added to bring the text near
		// the visual centre.
		float centerY = getHeight() / 2f + scrollingOffset + TEXT_SIZE / 3f;
		// Whole rows dragged so far; e.g. an offset of 50 gives round(50 / 48) = 1.
		int shift = Math.round(scrollingOffset / ITEM_HEIGHT);
		// The loop widens by that many rows so items dragged in from beyond the neighbours are
		// still drawn.
		for (int i = -NEIGHBOURS - Math.abs(shift); i <= NEIGHBOURS + Math.abs(shift); i++) {
			int index = currentItem + i;
			String text = index >= 0 && index < adapter.getItemsCount() ? adapter.getItem(index) : null;
			if (text != null) {
				// Row -shift is the one now nearest the centre: with offset 50 and shift 1, item
				// currentItem - 1 sits 2 pixels below the centre and is drawn black.
				canvas.drawText(text, x, centerY + i * ITEM_HEIGHT, i == -shift ? currentPaint : itemPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter touches are not consumed.
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchedY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Scrolling begins on the first move after a down, so a tap with no movement never
				// notifies listeners or changes the item.
				if (!isScrolling) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// Only the movement since the last event is added, downward positive.
				scrollingOffset += event.getY() - lastTouchedY;
				lastTouchedY = event.getY();
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isScrolling) {
					// Same rounding as onDraw, so the row drawn black becomes current; dragging
					// down reveals earlier items, hence the subtraction.
					int target = currentItem - Math.round(scrollingOffset / ITEM_HEIGHT);
					// Cleared before setCurrentItem so the redraw it triggers uses no offset.
					scrollingOffset = 0;
					isScrolling = false;
					setCurrentItem(target);
					invalidate();
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				break;
		}
		// Consuming every event, including the down, keeps the following move and up events coming
		// to this view.
		return true;
	}
}

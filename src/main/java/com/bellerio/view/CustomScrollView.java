/*
 * Extends ScrollView to report every scroll offset change to a ScrollListener, and to signal
 * through a CustomListener when a touch ends and when scrolling has come to rest. On ACTION_UP or
 * ACTION_CANCEL it calls onTouchEnd at once, then polls the framework's private scroller by
 * reflection every 200 ms until it reports finished, and then calls onScrollingEnd. Each listener
 * slot holds one object that the setters replace, and null disables it.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomScrollView extends ScrollView {

	public interface ScrollListener {
		public void onScrollChanged(ScrollView view, int x, int y, int ox, int oy);
	}
	
	public interface CustomListener {
		public void onTouchEnd();
		public void onScrollingEnd();
	}
	
	private ScrollListener scrollListener = null ;
	
	private CustomListener customListener = null ;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 判断ScrollView是否还在滚动，如果mScroller已经停止， 则ScrollerFinished为true,否则为false
	 * 
	 * @return 是否滚动停止
	 */
	public boolean isScrollerFinished() {
		// Reads the private mScroller by reflection. Any failure is caught and yields true, so the
		// end checker stops polling and reports the end of scrolling.
		boolean ScrollerFinished = false;
		Field mScroller;
		try {
			mScroller = ScrollView.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			// The isFinished method is looked up on the field's declared type, so the call works
			// on whatever scroller class the platform stores there.
			Method isFinished = mScroller.getType().getMethod("isFinished");
			isFinished.setAccessible(true);
			Object obj = isFinished.invoke(mScroller.get(this));
			ScrollerFinished = ((Boolean) obj).booleanValue();
		} catch (Throwable e) {
			e.printStackTrace();
			ScrollerFinished = true;
		}
		return ScrollerFinished;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			// Called after super, with the new offsets first and the previous offsets second.
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
	private Runnable scrollEndChecker = new Runnable() {

		@Override
		public void run() {
			
			// Clears any queued copies before deciding, so several touch-ups inside 200 ms still
			// end up with one pending check.
			CustomScrollView.this.removeCallbacks(scrollEndChecker);

			if (CustomScrollView.this.isScrollerFinished()) {
				if (customListener != null) {
					customListener.onScrollingEnd();
				}
			} else {
				// While the fling is still running, it checks again in 200 ms. onScrollingEnd can
				// therefore arrive up to about 200 ms after motion stops.
				CustomScrollView.this.postDelayed(scrollEndChecker, 200);
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev != null) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {

					if (customListener != null) {
						customListener.onTouchEnd();
					}

					postDelayed(scrollEndChecker, 200);
				}
			}
		}
		// The event is always passed on, so the normal ScrollView scrolling behaviour is kept.
		return super.onTouchEvent(ev);
	}

	public void setCustomListener (CustomListener customListener) {
		this.customListener = customListener ;
	}
	
	public void setScrollListener (ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}

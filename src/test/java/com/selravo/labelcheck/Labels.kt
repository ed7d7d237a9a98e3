/*
 * Opens the home list under Robolectric and taps one row by sending a down and an up at its
 * centre, then returns the intent that the tap starts. The tests use it to reach MainActivity with
 * a chosen label.
 */
package com.selravo.labelcheck

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.selravo.labelcheck.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the label list and taps its row [position]: the intent that the list starts. */
fun openLabel(position: Int): Intent {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val list = home.findViewById<RecyclerView>(R.id.recycler_view)
    val row = list.getChildAt(position)
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    val now = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    // The up comes 50 ms after the down, far short of a long press, so the gesture detector
    // reports a single tap.
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    return shadowOf(home).nextStartedActivity
}

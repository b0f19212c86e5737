/*
 * Draws up to five coloured dots below a line of text as a background span, one dot per colour
 * entry.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class CustomMultipleDotSpan : LineBackgroundSpan {
    private var radius = 3f
    private var color = IntArray(1)

    constructor()
    {
        color[0] = 0
    }
    constructor(radius: Float)
    {
        this.radius = radius
        color[0] = 0
    }
    constructor(radius: Float, color: IntArray) {
        this.radius = radius
        this.color = color
    }

    constructor(i: Int) {
        color[0] = 0
    }

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, charSequence: CharSequence, start: Int, end: Int, lineNum: Int) {
        // at most 5 dots, 20px apart, centred under the text
        val total = if (color.size > 5) 5 else color.size
        // For 3 colours leftDots starts at -20, so the centres land at mid+20, mid and mid-20 as
        // each step adds 20.
        var leftDots = (total - 1) * -10
        for (i in 0 until total) {
            val oldColor = paint.color
            // A zero entry keeps the paint's current colour, and the colour is restored after each
            // dot so the text keeps its own.
            if (color[i] != 0) {
                paint.color = color[i]
            }
            val center = ((left + right) / 2 - leftDots).toFloat()
            canvas.drawCircle(center, bottom + radius, radius, paint)
            paint.color = oldColor
            leftDots += 20
        }
    }
}

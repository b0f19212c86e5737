package com.quavatra.techlib.optimisations

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.quavatra.techlib.utils.AppsEnum

/**
 * The body of the autostart dialog: a title and a short text telling why the permission is asked
 * and what the "Git" button opens.
 */
class PermissionDialogView(context: Context, app: AppsEnum) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val padding = (20 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        addView(TextView(context).apply {
            text = "Otomatik Başlatma İzni"
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
        })
        addView(TextView(context).apply {
            text = "Bildirimlerin size zamanında ulaşabilmesi için " +
                    "${context.applicationInfo.loadLabel(context.packageManager)} uygulamasının arka planda " +
                    "otomatik başlatılmasına izin vermeniz gerekmektedir. \"Git\" ile açılan ekranda " +
                    "uygulamayı bulup otomatik başlatma iznini açınız."
            setPadding(0, padding / 2, 0, 0)
        })
    }
}

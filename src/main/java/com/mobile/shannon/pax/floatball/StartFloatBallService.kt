/*
 * Builds the floating ball and its writing and document-choosing views when the service is
 * created, stores them with the window manager in FloatBallManager's shared fields, then calls
 * FloatBallManager.setup. Binding is not supported.
 */
package com.mobile.shannon.pax.floatball

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.WindowManager
import com.mobile.shannon.pax.PaxApplication

/*
    悬浮球服务
 */
class StartFloatBallService : Service() {
    // This is the class for FloatBall Service
    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        // Assigned first because each view below is constructed from FloatBallManager.mService.
        FloatBallManager.mService = this
        FloatBallManager.windowManager = PaxApplication.getPaxApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        FloatBallManager.ball = FloatBall(FloatBallManager.mService)
        FloatBallManager.ball!!.setOnTouchListener(FloatBallManager.touchListener)
        FloatBallManager.ball!!.setOnClickListener(FloatBallClickHandler.clickListener)

        FloatBallManager.writingView = FloatWritingView(FloatBallManager.mService)
        FloatBallManager.writingView!!.setDragTouchListener(FloatBallManager.dragListener)

        FloatBallManager.chooseDocView = FloatChooseDocView(FloatBallManager.mService)

        // Called last, after the ball, the writing view, the choose-doc view and their listeners
        // are stored.
        FloatBallManager.setup()

        super.onCreate()
    }

}

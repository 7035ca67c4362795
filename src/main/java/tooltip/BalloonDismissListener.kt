package tooltip

import com.skydoves.balloon.OnBalloonDismissListener

/** The dismiss listener tooltips hand their balloon; a closed tooltip leaves nothing to undo. */
class BalloonDismissListener : OnBalloonDismissListener {
    override fun onBalloonDismiss() = Unit
}

/*
 * Leaves onTick empty, so subclasses supply only onFinish, which CountDownTimer requires.
 */
package app.ui;

import android.os.CountDownTimer;

public abstract class TickTimer extends CountDownTimer
{


    public TickTimer(long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {

    }
}

/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player;

/**
 * The sleep timer of PlayerClient: when the time is up it carries out its TimeoutAction.
 */
public interface SleepTimer {
    enum TimeoutAction {
        PAUSE
    }

    interface OnStateChangeListener {
        /** time: the timer's length in ms; startTime: SystemClock.elapsedRealtime() at its start. */
        void onTimerStart(long time, long startTime, TimeoutAction action);

        /** Called when the timer times out and when it is cancelled. */
        void onTimerEnd();
    }
}

/*
 * Declares a single callback that receives a MusicItem to record in history.
 */
package snow.player;

import snow.player.audio.MusicItem;

public interface SnowHistoryRecorder {
    void recordHistory(MusicItem musicItem);
}

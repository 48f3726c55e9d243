/* Stand-in for the game's modding API: sound requests. */
package com.fs.starfarer.api;

import org.lwjgl.util.vector.Vector2f;

public interface SoundPlayerAPI {
    void playUILoop(String id, float pitch, float volume);

    void playLoop(String id, Object playingEntity, float pitch, float volume, Vector2f location, Vector2f velocity);
}

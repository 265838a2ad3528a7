package com.ixtavio.mobad.playback;

/**
 * The ad behind a playback, handed on with a deep link.
 */
public class PlaybackAdInfo {
}

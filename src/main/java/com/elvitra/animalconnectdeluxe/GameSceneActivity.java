package com.elvitra.animalconnectdeluxe;

import android.app.Activity;

/** Stand-in for the game's scene, which is not in this source; the reminder opens it. */
public class GameSceneActivity extends Activity {
}

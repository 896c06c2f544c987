/*
 * Stand-in for the SDK's image picker in the cocos2d-x app package: the engine reports a saved
 * image through MxFunction.callImageSave. Nothing in this app asks for images, so it only logs.
 */
package org.cocos2dx.cpp;

import android.util.Log;

public class MxImagePicker {

    public static void onImageSaved(String fileName) {
        Log.d("MxImagePicker", "image saved: " + fileName);
    }
}
